/*
 * Shows a single image, from the "image_path" Intent extra, in a zoomable PhotoView under a title
 * bar whose back button closes the screen. It has no presenter, and onPrepare does nothing.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerActivity extends BaseActivity implements View.OnClickListener{

    private PhotoView pvImage;
    private TextView tvTitle, tvBack;
    private String path;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initsView() {
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        pvImage = (PhotoView) findViewById(R.id.pv_image_viewer);

        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvTitle.setText("查看图片");

        // A missing extra leaves the path null.
        path = getIntent().getStringExtra("image_path");

        initImage();
    }

    /**
     * RESULT makes Glide cache the decoded and resized image on disk rather than the original
     * source data.
     */
    private void initImage() {
        //load image
        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(pvImage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:break;
        }
    }
}
