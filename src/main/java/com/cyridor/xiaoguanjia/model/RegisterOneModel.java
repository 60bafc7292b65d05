/*
 * Covers the two verification requests of registration's first step. loadVerifyPhone posts the
 * phone number, and loadVerifyCode posts the phone together with a code; each yields a NoResponse.
 * Nothing here enforces their order, so any sequencing is up to the caller.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.RegisterOneContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import rx.Observable;

public class RegisterOneModel extends BaseModel implements RegisterOneContract.IModel {
    @Override
    public Observable<NoResponse> loadVerifyPhone(String phone) {
        return filterStatus(mApi.postVerifyPhone(phone));
    }

    @Override
    public Observable<NoResponse> loadVerifyCode(String phone, String code) {
        return filterStatus(mApi.postVerifyCode(phone, code));
    }
}
