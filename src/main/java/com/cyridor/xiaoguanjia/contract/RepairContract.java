package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface RepairContract {

    interface IView extends BaseView {
        Map<String, String> getInfo();
        /**
         * A List here, while the model takes each picture as its own String, so the presenter must
         * spread them over the picture slots.
         */
        List<String> getUris();

        /**
         * Boolean wrapper, so a null return is possible and would fail when unboxed.
         */
        Boolean isTitleOrLocationEmpty();
        void finishThis();
    }

    interface IPresenter {
        void repairSubmit();

        void suggestSubmit();
    }

    interface IModel {
        /**
         * Nine Strings in a fixed order. Two swapped arguments still compile, so callers must stay
         * aligned.
         */
        Observable<NoResponse> sendRepairInfo(String title, String details, String phone, String name, String address, String buildName, String picAddr1, String picAddr2, String picAddr3);

        /**
         * Same parameter order as sendRepairInfo.
         */
        Observable<NoResponse> sendSuggestInfo(String title, String details, String phone, String name, String address, String buildName, String picAddr1, String picAddr2, String picAddr3);
    }
}
