/*
 * Keeps one process-wide tracking facade. On its first init it binds the host activity, prepares
 * the SQLite holder with the Transaction table, loads a plugin named in assets and hands it both
 * local and server configuration. Every tracking call then goes straight to that plugin, bracketed
 * by a pair of GalvaFenGameData tags. The main activity's resume, pause and destroy events are
 * relayed to the plugin as well. init must run before any other call, since the other methods use
 * mBqPlugin without a null check; the proxy in GalvaFenBQSDK enforces that order through isInit.
 */
package com.galvafen.bq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.bq.common.IBQPlugin;
import com.galvafen.bq.common.IBQSDK;
import com.galvafen.bq.database.table.Transaction;
import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;
import com.galvafen.bq.utils.BqPluginUtils;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Implementation behind the GalvaFenBQSDK proxy; it forwards tracking calls to one plugin loaded from
 * assets.
 */
class BQSDK implements IBQSDK {

	/**
	 * Lazily created by getInstance; the proxy handler reaches this same instance for every
	 * forwarded call.
	 */
	private static BQSDK mGalvaFenBQSDK = null;

	/**
	 * Read from an asset properties file in init; an empty or missing map keeps isInit false.
	 */
	private Map<String, String> localConfig;
	private JSONObject serverConfig;
	/**
	 * Null if loading failed, in which case isInit stays false and the proxy blocks every call
	 * except init.
	 */
	private IBQPlugin mBqPlugin;
	/**
	 * Weak so the SDK does not keep the host activity alive; getContext turns a cleared reference
	 * into process exit.
	 */
	private WeakReference<Activity> wrActivity;

	public BQSDK() {
	}

	public static BQSDK getInstance() {
		if (mGalvaFenBQSDK == null) {
			synchronized (BQSDK.class) {
				if (mGalvaFenBQSDK == null) {
					mGalvaFenBQSDK = new BQSDK();
				}
			}
		}
		return mGalvaFenBQSDK;
	}

	/**
	 * Lets the plugin turn both config sources into its own object before init, so transformConfig
	 * must come first and both config fields must already be set.
	 */
	private void initPlugin() {
		// 转化配置信息
		Object config = mBqPlugin.transformConfig(getContext(), localConfig,
				serverConfig);
		// 调用初始化
		mBqPlugin.init(getContext(), config);

	}

	/**
	 * Callbacks fire for every activity in the application, so each one compares identity with the
	 * bound activity and ignores the others.
	 */
	private void registerActivityLifecycleCallbacks() {
		getContext().getApplication().registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					public void onActivityStarted(Activity activity) {
					}

					public void onActivityStopped(Activity activity) {
					}

					public void onActivitySaveInstanceState(
							Activity activity, Bundle bundle) {

					}

					public void onActivityResumed(Activity activity) {

						if (activity == getContext())
							mBqPlugin.onResume();
					}

					public void onActivityPaused(Activity activity) {
						if (activity == getContext())
							mBqPlugin.onPause();
					}

					// The exit here goes to the plugin directly, without the tags that
					// setTrackingExit records.
					public void onActivityDestroyed(Activity activity) {
						if (activity == getContext()) {
							mBqPlugin.setTrackingExit();
						}
					}

					public void onActivityCreated(Activity activity,
							Bundle bundle) {

					}
				});
	}

	/**
	 * Logs the current stack and ends the process with System.exit(0) when no activity is bound or
	 * it has been collected, so callers never receive null.
	 */
	public Activity getContext() {
		if ((this.wrActivity == null) || (this.wrActivity.get() == null)) {
			LogUtils.e("The main actvity was destroyed!");
			LogUtils.e("xy log out :" + Log.getStackTraceString(new Throwable()));
			System.exit(0);
		}
		return this.wrActivity.get();
	}

	@Override
	public synchronized void init(Activity activity, JSONObject serverConfig) {

		// Only the first call does any work; later calls, even with another activity, are ignored.
		if (wrActivity == null) {
			// Must be set before getContext is used below, otherwise getContext would exit the
			// process.
			wrActivity = new WeakReference<Activity>(activity);
			SQLiteDatabaseHolder.getInstance().init(this.getContext());
			SQLiteDatabaseHolder.getInstance().registerTable(Transaction.class);
			mBqPlugin = BqPluginUtils.loadPlugin(getContext());
			this.serverConfig = serverConfig;
			localConfig = DeviceUtils.App.getAssetPropConfig(activity,
					"xy_developer_config.properties");
			// Runs after serverConfig and localConfig are assigned, because initPlugin reads both.
			initPlugin();
			registerActivityLifecycleCallbacks();
		}
	}

	public boolean isInit() {
		// Example: a loaded plugin with an empty properties map still reports false.
		return mBqPlugin!=null && localConfig!=null && localConfig.size() != 0;
	}

	@Override
	public void setTrackingEvent(String event, String extString) {
		// Each tracking method records a start tag before and the following tag after the plugin
		// call; if the plugin throws, only the start tag is recorded.
		GalvaFenGameData.getInstance().addTag(6400,false);
		JSONObject object = new JSONObject();
		object.put("eventName", event);
		object.put("extString", extString);
		mBqPlugin.setTrackingEvent(event, extString);
		GalvaFenGameData.getInstance().addTag(6401,false);
	}

	@Override
	public void setTrackingExit() {
		GalvaFenGameData.getInstance().addTag(6500,false);
		mBqPlugin.setTrackingExit();
		GalvaFenGameData.getInstance().addTag(6501,false);
	}

	@Override
	public void setTrackingLogin(TrackingUser trackingUser) {
		GalvaFenGameData.getInstance().addTag(6100,false);
		mBqPlugin.setTrackingLogin(trackingUser);
		GalvaFenGameData.getInstance().addTag(6101,false);
	}

	@Override
	public void setTrackingOrder(TrackingOrder trackingOrder) {
		GalvaFenGameData.getInstance().addTag(6200,false);
		mBqPlugin.setTrackingOrder(trackingOrder);
		GalvaFenGameData.getInstance().addTag(6201,false);
	}

	@Override
	public void setTrackingPay(TrackingPay trackingPay) {
		GalvaFenGameData.getInstance().addTag(6300,false);
		mBqPlugin.setTrackingPay(trackingPay);
		GalvaFenGameData.getInstance().addTag(6301,false);
	}

	@Override
	public void setTrackingRegister(TrackingUser trackingUser) {
		GalvaFenGameData.getInstance().addTag(6000,false);
		mBqPlugin.setTrackingRegister(trackingUser);
		GalvaFenGameData.getInstance().addTag(6001,false);
	}

}
