/*
 * Handles the error dialog's refresh button by reloading, in the popup's web view, the URL that
 * was captured when the dialog was shown.
 */
package com.galvafen.sdk.widget;

import android.content.DialogInterface;

class RefreshPageListener implements android.content.DialogInterface.OnClickListener
{

    final H5RootPopup owner;

    final String url;

    RefreshPageListener(H5RootPopup owner, String url)
    {
        this.owner = owner;

        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        owner.webView.loadUrl(url);
    }
}
