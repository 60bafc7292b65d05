/*
 * Edit form for five profile fields, prefilled from the "xgj" preferences file that
 * PersonalInfoActivity also reads. Tapping submit hands control to presenter.submit(). The
 * view-side contract methods supply the form as an InfoEdit, check it against stored values, save
 * the returned nickname and audit state, show errors as toasts and navigate to MainActivity. Name,
 * gender and ID card are shown on the profile screen but are not editable here.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.PersonalInfoEditContract;
import com.cyridor.xiaoguanjia.model.entity.InfoEdit;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.PersonalInfoEditPresenter;

public class PersonalInfoEditActivity extends BaseActivity<PersonalInfoEditPresenter> implements PersonalInfoEditContract.IView, View.OnClickListener {

    private EditText etNickname, etFloor, etRoom, etCompany, etCompanyPhone;
    private TextView tvTitle, tvBack, tvSubmit;
    /**
     * Read both for prefilling the form and for comparing against new input in verifyInfo.
     */
    private SharedPreferences sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public PersonalInfoEditPresenter initPresenter() {
        return new PersonalInfoEditPresenter(this);
    }

    @Override
    public void initsView() {
        etNickname = (EditText) findViewById(R.id.et_personal_info_edit_nickname);
        etFloor = (EditText) findViewById(R.id.et_personal_info_edit_floor);
        etRoom = (EditText) findViewById(R.id.et_personal_info_edit_room);
        etCompany = (EditText) findViewById(R.id.et_personal_info_edit_company);
        etCompanyPhone = (EditText) findViewById(R.id.et_personal_info_edit_company_phone);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvSubmit = (TextView) findViewById(R.id.title_custom);

        tvTitle.setText("修改个人信息");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("提交");
        tvSubmit.setOnClickListener(this);

        // Prefilling with stored values is what lets verifyInfo detect an unchanged form.
        sp = getSharedPreferences("xgj", MODE_PRIVATE);
        etNickname.setText(sp.getString("nickname", ""));
        etFloor.setText(sp.getString("floor", ""));
        etRoom.setText(sp.getString("room", ""));
        etCompany.setText(sp.getString("company", ""));
        etCompanyPhone.setText(sp.getString("company_phone", ""));
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(this, msg);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_custom:
                // Submission is delegated; this class validates nothing at click time itself.
                presenter.submit();
                break;
        }
    }

    @Override
    public InfoEdit getInfo() {
        InfoEdit infoEdit = new InfoEdit();
        // Phone has no input on this form, so it is taken from stored preferences and is empty if
        // never saved.
        infoEdit.setPhone(sp.getString("phone", ""));
        infoEdit.setNickname(etNickname.getText().toString());
        infoEdit.setFloor(etFloor.getText().toString());
        infoEdit.setRoom(etRoom.getText().toString());
        infoEdit.setCompany_phone(etCompanyPhone.getText().toString());
        infoEdit.setCompany(etCompany.getText().toString());
        return infoEdit;
    }

    @Override
    public void setInfo(String nickname, String audit) {
        // Stores the nickname and audit state; commit writes synchronously, so
        // PersonalInfoActivity sees the new "audit" value, which gates further editing there.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nickname",nickname);
        editor.putString("audit",audit);
        editor.commit();
    }

    @Override
    public void jumpToMain() {
        // Opens MainActivity and finishes this form so back does not return to it.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        this.finish();
    }

    // Valid only when every field is filled in and at least one differs from the stored profile
    @Override
    public boolean verifyInfo(InfoEdit info) {
        // For example, changing only the nickname returns true, leaving all five fields as stored
        // returns false, and clearing the room returns false even when other fields changed.
        if (TextUtils.isEmpty(info.getNickname()) ||
                TextUtils.isEmpty(info.getFloor()) ||
                TextUtils.isEmpty(info.getRoom()) ||
                TextUtils.isEmpty(info.getCompany()) ||
                TextUtils.isEmpty(info.getCompany_phone())) {
            return false;
        } else if (sp.getString("nickname","").equals(info.getNickname()) &&
                    sp.getString("floor","").equals(info.getFloor()) &&
                    sp.getString("room", "").equals(info.getRoom()) &&
                    sp.getString("company","").equals(info.getCompany()) &&
                    sp.getString("company_phone","").equals(info.getCompany_phone())) {
            return false;
        }
        return true;
    }
}
