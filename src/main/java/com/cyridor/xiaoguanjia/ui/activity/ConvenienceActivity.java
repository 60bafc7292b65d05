/*
 * Serves as a menu screen whose two buttons open NumberActivity and ProcessListActivity, with a
 * back control in the title bar that finishes it. It has no presenter, and initsView routes all
 * three controls to the one onClick switch.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

/**
 * 便民页面
 */
public class ConvenienceActivity extends BaseActivity implements View.OnClickListener {

    private Button btnNumber, btnProcess;
    //title_bar
    private TextView tvTitle, tvBack;

    @Override
    public void initsView() {
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        btnNumber = (Button) findViewById(R.id.btn_convenience_number);
        btnProcess = (Button) findViewById(R.id.btn_convenience_process);

        tvTitle.setText("便民");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        btnNumber.setOnClickListener(this);
        btnProcess.setOnClickListener(this);

    }


    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convenience;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created; this screen only navigates.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both buttons start the next screen on top of this one without finishing it, so pressing
        // back there returns here.
        switch (v.getId()) {

            case R.id.btn_convenience_number:
                Intent i = new Intent(this, NumberActivity.class);
                startActivity(i);
                break;
            case R.id.btn_convenience_process:
                startActivity(new Intent(this, ProcessListActivity.class));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
