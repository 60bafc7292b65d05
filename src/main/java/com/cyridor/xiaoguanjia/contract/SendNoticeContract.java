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
         * status is the only int. imageUrl is one String while getUris returns a List.
         */
        Observable<NoResponse> loadSendNotice(String title,String target,String content, int status, String location, String time, String imageUrl, String token);
    }
}
