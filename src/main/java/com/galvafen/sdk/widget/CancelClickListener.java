/*
 * Forwards a tap on the dialog's cancel button to the listener, passing the dialog that was
 * current when it was tapped.
 */
package com.galvafen.sdk.widget;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener
{

    final UpdateDialogMgr owner;

    CancelClickListener(UpdateDialogMgr owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onCancel(owner.dialog);
    }
}
