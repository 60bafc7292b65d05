/*
 * Submits edited profile fields to mApi.postEditInfo and returns the resulting Info through
 * filterStatus. Every parameter is a String, so a swapped argument would still compile; keep the
 * order matched to postEditInfo.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.PersonalInfoEditContract;
import com.cyridor.xiaoguanjia.model.entity.Info;

import rx.Observable;

public class PersonalInfoEditModel extends BaseModel<Info> implements PersonalInfoEditContract.IModel {
    @Override
    public Observable<Info> loadEditInfo(String phone, String nickname, String floor, String room, String company, String company_phone) {
        return filterStatus(mApi.postEditInfo(phone, nickname, floor, room, company, company_phone));
    }
}
