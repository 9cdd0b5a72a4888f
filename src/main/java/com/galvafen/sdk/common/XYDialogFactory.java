package com.galvafen.sdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * Plain dialogs over the SDK's layouts: no title, the layout as content.
 */
public class XYDialogFactory {

    public static Dialog create(Activity activity, int layoutResId) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        return dialog;
    }
}
