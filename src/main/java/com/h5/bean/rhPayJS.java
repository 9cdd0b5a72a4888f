/*
 * Reports a delivered in-game purchase to the GalvaFen analytics SDK and to
 * TeenagersGreenPayHelper. shipMentSuccess finds the foreground activity by reflection on
 * ActivityThread's private fields. It posts the TrackingPay report to that activity's UI thread
 * and records the amount with the helper straight away on the calling thread. A lazily created
 * singleton gives access to the instance.
 */
package com.h5.bean;

import android.app.Activity;
import android.util.Log;

import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.channel.newrh.TeenagersGreenPayHelper;
import com.galvafen.bq.GalvaFenBQSDK;
import com.galvafen.bq.entity.TrackingPay;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class rhPayJS {
    private static  rhPayJS instance =null;
    /**
     * Walks ActivityThread's private mActivities map and returns the first record whose paused
     * flag is false; the map's iteration order decides which one wins when several are unpaused.
     * Returns null when every activity is paused or a reflection step fails.
     */
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static rhPayJS getInstance(){
        if(instance==null){
            synchronized (rhPayJS.class){
                if(instance==null){
                    instance = new rhPayJS();
                }
            }
        }

        return instance;
    }
    //在UI线程上报道具发放
    public void shipMentSuccess(final String amount, final String productId, final String productName,
                                final String orderNo){
        // Requires an unpaused activity: when getCurrentActivity returns null, the next call
        // throws and nothing is reported.
        Activity currentActivity = rhPayJS.getCurrentActivity();
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TrackingPay tp= new TrackingPay();
                // amount is a decimal string in currency units, stored as hundredths: "6.5" gives
                // round(6.5*100) = 650; a non-numeric string throws inside this Runnable on the UI
                // thread.
                tp.setCurrencyAmount(Math.round(Float.valueOf(amount).floatValue()*100));
                tp.setProductCount(1);
                tp.setProductId(productId);
                tp.setProductName(productName);
                // IAdapterImpl.orderNo, when set, takes precedence over the orderNo argument.
                if(IAdapterImpl.orderNo!=null){
                    tp.setTransactionId(IAdapterImpl.orderNo);
                }else{
                    tp.setTransactionId(orderNo);
                }

                tp.setContentType("PAY");
                GalvaFenBQSDK.getInstance().setTrackingPay(tp);
                Log.d("kk","道具发放上报完成");
            }
        });
        // Runs on the calling thread at once, possibly before the UI-thread report; intValue
        // truncates, so "6.5" gives 6.
        TeenagersGreenPayHelper.getInstance().saveInfo(Double.valueOf(amount).intValue());
    }

}
