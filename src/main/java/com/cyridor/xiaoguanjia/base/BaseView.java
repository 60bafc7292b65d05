/*
 * Callbacks every view offers: show an error message, or go to login.
 */
package com.cyridor.xiaoguanjia.base;

public interface BaseView {
    void showError(String msg);
    void jumpToLogin();

}
