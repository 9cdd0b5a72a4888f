package com.galvafen.gamedata.job;

import com.alibaba.fastjson.JSON;
import com.galvafen.gamedata.socket.SocketPayloadBuilder;
import com.galvafen.gamedata.utils.http.HttpClient;
import com.galvafen.sdk.common.manager.thread.CloseAbleRunnable;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;

import java.util.Map;

/**
 * A report job, run by StartupManager on ThreadPoolManager's fixed delay. Each run sends at most
 * one item: hasPending → nextItem → parsePayload → send, and the item's records are deleted only
 * when the send got an answer, so a failed send keeps them for a later run.
 */
public abstract class ReportJob extends CloseAbleRunnable {

    protected abstract String getUrl();

    protected abstract boolean hasPending();

    protected abstract Object nextItem();

    protected abstract Map parsePayload(Object rawItem);

    protected abstract void deleteRecord(Object rawItem);

    protected abstract void enrich(Map payload);

    @Override
    public void run() {
        // An error ends this run only; the next run tries again.
        try {
            if (hasPending()) {
                Object item = nextItem();
                if (send(parsePayload(item))) {
                    deleteRecord(item);
                }
            }
        } catch (Exception e) {
            LogUtils.e("reportHandler " + getClass().getName(), e);
        }
    }

    /**
     * @return true when the server answered with a non-empty body
     */
    public boolean send(Map payload) {
        LogUtils.d("url: " + getUrl() + " params:" + JSON.toJSONString(payload));
        return !StringUtils.isEmpty(HttpClient.getInstance().request(getUrl(), payload));
    }

    /**
     * The game's ids, the session and the current (server) time.
     */
    protected Map getTimelyParams() {
        Map<String, Object> params = SocketPayloadBuilder.getInstance().getAppParams();
        params.putAll(SocketPayloadBuilder.getInstance().getTimestampParams());
        return params;
    }

    /**
     * As getTimelyParams, with the device ids too.
     */
    protected Map getGenerousParams() {
        Map<String, Object> params = SocketPayloadBuilder.getInstance().getCommonParams();
        params.putAll(SocketPayloadBuilder.getInstance().getTimestampParams());
        return params;
    }
}
