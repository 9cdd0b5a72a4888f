/*
 * Collects stored records of type "6000" and sends them all in one HTTP request to the additional
 * report URL. hasPending adds the table's rows to a set on every call but answers true only on
 * every tenth call while rows are present, and nextItem hands out that live set. buildRequest
 * nests device and app identifiers under device_biz_data through enrich, and lists each record's
 * parsed JSON under additional_records, restamping records whose op_type is OP_TYPE_TIMED. send
 * posts the map and counts any non-empty response as success. deleteBatch removes every row of the
 * set from the table and empties the set.
 */
package com.galvafen.gamedata.job.supply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.database.RecordDao;
import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.gamedata.socket.SocketPayloadBuilder;
import com.galvafen.gamedata.utils.DataCache;
import com.galvafen.gamedata.utils.http.HttpClient;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;
import com.galvafen.sdk.common.utils.GeneralUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 批量发送各种数据包
 * 数据组装：
 *  device_biz_data:{session_id,app_id,package_id,channel_id,game_channel_id,mac,iemi,openudid,android}
 *  additional_records：[ ... ]
 *      op_type为10000的记录补充当前时间戳
 */
public class AdditionalRecordsJob extends ReportJob {

    /**
     * Only its remainder mod 10 is used, as the reporting gate.
     */
    private volatile int callCount = 0;
    private HashSet<EventMessage> pending = new HashSet<>();
    RecordDao holder = SQLiteDatabaseHolder.getInstance().decorateHolder(new RecordDao());

    @Override
    protected String getUrl () {
        return Constant.DATA.URL.REPORT_ADDITIONAL;
    }

    @Override
    protected boolean hasPending () {
        callCount ++;
        pending.addAll(holder.findByType(String.valueOf(6000)));
        // Example: if rows are first found on call 3, calls 3 to 9 return false and call 10
        // returns true, as do calls 20 and 30 while rows remain.
        return pending.size() > 0 && (callCount % 10 == 0);
    }

    @Override
    protected Object nextItem () {
        return pollBatch();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map parsePayload (Object rawItem) {
        return buildRequest((HashSet<EventMessage>)rawItem);
    }

    protected Map buildRequest (HashSet<EventMessage> batch) {
        Map<Object, Object> req = new HashMap<>();
        // enrich fills the empty map first, giving it only the device_biz_data entry before the
        // records are added.
        enrich(req);
        List<JSONObject> records = new ArrayList<>();
        for (EventMessage t : batch) {
            JSONObject j = JSON.parseObject(t.getData());
            // Only records with op_type OP_TYPE_TIMED get their timestamp replaced by now(); other
            // records keep what was stored.
            if (j.containsKey(SocketPayloadBuilder.KEY_OP_TYPE)
                    && j.getIntValue(SocketPayloadBuilder.KEY_OP_TYPE) == SocketPayloadBuilder.OP_TYPE_TIMED) {
                j.put(SocketPayloadBuilder.KEY_TIMESTAMP, GalvaFenGameData.getInstance().now()); //补充在排队发送过程中的时间差
            }
            records.add(j);
        }
        req.put(SocketPayloadBuilder.KEY_ADDITIONAL_RECORDS, records);
        return req;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deleteRecord (Object rawItem) {
        deleteBatch((HashSet<EventMessage>)rawItem);
    }

    protected void deleteBatch (HashSet<EventMessage> batch) {
        for (EventMessage row : batch) {
            SQLiteDatabaseHolder.getInstance().deleteByPrimaryId(row.getId(), EventMessage.class);
        }
        // Cleared after the loop rather than during it, since removing from a HashSet while
        // iterating over it would throw ConcurrentModificationException.
        batch.clear();
    }

    protected HashSet<EventMessage> pollBatch () {
        return pending;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void enrich (Map payload) {
        // Holds the same identifiers that SocketPayloadBuilder.getAppParams and getDeviceParams
        // give, but nested in one map; keys absent from DataCache become empty strings.
        Map<String, Object> deviceBizData = new HashMap<>();
        DataCache cache = DataCache.getInstance();
        deviceBizData.put(SocketPayloadBuilder.KEY_SESSION_ID, GeneralUtils.getSessionId());
        deviceBizData.put(SocketPayloadBuilder.KEY_APP_ID, cache.getString("data_key_game_app_id", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_PACKAGE_ID, cache.getString("data_key_package_id", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_CHANNEL_ID, cache.getString("data_key_channel_master_id", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_GAME_CHANNEL_ID, cache.getString("data_key_channel_id", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_MAC, cache.getString("data_key_mac", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_IMEI, cache.getString("data_key_imei", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_OPENUDID, cache.getString("data_key_devices_id", ""));
        deviceBizData.put(SocketPayloadBuilder.KEY_ANDROID_ID, cache.getString("data_key_android_id", ""));
        payload.put(SocketPayloadBuilder.KEY_DEVICE_BIZ_DATA, deviceBizData);
    }

    @Override
    public boolean send (Map payload) {
        LogUtils.i("reportHandler:" + this.getClass().getName());
        LogUtils.i("url: " + getUrl());
        LogUtils.i("params:" + JSON.toJSONString(payload));
        String httpResponse = HttpClient.getInstance().request(getUrl(), payload);
        // The body is not inspected further: any non-empty response returns true.
        if (StringUtils.isEmpty(httpResponse)) {
            LogUtils.d("SupplyJob : httpResponse is empty ,return ");
            return false;
        }
        return true;
    }
}
