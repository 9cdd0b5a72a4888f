/*
 * Turns game, ad, error, lifecycle and monitoring calls into JSON bodies, wraps each in an
 * EventMessage with a numeric type and passes it to EventDispatcher, while the socket calls build
 * payloads with SocketPayloadBuilder and send them through SocketClient. init must run first: it
 * keeps a weak Activity reference and the ConfigParams, starts the startup, lifecycle, dispatcher
 * and install managers, and schedules InitCheckTask, which later reports install, reinstall or
 * upgrade events. Every public addTag overload ends in the private four-argument addTag, which
 * builds a Monitor event of type 5000. getContext ends the process when the Activity is gone, so
 * code that calls it needs a live Activity.
 */
package com.galvafen.gamedata;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.event.EventDispatcher;
import com.galvafen.gamedata.event.message.EventMessage;
import com.galvafen.gamedata.install.InstallTaskManager;
import com.galvafen.gamedata.model.ADStatus;
import com.galvafen.gamedata.model.BatchEventModel;
import com.galvafen.gamedata.model.ConfigParams;
import com.galvafen.gamedata.model.MonitorType;
import com.galvafen.gamedata.socket.SocketClient;
import com.galvafen.gamedata.socket.SocketPayloadBuilder;
import com.galvafen.gamedata.utils.DataCache;
import com.galvafen.gamedata.utils.EventDescriptor;
import com.galvafen.gamedata.utils.LifecycleHelper;
import com.galvafen.gamedata.utils.ParamValidator;
import com.galvafen.gamedata.utils.StartupManager;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.manager.thread.ThreadPoolManager;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.GeneralUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.MapUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GalvaFenGameData implements GameDataApi {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static GalvaFenGameData mGalvaFenGameData = null;
    /**
     * Stays null until init runs, and init checks it as its "already initialised" flag; the weak
     * reference does not keep the Activity alive.
     */
    private WeakReference<Activity> wrActivity;
    private ConfigParams          configParams;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static GalvaFenGameData getInstance() {
        if (mGalvaFenGameData == null) {
            synchronized (GalvaFenGameData.class) {
                if (mGalvaFenGameData == null) {
                    mGalvaFenGameData = new GalvaFenGameData();
                }
            }
        }
        return mGalvaFenGameData;
    }

    @Deprecated
    @Override
    public <T extends BatchEventModel> void addBatchDataEvent(T t) {
        // The model is flattened to a map and sent with type 5000, the same message type the
        // monitor tags use.
        EventMessage msg = new EventMessage();
        Map<String, Object> map = MapUtils.obj2map(t);
        msg.setBody(JSON.toJSONString(map));
        msg.setType(5000);
        EventDispatcher.getInstance().dispatch(msg);
    }

    @Deprecated
    @Override
    public void addBatchDataEvent(String event, String properties) {
        EventMessage msg = new EventMessage();
        Map<String, Object> map = MapUtils.obj2map(new BatchEventModel(event, properties));
        msg.setBody(JSON.toJSONString(map));
        msg.setType(5000);
        EventDispatcher.getInstance().dispatch(msg);
    }

    @Override
    public void addError(String errorInfo) {
        // Error reports carry the current session id and the caller's text unchanged, under type
        // 1040.
        Map<String, String> map    = new HashMap<>();
        EventMessage        msg    = new EventMessage();
        String              action = "Exception";

        map.put("cat", "App");
        map.put("act", action);
        map.put("ic", "TrackEvent");
        map.put("des", "exception");
        map.put("session_id", GeneralUtils.getSessionId());
        map.put("exception_info", errorInfo);
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1040);
        EventDispatcher.getInstance().dispatch(msg);
    }

    @Override
    public <T extends UserExtraData> void addGameDataEvent(T userExtraData) {
        Map<String, Object> map = new HashMap<>();
        EventMessage        eventMessage;

        map.put("type", DataFormatUtils.obj2Basis(userExtraData.getDataType(), ""));
        map.put("sid", userExtraData.getServerID());
        map.put("sname", userExtraData.getServerName());
        map.put("rid", userExtraData.getRoleID());
        map.put("rname", userExtraData.getRoleName());
        map.put("rlevel", userExtraData.getRoleLevel());
        map.put("money", userExtraData.getMoneyNum());
        map.put("rctime", DataFormatUtils.obj2Basis(userExtraData.getRoleCTime(), ""));
        map.put("rltime", DataFormatUtils.obj2Basis(userExtraData.getRoleLevelIMTime(), ""));
        map.put("pfid", userExtraData.getProfessionID());
        map.put("pfname", userExtraData.getProfession());
        map.put("gender", userExtraData.getGender());
        map.put("power", userExtraData.getPower());
        map.put("vip", userExtraData.getVip());
        map.put("partyid", userExtraData.getPartyID());
        map.put("partyname", userExtraData.getPartyName());
        map.put("partyrid", userExtraData.getPartyRoleID());
        map.put("partyrname", userExtraData.getPartyRoleName());
        map.put("openid", userExtraData.getOpenId());

        eventMessage = new EventMessage();
        eventMessage.setBody(JSON.toJSONString(map));
        eventMessage.setType(1000);

        // Data type 3 is sent as message type 1001; every other data type keeps 1000.
        if (userExtraData.getDataType() == 3) {
            eventMessage.setType(1001);
        }
        EventDispatcher.getInstance().dispatch(eventMessage);
    }

    @Override
    public void addPoster(ADStatus adStatus, String adId, String showId, String serverId, String userId) {
        Map<String, String> map = new HashMap<>();
        EventMessage        msg = new EventMessage();
        // Maps the status to action_type as Expose "1", SHOW "2", CLICK "3", CLOSE "4"; any other
        // constant falls back to "2", the same as SHOW. A null adStatus throws
        // NullPointerException at the switch.
        switch (adStatus) {
            case Expose:
                map.put("action_type", "1");
                break;
            case SHOW:
                map.put("action_type", "2");
                break;
            case CLICK:
                map.put("action_type", "3");
                break;
            case CLOSE:
                map.put("action_type", "4");
                break;
            default:
                map.put("action_type", "2");
                break;
        }
        map.put("cat", "GuangGao");
        map.put("act", "Data");
        map.put("ic", "TrackEvent");
        map.put("des", "guangao");
        map.put("ad_id", adId);
        map.put("user_id", userId);
        map.put("show_id", showId);
        map.put("server_sid", serverId);
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1030);
        EventDispatcher.getInstance().dispatch(msg);
    }

    @Override
    public void addTag(int tagId) {
        addTag(tagId, false);
    }

    @Override
    public void addTag(int tagId, boolean isImportant) {
        // The id is scaled into the high digits and its description is looked up by the unscaled
        // id, with data source 1; for example tagId 9003 becomes event code 90030000.
        addTag(tagId * 10000, EventDescriptor.getDescription(tagId), isImportant, 1);
        // Tag 1000 also sends a timed-op socket log through socketLog, so it goes out as a type
        // 6000 message as well as a monitor event.
        if (tagId == 1000) { // 打点1000时同时上报socket log
            JSONObject json = new JSONObject();
            json.put("log_id", GeneralUtils.getUUID());
            json.put("op_type", SocketPayloadBuilder.OP_TYPE_TIMED);
            json.put("session_id", GeneralUtils.getSessionId());
            json.put("timestamp", DeviceUtils.now());
            socketLog(json);
        }
    }

    @Override
    public void addTag(MonitorType type, int eventCode, String eventDescription) {
        // The event code must fit in the low four decimal digits beside the type code; for example
        // a type with code 3 and eventCode 42 gives 30042.
        if (eventCode > 9999) {
            throw new IndexOutOfBoundsException("The code can not gt 9999");
        }
        int eventSign = type.getCode() * 10000 + eventCode;
        // The four trade and out types are sent as not important (event_show 2), and all other
        // types as important (1); data source 2 separates these custom tags from the integer
        // overloads, which use 1.
        if (type == MonitorType.MonitorTypeTradeStart
                || type == MonitorType.MonitorTypeTradeSuccess
                || type == MonitorType.MonitorTypeOutStart
                || type == MonitorType.MonitorTypeOutSuccess) {
            addTag(eventSign, eventDescription, false, 2);
        } else {
            addTag(eventSign, eventDescription, true, 2);
        }
    }

    @Override
    public void addUpdateEvent(String newVersionName) {
        Map<String, String> map    = new HashMap<>();
        EventMessage        msg    = new EventMessage();
        String              action = "Update";

        map.put("cat", "App");
        map.put("act", action);
        map.put("ic", "TrackEvent");
        map.put("des", "Update");
        map.put("nvn", newVersionName);
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1014);
        EventDispatcher.getInstance().dispatch(msg);
    }

    @Override
    public synchronized void init(Activity activity, ConfigParams params) {
        if (wrActivity == null) {
            LogUtils.i("GalvaFenGameData init start!");
            addTag(1101);
            wrActivity = new WeakReference<>(activity);
            configParams = params;
            StartupManager.getInstance().start();
            LifecycleHelper.getInstance().register(activity);
            EventDispatcher.getInstance().register(activity);
            InstallTaskManager.getInstance().start(activity);
            // check data center init result
            checkInitResult();
            LogUtils.i("GalvaFenGameData init success");
        }
    }

    @Override
    public long now() {
        // Network time is device time plus the offset cached under data_key_time_offset; until
        // that offset is stored the offset is 0 and plain device time is returned.
        long offset = DataCache.getInstance().getLong("data_key_time_offset", 0L);
        return DeviceUtils.now() + offset;
    }

    @Override
    public void onDestroy() {
        // The destroy tag is dispatched first; then the shared thread pool is shut down and the
        // socket is disconnected.
        addTag(9006);
        ThreadPoolManager.getInstance().onDestroy();
        SocketClient.getInstance().disconnect();
    }

    @Override
    public void onPause() {
        addTag(9004);
    }

    @Override
    public void onResume() {
        addTag(9003);
    }

    @Override
    public void onStart() {
        // Start sends socket op 30000 and stop sends op 20000, each after its lifecycle tag.
        addTag(9002);
        // op_type 30000
        String socketMsg = SocketPayloadBuilder.getInstance().buildOpPayload(30000);
        SocketClient.getInstance().send(socketMsg);
    }

    @Override
    public void onStop() {
        addTag(9005);
        // op_type 20000
        String socketMsg = SocketPayloadBuilder.getInstance().buildOpPayload(20000);
        SocketClient.getInstance().send(socketMsg);
    }

    @Override
    public void uploadGameInfo(String cat, String act, Map map) {
        // Events whose cat or act fail validation are only logged and never dispatched.
        if (ParamValidator.isValid(cat, act)) {
            Map<String, Object> eventBody = new HashMap<>();
            EventMessage        msg       = new EventMessage();
            eventBody.put("ic", "TrackEvent");
            eventBody.put("cat", cat);
            eventBody.put("act", act);
            // The caller's entries are added after the fixed keys, so a map containing "ic", "cat"
            // or "act" overwrites them; a null map throws NullPointerException here.
            eventBody.putAll(map);
            msg.setBody(JSON.toJSONString(eventBody));
            msg.setType(1020);
            EventDispatcher.getInstance().dispatch(msg);
        } else {
            LogUtils.e("cat or act is error! \n" + "cat:" + cat + "\n" + "act:" + act + "\nvalue:" + map);
        }
    }

    public void addReinstallEvent() {
        Map<String, String> map    = new HashMap<>();
        EventMessage        msg    = new EventMessage();
        String              action = "ReInstall";
        map.put("cat", "App");
        map.put("act", action);
        map.put("ic", "TrackEvent");
        map.put("des", "ReInstall");
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1011);
        EventDispatcher.getInstance().dispatch(msg);
    }

    /**
     * Reported at most once per install through a shared-preference flag that is set only after
     * the event is dispatched; tags 1104 and 1105 bracket the report. getContext ends the process
     * if the Activity has gone.
     */
    final void addInstallEvent() {
        if (GalvaFenSharedPUtils.getBoolean(getContext(), "GalvaFenInstallReported", false)) {
            LogUtils.d("安装事件已经添加");
            return;
        }
        addTag(1104);
        Map<String, String> map    = new HashMap<>();
        EventMessage        msg    = new EventMessage();
        String              action = "Install";
        map.put("cat", "App");
        map.put("act", action);
        map.put("ic", "TrackEvent");
        map.put("des", "install");
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1010);
        EventDispatcher.getInstance().dispatch(msg);
        // 下发事件后保存标记
        GalvaFenSharedPUtils.putBoolean(getContext(), "GalvaFenInstallReported", true);
        addTag(1105);
    }

    public void addUpgradeEvent() {
        Map<String, String> map    = new HashMap<>();
        EventMessage        msg    = new EventMessage();
        String              action = "Upgrade";

        map.put("cat", "App");
        map.put("act", action);
        map.put("ic", "TrackEvent");
        map.put("des", "Upgrade");
        map.put("on", "oversion");
        msg.setBody(JSON.toJSONString(map));
        msg.setType(1013);
        EventDispatcher.getInstance().dispatch(msg);
    }

    /**
     * 定时检查初始化是否完成
     */
    private void checkInitResult() {
        // The repeating task keeps running until InitCheckTask finds initCompleted true and turns
        // itself off.
        ThreadPoolManager.getInstance().scheduleWithFixedDelayCloseAble(new InitCheckTask(this));
    }

    /**
     * Builds every monitor event: a null description becomes "NULL", important maps to event_show
     * 1 and otherwise 2, and log_id is the random UUID without dashes in lowercase. ts comes from
     * DeviceUtils.now and event_time from the system clock, and event_type is derived from the
     * full event code.
     */
    private void addTag(int eventCode, String eventDescription, boolean isImportant, int dataSource) {
        Map<String, Object> map = new HashMap<>();

        map.put("event_code", eventCode);
        map.put("event_des", eventDescription == null ? "NULL" : eventDescription);
        map.put("event_show", isImportant ? 1 : 2);
        map.put("data_src", dataSource);
        map.put("log_id", UUID.randomUUID().toString().replace("-", "").toLowerCase());
        map.put("ts", DeviceUtils.now());
        map.put("event_time", System.currentTimeMillis());
        map.put("session_id", GeneralUtils.getSessionId());
        map.put("cat", "App");
        map.put("act", "Monitor");
        map.put("event_version", "v1.0");
        map.put("event_type", MonitorType.getEventType(eventCode));

        EventMessage msg = new EventMessage();
        msg.setBody(JSON.toJSONString(map));
        msg.setType(5000);
        EventDispatcher.getInstance().dispatch(msg);
    }

    /**
     * 判断初始化信息是否全部存储
     *
     * @return true ：初始化信息存储完毕
     */
    public boolean initCompleted() {
        // Only the presence of all four keys is checked, not their values, so init counts as
        // complete once every value has been cached.
        return DataCache.getInstance().containsKey("data_key_time_offset")
                && DataCache.getInstance().containsKey("data_key_ipa_address")
                && DataCache.getInstance().containsKey("data_key_gpu_render")
                && DataCache.getInstance().containsKey("data_key_gpu_vendor");
    }

    public Activity getContext() {
        // When init has not run or the Activity was collected, the stack is logged and the process
        // exits, so callers never receive null.
        if (wrActivity == null || wrActivity.get() == null) {
            LogUtils.e("The main actvity was destroyed!");
            LogUtils.e("xy log out :" + Log.getStackTraceString(new Throwable()));
            System.exit(0);
        }
        return wrActivity.get();
    }

    public ConfigParams getConfigParams() {
        return configParams;
    }

    /**
     * @param key socket log info
     */
    public void socketLog(Object key) {
        // A null key is ignored; any other object is serialised to JSON and sent as a type 6000
        // message.
        if (key != null) {
            EventMessage msg = new EventMessage();
            msg.setBody(JSON.toJSONString(key));
            msg.setType(6000);
            EventDispatcher.getInstance().dispatch(msg);
        }
    }

    @Override
    public void wsConnection(int env, String url) {
        // Only passes the environment and URL to SocketClient; no message is sent here.
        SocketClient.getInstance().updateUrl(env, url);
    }

    @Override
    public void wsSend(int opType) {
        String socketMsg = SocketPayloadBuilder.getInstance().buildOpPayload(opType);
        SocketClient.getInstance().send(socketMsg);
    }

    @Override
    public void wsSend(String data) {
        // The string is parsed into a JSON object and rebuilt into a socket payload by
        // SocketPayloadBuilder before it is sent.
        JSONObject json = JSON.parseObject(data);
        String     msg  = SocketPayloadBuilder.getInstance().toPayload(json);
        SocketClient.getInstance().send(msg);
    }
}
