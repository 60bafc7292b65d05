/*
 * Static helpers shared by screens: sending the user back to the login screen after
 * MyApplication.deleteSp runs, stopping a text field from offering copy, cut and paste, and
 * turning a bitmap into a base64 string that can travel as text. The methods share no state and
 * can be called in any order.
 */
package com.cyridor.xiaoguanjia.other.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;

import java.io.ByteArrayOutputStream;

public class CommonUtils {

    /**
     * The stored login is over: clears it and opens the login screen.
     */
    public static void jumpToLogin(Activity activity) {
        // The clear runs before the login screen starts; the calling activity is not finished
        // here, so a caller that must leave the back stack has to close itself.
        MyApplication.deleteSp();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void jumpToLogin(Fragment fragment) {
        // Uses the host activity; getActivity returns null while the fragment is detached, so call
        // this only while it is attached.
        jumpToLogin(fragment.getActivity());
    }

    /**
     * No long press and no copy/cut/paste menus on a password field.
     */
    public static void setPwdNoCopyOrPaste(EditText editText) {
        // One callback serves both the selection and the insertion modes; returning false from
        // onCreateActionMode stops the action mode, so no menu appears.
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        // Without long click the press that would start text selection never happens.
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(noMenu);
        editText.setCustomInsertionActionModeCallback(noMenu);
    }

    /**
     * JPEG bytes as plain base64 (no line breaks); null when the picture could not be decoded.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 80 on the 0 to 100 JPEG scale; the compressed bytes fill the in-memory stream,
        // and its whole content is then encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
