/*
 * Groups the callback types: BaseCallback is the common parent, CancelableCallback lets a pending
 * operation be stopped, and ResultCallback reports either data with a message or an error code
 * with a message.
 */
package com.galvafen.sdk.common;

public interface Callbacks {

    interface BaseCallback extends Callbacks {
    }

    interface CancelableCallback extends BaseCallback {

        void cancel();

        boolean isCanceled();
    }

    interface ResultCallback<T> extends BaseCallback {

        void onSuccess(T t, String msg);

        void onError(int errCode, String errMsg);
    }
}
