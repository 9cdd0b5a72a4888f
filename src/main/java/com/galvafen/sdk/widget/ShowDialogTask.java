/*
 * Runs on the UI thread after UpdateDialogMgr.show(). It first warns with a toast when not on
 * Wi-Fi; a failed Wi-Fi check also counts as not on Wi-Fi. It then builds and shows a new update
 * dialog from the manager's current settings, unless one is already showing.
 */
package com.galvafen.sdk.widget;

import android.widget.Toast;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.utils.LogUtils;

class ShowDialogTask implements Runnable
{

    final UpdateDialogMgr owner;

    ShowDialogTask(UpdateDialogMgr owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (!owner.isWifiConnected())
        {
            Toast.makeText(GalvaFenGameSDK.getInstance().getContext(), "请注意,您正在使用移动流量数据", Toast.LENGTH_LONG).show();
        }

        if (owner.dialog != null && owner.dialog.isShowing())
        {
            LogUtils.e("xyCustomDialog is showing ");
        }
        else
        {
            owner.dialog = owner.createDialog(owner.getActivity(), owner.getDescription(), owner.isCancelable(), owner.getListener());

            if (owner.dialog == null)
            {
                LogUtils.e("The update dialog target is null!");
            }
            else
            {
                owner.dialog.show();
            }
        }

    }
}
