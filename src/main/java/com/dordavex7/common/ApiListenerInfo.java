package com.dordavex7.common;

/**
 * 登录、支付结果回调：登录成功时为 RHUserInfo，支付成功时为 "success"。
 */
public interface ApiListenerInfo {
    void onSuccess(Object o);
}
