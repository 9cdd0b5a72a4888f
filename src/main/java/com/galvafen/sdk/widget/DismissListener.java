package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener
{

    final UpdateDialogMgr owner;

    DismissListener(UpdateDialogMgr updatedialogmgr)
    {
        owner = updatedialogmgr;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        if (owner.showCancel)
            owner.listener.onDismiss();
    }
}
