/*
 * Shows a fixed directory of eleven service phone numbers as image buttons, and tapping one opens
 * a confirmation dialog whose positive button hands the number to the system dialer. initsView
 * binds every button and the title bar's back label to this activity as the one shared click
 * listener. onClick then maps each view id to a label and number pair for showNumberDialog. Within
 * this class the presenter is touched only to detach it when the back label is tapped.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.NumberContract;
import com.cyridor.xiaoguanjia.presenter.NumberPresenter;

public class NumberActivity extends BaseActivity<NumberPresenter> implements NumberContract.IView, View.OnClickListener {

    /**
     * Directory buttons, one per entry; they are told apart only by their layout ids in onClick,
     * not by these field names.
     */
    private ImageButton ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8, ib9, ib10, ib11;
    private TextView tvBack, tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_number;
    }

    @Override
    public NumberPresenter initPresenter() {
        return new NumberPresenter(this);
    }

    @Override
    public void initsView() {
        // Each view is looked up once here and then wired to this activity, so any id missing from
        // the layout would fail at the listener call below.
        ib1 = (ImageButton) findViewById(R.id.ib_number_1);
        ib2 = (ImageButton) findViewById(R.id.ib_number_2);
        ib3 = (ImageButton) findViewById(R.id.ib_number_3);
        ib4 = (ImageButton) findViewById(R.id.ib_number_4);
        ib5 = (ImageButton) findViewById(R.id.ib_number_5);
        ib6 = (ImageButton) findViewById(R.id.ib_number_6);
        ib7 = (ImageButton) findViewById(R.id.ib_number_7);
        ib8 = (ImageButton) findViewById(R.id.ib_number_8);
        ib9 = (ImageButton) findViewById(R.id.ib_number_9);
        ib10 = (ImageButton) findViewById(R.id.ib_number_10);
        ib11 = (ImageButton) findViewById(R.id.ib_number_11);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_Title);

        ib1.setOnClickListener(this);
        ib2.setOnClickListener(this);
        ib3.setOnClickListener(this);
        ib4.setOnClickListener(this);
        ib5.setOnClickListener(this);
        ib6.setOnClickListener(this);
        ib7.setOnClickListener(this);
        ib8.setOnClickListener(this);
        ib9.setOnClickListener(this);
        ib10.setOnClickListener(this);
        ib11.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        // The shared title bar's back label is made visible here so it can serve as the exit
        // control handled in onClick.
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("便民黄页");
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no action.
        switch (v.getId()) {
            case R.id.ib_number_1:
                // The first argument is the message the dialog shows and the second is what gets
                // dialed; for example ib_number_4 shows "公安机关：110" and dials "110".
                showNumberDialog("物业服务收费：12358","12358");
                break;
            case R.id.ib_number_2:
                showNumberDialog("质监：12369","12369");
                break;
            case R.id.ib_number_3:
                showNumberDialog("房地产行政主管部门：83178622","83178622");
                break;
            case R.id.ib_number_4:
                showNumberDialog("公安机关：110","110");
                break;
            case R.id.ib_number_5:
                showNumberDialog("城管综合执法：12319","12319");
                break;
            case R.id.ib_number_6:
                showNumberDialog("环境保护部门：12369","12369");
                break;
            case R.id.ib_number_7:
                showNumberDialog("工商行政主管部门：12315","12315");
                break;
            case R.id.ib_number_8:
                showNumberDialog("供电部门：95598","95598");
                break;
            case R.id.ib_number_9:
                showNumberDialog("供水行政主管部门：87555555","87555555");
                break;
            case R.id.ib_number_10:
                showNumberDialog("燃气行政主管部门：12319","12319");
                break;
            case R.id.ib_number_11:
                showNumberDialog("越秀区交通局：8386603","8386603");
                break;
            case R.id.title_back:
                // Detaches the presenter before the screen closes, the only place this class uses
                // it.
                presenter.detachView();
                finish();
                break;
        }
    }

    /**
     * telNumber is final because the anonymous positive-button listener captures it and reads it
     * later, when the user confirms.
     */
    private void showNumberDialog(String msg, final String telNumber) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.create();
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; nothing is dialed.
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed; the "tel:" prefix makes the
                // Uri a phone number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
