/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.cyridor.xiaoguanjia;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cyridor.xiaoguanjia.permission.JPUSH_MESSAGE";
    }
}
