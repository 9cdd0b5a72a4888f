/*
 * Handles the confirmation's cancel button: it closes that dialog, then reports WHAT_PAY_CANCEL
 * with an empty message, which also closes the popup.
 */
package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class PayCancelListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    PayCancelListener(H5RootPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        owner.notifyResult("WHAT_PAY_CANCEL", "");
        owner.pressBack = false;
        owner.dismiss();
    }
}
