package com.galvafen.sdk.widget;

import com.alibaba.fastjson.JSON;
import com.galvafen.sdk.common.Callbacks;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.model.bean.SDKSetting;

/**
 * Answer of config/init: stores the settings in SDKSettingMgr, records whether they came, lets
 * apiResponse report init when the user component has answered too, then runs the init callback.
 */
public class SDKSettingCallback implements Callbacks.ResultCallback<String> {

    final SDKSettingMgr mgr;
    final SDKSettingMgr.InitCallback initCallback;

    public SDKSettingCallback(SDKSettingMgr mgr, SDKSettingMgr.InitCallback initCallback) {
        this.mgr = mgr;
        this.initCallback = initCallback;
    }

    @Override
    public void onSuccess(String data, String msg) {
        SDKSetting setting = null;
        try {
            setting = JSON.parseObject(data, SDKSetting.class);
        } catch (Exception e) {
            LogUtils.e("sdk setting json error!", e);
        }
        // Empty data counts as a failed answer, like a bad one.
        mgr.globalSDKSetting = setting;
        done(setting != null);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        LogUtils.e("sdk setting fail!code:" + errCode + ",message:" + errMsg);
        done(false);
    }

    private void done(boolean ok) {
        mgr.apiResponseStatus = ok ? SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS
                : SDKSettingMgr.ResponseStatus.RESPONSE_FAIL;
        mgr.apiResponse();
        if (initCallback != null) {
            initCallback.onComplete();
        }
    }
}
