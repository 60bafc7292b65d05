/*
 * Login screen that lets LoginPresenter pull the entered name and password through getName and
 * getPwd and a SharedPreferences store through getSharedPreferences. The presenter then drives the
 * result back through loadingBarShow/Dismiss, showError and jumpToActivity. The login button
 * triggers presenter.login, register opens the first registration step, and back closes the
 * screen. onPrepare does nothing, so nothing is loaded until the user acts.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.LoginContract;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.LoginPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomLoadingDialog;

public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginContract.IView {

    private EditText etName, etPassword;
    private TextView tvForgotten, tvTitle, tvBack;
    private Button btnLogin, btnRegister;
    private SharedPreferences sp;
    private CustomLoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initsView() {
        etName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        tvForgotten = (TextView) findViewById(R.id.tv_forgotten);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);

        tvForgotten.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        tvTitle.setText("登录");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

        loadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                presenter.login();
                break;
            case R.id.btn_register:
                Intent intent = new Intent(this,RegisterOneActivity.class);
                startActivity(intent);
                break;
            case R.id.title_back:
                finishActivity();
                break;
            case R.id.tv_forgotten:
                ToastUtil.showShort(this,"忘记密码我也找不回");
                break;
            default:break;
        }
    }

    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public String getPwd() {
        return etPassword.getText().toString();
    }

    /**
     * Creates the private "xgj" preferences on first use and reuses them afterwards. The inner
     * call is Activity's two-argument overload, so it does not recurse into this method.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
        if(sp == null) {
            sp = this.getSharedPreferences("xgj", Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Only FLAG_TO_MAIN opens a screen, and the login screen itself stays on the back stack unless
     * finishActivity is also called. Any other flag is ignored.
     */
    @Override
    public void jumpToActivity(int flag) {
        switch(flag) {
            case LoginContract.FLAG_TO_MAIN:
                Intent i = new Intent(this,MainActivity.class);
                startActivity(i);
                break;
            default:break;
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
     * Exposed so the presenter can close the screen; the back button uses the same path.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void jumpToLogin() {
    }
}
