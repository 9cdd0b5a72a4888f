/*
 * Forwards a tap on the dialog's confirm button to the listener, reading the listener and dialog
 * at tap time.
 */
package com.galvafen.sdk.widget;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener
{

    final UpdateDialogMgr owner;

    ConfirmClickListener(UpdateDialogMgr owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onConfirm(owner.dialog);
    }
}
