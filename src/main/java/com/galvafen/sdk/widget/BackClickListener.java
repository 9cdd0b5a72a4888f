package com.galvafen.sdk.widget;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener
{

    final H5RootPopup owner;

    BackClickListener(H5RootPopup h5rootpopup)
    {
        owner = h5rootpopup;
    }

    @Override
    public void onClick(View view)
    {
        owner.showPayConfirm();
    }
}
