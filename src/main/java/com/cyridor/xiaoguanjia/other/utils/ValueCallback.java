/*
 * Generic callback reporting either one success value or an error message.
 */
package com.cyridor.xiaoguanjia.other.utils;

public interface ValueCallback<T> {
    void onSuccessed(T value);
    void onFailed(String error);
}
