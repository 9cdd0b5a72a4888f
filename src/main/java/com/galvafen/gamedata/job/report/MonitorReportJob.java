package com.galvafen.gamedata.job.report;

import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.sdk.common.Constant;

import java.util.concurrent.LinkedBlockingQueue;

/*
 * 打点上报: the monitor tags and batch events (type 5000), one row at a time, to the game log
 */
public class MonitorReportJob extends AnalyticsReportJob {

    private LinkedBlockingQueue<EventMessage> monitor = new LinkedBlockingQueue<>();

    @Override
    protected String getUrl() {
        return Constant.DATA.URL.GAME_LOG;
    }

    @Override
    protected boolean hasPending() {
        if (monitor.size() == 0) {
            monitor.addAll(holder.findByType(String.valueOf(5000)));
        }
        return monitor.size() > 0;
    }

    @Override
    protected EventMessage pollRecord() {
        return monitor.poll();
    }
}
