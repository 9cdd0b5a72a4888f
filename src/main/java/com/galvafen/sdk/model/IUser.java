package com.galvafen.sdk.model;

import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.bean.UserExtraData;

/**
 * The channel's user component (ComponentFactory type 1). UserManager forwards every user call
 * to it; isSupportMethod answers for the optional ones by method name.
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String extend);

    void silenceLogin();

    void switchLogin();

    void logout();

    boolean showAccountCenter();

    void showFloatMenu();

    void hideFloatMenu();

    void submitExtraData(UserExtraData extraData);

    void exit();

    void userAuth(int authType, AuthUser.IAuthBindListener bindListener);

    void queryUserAuthStatus(int authType, AuthUser.IAuthQueryListener queryListener);

    /**
     * The player's own real-name step.
     */
    void authentication();

    /**
     * Asks the real-name state of the logged-in user; the answer is reported as 1000050-1000054.
     */
    void queryAuthentication();
}
