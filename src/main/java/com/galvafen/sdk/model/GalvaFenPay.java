package com.galvafen.sdk.model;

import com.alibaba.fastjson.JSON;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Callbacks;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;
import com.galvafen.sdk.widget.H5WebViewClient;
import com.galvafen.sdk.widget.OnH5RootViewListener;

/**
 * The channel's pay component (component.2 in xy_developer_config.properties): creates the order
 * on the account server and opens the answer's pay page ("pay_url") in the H5 pay popup, whose
 * result becomes the game's pay result.
 */
public class GalvaFenPay implements IPay {

    @Override
    public void pay(PayParams params) {
        BLRequestParam<String> order = new BLRequestParam<>();
        order.put("open_id", GalvaFenGameSDK.getInstance().getOpenId());
        order.put("order_id", params.getOrderID());
        order.put("product_id", params.getProductId());
        order.put("product_name", params.getProductName());
        order.put("product_desc", params.getProductDesc());
        order.put("price", params.getPrice());
        order.put("buy_num", params.getBuyNum());
        order.put("role_id", params.getRoleID());
        order.put("role_name", params.getRoleName());
        order.put("role_level", params.getRoleLevel());
        order.put("server_id", params.getServerID());
        order.put("server_name", params.getServerName());
        order.put("vip", params.getVip());
        order.put("extension", params.getExtension());
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.CREATE_PAY_ORDER, order, new OrderCallback());
    }

    /**
     * Answers on the main thread. An order that cannot be created is reported as a failed pay.
     */
    static class OrderCallback implements Callbacks.ResultCallback<String> {

        @Override
        public void onSuccess(String data, String msg) {
            String payUrl = JSON.parseObject(data).getString("pay_url");
            LogUtils.i("pay page #" + payUrl);
            H5WebViewClient.showPopup(GalvaFenGameSDK.getInstance().getContext(), payUrl, new PayResultListener());
        }

        @Override
        public void onError(int errCode, String errMsg) {
            LogUtils.e("create order fail!code:" + errCode + ",message:" + errMsg);
            GalvaFenGameSDK.getInstance().onResult(1000010, errMsg);
        }
    }

    /**
     * Maps how the pay page ended to the SDK's pay result codes.
     */
    static class PayResultListener implements OnH5RootViewListener {

        @Override
        public void onResult(String flag, String msg) {
            switch (flag) {
                case "WHAT_PAY_SUCCESS":
                    GalvaFenGameSDK.getInstance().onResult(100009, msg);
                    break;
                case "WHAT_PAY_FAIL":
                    GalvaFenGameSDK.getInstance().onResult(1000010, msg);
                    break;
                case "WHAT_PAY_CANCEL":
                    GalvaFenGameSDK.getInstance().onResult(1000011, msg);
                    break;
                case "WHAT_PAY_WAIT":
                    GalvaFenGameSDK.getInstance().onResult(1000012, msg);
                    break;
                default:
                    break;
            }
        }
    }
}
