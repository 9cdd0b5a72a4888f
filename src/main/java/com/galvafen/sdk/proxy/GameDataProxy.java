package com.galvafen.sdk.proxy;

import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.model.ConfigParams;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.widget.SDKSettingMgr;

/**
 * The SDK's way into the data centre (GalvaFenGameData).
 */
public class GameDataProxy {
    private static GameDataProxy instance;

    private GameDataProxy() {
    }

    public static synchronized GameDataProxy getInstance() {
        if (instance == null) {
            instance = new GameDataProxy();
        }
        return instance;
    }

    /**
     * Starts the data centre with the game's ids from the SDK params.
     */
    public void init() {
        GalvaFenGameSDK sdk = GalvaFenGameSDK.getInstance();
        ConfigParams params = new ConfigParams();
        params.setAppId(sdk.getAppId());
        params.setPackageId(String.valueOf(sdk.getCurrChannel()));
        params.setChannelMasterId(sdk.getMasterID());
        params.setChannelId(String.valueOf(sdk.getCurrFlag()));
        GalvaFenGameData.getInstance().init(sdk.getContext(), params);
    }

    /**
     * Connects the socket at the settings' "socket_url"; without one SocketClient keeps its default
     * address.
     */
    public void wsConnection() {
        // SocketClient takes the address and connects only for a code other than 0.
        GalvaFenGameData.getInstance().wsConnection(1, SDKSettingMgr.getInstance().getSupportString("socket_url"));
    }

    public void wsSend(String json) {
        GalvaFenGameData.getInstance().wsSend(json);
    }

    public void addTag(int tagId) {
        GalvaFenGameData.getInstance().addTag(tagId);
    }

    public void addTag(int tagId, boolean important) {
        GalvaFenGameData.getInstance().addTag(tagId, important);
    }

    public void addGameDataEvent(UserExtraData extraData) {
        GalvaFenGameData.getInstance().addGameDataEvent(extraData);
    }

    public void onPause() {
        GalvaFenGameData.getInstance().onPause();
    }

    public void onResume() {
        GalvaFenGameData.getInstance().onResume();
    }

    public void onStart() {
        GalvaFenGameData.getInstance().onStart();
    }

    public void onStop() {
        GalvaFenGameData.getInstance().onStop();
    }
}
