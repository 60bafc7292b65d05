/*
 * Read-only profile screen that fills eight text views from the "xgj" preferences file, each
 * showing an empty string when its key is missing. The title bar offers back and an edit label.
 * Edit checks the stored "audit" value and either warns with a long toast or opens
 * PersonalInfoEditActivity, which writes to the same preferences file. No presenter is created.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNickname, tvName, tvGender, tvFloor, tvRoom, tvCompany, tvCompanyPhone, tvIdCard;
    private TextView tvTitle, tvBack, tvEdit;
    /**
     * Kept as a field because onClick reads the "audit" key again after setup.
     */
    private SharedPreferences sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter, since all data on this screen comes straight from local
        // preferences.
        return null;
    }

    @Override
    public void initsView() {
        tvNickname = (TextView) findViewById(R.id.tv_personal_info_nickname);
        tvName = (TextView) findViewById(R.id.tv_personal_info_name);
        tvGender = (TextView) findViewById(R.id.tv_personal_info_gender);
        tvFloor = (TextView) findViewById(R.id.tv_personal_info_floor);
        tvRoom = (TextView) findViewById(R.id.tv_personal_info_room);
        tvCompany = (TextView) findViewById(R.id.tv_personal_info_company);
        tvCompanyPhone = (TextView) findViewById(R.id.tv_personal_info_company_phone);
        tvIdCard = (TextView) findViewById(R.id.tv_personal_info_id_card);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvEdit = (TextView) findViewById(R.id.title_custom);

        tvTitle.setText("个人信息");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(this);

        // Same file name and mode as the edit screen uses, so both read and write one shared set
        // of profile keys.
        sp = getSharedPreferences("xgj", MODE_PRIVATE);
        tvNickname.setText(sp.getString("nickname", ""));
        tvName.setText(sp.getString("name", ""));
        tvGender.setText(sp.getString("gender", ""));
        tvFloor.setText(sp.getString("floor", ""));
        tvRoom.setText(sp.getString("room", ""));
        tvCompany.setText(sp.getString("company", ""));
        tvCompanyPhone.setText(sp.getString("company_phone", ""));
        tvIdCard.setText(sp.getString("id_card", ""));
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Closes this screen and returns to whatever opened it.
                finish();
                break;
            case R.id.title_custom:
                // "0" means the profile is still under review and must not be edited yet
                if (sp.getString("audit", "").equals("0")) {
                    ToastUtil.showLong(this, "您的个人资料正在审核中，请在审核结果出来后再编辑个人资料。");
                } else {
                    // Any other value, including an absent key that reads as an empty string, lets
                    // the editor open.
                    Intent i = new Intent(this, PersonalInfoEditActivity.class);
                    startActivity(i);
                }
                break;
        }
    }
}
