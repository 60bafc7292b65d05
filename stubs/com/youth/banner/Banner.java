// Stand-in for the banner library 1.x (not served by any registry reached here): shows one picture
// at a time, moves on every delay, and reports a tap with the position shown.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> views = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle;
    private int delayTime = 2000;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % views.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !views.isEmpty()) listener.OnBannerClick(current);
            }
        });
    }

    /**
     * This stub only stores the style and draws no indicator or title, unlike the library, which
     * shows the indicator the style selects.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The setters here return nothing, unlike the library's, which return the Banner so that calls
     * can be chained.
     */
    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** Builds one view per picture, shows the first and starts moving on. */
    public void start() {
        handler.removeCallbacks(next);
        removeAllViews();
        views.clear();
        for (Object path : images) {
            ImageView view = imageLoader.createImageView(getContext());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), path, view);
            views.add(view);
        }
        if (views.isEmpty()) return;
        show(0);
        if (views.size() > 1) handler.postDelayed(next, delayTime);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(next);
        if (views.size() > 1) handler.postDelayed(next, delayTime);
    }
}
