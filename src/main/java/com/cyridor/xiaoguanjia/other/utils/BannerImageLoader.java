/*
 * Each path object is cast to String before Glide loads it into the view, so a path of any other
 * type fails with a ClassCastException.
 */
package com.cyridor.xiaoguanjia.other.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's picture URLs through Glide.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load((String) path).into(imageView);
    }
}
