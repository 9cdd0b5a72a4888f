/*
 * Opens the pay confirmation dialog when the popup's back button is tapped.
 */
package com.galvafen.sdk.widget;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener
{

    final H5RootPopup owner;

    BackClickListener(H5RootPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.showPayConfirm();
    }
}
