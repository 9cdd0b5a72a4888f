/*
 * Holds the SDK's remote settings and reports SDK initialisation to the game. initSDKSetting
 * stores the activity, queues user and payment-channel setup on the UI thread, then posts the
 * config request with a callback that receives this manager. apiResponse combines this manager's
 * status with the proxy callback handler's status and reports success only when both have
 * succeeded. The setting's support string is parsed as JSON on each query to answer per-key
 * options.
 */
package com.galvafen.sdk.widget;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.model.bean.SDKSetting;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;

public class SDKSettingMgr
{

    private static final String TAG = SDKSettingMgr.class.getClass().getSimpleName();
    SDKSetting globalSDKSetting;
    Activity mActivity;
    /**
     * Starts as RESPONSE_NO and is package-visible, so other classes in this package can change
     * it.
     */
    ResponseStatus apiResponseStatus;
    private static SDKSettingMgr _INSTANCE;


    public SDKSettingMgr()
    {
        apiResponseStatus = ResponseStatus.RESPONSE_NO;
    }

    public static synchronized SDKSettingMgr getInstance()
    {
        if (null == _INSTANCE)
        {
            synchronized (Object.class)
            {
                if (null == _INSTANCE)
                {
                    _INSTANCE = new SDKSettingMgr();
                }
            }
        }
        return _INSTANCE;
    }

    public enum ResponseStatus
    {
        RESPONSE_NO,
        RESPONSE_FAIL,
        RESPONSE_SUCCESS
    }

    /**
     * Does nothing while the proxy status is RESPONSE_NO. Otherwise success needs both statuses to
     * be RESPONSE_SUCCESS. For example, proxy SUCCESS with this manager still at RESPONSE_NO
     * reports 0 with the failure message.
     */
    final void apiResponse()
    {
        ProxyCallbackHandler proxyCallbackHandler = ProxyCallbackHandler.getInstance();
        if (proxyCallbackHandler.getResponseStatus() != ResponseStatus.RESPONSE_NO)
        {
            Log.d("apiResponse", "SDKSettingMgr");
            if (proxyCallbackHandler.getResponseStatus() == ResponseStatus.RESPONSE_SUCCESS &&
                    this.apiResponseStatus == ResponseStatus.RESPONSE_SUCCESS)
            {
                GameDataProxy.getInstance().addTag(1200, true);
                proxyCallbackHandler.getCallBack().onInitResult(1, "初始化成功");
            }
            else
            {
                proxyCallbackHandler.getCallBack().onInitResult(0, "初始化失败");
            }
        }
    }

    private void continueSDKLogic()
    {
        this.mActivity.runOnUiThread(new ModelInitRunnable(this));
    }

    /**
     * Parses again on every call. A missing setting, or a null or empty support string, gives an
     * empty object, so lookups report absence instead of failing.
     */
    private JSONObject parseSupport()
    {
        JSONObject object;

        if (this.globalSDKSetting == null)
            object = new JSONObject();
        else
        {
            String support = this.globalSDKSetting.getSupport();
            object = (support == null || "".equals(support)) ? new JSONObject() : JSON.parseObject(support);
        }
        return object;
    }

    public ResponseStatus getApiResponseStatus()
    {
        return apiResponseStatus;
    }

    public SDKSetting getGlobalSDKSetting()
    {
        return globalSDKSetting;
    }

    /**
     * A missing key gives 0, as fastjson's getIntValue returns for absent values.
     */
    public int getSupportInt(String key)
    {
        return parseSupport().getIntValue(key);
    }

    /**
     * A missing key gives null.
     */
    public String getSupportString(String key)
    {
        return parseSupport().getString(key);
    }

    public boolean hasSupport(String key)
    {
        JSONObject support = parseSupport();
        return !support.isEmpty() && support.containsKey(key);
    }

    /**
     * The UI-thread setup is queued before the HTTP request is sent; the callback gets both this
     * manager and the caller's InitCallback.
     */
    public void initSDKSetting(Activity activity, InitCallback initCallback)
    {
        this.mActivity = activity;
        continueSDKLogic();
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.CONFIG_INIT, new BLRequestParam<>(), new SDKSettingCallback(this, initCallback));

    }

    public interface InitCallback
    {

        void onComplete();

    }

}
