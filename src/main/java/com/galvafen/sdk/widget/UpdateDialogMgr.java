/*
 * Builds and shows the update download dialog through one shared instance. Callers chain the
 * setters, which store settings and return the singleton, then call show(), which posts
 * ShowDialogTask to the activity's UI thread. That task calls createDialog, which records the
 * listener and dialog in fields the click and dismiss listeners read when they fire, so they
 * always act on the latest dialog. showCancel both hides the cancel button and decides whether a
 * dismissal is reported.
 */
package com.galvafen.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvafen.sdk.common.XYDialogFactory;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

@Deprecated
class UpdateDialogMgr
{

    /**
     * Most recent dialog; ShowDialogTask checks it so a second dialog is not stacked on a visible
     * one.
     */
    Dialog dialog;
    DialogListener listener;
    static UpdateDialogMgr instance;
    private Activity activity;
    private String title;
    private String description;
    private boolean cancelable = true;
    /**
     * Defaults to true: the cancel button shows and dismissals reach onDismiss.
     */
    boolean showCancel = true;

    public interface DialogListener
    {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);

        void onDismiss();
    }

    UpdateDialogMgr()
    {
    }

    public static synchronized UpdateDialogMgr getInstance()
    {
        if (instance == null)
            instance = new UpdateDialogMgr();
        return instance;
    }

    /**
     * Replaces any listener given to setListener with the argument. The cancelable flag goes to
     * Dialog.setCancelable, so false stops the back key from closing the dialog.
     */
    final Dialog createDialog(Activity activity, String description, boolean cancelable, DialogListener listener)
    {
        this.listener = listener;
        this.dialog = XYDialogFactory.create(activity, GalvaFenResourceUtils.getLayout(activity, "xy_dialog_download_view"));

        Button btnCancel = (Button) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_btn_cancel"));
        Button btnConfirm = (Button) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_btn_confirm"));
        TextView tvMessage = (TextView) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_dialog_download_view_desc"));

        // An empty description leaves the text view untouched. Otherwise each literal backslash-n
        // pair becomes a line break, so "Fix\nSpeed" typed with a backslash shows on two lines.
        if (!"".equals(description))
            tvMessage.setText(description.replace("\\n", "\n"));


        btnCancel.setOnClickListener(new CancelClickListener(this));

        btnConfirm.setOnClickListener(new ConfirmClickListener(this));

        dialog.setCancelable(cancelable);

        btnCancel.setVisibility(isShowCancel() ? View.VISIBLE : View.GONE);

        dialog.setOnDismissListener(new DismissListener(this));
        return dialog;
    }

    /**
     * True only when the active network is Wi-Fi. No active network, another network type, or any
     * exception, such as no activity being set, gives false.
     */
    final boolean isWifiConnected()
    {
        boolean result = false;
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null)
            {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    result = true;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public UpdateDialogMgr setActivity(Activity activity)
    {
        this.activity = activity;
        return getInstance();
    }

    public UpdateDialogMgr setListener(DialogListener listener)
    {
        this.listener = listener;
        return getInstance();
    }

    public UpdateDialogMgr setTitle(String title)
    {
        this.title = title;
        return getInstance();
    }

    public UpdateDialogMgr setShowCancel(boolean showCancel)
    {
        this.showCancel = showCancel;
        return getInstance();
    }

    public UpdateDialogMgr setDescription(String description)
    {
        this.description = description;
        return getInstance();
    }

    public UpdateDialogMgr setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
        return getInstance();
    }

    /**
     * Needs setActivity first, since the task is posted through that activity.
     */
    public void show()
    {
        this.activity.runOnUiThread(new ShowDialogTask(this));
    }

    public boolean isShowCancel()
    {
        return showCancel;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isCancelable()
    {
        return cancelable;
    }

    public DialogListener getListener()
    {
        return listener;
    }

}
