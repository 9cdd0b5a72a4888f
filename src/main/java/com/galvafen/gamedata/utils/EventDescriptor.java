/*
 * A fixed table that maps each plain tag id to the Chinese description sent with it; the lookup is
 * a single map read.
 */
package com.galvafen.gamedata.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点说明: the description sent with each plain tag id.
 */
public class EventDescriptor {
    /**
     * Filled once in the static block and only read afterwards, so concurrent lookups always see
     * the complete map.
     */
    private static final Map<Integer, String> DESCRIPTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put(1000, "定时打点");
        DESCRIPTIONS.put(1050, "SDK初始化调用");
        DESCRIPTIONS.put(1051, "SDK自身初始化");
        DESCRIPTIONS.put(1100, "本地配置加载完成");
        DESCRIPTIONS.put(1101, "数据中心初始化开始");
        DESCRIPTIONS.put(1103, "数据中心初始化完成");
        DESCRIPTIONS.put(1104, "安装上报开始");
        DESCRIPTIONS.put(1105, "安装上报结束");
        DESCRIPTIONS.put(1200, "SDK初始化成功");
        DESCRIPTIONS.put(2000, "登录调用");
        DESCRIPTIONS.put(2100, "请求Token");
        DESCRIPTIONS.put(2150, "Token解析完成");
        DESCRIPTIONS.put(2200, "登录成功");
        DESCRIPTIONS.put(3000, "请求服务器列表");
        DESCRIPTIONS.put(3050, "服务器列表获取成功");
        DESCRIPTIONS.put(4000, "支付调用");
        // The report ids come in start and end pairs one apart: 6000 starts the register report
        // and 6001 ends it. Each later kind of report moves up by 100.
        DESCRIPTIONS.put(6000, "注册上报开始");
        DESCRIPTIONS.put(6001, "注册上报结束");
        DESCRIPTIONS.put(6100, "登录上报开始");
        DESCRIPTIONS.put(6101, "登录上报结束");
        DESCRIPTIONS.put(6200, "下单上报开始");
        DESCRIPTIONS.put(6201, "下单上报结束");
        DESCRIPTIONS.put(6300, "支付上报开始");
        DESCRIPTIONS.put(6301, "支付上报结束");
        DESCRIPTIONS.put(6400, "事件上报开始");
        DESCRIPTIONS.put(6401, "事件上报结束");
        DESCRIPTIONS.put(6500, "退出上报开始");
        DESCRIPTIONS.put(6501, "退出上报结束");
        // Ids 9002 to 9006 carry the names of the Android lifecycle callbacks as their
        // descriptions.
        DESCRIPTIONS.put(9002, "onStart");
        DESCRIPTIONS.put(9003, "onResume");
        DESCRIPTIONS.put(9004, "onPause");
        DESCRIPTIONS.put(9005, "onStop");
        DESCRIPTIONS.put(9006, "onDestroy");
    }

    /**
     * @return null for an unknown tag id
     */
    public static String getDescription(int tagId) {
        return DESCRIPTIONS.get(tagId);
    }
}
