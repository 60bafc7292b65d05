/*
 * Base subscriber that turns any error into a user-facing message stored in the public error
 * field, chosen by exception type. Subclasses must supply onNext and onCompleted.
 */
package com.cyridor.xiaoguanjia.model.http;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 访问网络失败的统一处理方式
 */

public abstract class FilterSubscriber<T> extends Subscriber<T> {
    public String error;
    @Override
    public void onError(Throwable e) {
        // Checks run in order and the first match wins. ApiException messages come from
        // StatusUtil, and only errors that match no check print a stack trace. error stays null
        // until onError runs.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException ) {//超时或连接失败
            error = "服务器开小差了，请稍后重试";
        }  else if (e instanceof JsonSyntaxException) {
            error = "Json格式出错了";
        }else if(e instanceof ApiException){
            error = e.getMessage();
        }else {  //其他错误
            e.printStackTrace();
            error = "未知错误";
        }

    }
    @Override
    public abstract void onCompleted();
    @Override
    public abstract void onNext(T t);

}
