package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class PayCancelListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    PayCancelListener(H5RootPopup h5rootpopup)
    {
        owner = h5rootpopup;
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
