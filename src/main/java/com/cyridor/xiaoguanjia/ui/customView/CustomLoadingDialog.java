/*
 * Dialog built from the loading layout with no title bar; a touch outside does not close it,
 * though the back key still cancels it.
 */
package com.cyridor.xiaoguanjia.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.cyridor.xiaoguanjia.R;

/**
 * Progress spinner shown while a request runs.
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_loading);
        setCanceledOnTouchOutside(false);
    }
}
