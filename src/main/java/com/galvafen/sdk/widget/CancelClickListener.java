package com.galvafen.sdk.widget;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener
{

    final UpdateDialogMgr owner;

    CancelClickListener(UpdateDialogMgr updatedialogmgr)
    {
        owner = updatedialogmgr;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onCancel(owner.dialog);
    }
}
