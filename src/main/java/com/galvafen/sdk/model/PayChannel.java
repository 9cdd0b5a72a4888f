package com.galvafen.sdk.model;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.utils.ComponentFactory;

/**
 * Lazily created singleton in front of the pay component; pay does nothing while it is null.
 */
public class PayChannel {
    private static PayChannel instance = null;

    IPay channel;

    private PayChannel() {
    }

    public static PayChannel getInstance() {
        if (instance == null) {
            instance = new PayChannel();
        }
        return instance;
    }

    public void init() {
        channel = (IPay) ComponentFactory.getInstance().initComponent(GalvaFenGameSDK.TYPE_PAY);
    }

    /**
     * Posted to the UI thread; the component is checked when the task runs.
     */
    public void pay(PayParams params) {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new PayTask(this, params));
    }
}
