/*
 * Handles the "continue paying" button: it closes only the question dialog and leaves the popup
 * and payment page open.
 */
package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class ContinuePayListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    ContinuePayListener(H5RootPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
