package com.galvafen.sdk.utils;

import android.content.Context;

import com.galvafen.sdk.GalvaFenSDKParams;
import com.galvafen.sdk.common.ChannelInfoReader;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.ReflexUtils;
import com.galvafen.sdk.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the developer config (assets/xy_developer_config.properties) and creates the components
 * it names under "component.&lt;type&gt;".
 */
public class ComponentFactory {
    private static final String CONFIG_FILE = "xy_developer_config.properties";
    /**
     * Keys a channel entry in the APK (META-INF/xychannel_*) may set; they win over the config file.
     */
    private static final String[] CHANNEL_KEYS = {"galvafen_channel", "MASTER_ID"};
    private static ComponentFactory instance;

    private Map<String, String> config = new HashMap<>();

    private ComponentFactory() {
    }

    public static synchronized ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public void init(Context context) {
        Map<String, String> props = DeviceUtils.App.getAssetPropConfig(context, CONFIG_FILE);
        config = props == null ? new HashMap<String, String>() : props;
    }

    /**
     * The config file's values plus the channel values found in the APK, if any.
     */
    public GalvaFenSDKParams getSDKConfigData(Context context) {
        Map<String, Object> data = new HashMap<String, Object>(config);
        if (ChannelInfoReader.getInstance().readChannelInfo(context)) {
            Map<String, String> channel = ChannelInfoReader.getInstance().getMetaInfo(CHANNEL_KEYS);
            if (channel != null) {
                for (Map.Entry<String, String> entry : channel.entrySet()) {
                    if (!StringUtils.isEmpty(entry.getValue())) {
                        data.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return new GalvaFenSDKParams(data);
    }

    /**
     * A new instance of the class the config names for the type, or null when it names none or
     * the class cannot be created.
     */
    public Object initComponent(int type) {
        String className = config.get("component." + type);
        if (StringUtils.isEmpty(className)) {
            LogUtils.i("no component for type " + type);
            return null;
        }
        try {
            return ReflexUtils.newInstance(className.trim());
        } catch (Exception e) {
            LogUtils.e("init component fail: " + className, e);
            return null;
        }
    }
}
