/*
 * Runs the company search: the typed text goes unchanged to mApi.postFuzzySearchMerchant, and the
 * reply comes back through the inherited filterStatus as a list of merchants.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.CompanySearchContract;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import java.util.List;

import rx.Observable;

public class CompanySearchModel extends BaseModel implements CompanySearchContract.IModel {
    @Override
    public Observable<List<Merchant>> loadCompanySearching(String company) {
        return filterStatus(mApi.postFuzzySearchMerchant(company));
    }
}
