// Stand-in for the ImagePicker library (not served by any registry reached here): shows the picked
// pictures one at a time (a tap shows the next), deletes the one shown, and on back returns the
// ones left.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends AppCompatActivity {
    private ArrayList<ImageItem> images;
    private int current;
    private ImageView ivPreview;
    private TextView tvCount;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_preview);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        ivPreview = (ImageView) findViewById(R.id.iv_picker_preview);
        tvCount = (TextView) findViewById(R.id.tv_picker_count);
        // A tap moves to the next picture and wraps from the last to the first. The library's
        // preview screen instead swipes between pictures in a pager.
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show((current + 1) % images.size());
            }
        });
        findViewById(R.id.btn_picker_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(current);
                if (images.isEmpty()) {
                    onBackPressed();
                } else {
                    show(Math.min(current, images.size() - 1));
                }
            }
        });
        show(current);
    }

    private void show(int position) {
        current = position;
        tvCount.setText((position + 1) + "/" + images.size());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(position).path,
                ivPreview, dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
