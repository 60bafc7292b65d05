package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface SendNoticeContract {

    interface IView extends BaseView{
        Map<String, String> getInfo();
        List<String> getUris();

        void finishThis();
    }

    interface IPresenter{
        void sendNotice();
    }

    interface IModel{
        /**
         * options is the only int. Each picture is its own String while getUris returns a List.
         */
        Observable<NoResponse> loadSendNotice(String title,String details,String authority, int options, String assign, String picAddr, String picAddr2, String picAddr3);
    }
}
