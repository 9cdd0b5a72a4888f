/*
 * Gathers stored records of type "1001" into one set on every hasPending call and reports one of
 * them to the timely URL, with timely parameters merged in. hasPending answers true on the first
 * call that finds rows and then on every 60th call. nextItem hands out the live set itself,
 * parseBatch reads its first element, and deleteBatch removes that element from both the table and
 * the set.
 */
package com.galvafen.gamedata.job.report;

import com.alibaba.fastjson.JSON;
import com.galvafen.gamedata.database.RecordDao;
import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;

import java.util.HashSet;
import java.util.Map;

/*
 * 打包一并上报
 */
public class BatchReportJob extends ReportJob {

    private int tickCount = 0;
    private boolean firstRun = true;
    private HashSet<EventMessage> pending = new HashSet<>();
    RecordDao holder = SQLiteDatabaseHolder.getInstance().decorateHolder(new RecordDao());

    @Override
    protected String getUrl() {
        return Constant.DATA.URL.REPORT_TIMELY;
    }


    @Override
    protected boolean hasPending() {
        // Counts every call, with or without rows. Example: if rows are first found on call 3,
        // that call reports; the next report comes on call 60, then on call 120.
        tickCount++;
        pending.addAll(holder.findByType(String.valueOf(1001)));

        if (pending.size() > 0) {
            // If rows first appear on call 60, this branch returns and firstRun stays set, so call
            // 61 also returns true.
            if (tickCount % 60 == 0) {
                return true;
            }
            if (firstRun) {
                firstRun = false;
                return true;
            }
        }
        return false;
    }


    @Override
    protected Object nextItem() {
        return pollBatch();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map parsePayload(Object rawItem) {
        return parseBatch((HashSet<EventMessage>)rawItem);
    }

    protected Map parseBatch(HashSet<EventMessage> batch) {
        // iterator().next() needs a non-empty set, which hasPending checks. HashSet order is not
        // insertion order, so which record goes first is not fixed.
        Map<Object, Object> payload = JSON.parseObject(batch.iterator().next().getData(), Map.class);
        enrich(payload);
        return payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deleteRecord(Object rawItem) {
        deleteBatch((HashSet<EventMessage>)rawItem);
    }

    protected void deleteBatch(HashSet<EventMessage> batch) {
        // parseBatch sent the first event only; the others stay for a later run.
        EventMessage row = batch.iterator().next();
        SQLiteDatabaseHolder.getInstance().deleteByPrimaryId(row.getId(), EventMessage.class);
        batch.remove(row);
    }

    protected HashSet<EventMessage> pollBatch() {
        return pending;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void enrich(Map payload) {
        payload.putAll(getTimelyParams());
    }
}
