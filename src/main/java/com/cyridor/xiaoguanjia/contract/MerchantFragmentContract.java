package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import java.util.List;

import rx.Observable;

public interface MerchantFragmentContract {

    interface IView extends BaseView{
        String getBuilding();
        String getFloor();

        void showSuccess(List<Merchant> merchants);
    }

    interface IPresenter{
        void loadMerchantList();
    }

    interface IModel{
        /**
         * Takes an offset and a page size before building and floor. The view supplies only building and
         * floor, so the presenter must provide the first two.
         */
        Observable<List<Merchant>> loadMerchantList(int beginIndex, int pageSize, String building, String floor);
    }

}
