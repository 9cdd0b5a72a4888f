package com.galvafen.gamedata;

import android.app.Activity;

import com.galvafen.gamedata.model.ADStatus;
import com.galvafen.gamedata.model.BatchEventModel;
import com.galvafen.gamedata.model.ConfigParams;
import com.galvafen.gamedata.model.MonitorType;
import com.galvafen.sdk.common.bean.UserExtraData;

import java.util.Map;

/**
 * 数据中心 对外提供API接口定义
 *
 */
public interface GameDataApi {

    /**
     * SDK 必须调用接口
     *
     * @param activity 当前Activity
     * @param info 当前游戏 info
     */
    void init(Activity activity, ConfigParams info);

    /**
     * 工具类
     *
     * @return 获取网络时间
     */
    long now();

    /** 等同于 activity onDestroy */
    void onDestroy();

    /** 等同于 activity onPause */
    void onPause();

    /** 等同于 activity onResume */
    void onResume();

    /** 等同于 activity onStart */
    void onStart();

    /** 等同于 activity onStop */
    void onStop();
    // -----------------------------------------------------------------
    // 游戏数据上报 API 定义区
    // -----------------------------------------------------------------
    /**
     * 批量数据上报接口
     *
     * @param t 待上报对象
     * @param <T> val BatchEventModel.class or 继承子类
     */
    <T extends BatchEventModel> void addBatchDataEvent(T t);

    /**
     * 批量数据上报接口
     *
     * @param event 事件名
     * @param properties JSONObject.toJSONString()
     */
    void addBatchDataEvent(String event, String properties);

    /**
     * 异常错误事件上报
     *
     * @param errorInfo -- 错误信息
     */
    void addError(String errorInfo);

    /**
     * 角色信息上报
     *
     * @param userExtraData -- 角色信息
     */
    <T extends UserExtraData> void addGameDataEvent(T userExtraData);

    /**
     * 广告事件上报（曝光，展示，点击，关闭）
     *
     * @param ADStatus 广告状态
     * @param ADId 广告Id
     * @param showId 展示id
     * @param serverId 广告服务id
     * @param userId 用户账号id
     */
    void addPoster(ADStatus ADStatus, String ADId, String showId, String serverId, String userId);

    /**
     * 打点接口
     *
     * @param tagId 事件ID
     */
    void addTag(int tagId);

    /**
     * 打点接口
     *
     * @param tagId 事件ID
     * @param isImportant 是否重点关注的事件
     */
    void addTag(int tagId, boolean isImportant);

    /**
     * 自定义打点事件 - 应用于交易行为
     *
     * @param type 自定义类型
     * @param tId 自定义事件码，不能大于9999
     * @param tDes 自定义描述
     */
    void addTag(MonitorType type, int tId, String tDes);

    /**
     * 游戏更新上报接口
     *
     * @param newVersionName -- 上报游戏新版本名
     */
    void addUpdateEvent(String newVersionName);

    /**
     * 游戏内自定义行为或者事件上报,demo:游戏购买等
     * @param cat 事件分类
     * @param act 事件行为
     * @param extraInfo 游戏行为或事件的关键信息，包括游戏区，服务器，角色信息，操作行为及金额等
     */
    void uploadGameInfo(String cat, String act, Map extraInfo);

    // ---------------------WebSocket调用接口--------------------------

    /**
     * 初始化Socket连接
     *
     * @param env 环境
     * @param url 连接地址
     */
    void wsConnection(int env, String url);

    /**
     * WebSocket 发送数据
     *
     * @param data 待上报对象
     */
    void wsSend(String data);

    /**
     * Builds a payload from the op type alone and sends it on the shared socket client. onStart
     * and onStop use this same path with op types 30000 and 20000, and tag 1000 is logged as op
     * type 10000. wsConnection must have set the socket URL for the target environment before
     * anything sent here can reach a server.
     */
    void wsSend(int opType);
}
