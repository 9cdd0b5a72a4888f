/*
 * Queues stored event records of type "1020" and hands them out one at a time for posting to the
 * analytics report URL. hasPending reloads the queue from the database only once it is empty, and
 * nextItem polls one record. parsePayload turns the record's stored JSON data into a map as is,
 * and deleteRecord removes that record's row by primary id.
 */
package com.galvafen.gamedata.job.report;

import com.alibaba.fastjson.JSON;
import com.galvafen.gamedata.database.RecordDao;
import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/*
 * App统计
 */
public class AnalyticsReportJob extends ReportJob {

    /**
     * In-memory buffer between database reads; rows stay in the table until deleteRecord removes
     * them.
     */
    private LinkedBlockingQueue<EventMessage> pending = new LinkedBlockingQueue<>();
    RecordDao holder = SQLiteDatabaseHolder.getInstance().decorateHolder(new RecordDao());

    @Override
    protected String getUrl() {
        return Constant.DATA.URL.REPORT_ANALYTICS;
    }

    @Override
    protected boolean hasPending() {
        // Refilling only when the queue is drained keeps rows already queued from being read in
        // again while they wait.
        if (pending.size() == 0) {
            ArrayList<EventMessage> records = holder.findByType(String.valueOf(1020));
            pending.addAll(records);
        }
        return pending.size() == 0 ? false : true;
    }

    @Override
    protected Object nextItem() {
        return pollRecord();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map parsePayload(Object rawItem) {
        return parsePayload((EventMessage)rawItem);
    }

    protected Map parsePayload(EventMessage item) {
        // enrich is not called here, so the payload holds only the stored data.
        return JSON.parseObject(item.getData(), Map.class);
    }

    @Override
    protected void deleteRecord(Object rawItem) {
        deleteRecord((EventMessage)rawItem);
    }

    protected void deleteRecord(EventMessage item) {
        SQLiteDatabaseHolder.getInstance().deleteByPrimaryId(item.getId(), EventMessage.class);
    }

    protected EventMessage pollRecord() {
        return pending.poll();
    }

    /**
     * Left empty, and parsePayload in this class never calls it.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void enrich(Map payload) {
    }
}
