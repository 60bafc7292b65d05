/*
 * Issues one test HTTP GET through Retrofit with RxJava and only logs the outcome. start builds a
 * fresh Retrofit instance that returns responses as plain strings, then calls the getBaidu
 * endpoint with a full URL. The request runs on the io scheduler and its result is delivered on
 * the main thread. The body or error goes to the log under the "adam" tag; the view is never
 * called.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.CameraContract;
import com.cyridor.xiaoguanjia.model.http.Apis;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraPresenter extends RxPresenter<CameraContract.IView> implements CameraContract.IPresenter {

    public CameraPresenter(CameraContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://203.0.113.14:5000")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Observable<String> observable =
                retrofit.create(Apis.class).getBaidu("http://www.baidu.com");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("adam", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i("adam", "onNext: " + s);
                    }
                });
    }
}
