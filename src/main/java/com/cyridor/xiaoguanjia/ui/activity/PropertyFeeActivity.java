/*
 * Lets the user pick a payment method for the property fee by tapping one of three icons, which
 * only changes the label that shows the chosen method. initsView wires the back button and the
 * icons to onClick; no presenter is created and nothing is sent.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

public class PropertyFeeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_back;
    private ImageView ivYinlian;
    private ImageView ivWeixin;
    private ImageView ivZhifubao;
    private TextView tvPayment;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_fee;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter and makes no requests.
        return null;
    }

    @Override
    public void initsView() {
        tv_title = (TextView)findViewById(R.id.title_Title);
        tv_back = (TextView)findViewById(R.id.title_back);
        tv_title.setText("物业交费");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        ivWeixin = (ImageView)findViewById(R.id.iv_property_fee_weixin);
        ivZhifubao = (ImageView)findViewById(R.id.iv_property_fee_zhifubao);
        ivYinlian = (ImageView)findViewById(R.id.iv_property_fee_yinlian);
        tvPayment = (TextView)findViewById(R.id.tv_property_fee_mode_of_payment);
        ivYinlian.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        ivZhifubao.setOnClickListener(this);
    }

    /**
     * Each icon writes its method name into tvPayment; tapping another icon overwrites it, so the
     * label always shows the last one chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_property_fee_weixin:
                tvPayment.setText("微信支付");
                break;
            case R.id.iv_property_fee_yinlian:
                tvPayment.setText("银联支付");
                break;
            case R.id.iv_property_fee_zhifubao:
                tvPayment.setText("支付宝支付");
                break;
        }
    }
}
