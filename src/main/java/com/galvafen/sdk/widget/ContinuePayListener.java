package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class ContinuePayListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    ContinuePayListener(H5RootPopup h5rootpopup)
    {
        owner = h5rootpopup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
