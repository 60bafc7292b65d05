/*
 * Shows a fixed advertising screen: getLayoutId supplies the layout, no presenter is made, and
 * initsView sets the title bar text and shows a back control that closes the screen.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

/**
 * 广告投放页面
 */
public class AdvertiseServiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle, tvBack;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertise_service;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen, so nothing here has one to call.
        return null;
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle.setText("广告投放");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }

    }
}
