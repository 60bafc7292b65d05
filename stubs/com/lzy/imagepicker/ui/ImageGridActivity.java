// Stand-in for the ImagePicker library (not served by any registry reached here): lists the
// pictures of the device's pictures folder and returns the ticked ones (up to the limit), or with
// the extra "TAKE" takes one photo through the camera app and returns it.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyridor.xiaoguanjia.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends AppCompatActivity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private String takePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            if (savedInstanceState != null) {
                takePath = savedInstanceState.getString("takePath");
                return;
            }
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            takePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePath)));
            startActivityForResult(intent, REQUEST_CODE_TAKE);
            return;
        }
        setContentView(R.layout.picker_activity_grid);
        // Lists only the files directly inside the public Pictures folder, sorted by path, and
        // keeps the .jpg, .jpeg and .png names. The library's picker instead queries the
        // MediaStore for images in every folder.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    images.add(item(f.getAbsolutePath()));
                }
            }
        }
        final GridAdapter adapter = new GridAdapter();
        GridView gridView = (GridView) findViewById(R.id.gv_picker_images);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem image = images.get(position);
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (selected.contains(image)) {
                    selected.remove(image);
                } else if (selected.size() < limit) {
                    selected.add(image);
                } else {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePath", takePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) return;
        if (resultCode == RESULT_OK) {
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item(takePath));
            finishWith(taken);
        } else {
            finish();
        }
    }

    private ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.picker_item_image, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_picker_item);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_picker_item);
            // The cell takes the tap, so the box only shows the state.
            cb.setClickable(false);
            cb.setFocusable(false);
            cb.setChecked(selected.contains(images.get(position)));
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                    images.get(position).path, iv, size, size);
            return convertView;
        }
    }
}
