/*
 * Handles the error dialog's cancel button: it closes that dialog, then reports WHAT_PAY_CANCEL
 * with a message through notifyResult, which also closes the popup.
 */
package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class PayCancelConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    PayCancelConfirmListener(H5RootPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        owner.notifyResult("WHAT_PAY_CANCEL", "\u652F\u4ED8\u53D6\u6D88");
        owner.pressBack = false;
        owner.dismiss();
    }
}
