package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class RefreshPageListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    final String url;

    RefreshPageListener(H5RootPopup h5rootpopup, String s)
    {
        owner = h5rootpopup;

        url = s;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        owner.webView.loadUrl(url);
    }
}
