/*
 * Shows one repair request, whose numeric id arrives in the launching intent, and lets a manager
 * mark it handled. initsView binds the views, reads the id and the isManager flag, and hides the
 * name, phone and finish controls for owners. onPrepare then hands control to the presenter, which
 * reads the id through getRepairId and pushes the fields back through the setters. setTitle also
 * keeps the title for the confirmation dialog, and setImages keeps each shown image path so that
 * tapping that picture opens it full screen. Confirming the dialog passes control back to the
 * presenter's confirmHandleRepair.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.HandleRepairDetailContract;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.HandleRepairDetailPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class HandleRepairDetailActivity extends BaseActivity<HandleRepairDetailPresenter> implements HandleRepairDetailContract.IView, View.OnClickListener {
    private TextView tvTitle;
    private TextView tvBack;
    private TextView tvFinish;//完成按钮

    private TextView tvRepairTitle;
    private TextView tvRepairDate;
    private TextView tvRepairContent;
    private TextView tvRepairName;
    private TextView tvRepairNumber;
    private TextView tvRepairLocation;
    private ImageView ivRepair1;
    private ImageView ivRepair2;
    private ImageView ivRepair3;
    private LinearLayout llName;
    private LinearLayout llNumber;

    private String repair_id;//维修id
    /**
     * Set only by setTitle, and the confirmation dialog uses it as its message, so it stays null
     * until the presenter has delivered a title.
     */
    private String title;//维修标题

    private CustomLoadingDialog loadingDialog;//加载进度对话框

    private boolean isManager;//标记是业主还是管理员（默认为业主）

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_repair_detail;
    }

    @Override
    public HandleRepairDetailPresenter initPresenter() {
        return new HandleRepairDetailPresenter(this);
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        // The shared title-bar custom view serves as the finish button; it gets no click listener
        // here, only in setCustomButton.
        tvFinish = (TextView) findViewById(R.id.title_custom);
        tvTitle.setText("报修详情");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvRepairTitle = (TextView) findViewById(R.id.tv_handle_repair_detail_title);
        tvRepairDate = (TextView) findViewById(R.id.tv_handle_repair_detail_time);
        tvRepairName = (TextView) findViewById(R.id.tv_handle_repair_detail_name);
        tvRepairNumber = (TextView) findViewById(R.id.tv_handle_repair_detail_number);
        tvRepairLocation = (TextView) findViewById(R.id.tv_handle_repair_detail_location);
        tvRepairContent = (TextView) findViewById(R.id.tv_handle_repair_detail_content);

        ivRepair1 = (ImageView) findViewById(R.id.iv_handle_repair_detail_pict1);
        ivRepair2 = (ImageView) findViewById(R.id.iv_handle_repair_detail_pict2);
        ivRepair3 = (ImageView) findViewById(R.id.iv_handle_repair_detail_pict3);
        llName = (LinearLayout) findViewById(R.id.ll_handle_repair_detail_name);
        llNumber = (LinearLayout) findViewById(R.id.ll_handle_repair_detail_number);
        //获取intent对象传过来的维修id与业主管理员标识
        Intent intent = getIntent();
        // getIntExtra falls back to 0, so a launch without the extra asks for repair "0"; the list
        // screen puts the id as an int, which matches this lookup.
        repair_id = String.valueOf(intent.getIntExtra("repair_id", 0));
        Log.i("devlog", "initsView: noticeId = " + repair_id);
        isManager = intent.getBooleanExtra("isManager", false);
        if (!isManager) {//如果是业主，则隐藏“姓名”、“电话”和“处理完成”按钮
            llName.setVisibility(View.GONE);
            llNumber.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
        }
        loadingDialog = new CustomLoadingDialog(this);//加载进度对话框
    }

    @Override
    protected void onPrepare() {
        // Hands control to the presenter; the id it needs is exposed through getRepairId.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        // The three picture cases fire only for pictures that setImages loaded, because loadImage
        // is where their listener is attached; each one passes its stored path to
        // ImageViewerActivity.
        switch (v.getId()) {
            //查看图片
            case R.id.iv_handle_repair_detail_pict1:
                Intent intent1 = new Intent(HandleRepairDetailActivity.this, ImageViewerActivity.class);
                intent1.putExtra("image_path", path1);
                startActivity(intent1);
                break;
            case R.id.iv_handle_repair_detail_pict2:
                Intent intent2 = new Intent(HandleRepairDetailActivity.this, ImageViewerActivity.class);
                intent2.putExtra("image_path", path2);
                startActivity(intent2);
                break;
            case R.id.iv_handle_repair_detail_pict3:
                Intent intent3 = new Intent(HandleRepairDetailActivity.this, ImageViewerActivity.class);
                intent3.putExtra("image_path", path3);
                startActivity(intent3);
                break;
            case R.id.title_back:
                finish();
                break;
            //"处理完成"按钮点击事件
            case R.id.title_custom:
                showDialog();
                break;
        }
    }

    /**
     * Filled by setImages only for non-empty entries, so a picture whose slot was empty keeps a
     * null path and never gets a click listener.
     */
    private String path1;
    private String path2;
    private String path3;

    /**
     * Starts an asynchronous Glide load into the view and makes the picture clickable, routing
     * taps to onClick.
     */
    private void loadImage(ImageView iv, String path) {
        Glide.with(this).load(path).into(iv);
        iv.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public String getRepairId() {
        return repair_id;
    }

    @Override
    public void setTitle(String title) {
        tvRepairTitle.setText(title);
        this.title = title;
    }

    @Override
    public void setTime(String time) {
        tvRepairDate.setText(time);
    }

    @Override
    public void setContent(String content) {
        tvRepairContent.setText(content);
    }

    @Override
    public void setName(String name) {
        tvRepairName.setText(name);
    }

    @Override
    public void setNumber(String number) {
        tvRepairNumber.setText(number);
    }

    @Override
    public void setLocation(String location) {
        tvRepairLocation.setText(location);
    }

    //设置自定义按钮
    @Override
    public void setCustomButton() {
        if (isManager) {//如果是管理者则开启“处理完成”按钮
            tvFinish.setText("处理完成");
            tvFinish.setVisibility(View.VISIBLE);
            // The listener is attached only here, so for owners, or before the presenter calls
            // this, the finish button does nothing.
            tvFinish.setOnClickListener(this);
        }
    }

    @Override
    public void setImages(String[] imagePaths) {
        // Expects at least three entries, because indexing a shorter array throws; a null or empty
        // entry leaves that picture blank and its path null.
        if (imagePaths[0] == null || imagePaths[0].equals("")) {
        } else {
            loadImage(ivRepair1, imagePaths[0]);
            path1 = imagePaths[0];
        }

        if (imagePaths[1] == null || imagePaths[1].equals("")) {
        } else {
            loadImage(ivRepair2, imagePaths[1]);
            path2 = imagePaths[1];
        }

        if (imagePaths[2] == null || imagePaths[2].equals("")) {
        } else {
            loadImage(ivRepair3, imagePaths[2]);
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
        dialog.setTitle("请确认是否处理了此报修");
        // The message is the title stored by setTitle, or no message if none has arrived yet.
        dialog.setMessage(title);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The positive button starts the presenter's completion call and then closes the
                // dialog; the negative button only closes it.
                presenter.confirmHandleRepair();
                dialogInterface.dismiss();

            }
        });
        dialog.show();
    }
}
