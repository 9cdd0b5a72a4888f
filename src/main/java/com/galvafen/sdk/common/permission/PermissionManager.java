/*
 * Checks three permissions against the activity and requests only the missing ones under one
 * request code. It then keeps the caller's callback until the host passes the activity's answer to
 * onRequestPermissionsResult. The singleton also keeps the application context from the last init
 * or setContext, which hasFilePermission uses later.
 */
package com.galvafen.sdk.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galvafen.sdk.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the SDK uses (phone state, storage) at the splash.
 */
public class PermissionManager {
    /**
     * Tells this manager's request apart from others made by the same activity; results with any
     * other code are ignored.
     */
    private static final int REQUEST_CODE = 0x6761;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static PermissionManager instance;
    /**
     * Holding the application context, not the activity, keeps this process-wide singleton from
     * holding on to an activity.
     */
    private Context context;
    /**
     * The callback waiting for an answer; null when no request is pending.
     */
    private RequestPermissionCallback callback;

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void setContext(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    /**
     * Requests what is not granted yet. The permission step ends with onRequestFinish at once when
     * nothing is missing, else when the answer comes, granted or not.
     */
    public void init(Activity activity, RequestPermissionCallback callback) {
        setContext(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onRequestFinish();
            return;
        }
        // Set only when a request is actually made; a second init before the answer replaces it,
        // so only the latest caller is told.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Bounded by both arrays, so arrays of different lengths, empty ones included, never read
        // past either end.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            LogUtils.d("权限 " + permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " 已授予" : " 被拒绝"));
        }
        if (callback != null) {
            // Cleared before the call so a repeated result, or a callback that calls init again,
            // cannot finish the same step twice.
            RequestPermissionCallback finished = callback;
            callback = null;
            finished.onRequestFinish();
        }
    }

    public boolean hasFilePermission() {
        // False until init or setContext has supplied a context.
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
