/*
 * Shows one discount offer with a title, a time, text and up to three pictures, each of which
 * opens a full-screen viewer. initsView reads the offer id from the launching intent, and the
 * presenter started in onPrepare works through the contract methods: getDiscountId supplies the
 * id, the setters fill the screen, and the loading dialog is shown and dismissed around the load.
 * Pictures are loaded with Glide, and each path is kept so a click can pass it to
 * ImageViewerActivity.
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
import com.cyridor.xiaoguanjia.contract.DiscountDetailContract;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.DiscountDetailPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

/**
 * 优惠活动详情
 */
public class DiscountDetailActivity extends BaseActivity<DiscountDetailPresenter>
        implements DiscountDetailContract.IView,View.OnClickListener{

    private TextView tv_title ,tv_back ;
    private TextView tv_discount_detail_title,tv_discount_detail_time,tv_discount_detail_content;
    private ImageView ivDiscountDetailPict1 ,ivDiscountDetailPict2,ivDiscountDetailPict3;
    /**
     * path1 to path3 stay null until setImages gets a non-empty path for that slot, and only then
     * does the matching picture become clickable.
     */
    private String path1 , path2, path3,discountId;
    private CustomLoadingDialog loadingDialog;

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_detail;
    }

    @Override
    public DiscountDetailPresenter initPresenter() {
        return new DiscountDetailPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back) ;
        tv_discount_detail_title =(TextView) findViewById(R.id.tv_discount_detail_title) ;
        tv_discount_detail_time =(TextView) findViewById(R.id.tv_discount_detail_time) ;
        tv_discount_detail_content =(TextView) findViewById(R.id.tv_discount_detail_content) ;
        ivDiscountDetailPict1 = (ImageView) findViewById(R.id.iv_discount_detail_pict1);
        ivDiscountDetailPict2 = (ImageView) findViewById(R.id.iv_discount_detail_pict2);
        ivDiscountDetailPict3 = (ImageView) findViewById(R.id.iv_discount_detail_pict3);

        tv_title.setText("优惠详情");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        // The id comes in as an int extra and is stored as a string; a missing extra gives 0, so
        // discountId becomes "0".
        discountId = String.valueOf(getIntent().getIntExtra("discount_id",0));
        Log.i("devlog", "initsView: discountId = "+discountId);
        loadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // These cases can only arise for pictures that loadImage has wired up, so each one
            // passes the path that was loaded into that picture.
            case R.id.iv_discount_detail_pict1:
                startActivity(new Intent(this, ImageViewerActivity.class).putExtra("image_path", path1));
                break;
            case R.id.iv_discount_detail_pict2:
                startActivity(new Intent(this, ImageViewerActivity.class).putExtra("image_path", path2));
                break;
            case R.id.iv_discount_detail_pict3:
                startActivity(new Intent(this, ImageViewerActivity.class).putExtra("image_path", path3));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public String getDiscountId() {
        return discountId;
    }

    @Override
    public void setTitle(String title) {
        tv_discount_detail_title.setText(title);
    }

    @Override
    public void setImages(String[] imagePaths) {
        // imagePaths must hold at least three elements, and a slot is used only when it is
        // non-null and non-empty; for example {"a.jpg", "", null} loads only the first picture and
        // leaves the other two blank and unclickable.
        if (imagePaths[0]!=null && !imagePaths[0].equals("")) {
            loadImage(ivDiscountDetailPict1,imagePaths[0]);
            path1 =imagePaths[0];
        }
        if (imagePaths[1]!=null && !imagePaths[1].equals("")) {
            loadImage(ivDiscountDetailPict2,imagePaths[1]);
            path2 =imagePaths[1];
        }
        if (imagePaths[2]!=null && !imagePaths[2].equals("")) {
            loadImage(ivDiscountDetailPict3,imagePaths[2]);
            path3 =imagePaths[2];
        }
    }

    @Override
    public void setTime(String time) {
        tv_discount_detail_time.setText(time);
    }

    @Override
    public void setContent(String content) {
        tv_discount_detail_content.setText(content);
    }

    @Override
    public void loadingBarShow() {
        loadingDialog.show();
    }

    @Override
    public void loadingBarDismiss() {
        loadingDialog.dismiss();
    }

    private void loadImage(ImageView iv,String path){
        // The click listener is attached only after a load is requested, so an empty slot never
        // opens the viewer.
        Glide.with(this).load(path).into(iv);
        iv.setOnClickListener(this);
    }
}
