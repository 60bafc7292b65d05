/*
 * Menu of property-management tasks that opens a screen only for users whose stored authority
 * matches. initsView wires the back button and three entries to onClick, which compares
 * MyApplication.getAuthority() with a Constant value and either starts the matching activity or
 * shows a no-permission toast. No presenter or loading is involved.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;

public class PropertyManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvBack;
    private LinearLayout llSendNotice;
    private LinearLayout llHandleSuggest;
    private LinearLayout llHandleRepair;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_manage;
    }

    @Override
    public BasePresenter initPresenter() {
        // This menu only opens other screens, so it has no presenter.
        return null;
    }

    @Override
    public void initsView() {
        tvTitle = (TextView)findViewById(R.id.title_Title);
        tvBack = (TextView)findViewById(R.id.title_back);
        llSendNotice = (LinearLayout)findViewById(R.id.ll_property_manage_send_notice);
        llHandleSuggest = (LinearLayout)findViewById(R.id.ll_property_manage_handle_suggest);
        llHandleRepair = (LinearLayout)findViewById(R.id.ll_property_manage_handle_repair);
        tvTitle.setText("物业管理");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        llSendNotice.setOnClickListener(this);
        llHandleSuggest.setOnClickListener(this);
        llHandleRepair.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_property_manage_send_notice:
                // equals is called on the constant, so the current authority may be null and
                // simply fails the check, leading to the toast.
                if(Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_NOTICE.equals(MyApplication.getAuthority())) {
                    Intent intent = new Intent(this, SendNoticeActivity.class);
                    startActivity(intent);
                }else
                    ToastUtil.showShort(this,"您没有该权限");
                break;
            case R.id.ll_property_manage_handle_suggest:
                // Both the suggestion list and the repair list are opened only for the
                // repair-handling authority value.
                if(Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_REPAIR.equals(MyApplication.getAuthority())) {
                    Intent intent1 = new Intent(this, HandleSuggestListActivity.class);
                    startActivity(intent1);
                }else
                    ToastUtil.showShort(this,"您没有该权限");
                break;
            case R.id.ll_property_manage_handle_repair:
                // Authority is read anew on every tap, so a change in the stored value takes
                // effect without reopening this screen.
                if(Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_REPAIR.equals(MyApplication.getAuthority())) {
                    Intent intent2 = new Intent(this, HandleRepairListActivity.class);
                    startActivity(intent2);
                }else
                    ToastUtil.showShort(this,"您没有该权限");

                break;
        }
    }
}
