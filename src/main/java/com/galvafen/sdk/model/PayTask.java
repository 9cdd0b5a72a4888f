/*
 * Starts a payment through the pay channel held by its owner and does nothing when that channel is
 * unset. It stamps the params with the VIP level from RoleDataReporter, a fixed party name and a
 * coin count of 1, then logs them and records tag 4000. When RatioCalc says the extension needs
 * switching, a web dialog opens the web pay URL under the SDK domain instead of calling the
 * channel.
 */
package com.galvafen.sdk.model;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.utils.RatioCalc;
import com.galvafen.sdk.widget.WebDialog;

class PayTask implements Runnable {
    final PayChannel owner;
    final PayParams params;

    PayTask(PayChannel owner, PayParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        if (owner.channel != null) {
            params.setVip(RoleDataReporter.getInstance().getVip());
            params.setPartyName("无");
            params.setCoinNum(1);
            LogUtils.i("pay #" + params.toString());
            GameDataProxy.getInstance().addTag(4000);
            if (RatioCalc.getInstance().needSwitch(params.getExtension())) {
                WebDialog.Builder builder = WebDialog.builder();
                builder.setContext(GalvaFenGameSDK.getInstance().getContext());
                builder.setUrl(Constant.DomainUniSDK +
                        RatioCalc.getInstance().getWebPayUrl()
                );
                new WebDialog(builder).show();
            } else {
                owner.channel.pay(params);
            }

        }
    }
}
