/*
 * Sends the username and password to mApi.postLogin and returns the reply, run through
 * filterStatus, as an Info object.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.LoginContract;
import com.cyridor.xiaoguanjia.model.entity.Info;

import rx.Observable;

public class LoginModel extends BaseModel<Info> implements LoginContract.IModel {
    @Override
    public Observable<Info> loadInfo(String username,String password) {
        return filterStatus(mApi.postLogin(username,password));
    }
}
