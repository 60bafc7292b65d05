/*
 * Lets the image-picker library show pictures by turning each file path into a file URI and
 * handing it to Glide, which loads it into the given ImageView; the requested width and height are
 * not used.
 */
package com.cyridor.xiaoguanjia.other.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The picker's loader: local picture files through Glide.
 */
public class PhotoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }
}
