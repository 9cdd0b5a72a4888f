/*
 * Checks, under Robolectric, which stored event types each report job picks up and how its sends
 * relate to the stored rows. Events are put in through the dispatcher by store. Each job is an
 * anonymous subclass whose send records the payload into the shared sent list. run then replays a
 * job a given number of times and reduces what was sent to the set of "t" values. The assertions
 * compare those sets and the row counts left in the table, both after successful sends and after
 * sends forced to fail through the answer flag.
 */
package com.galvafen.gamedata.job;

import static com.galvafen.gamedata.GalvaFenGameDataTest.TYPES;
import static com.galvafen.gamedata.GalvaFenGameDataTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.GalvaFenGameDataTest;
import com.galvafen.gamedata.event.EventDispatcher;
import com.galvafen.gamedata.event.message.EventMessage;
import com.galvafen.gamedata.job.report.AnalyticsReportJob;
import com.galvafen.gamedata.job.report.BatchReportJob;
import com.galvafen.gamedata.job.report.GenerousReportJob;
import com.galvafen.gamedata.job.report.MonitorReportJob;
import com.galvafen.gamedata.job.report.TimelyReportJob;
import com.galvafen.gamedata.job.supply.AdditionalRecordsJob;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Which stored types each report job reads, and how often the batch and additional jobs send.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {
    /**
     * Payloads captured by the overridden send methods; run clears it first, so it only ever holds
     * one run's output.
     */
    final List<Map> sent = new ArrayList<>();
    /**
     * What the failing-send subclasses return. JUnit builds a fresh test instance per test, so
     * each test starts with true.
     */
    boolean answer = true;

    @Before
    public void setUp() throws Exception {
        // The shared server and the SDK configs are set up before any job runs, so every test
        // starts from the same base.
        StandInServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        GalvaFenGameDataTest.quiet(activity);
    }

    /**
     * Routes a raw event through the real dispatcher; the later rows(...) checks show each
     * dispatched message ends up as one stored row of its type.
     */
    static void store(int type, String json) {
        EventMessage msg = new EventMessage();
        msg.setType(type);
        msg.setBody(json);
        EventDispatcher.getInstance().dispatch(msg);
    }

    /** The "t" of every payload sent (of every record, for the additional job) by the given runs. */
    TreeSet<String> run(ReportJob job, int times) {
        // The same job instance keeps its run count across calls, which the cadence checks in the
        // second test rely on.
        sent.clear();
        for (int i = 0; i < times; i++) {
            job.run();
        }
        TreeSet<String> types = new TreeSet<>();
        for (Map payload : sent) {
            // Additional-records payloads wrap many records in one list, so each record's "t"
            // counts. Other payloads carry a single "t"; a payload without one adds "null".
            if (payload.containsKey("additional_records")) {
                for (Object record : (List) payload.get("additional_records")) {
                    types.add(((JSONObject) record).getString("t"));
                }
            } else {
                types.add(String.valueOf(payload.get("t")));
            }
        }
        return types;
    }

    @Test
    public void eachJobReadsItsTypes() {
        // One row per type, whose "t" is the type itself, so each returned set names exactly the
        // types a job consumed.
        for (String type : TYPES) {
            store(Integer.parseInt(type), "{\"t\":\"" + type + "\"}");
        }
        assertEquals("[1000]", run(new TimelyReportJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 3).toString());
        assertTrue(sent.get(0).containsKey("session_id") && sent.get(0).containsKey("timestamp"));
        assertEquals("[1001]", run(new BatchReportJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 3).toString());
        // Eight runs rather than three, because the six generous types only all appear over more
        // runs.
        assertEquals("[1010, 1011, 1013, 1014, 1030, 1040]", run(new GenerousReportJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 8).toString());
        assertTrue(sent.get(0).containsKey("android_original") && sent.get(0).containsKey("app_id"));
        assertEquals("[1020]", run(new AnalyticsReportJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 3).toString());
        assertEquals("[5000]", run(new MonitorReportJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 3).toString());
        // Ten runs: the additional job sends only on its tenth run, as the second test shows.
        assertEquals("[6000]", run(new AdditionalRecordsJob() {
            @Override
            public boolean send(Map payload) {
                return sent.add(payload);
            }
        }, 10).toString());
        // Every send here returned true (sent.add does), so every stored row was taken out by some
        // job.
        assertEquals(0, rows(TYPES).size());
    }

    @Test
    public void batchAndAdditionalCadenceAndFailedSendsKeepRows() {
        ReportJob batch = new BatchReportJob() {
            @Override
            public boolean send(Map payload) {
                sent.add(payload);
                return answer;
            }
        };
        store(1001, "{\"t\":\"a\"}");
        store(1001, "{\"t\":\"b\"}");
        // A send carries one event, and only that one leaves the table.
        assertEquals("[a]", run(batch, 1).toString());
        assertEquals(1, rows("1001").size());
        // Cadence traced on one instance: run 1 sends "a", runs 2 to 59 send nothing, and run 60
        // sends "b".
        assertEquals("[]", run(batch, 58).toString());
        assertEquals("[b]", run(batch, 1).toString());
        assertEquals(0, rows("1001").size());

        ReportJob additional = new AdditionalRecordsJob() {
            @Override
            public boolean send(Map payload) {
                sent.add(payload);
                return answer;
            }
        };
        store(6000, "{\"t\":\"x\",\"op_type\":10000,\"timestamp\":1}");
        store(6000, "{\"t\":\"y\",\"op_type\":20000,\"timestamp\":1}");
        // A new instance stays silent for runs 1 to 9, then sends both records together on run 10.
        assertEquals("[]", run(additional, 9).toString());
        answer = false;
        // The send fails, so both rows stay in the table (two remain) and the next successful
        // cycle sends them again.
        assertEquals("[x, y]", run(additional, 1).toString());
        assertEquals(2, rows("6000").size());
        List records = (List) sent.get(0).get("additional_records");
        // A timed record (op 10000) gets the current time; others keep theirs.
        for (Object record : records) {
            JSONObject r = (JSONObject) record;
            // For "x" the left side is true, so its timestamp must exceed 1. For "y" it is false,
            // so its stored 1 must survive.
            assertEquals("x".equals(r.getString("t")), r.getLongValue("timestamp") > 1);
        }
        assertTrue(((Map) sent.get(0).get("device_biz_data")).containsKey("session_id"));
        answer = true;
        assertEquals("[x, y]", run(additional, 10).toString());
        assertEquals(0, rows("6000").size());

        ReportJob timely = new TimelyReportJob() {
            @Override
            public boolean send(Map payload) {
                sent.add(payload);
                return answer;
            }
        };
        // A failed timely send keeps its row, and the next run sends the same event again; only
        // the successful one removes it.
        answer = false;
        store(1000, "{\"t\":\"z\"}");
        assertEquals("[z]", run(timely, 1).toString());
        assertEquals(1, rows("1000").size());
        answer = true;
        assertEquals("[z]", run(timely, 1).toString());
        assertEquals(0, rows("1000").size());
    }
}
