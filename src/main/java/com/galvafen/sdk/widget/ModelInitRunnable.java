/*
 * Initialises the user and the payment channels; SDKSettingMgr posts it to the UI thread.
 */
package com.galvafen.sdk.widget;

import com.galvafen.sdk.model.PayChannel;
import com.galvafen.sdk.model.UserManager;

class ModelInitRunnable implements Runnable
{

    final SDKSettingMgr mgr;

    ModelInitRunnable(SDKSettingMgr mgr)
    {
        this.mgr = mgr;
    }

    @Override
    public void run()
    {
        UserManager.getInstance().initUser();
        PayChannel.getInstance().init();

    }
}
