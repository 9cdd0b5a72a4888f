/*
 * Adds the one-time setup call to the tracking operations inherited from IBQProfession.
 */
package com.galvafen.bq.common;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface IBQSDK extends IBQProfession
{
	void init(Activity activity, JSONObject serverConfig);
}
