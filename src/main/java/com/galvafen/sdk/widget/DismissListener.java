/*
 * Reports a dismissal to the listener only when the cancel button is enabled; with it hidden,
 * dismissal is silent.
 */
package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener
{

    final UpdateDialogMgr owner;

    DismissListener(UpdateDialogMgr owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (owner.showCancel)
            owner.listener.onDismiss();
    }
}
