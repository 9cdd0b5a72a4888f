package com.galvafen.gamedata.database;

import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;

import java.util.ArrayList;

/**
 * Reads stored events back by type; SQLiteDatabaseHolder.decorateHolder gives it the database.
 */
public class RecordDao {
    private SQLiteDatabaseHolder holder;

    public ArrayList<EventMessage> findByType(String... types) {
        return holder.find(EventMessage.class, "type", types);
    }
}
