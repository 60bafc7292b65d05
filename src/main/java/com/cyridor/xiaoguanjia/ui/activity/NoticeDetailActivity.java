/*
 * Shows one notice, chosen by the integer "notice_id" extra, and asks the user to confirm having
 * read it. initsView turns the extra into the string id the presenter reads through getNoticeId.
 * The presenter then fills the screen through setTitle, setTime, setContent and setImages, and
 * drives the loading dialog. showDialog uses the title kept by setTitle as its message, so it must
 * follow setTitle. Each non-empty image path is shown with Glide and made clickable to open the
 * full-size viewer.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.NoticeDetailContract;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.NoticeDetailPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailContract.IView, View.OnClickListener {

    private TextView tv_title;
    private TextView tv_back;
    private TextView tv_notice_detail_title;
    private TextView tv_notice_detail_time;
    private TextView tv_notice_detail_content;

    private ImageView ivPict1, ivPict2, ivPict3;

    private String noticeId;
    /**
     * Paths of the three pictures, set only for non-empty entries in setImages; a null path means
     * that picture never got a click listener.
     */
    private String path1, path2, path3;

    private CustomLoadingDialog loadingDialog;

    private String title;

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public NoticeDetailPresenter initPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        tv_notice_detail_title = (TextView) findViewById(R.id.tv_notice_detail_title);
        tv_notice_detail_time = (TextView) findViewById(R.id.tv_notice_detail_time);
        tv_notice_detail_content = (TextView) findViewById(R.id.tv_notice_detail_content);

        ivPict1 = (ImageView) findViewById(R.id.iv_notice_detail_pict1);
        ivPict2 = (ImageView) findViewById(R.id.iv_notice_detail_pict2);
        ivPict3 = (ImageView) findViewById(R.id.iv_notice_detail_pict3);


        tv_title.setText("通知详情");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        // A missing extra gives 0, so the id handed to the presenter is then the string "0".
        noticeId = String.valueOf(getIntent().getIntExtra("notice_id", 0));
        Log.i("devlog", "initsView: noticeId = " + noticeId);

        // Created once here and reused by loadingBarShow and loadingBarDismiss.
        loadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice_detail_pict1:
                Intent intent1 = new Intent(this, ImageViewerActivity.class);
                // Each picture opens the image viewer with its own stored path.
                intent1.putExtra("image_path", path1);
                startActivity(intent1);
                break;

            case R.id.iv_notice_detail_pict2:
                Intent intent2 = new Intent(this, ImageViewerActivity.class);
                intent2.putExtra("image_path", path2);
                startActivity(intent2);
                break;

            case R.id.iv_notice_detail_pict3:
                Intent intent3 = new Intent(this, ImageViewerActivity.class);
                intent3.putExtra("image_path", path3);
                startActivity(intent3);
                break;

            case R.id.title_back:
                finish();
                break;
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    public String getNoticeId() {
        return noticeId;
    }


    @Override
    public void setTitle(String title) {
        tv_notice_detail_title.setText(title);
        // Kept for showDialog, which shows it as the message under the confirm question.
        this.title = title;
    }

    @Override
    public void setTime(String time) {
        tv_notice_detail_time.setText(time);
    }

    @Override
    public void setContent(String content) {
        tv_notice_detail_content.setText(content);
    }

    @Override
    public void setImages(String[] imagePaths) {

        // imagePaths needs at least three entries, or indexing throws; a null or empty entry
        // leaves that picture unloaded and unclickable.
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
    }

    @Override
    public void loadingBarShow() {
        loadingDialog.show();
    }

    @Override
    public void loadingBarDismiss() {
        loadingDialog.dismiss();
    }

    @Override
    public void showDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.create();
        // The title asks the user to confirm that they have read this notice.
        dialog.setTitle("请确认是否查阅了本条信息");
        dialog.setMessage(title);

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling closes the whole screen without confirming.
                finish();
            }
        });

        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming tells the presenter and keeps the user on this screen.
                presenter.confirmReading();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void loadImage(ImageView iv, String path) {
        Glide.with(this).load(path).into(iv);
        // The click listener is added only once an image is loaded, so onClick never sees the id
        // of an unloaded picture.
        iv.setOnClickListener(this);
    }
}
