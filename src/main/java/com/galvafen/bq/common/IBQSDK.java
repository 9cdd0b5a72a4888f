package com.galvafen.bq.common;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public abstract interface IBQSDK extends IBQProfession
{
	/**
	 * Only init may pass through the proxy before isInit is true.
	 */
	public abstract void init(Activity activity, JSONObject serverConfig);
}
