/*
 * First registration step: the user enters a phone number, asks for a verification code and then
 * moves on. Button taps go to RegisterOnePresenter, which reads the inputs through getPhoneNum and
 * getCode and calls back into this view to show errors, toggle the loading dialog, start the
 * resend countdown or go to the next step. jumpToNext carries the phone number to
 * RegisterTwoActivity, and onDestroy stops any countdown still running.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.RegisterOneContract;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.RegisterOnePresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class RegisterOneActivity extends BaseActivity<RegisterOnePresenter> implements RegisterOneContract.IView, View.OnClickListener {
    private EditText etPhoneNum;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnNext;
    private TextView tvTitle;
    private TextView tvBack;
    /**
     * Created once in initsView; the presenter shows and hides it around its requests through
     * loadingBarShow and loadingBarDismiss.
     */
    private CustomLoadingDialog loadingDialog;
    /**
     * Holds the latest countdown so onDestroy can cancel it; null until setBtnCounting first runs.
     */
    private CountDownTimer timer;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_one;
    }

    @Override
    public RegisterOnePresenter initPresenter() {
        return new RegisterOnePresenter(this);
    }

    @Override
    public void initsView() {
        tvTitle =(TextView)findViewById(R.id.title_Title);
        tvBack = (TextView)findViewById(R.id.title_back);
        etPhoneNum = (EditText)findViewById(R.id.et_register_personal_num);
        etCode = (EditText)findViewById(R.id.et_register_code);
        btnGetCode = (Button) findViewById(R.id.btn_register_code);
        btnNext = (Button)findViewById(R.id.btn_register_next);
        tvTitle.setText("注册");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        loadingDialog = new CustomLoadingDialog(this);

    }



    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_register_code:
                // The presenter handles the request and starts the countdown through
                // setBtnCounting when it sees fit.
                presenter.getCodeFromService();
                break;
            case R.id.btn_register_next:
                presenter.goNext();
                break;
        }
    }

    @Override
    public String getPhoneNum() {
        return  etPhoneNum.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public void jumpToNext() {
        Intent intent = new Intent(this,RegisterTwoActivity.class);
        // The next step gets the number as entered, under the "register_num" extra.
        intent.putExtra("register_num",etPhoneNum.getText().toString());
        startActivity(intent);
    }

    @Override
    public void setBtnCounting() {
        // Counts 60 seconds in 1-second ticks; for example 45500 ms left shows "45秒" because the
        // division truncates.
        timer =new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays unclickable through every tick and becomes clickable again only
                // in onFinish, which blocks a second code request during the countdown.
                btnGetCode.setClickable(false);
                btnGetCode.setText(millisUntilFinished / 1000 +"秒");
            }

            @Override
            public void onFinish() {
                btnGetCode.setClickable(true);
                btnGetCode.setText("重新获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void loadingBarShow() {
        loadingDialog.show();
    }

    @Override
    public void loadingBarDismiss() {
        loadingDialog.dismiss();
    }
}
