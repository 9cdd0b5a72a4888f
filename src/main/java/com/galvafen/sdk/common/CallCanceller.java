/*
 * Adapts a network Call to Callbacks.CancelableCallback, so a request can be cancelled or checked
 * through the callback type; both methods delegate directly to the wrapped call.
 */
package com.galvafen.sdk.common;

import com.galvafen.sdk.utils.okhttp.Call;

public class CallCanceller implements Callbacks.CancelableCallback {

    private Call call;

    public CallCanceller(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }
}
