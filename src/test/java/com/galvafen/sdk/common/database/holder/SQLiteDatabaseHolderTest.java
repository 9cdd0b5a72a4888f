package com.galvafen.sdk.common.database.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galvafen.bq.database.table.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A registered plain class is a table of its fields, even when its name is an SQL word.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDatabaseHolderTest {

    @Test
    public void aClassNamedLikeAnSqlWordIsATable() {
        SQLiteDatabaseHolder holder = SQLiteDatabaseHolder.getInstance();
        holder.init(Robolectric.buildActivity(Activity.class).setup().get());
        holder.registerTable(Transaction.class);
        long id = holder.insert(new Transaction());
        List<Transaction> rows = holder.find(Transaction.class, "id", String.valueOf(id));
        assertEquals(1, rows.size());
        holder.deleteByPrimaryId(id, Transaction.class);
        assertEquals(0, holder.find(Transaction.class, "id", String.valueOf(id)).size());
    }
}
