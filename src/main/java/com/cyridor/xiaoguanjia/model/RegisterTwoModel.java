/*
 * Sends the full registration form to mApi.postRegister and yields a NoResponse through
 * filterStatus. All ten parameters are Strings, gender included, so the argument order must match
 * postRegister exactly.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.RegisterTwoContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import rx.Observable;

public class RegisterTwoModel extends BaseModel implements RegisterTwoContract.IModel {
    @Override
    public Observable<NoResponse> loadRegister(String name, String nickname, String phone, String password, String company, String floor, String room, String company_phone, String id_card, String gender) {
        return filterStatus(mApi.postRegister(name, nickname, phone, password, company, floor, room, company_phone, id_card, gender));
    }
}
