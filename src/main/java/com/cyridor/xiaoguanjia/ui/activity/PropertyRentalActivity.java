/*
 * Shows rental listings for two property types with hotline numbers the user can dial. A radio
 * group swaps which panel is visible, the building panel or the shopping-mall panel, and each of
 * four number labels opens a confirmation dialog. Confirming sends the number to the phone's
 * dialer through an ACTION_DIAL intent; no presenter or network work is involved.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

public class PropertyRentalActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvBack;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout llBuilding;
    private LinearLayout llShoppingMall;
    private RadioGroup radioGroup;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_rental;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initsView() {
        tvTitle = (TextView)findViewById(R.id.title_Title);
        tvBack = (TextView)findViewById(R.id.title_back);
        tv1 = (TextView)findViewById(R.id.tv_property_rental_number_1);
        tv2 = (TextView)findViewById(R.id.tv_property_rental_number_2);
        tv3 = (TextView)findViewById(R.id.tv_property_rental_number_3);
        tv4 = (TextView)findViewById(R.id.tv_property_rental_number_4);
        tvTitle.setText("物业租赁");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        llBuilding = (LinearLayout)findViewById(R.id.ll_property_rental_building);
        llShoppingMall = (LinearLayout)findViewById(R.id.ll_property_rental_shopping_mall);


        radioGroup = (RadioGroup)findViewById(R.id.rg_property_rental);
        // Exactly one of the two panels is visible after any check change; an id other than the
        // two buttons leaves visibility as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_property_rental_building:
                        llBuilding.setVisibility(View.VISIBLE);
                        llShoppingMall.setVisibility(View.GONE);
                        break;
                    case R.id.rb_property_rental_shopping_mall:
                        llBuilding.setVisibility(View.GONE);
                        llShoppingMall.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_property_rental_number_1:
                // The first argument is the text shown in the dialog, the second the bare number
                // put into the tel URI.
                showNumberDialog("甲地产：000-00000001","000-00000001");
                break;
            case R.id.tv_property_rental_number_2:
                showNumberDialog("乙商贸：000-00000002","000-00000002");
                break;
            case R.id.tv_property_rental_number_3:
                showNumberDialog("甲地产：000-00000003","000-00000003");
                break;
            case R.id.tv_property_rental_number_4:
                showNumberDialog("丙控股：000-00000004","000-00000004");
                break;
        }
    }

/**
 * Builds a two-button dialog: the negative button only closes it, and the positive one opens the
 * dialer.
 */
private void showNumberDialog(String msg, final String telNumber){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.create();
        dialog.setTitle("租赁热线");
        dialog.setMessage(msg);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is used here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                startActivity(intent);
            }
        });
        dialog.show();
    }

}
