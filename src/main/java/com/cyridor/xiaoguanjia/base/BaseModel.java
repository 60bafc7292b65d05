/*
 * Gives each model the Retrofit Apis from RetrofitHelper's shared instance. filterStatus turns a
 * stream of HttpBean responses into their info payloads. Any response code other than success is
 * thrown as an ApiException carrying that code, so subscribers receive it as an error.
 */
package com.cyridor.xiaoguanjia.base;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.model.entity.HttpBean;
import com.cyridor.xiaoguanjia.model.http.ApiException;
import com.cyridor.xiaoguanjia.model.http.Apis;
import com.cyridor.xiaoguanjia.model.http.RetrofitHelper;

import rx.Observable;
import rx.functions.Func1;

public class   BaseModel<T> {
    public Apis mApi;
    public BaseModel(){
        mApi = RetrofitHelper.getInstance().getRetrofitApi();
    }
    public Observable<T> filterStatus(Observable observable){
        return observable.map(new RequestFilter<T>());
    }
    private class RequestFilter<T> implements Func1<HttpBean<T>,T> {

        @Override
        public T call(HttpBean<T> httpBean) {
            Log.i("adam", "Func1: "+httpBean.toString());
            // The constant is on the left so a null resp_code counts as a failure instead of
            // throwing NullPointerException.
            if(!Constant.RESPONSE_CODE_SUCCESS.equals(httpBean.getResp_code())){
                throw new ApiException(httpBean.getResp_code());
            }else{
                return httpBean.getInfo();
            }
        }
    }
}
