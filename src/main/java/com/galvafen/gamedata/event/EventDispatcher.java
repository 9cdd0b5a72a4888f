package com.galvafen.gamedata.event;

import android.app.Activity;

import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores every event as a row (type as text, body as data) for the report jobs. Events that come
 * before register (the SDK tags its own init first) wait here and are stored once it has run.
 */
public class EventDispatcher {
    private static EventDispatcher instance;
    private final List<EventMessage> waiting = new ArrayList<>();
    private boolean registered;

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public synchronized void dispatch(com.galvafen.gamedata.event.message.EventMessage msg) {
        EventMessage row = new EventMessage();
        row.setType(String.valueOf(msg.getType()));
        row.setData(msg.getBody());
        if (registered) {
            SQLiteDatabaseHolder.getInstance().insert(row);
        } else {
            waiting.add(row);
        }
    }

    public synchronized void register(Activity activity) {
        SQLiteDatabaseHolder.getInstance().init(activity);
        SQLiteDatabaseHolder.getInstance().registerTable(EventMessage.class);
        registered = true;
        for (EventMessage row : waiting) {
            SQLiteDatabaseHolder.getInstance().insert(row);
        }
        waiting.clear();
    }
}
