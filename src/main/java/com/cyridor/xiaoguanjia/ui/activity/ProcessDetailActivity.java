/*
 * Shows one administrative process entry: the id arrives as an int intent extra, onPrepare calls
 * presenter.start(), and the presenter side fills the screen through setTitle, setTime, setContent
 * and setImages while toggling the loading dialog. Failures come back through showError and
 * jumpToLogin. Up to six images load with Glide, and each filled slot becomes clickable and opens
 * ImageViewerActivity with its path. getProcessId and the loading methods read fields that
 * initsView sets, so they must not be called before it.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.ProcessDetailContract;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.ProcessDetailPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class ProcessDetailActivity extends BaseActivity<ProcessDetailPresenter> implements ProcessDetailContract.IView, View.OnClickListener {

    private TextView tv_title, tv_back, tv_process_detail_title, tv_process_detail_time, tv_process_detail_content;
    private ImageView ivPict1, ivPict2, ivPict3, ivPict4, ivPict5, ivPict6;
    /**
     * path1 to path6 stay null until setImages fills the matching slot, and onClick passes them to
     * the image viewer.
     */
    private String processId, path1, path2, path3, path4, path5, path6;

    private CustomLoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_detail;
    }

    @Override
    public ProcessDetailPresenter initPresenter() {
        return new ProcessDetailPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        tv_process_detail_title = (TextView) findViewById(R.id.tv_process_detail_title);
        tv_process_detail_time = (TextView) findViewById(R.id.tv_process_detail_time);
        tv_process_detail_content = (TextView) findViewById(R.id.tv_process_detail_content);
        ivPict1 = (ImageView) findViewById(R.id.iv_process_detail_pict1);
        ivPict2 = (ImageView) findViewById(R.id.iv_process_detail_pict2);
        ivPict3 = (ImageView) findViewById(R.id.iv_process_detail_pict3);
        ivPict4 = (ImageView) findViewById(R.id.iv_process_detail_pict4);
        ivPict5 = (ImageView) findViewById(R.id.iv_process_detail_pict5);
        ivPict6 = (ImageView) findViewById(R.id.iv_process_detail_pict6);

        tv_title.setText("行政流程详情");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        // getIntExtra defaults to 0, so a missing extra becomes "0"; an extra of 42 becomes "42".
        processId = String.valueOf(getIntent().getIntExtra("process_id", 0));
        Log.i("milo", "initsView: processId = " + processId);

        // Created once and reused by loadingBarShow and loadingBarDismiss.
        loadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {
        // Delegates to the shared helper so every screen leaves for login the same way.
        CommonUtils.jumpToLogin(this);
    }

    @Override
    public void onClick(View v) {
        // Image cases are reachable only for slots that loadImage gave a listener, that is, slots
        // with a non-empty path.
        switch (v.getId()) {
            case R.id.iv_process_detail_pict1:
                Intent intent1 = new Intent(this, ImageViewerActivity.class);
                // The path handed to the viewer is the same string Glide loaded into that slot.
                intent1.putExtra("image_path", path1);
                startActivity(intent1);
                break;
            case R.id.iv_process_detail_pict2:
                Intent intent2 = new Intent(this, ImageViewerActivity.class);
                intent2.putExtra("image_path", path2);
                startActivity(intent2);
                break;
            case R.id.iv_process_detail_pict3:
                Intent intent3 = new Intent(this, ImageViewerActivity.class);
                intent3.putExtra("image_path", path3);
                startActivity(intent3);
                break;
            case R.id.iv_process_detail_pict4:
                Intent intent4 = new Intent(this, ImageViewerActivity.class);
                intent4.putExtra("image_path", path4);
                startActivity(intent4);
                break;
            case R.id.iv_process_detail_pict5:
                Intent intent5 = new Intent(this, ImageViewerActivity.class);
                intent5.putExtra("image_path", path5);
                startActivity(intent5);
                break;
            case R.id.iv_process_detail_pict6:
                Intent intent6 = new Intent(this, ImageViewerActivity.class);
                intent6.putExtra("image_path", path6);
                startActivity(intent6);
                break;
            case R.id.title_back:
                // The back label closes the screen directly; this class does not detach the
                // presenter.
                finish();
                break;
        }
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    @Override
    public void setTitle(String title) {
        tv_process_detail_title.setText(title);
    }

    @Override
    public void setTime(String time) {
        tv_process_detail_time.setText(time);
    }

    @Override
    public void setContent(String content) {
        tv_process_detail_content.setText(content);
    }

    @Override
    public void setImages(String[] imagePaths) {
        // Reads indexes 0 through 5, so the array must hold at least six entries. A null or empty
        // entry leaves its view unloaded and unclickable; for example {"a.jpg", "", null, "", "",
        // ""} fills and enables only the first slot.
        if (imagePaths[0] != null && !imagePaths[0].equals("")) {
            loadImage(ivPict1, imagePaths[0]);
            path1 = imagePaths[0];
        }
        if (imagePaths[1] != null && !imagePaths[1].equals("")) {
            loadImage(ivPict2, imagePaths[1]);
            path2 = imagePaths[1];
        }
        if (imagePaths[2] != null && !imagePaths[2].equals("")) {
            loadImage(ivPict3, imagePaths[2]);
            path3 = imagePaths[2];
        }
        if (imagePaths[3] != null && !imagePaths[3].equals("")) {
            loadImage(ivPict4, imagePaths[3]);
            path4 = imagePaths[3];
        }
        if (imagePaths[4] != null && !imagePaths[4].equals("")) {
            loadImage(ivPict5, imagePaths[4]);
            path5 = imagePaths[4];
        }
        if (imagePaths[5] != null && !imagePaths[5].equals("")) {
            loadImage(ivPict6, imagePaths[5]);
            path6 = imagePaths[5];
        }
    }

    @Override
    public void loadingBarShow() {
        // Shown and dismissed by the presenter side around its work; both calls use the single
        // dialog built in initsView.
        loadingDialog.show();
    }

    @Override
    public void loadingBarDismiss() {
        loadingDialog.dismiss();
    }

    private void loadImage(ImageView iv, String path) {
        // Glide.with(this) ties the load to this activity's lifecycle, and the click listener is
        // attached only after a load has been requested for this view.
        Glide.with(this).load(path).into(iv);
        iv.setOnClickListener(this);
    }
}
