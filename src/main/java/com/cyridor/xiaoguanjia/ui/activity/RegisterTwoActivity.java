/*
 * Registration form screen that collects nickname, password with confirmation, name, ID card,
 * company, company phone, floor, room and gender, and exposes them through the
 * RegisterTwoContract.IView methods. initsView binds the views, restricts copy and paste on both
 * password inputs and reads the phone number passed in the launching Intent. The finish button
 * delegates to RegisterTwoPresenter, while the two gender buttons record the choice in a field.
 * getRegisterInfo, isPwdCorrected and isBlankEmpty read the views set up in initsView, so they
 * depend on it having run first. jumpToActivity opens the login screen.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.RegisterTwoContract;
import com.cyridor.xiaoguanjia.model.entity.RegisterInfo;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.RegisterTwoPresenter;

public class RegisterTwoActivity extends BaseActivity<RegisterTwoPresenter> implements RegisterTwoContract.IView, View.OnClickListener {
    /**
     * Form inputs; the getters below read their current text on every call rather than caching it,
     * so an edit made after one call shows up in the next.
     */
    private EditText etNickname, etPassword, etConfirm, etName, etIdCard, etCompany, etCompanyNum, etFloor, etRoom;
    private RadioButton rbMale, rbFemale;
    private TextView tvBack, tvTitle;
    private Button btnFinish;
    /**
     * strPhone stays null if the Intent had no "register_num" extra; gender stays null until a
     * gender button is clicked, and isBlankEmpty treats null as missing.
     */
    private String strPhone, gender;
    /**
     * Created lazily by getRegisterInfo and reused, so repeated calls return the same object with
     * its fields overwritten.
     */
    private RegisterInfo info;

    @Override
    public void initsView() {
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        etName = (EditText) findViewById(R.id.et_register_name);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        etConfirm = (EditText) findViewById(R.id.et_register_confirm);
        etNickname = (EditText) findViewById(R.id.et_register_name);
        etCompany = (EditText) findViewById(R.id.et_register_company);
        etCompanyNum = (EditText) findViewById(R.id.et_register_company_num);
        etFloor = (EditText) findViewById(R.id.et_register_floor);
        etRoom = (EditText) findViewById(R.id.et_register_room);
        etIdCard = (EditText) findViewById(R.id.et_register_id_card);
        btnFinish = (Button) findViewById(R.id.btn_register_finish);
        rbFemale = (RadioButton) findViewById(R.id.rb_register_id_female);
        rbMale = (RadioButton) findViewById(R.id.rb_register_id_male);

        CommonUtils.setPwdNoCopyOrPaste(etPassword);
        CommonUtils.setPwdNoCopyOrPaste(etConfirm);

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        tvBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        rbFemale.setOnClickListener(this);
        rbMale.setOnClickListener(this);
        // Read once here; getRegisterInfo copies this value into the RegisterInfo on every call.
        strPhone = getIntent().getStringExtra("register_num");

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two_2;
    }

    @Override
    public RegisterTwoPresenter initPresenter() {
        return new RegisterTwoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This activity does no checking on submit itself; it only answers the IView queries
            // below.
            case R.id.btn_register_finish:
                presenter.goFinish();
                break;
            case R.id.rb_register_id_female:
                // Each gender button unchecks the other by hand and records "f" or "m"; these two
                // cases are the only places gender is set.
                rbFemale.setChecked(true);
                rbMale.setChecked(false);
                gender = "f";
                break;
            case R.id.rb_register_id_male:
                rbFemale.setChecked(false);
                rbMale.setChecked(true);
                gender = "m";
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

    }

    @Override
    public RegisterInfo getRegisterInfo() {
        if (info == null) {
            info = new RegisterInfo();
        }
        // Every field is rewritten on each call, e.g. clearing the room input and calling again
        // leaves room as an empty string, not the earlier value.
        info.setPhone(strPhone);
        info.setNickname(etNickname.getText().toString());
        info.setPassword(etPassword.getText().toString());
        info.setName(etName.getText().toString());
        info.setCompany(etCompany.getText().toString());
        info.setFloor(etFloor.getText().toString());
        info.setRoom(etRoom.getText().toString());
        info.setCompany_phone(etCompanyNum.getText().toString());
        info.setId_card(etIdCard.getText().toString());
        info.setGender(gender);
        return info;
    }

    @Override
    public Boolean isPwdCorrected() {
        // Compares the raw, untrimmed text, so "abc " and "abc" count as different; two empty
        // fields compare equal here, and only isBlankEmpty rejects them.
        return etPassword.getText().toString().equals(etConfirm.getText().toString()) ? true : false;
    }

    //检测是否有空白值
    @Override
    public Boolean isBlankEmpty() {
        // The ?: binds looser than the && chain, so this returns false only when all nine trimmed
        // fields have text and gender is non-null and non-empty; any blank field or unset gender
        // yields true. Example: everything filled but no gender clicked returns true.
        return !TextUtils.isEmpty(etNickname.getText().toString().trim())
                && !TextUtils.isEmpty(etPassword.getText().toString().trim())
                && !TextUtils.isEmpty(etConfirm.getText().toString().trim())
                && !TextUtils.isEmpty(etName.getText().toString().trim())
                && !TextUtils.isEmpty(etIdCard.getText().toString().trim())
                && !TextUtils.isEmpty(etCompany.getText().toString().trim())
                && !TextUtils.isEmpty(etCompanyNum.getText().toString().trim())
                && !TextUtils.isEmpty(etFloor.getText().toString().trim())
                && !TextUtils.isEmpty(etRoom.getText().toString().trim())
                && gender != null && !"".equals(gender) ? false : true;
    }

    @Override
    public void jumpToActivity() {
        // Opens LoginActivity on top of this one; this method does not finish the current
        // activity.
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

}
