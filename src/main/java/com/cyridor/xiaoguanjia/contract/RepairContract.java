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
         * A List here, while the model takes images as a single String, so the presenter must join
         * them.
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
        Observable<NoResponse> sendRepairInfo(String title, String content, String location, String personName, String phoneNumber, String time, String type, String images, String token);

        /**
         * Same parameter order as sendRepairInfo.
         */
        Observable<NoResponse> sendSuggestInfo(String title, String content, String location, String personName, String phoneNumber, String time, String type, String images, String token);
    }
}
