package com.galvafen.sdk.widget;

import com.galvafen.sdk.model.PayChannel;
import com.galvafen.sdk.model.UserManager;

class ModelInitRunnable implements Runnable
{

    final SDKSettingMgr mgr;

    ModelInitRunnable(SDKSettingMgr sdksettingmgr)
    {
        mgr = sdksettingmgr;
    }

    @Override
    public void run()
    {
        UserManager um = UserManager.getInstance();
        um.initUser();
        PayChannel.getInstance().init();

    }
}
