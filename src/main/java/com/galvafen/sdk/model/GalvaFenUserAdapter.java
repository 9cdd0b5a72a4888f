/*
 * Base for user components where every IUser operation except isSupportMethod has an empty
 * default. A subclass therefore overrides only what its channel provides, and showAccountCenter
 * returns false unless overridden.
 */
package com.galvafen.sdk.model;

import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.bean.UserExtraData;

public abstract class GalvaFenUserAdapter implements IUser {

	/**
	 * Subclasses report which method names they handle; UserManager asks with names such as
	 * switchLogin, logout and userAuth.
	 */
	@Override
	public abstract boolean isSupportMethod(String methodName);

	@Override
	public void login() {}

	@Override
	public void loginCustom (String extend) {}

	@Override
	public void silenceLogin() {}
	
	@Override
	public void switchLogin() {}

	@Override
	public void logout() {}

	@Override
	public boolean showAccountCenter() {return false;}

	@Override
	public void showFloatMenu() {}

	@Override
	public void hideFloatMenu() {}

	@Override
	public void submitExtraData(UserExtraData extraData) {}

	@Override
	public void exit() {}

	@Override
	public void userAuth(int authType, AuthUser.IAuthBindListener bindListener) {}

	@Override
	public void queryUserAuthStatus(int authType, AuthUser.IAuthQueryListener queryListener) {} 
}
