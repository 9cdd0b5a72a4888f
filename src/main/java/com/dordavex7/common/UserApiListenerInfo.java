/*
 * Sjyx.logout gives it to the adapter through setLogoutLisenter before switchUser.
 */
package com.dordavex7.common;

/**
 * 注销回调：渠道注销（切换账号）后调用，游戏回到登录界面。
 */
public interface UserApiListenerInfo {
    void onLogout(Object o);
}
