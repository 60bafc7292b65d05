/*
 * Shows one complaint in detail and, for a manager, lets it be marked as handled. initsView looks
 * up the views and reads the complaint id and the manager flag from the launching Intent;
 * onPrepare starts the presenter, which reads the id through getSuggestId and pushes the fields
 * back through the setters. The setters write into views found in initsView, so they rely on it
 * having run first. The finish button's listener is attached only in setCustomButton, and its
 * click opens a confirmation dialog whose positive button calls presenter.confirmHandleSuggest.
 * Each picture becomes clickable only after it is loaded, and a click opens ImageViewerActivity
 * with that picture's path.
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
import com.cyridor.xiaoguanjia.contract.HandleSuggestDetailContract;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.HandleSuggestDetailPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class HandleSuggestDetailActivity extends BaseActivity<HandleSuggestDetailPresenter>
        implements HandleSuggestDetailContract.IView, View.OnClickListener {

    private TextView tvTitle, tvBack, tvFinish, tvSuggestTitle, tvSuggestDate, tvSuggestName, tvSuggestNumber,
            tvSuggestContent, tvSuggestLocation;
    private ImageView ivSuggest1, ivSuggest2, ivSuggest3;
    private CustomLoadingDialog loadingDialog;
    private LinearLayout llName, llNumber;
    /**
     * suggest_id holds the Intent's integer id as a string; title is kept from setTitle so the
     * confirmation dialog can show it.
     */
    private String suggest_id, title;
    /**
     * False unless the caller passes true; it gates both the hidden rows and the finish button.
     */
    private boolean isManager;
    /**
     * Stay null until setImages receives a non-empty path for the matching picture.
     */
    private String path1, path2, path3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_suggest_detail;
    }

    @Override
    public HandleSuggestDetailPresenter initPresenter() {
        return new HandleSuggestDetailPresenter(this);
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvFinish = (TextView) findViewById(R.id.title_custom);

        tvTitle.setText("投诉详情");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

        tvSuggestTitle = (TextView) findViewById(R.id.tv_handle_suggest_detail_title);
        tvSuggestDate = (TextView) findViewById(R.id.tv_handle_suggest_detail_time);
        tvSuggestName = (TextView) findViewById(R.id.tv_handle_suggest_detail_name);
        tvSuggestNumber = (TextView) findViewById(R.id.tv_handle_suggest_detail_number);
        tvSuggestLocation = (TextView) findViewById(R.id.tv_handle_suggest_detail_location);
        tvSuggestContent = (TextView) findViewById(R.id.tv_handle_suggest_detail_content);

        ivSuggest1 = (ImageView) findViewById(R.id.iv_handle_suggest_detail_pict1);
        ivSuggest2 = (ImageView) findViewById(R.id.iv_handle_suggest_detail_pict2);
        ivSuggest3 = (ImageView) findViewById(R.id.iv_handle_suggest_detail_pict3);

        llName = (LinearLayout) findViewById(R.id.ll_handle_suggest_detail_name);
        llNumber = (LinearLayout) findViewById(R.id.ll_handle_suggest_detail_number);

        Intent i = getIntent();
        // A missing "suggest_id" extra falls back to 0, so the presenter is then asked for id "0".
        suggest_id = String.valueOf(i.getIntExtra("suggest_id",0));
        Log.i("kestrel", "initsView: noticeId = " + suggest_id);
        isManager = i.getBooleanExtra("isManager",false);

        // Non-managers never see the reporter's name and number rows or the finish button;
        // setCustomButton also does nothing for them, so these stay hidden.
        if(!isManager) {
            llName.setVisibility(View.GONE);
            llNumber.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
        }

        loadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            // Reached only after setCustomButton has attached this listener to tvFinish.
            case R.id.title_custom:
                showDialog();
                break;
            // Picture clicks arrive only for views that loadImage attached a listener to, so the
            // matching path is already set.
            case R.id.iv_handle_suggest_detail_pict1:
                Intent intent1 = new Intent(this,ImageViewerActivity.class);
                intent1.putExtra("image_path", path1);
                startActivity(intent1);
                break;
            case R.id.iv_handle_suggest_detail_pict2:
                Intent intent2 = new Intent(this,ImageViewerActivity.class);
                intent2.putExtra("image_path", path2);
                startActivity(intent2);
                break;
            case R.id.iv_handle_suggest_detail_pict3:
                Intent intent3 = new Intent(this,ImageViewerActivity.class);
                intent3.putExtra("image_path", path3);
                startActivity(intent3);
                break;
            default:break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void jumpToLogin() {
    }

    /**
     * The presenter calls this for the id it loads and confirms.
     */
    @Override
    public String getSuggestId() {
        return suggest_id;
    }

    @Override
    public void setTitle(String title) {
        tvSuggestTitle.setText(title);
        this.title = title;
    }

    @Override
    public void setTime(String time) {
        tvSuggestDate.setText(time);
    }

    @Override
    public void setContent(String content) {
        tvSuggestContent.setText(content);
    }

    @Override
    public void setName(String name) {
        tvSuggestName.setText(name);

    }

    @Override
    public void setNumber(String number) {
        tvSuggestNumber.setText(number);

    }

    @Override
    public void setLocation(String location) {
        tvSuggestLocation.setText(location);
    }

    /**
     * Only managers get the finish button's label, visibility and click listener; for other users
     * the call leaves it hidden.
     */
    @Override
    public void setCustomButton() {
        if(isManager) {
            tvFinish.setText("处理完成");
            tvFinish.setVisibility(View.VISIBLE);
            tvFinish.setOnClickListener(this);
        }
    }

    /**
     * Expects an array of at least three entries. A null or empty entry skips that picture
     * entirely, so its view gets no image, no listener and no path.
     */
    @Override
    public void setImages(String[] images) {
        if(images[0] != null && !images[0].equals("")) {
            loadImage(ivSuggest1, images[0]);
            path1 = images[0];
        }
        if(images[1] != null && !images[1].equals("")) {
            loadImage(ivSuggest2, images[1]);
            path2 = images[1];
        }
        if(images[2] != null && !images[2].equals("")) {
            loadImage(ivSuggest3, images[2]);
            path3 = images[2];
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

    /**
     * The dialog message is the title last passed to setTitle, or null if none arrived yet.
     * Cancelling only closes it; confirming asks the presenter to mark the complaint handled and
     * then closes it.
     */
    @Override
    public void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.create();
        dialog.setTitle("请确认是否处理了此投诉");
        dialog.setMessage(title);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.confirmHandleSuggest();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    /**
     * Starts the Glide load and makes the view clickable, routing taps to onClick.
     */
    private void loadImage(ImageView iv, String url) {
        Glide.with(this).load(url).into(iv);
        iv.setOnClickListener(this);
    }

}
