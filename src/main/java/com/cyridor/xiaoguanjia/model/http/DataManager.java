/*
 * Thin layer over Apis: the constructor takes the Apis instance from RetrofitHelper, and its
 * single method forwards the url unchanged.
 */
package com.cyridor.xiaoguanjia.model.http;

import rx.Observable;

public class DataManager {
    //本类为model层的外观类，负责将model的请求转达给model层里的api类。

    private com.cyridor.xiaoguanjia.model.http.Apis mApi;

    public DataManager() {
        mApi = RetrofitHelper.getInstance().getRetrofitApi();
    }
    public Observable<String> getBaidu(String url){
        return mApi.getBaidu(url);
    }


}
