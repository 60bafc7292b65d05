/*
 * Builds a screen with a camera button and an options menu that opens an action sheet offering two
 * choices. The button click is forwarded to the CameraPresenter made in initPresenter, and errors
 * come back through showError as a short toast. The menu holds one hidden item, and opening the
 * menu builds the sheet on first use and shows the kept instance after that.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.CameraContract;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.CameraPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomActionSheet;

public class CameraActivity extends BaseActivity<CameraPresenter> implements CameraContract.IView, View.OnClickListener {

    private ImageView ivCamera;
    private Button btnCamera;
    private CustomActionSheet customActionSheet;
    final int TAKE_PICTURE = 1;

    @Override
    public void showError(String msg) {
        // A presenter error only shows a short toast; the rest of the screen is left as it is.
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public CameraPresenter initPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    public void initsView() {

        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        btnCamera = (Button) findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_camera:
                // The camera button only hands off to the presenter; this view does not touch
                // ivCamera itself.
                presenter.start();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only item is hidden, so the menu shows nothing of its own; onMenuOpened puts up the
        // action sheet instead.
        menu.add("menu").setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The sheet is built only on the first opening and kept in customActionSheet, so later
        // openings reuse the same instance and its listener.
        if ( customActionSheet == null){
            customActionSheet = CustomActionSheet.createBuilder(this)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitle("相册", "拍摄")
                    .setListener(new CustomActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(int index) {

                        }
                    })
                    .show();
        }
        customActionSheet.show();
        // Returning true reports the menu-opened event as handled.
        return true;
    }


}
