package com.galvafen.sdk;

import android.content.Intent;

import com.galvafen.sdk.common.IBaseListener;

/**
 * Receives the host activity's lifecycle calls that the game forwards to GalvaFenGameSDK.
 */
public interface IActivityCallback extends IBaseListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause();

    void onResume();

    void onDestroy();

    void onStart();

    void onStop();

    void onRestart();

    void onNewIntent(Intent intent);
}
