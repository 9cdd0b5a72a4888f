/*
 * Exposes the tracking SDK through a dynamic proxy over the IBQSDK interface, so each call is
 * first validated, then checked for the main thread and for initialization, and only then invoked
 * on the BQSDK singleton.
 */
package com.galvafen.bq;

import android.os.Looper;

import com.galvafen.bq.common.IBQSDK;
import com.galvafen.bq.utils.ProfessionExceptionDetection;
import com.galvafen.sdk.common.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class GalvaFenBQSDK {

	private static IBQSDK mSDK = null;

	public static IBQSDK getInstance() {
		if (mSDK == null) {
			synchronized (GalvaFenBQSDK.class) {
				if (mSDK == null)
					mSDK = (IBQSDK) Proxy.newProxyInstance(
							IBQSDK.class.getClassLoader(),
							BQSDK.getInstance().getClass().getInterfaces(),
							new InvocationHandler() {
								@Override
								public Object invoke(Object proxy, Method method,
										Object[] args) throws Throwable {
									Object result = null;
									// Any exception, whether from a failed parameter check or
									// thrown by the target and wrapped by method.invoke, is logged
									// and swallowed, so callers receive null and never an
									// exception.
									try {
										ProfessionExceptionDetection.get()
												.checkParamException(method,
														args);
										// Off the main thread the call is logged and dropped,
										// returning null.
										if (Looper.getMainLooper().getThread() != Thread
												.currentThread()) {
											LogUtils.e("SDK must be called in the main thread!");
										} else if (method.getName().equals(
												"init")
												|| BQSDK.getInstance()
														.isInit())
											result = method.invoke(
													BQSDK.getInstance(), args);
										else {
											// init is the only method let through before isInit
											// turns true.
											LogUtils.e("Please call after initialization is complete "
													+ method.getName() + " method");
										}
									} catch (Exception e) {
										LogUtils.e(e);
									}
									return result;
								}
							});
			}
		}
		return mSDK;
	}

	public static boolean isInit() {
		return BQSDK.getInstance().isInit();
	}

}
