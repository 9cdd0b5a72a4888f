/*
 * Validates tracking call arguments in debug builds before the proxy forwards them. It matches the
 * called method against those of IBQProfession and runs a per-method check. A failed check throws
 * a RuntimeException, which the proxy handler logs, so the call never reaches the plugin. Passing
 * checks only log a debug line.
 */
package com.galvafen.bq.utils;

import com.alibaba.fastjson.JSON;
import com.galvafen.bq.common.IBQProfession;
import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfessionExceptionDetection {
    private static volatile ProfessionExceptionDetection mBqPluginExceptionDetection = null;
    /**
     * Built from IBQProfession.getMethods(), which includes methods that interface inherits; init,
     * declared on IBQSDK, is a different Method and never matches.
     */
    private List<Method> professionMethodList = new ArrayList<>();

    public ProfessionExceptionDetection() {
        professionMethodList = Arrays.asList(IBQProfession.class.getMethods());
    }

    /**
     * Used for both register and login; a null user or an empty account id fails.
     */
    private void checkAccountException(TrackingUser user) {
        if (user == null || StringUtils.isEmpty(user.getAccountId()))
            throw new RuntimeException("accountId and loginMethod is'nt empty");
        LogUtils.d("参数OK！");
    }

    /**
     * Both values must be non-null and non-empty as strings, and extString must also be accepted
     * by DataFormatUtils.isParesJSON.
     */
    private void checkEventException(Object eventName, Object extString) {
        if ((eventName == null) || (extString == null) || (StringUtils.isEmpty(eventName.toString())) || (StringUtils.isEmpty(extString.toString())))
            throw new RuntimeException("eventName or extString is'nt null");
        if (!DataFormatUtils.isParesJSON(extString.toString()))
            throw new RuntimeException("extString is'nt JSON");
        LogUtils.d("参数OK！");
    }

    /**
     * A null order passes. Example: transactionId "SDK123" with amount 100 passes, while "123" or
     * an amount of 99 throws.
     */
    private void checkOrderException(TrackingOrder order) {
        if (order != null) {
            if ((StringUtils.isEmpty(order.getTransactionId())) || (!order.getTransactionId().startsWith("SDK")))
                throw new RuntimeException("transactionid must be the order number of the GalvaFenSDK");
            if (order.getCurrencyAmount() < 100)
                throw new RuntimeException("currencyAmount must more than 1 yuan");
        }
        LogUtils.d("参数OK！");
    }

    private void checkPayException(TrackingPay pay) {
        if (pay != null) {
            if ((StringUtils.isEmpty(pay.getTransactionId())) || (!pay.getTransactionId().startsWith("SDK")))
                throw new RuntimeException("transactionid must be the order number of the GalvaFenSDK");
            if (pay.getCurrencyAmount() < 100)
                throw new RuntimeException("currencyAmount must more than 1 yuan");
            // Only exactly zero is rejected here.
            if (pay.getProductCount() == 0)
                throw new RuntimeException("productCount must more than 1");
            // Name, currency type and product id go through the varargs StringUtils.isEmpty check
            // together.
            if (StringUtils.isEmpty(pay.getProductName(), pay.getCurrencyType(), pay.getProductId()))
                throw new RuntimeException("productName and currencyType and productId is'nt empty");
        }
        LogUtils.d("参数OK！");
    }

    public static ProfessionExceptionDetection get() {
        if (mBqPluginExceptionDetection == null) {
            synchronized(ProfessionExceptionDetection.class) {
                if (mBqPluginExceptionDetection == null)
                    mBqPluginExceptionDetection = new ProfessionExceptionDetection();
            }
        }
        return mBqPluginExceptionDetection;
    }

    public void checkParamException(Method method, Object[] args) {
        // Skipped entirely when Constant.isDebug is false, so arguments are then forwarded
        // unchecked.
        if ((method != null) && (professionMethodList.contains(method)) && (Constant.isDebug)) {
            LogUtils.d("广告投放数据回传检查开始 调用方法：" + method.getName() + "\nparams:" + JSON.toJSONString(args));
            // Dispatch is by method name and casts args[0]; a ClassCastException from a wrong
            // argument type is caught by the proxy like any other check failure.
            if ((method.getName().equals("setTrackingRegister")) || (method.getName().equals("setTrackingLogin")))
                checkAccountException((TrackingUser)args[0]);
            else if (method.getName().equals("setTrackingOrder"))
                checkOrderException((TrackingOrder)args[0]);
            else if (method.getName().equals("setTrackingPay"))
                checkPayException((TrackingPay)args[0]);
            else if (method.getName().equals("setTrackingEvent"))
                checkEventException(args[0], args[1]);
        }
    }
}
