/*
 * Shows one service contact passed in by the caller (title, name, phone number and an optional
 * image resource) and offers to open the phone dialer for it. initsView copies the Intent extras
 * into fields and onto the views. The deliver-water button later reads those same fields to build
 * a confirm dialog. There is no presenter, since initPresenter returns null.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BasePresenter;

public class ManageGeneralActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle , tvBack, tvName, tvNumber;
    private Button btnDeliverWater;
    private ImageView imageView;
    /**
     * These are filled from the Intent extras in initsView. The click handler and the dialog reuse
     * them rather than reading the views.
     */
    private String title, name, number;
    private int image_id;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_deliver_water:
                // The message joins name and number with a full-width colon. For example, name A
                // and number 123 give "A：123", while the bare number is what gets dialled.
                showNumberDialog(name + "：" +number, number);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deliver_water;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvName = (TextView) findViewById(R.id.tv_manager_general_name);
        tvNumber = (TextView) findViewById(R.id.tv_manager_general_phone);
        imageView = (ImageView) findViewById(R.id.iv_manager_general);
        btnDeliverWater = (Button) findViewById(R.id.btn_deliver_water);

        Intent i = getIntent();
        title = i.getStringExtra("title");
        name = i.getStringExtra("name");
        number = i.getStringExtra("number");
        // 0 is the default when the extra is absent. It is treated below as no image, and the
        // launcher icon is shown instead.
        image_id = i.getIntExtra("image_id", 0);
        tvBack.setOnClickListener(this);
        btnDeliverWater.setOnClickListener(this);

        tvTitle.setText(title);
        tvBack.setVisibility(View.VISIBLE);
        tvNumber.setText(number);
        tvName.setText(name);
        if (image_id != 0){
            imageView.setImageResource(image_id);
        }else {
            imageView.setImageResource(R.mipmap.ic_launcher);
        }

    }

    private void showNumberDialog(String msg, final String telNumber){
        AlertDialog.Builder dialog  = new AlertDialog.Builder(ManageGeneralActivity.this);
        dialog.create();
        // The dialog title is the screen title from the Intent with 热线 appended.
        dialog.setTitle(title+"热线");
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
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The number is prefixed with "tel:" to form the URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telNumber));
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
