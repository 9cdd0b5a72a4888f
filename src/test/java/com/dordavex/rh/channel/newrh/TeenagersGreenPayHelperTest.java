/*
 * Drives TeenagersGreenPayHelper on a Robolectric activity. A refused check returns false and
 * leaves its notice as the latest toast, and refused asserts both. Amounts that passed are
 * recorded with saveInfo after the check, and total writes a record file directly to seed a
 * month's total dated on a chosen day.
 */
package com.dordavex.rh.channel.newrh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.galvafen.sdk.common.encryption.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The minor pay limits the adapter checks before paying: single and monthly limits of the two age
 * bands, the month's total kept per "<rhappid>_<uid>", and its 30-day window.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagersGreenPayHelperTest {
    Activity activity;
    TeenagersGreenPayHelper helper;

    @Before
    public void setUp() throws Exception {
        // Clears the static mHelper field by reflection before getInstance is called.
        Field f = TeenagersGreenPayHelper.class.getDeclaredField("mHelper");
        f.setAccessible(true);
        f.set(null, null);
        helper = TeenagersGreenPayHelper.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void refused(boolean passed, String notice) {
        assertFalse(passed);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleAndMonthlyLimitsOfBothBands() {
        // Younger band: 51 breaks the single limit and 50 passes. saveInfo adds to the key of the
        // preceding check, so 150 then 50 bring 1001_a to 200, and even 1 more is refused with the
        // monthly notice.
        refused(helper.teenPayByYounger(activity, 51, "1001_a"), TeenagersGreenPayHelper.SINGLE_PAY_50);
        assertTrue(helper.teenPayByYounger(activity, 50, "1001_a"));
        helper.saveInfo(150);
        refused(helper.teenPayByYounger(activity, 51, "1001_a"), TeenagersGreenPayHelper.SINGLE_PAY_50);
        assertTrue(helper.teenPayByYounger(activity, 50, "1001_a"));
        helper.saveInfo(50);
        refused(helper.teenPayByYounger(activity, 1, "1001_a"), TeenagersGreenPayHelper.TOTAL_PAY_200);

        // Older band: with 300 saved, 100 still passes, since 300 + 100 reaches 400 without going
        // past it; once 400 is saved, 1 more is refused.
        refused(helper.teenPayByOlder(activity, 101, "1001_b"), TeenagersGreenPayHelper.SINGLE_PAY_100);
        assertTrue(helper.teenPayByOlder(activity, 100, "1001_b"));
        helper.saveInfo(300);
        assertTrue(helper.teenPayByOlder(activity, 100, "1001_b"));
        helper.saveInfo(100);
        refused(helper.teenPayByOlder(activity, 1, "1001_b"), TeenagersGreenPayHelper.TOTAL_PAY_400);
    }

    @Test
    public void monthsTotalCountsForThirtyDays() throws Exception {
        // inside is 29 days back, the last day still in the window; when that lands in the
        // previous year it is moved to January 1 of this year.
        Calendar inside = Calendar.getInstance();
        int year = inside.get(Calendar.YEAR);
        inside.add(Calendar.DAY_OF_YEAR, -29);
        if (inside.get(Calendar.YEAR) != year) {
            // The window also ends with the year.
            inside.set(year, Calendar.JANUARY, 1);
        }
        // outside is 30 days back, one day past the window, so its total of 200 no longer counts
        // and 50 passes for 1001_d.
        Calendar outside = Calendar.getInstance();
        outside.add(Calendar.DAY_OF_YEAR, -30);
        total("1001_c", inside, 200);
        total("1001_d", outside, 200);
        refused(helper.teenPayByYounger(activity, 1, "1001_c"), TeenagersGreenPayHelper.TOTAL_PAY_200);
        assertTrue(helper.teenPayByYounger(activity, 50, "1001_d"));
    }

    /**
     * Writes the file the helper reads for a key: mixgreen/TeenagersPay_<key> in external storage,
     * holding the Base64 of '<yyyy-MM-dd>#<total>', such as the day's date followed by #200.
     */
    static void total(String key, Calendar day, int total) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "mixgreen");
        dir.mkdirs();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "TeenagersPay_" + key))) {
            out.write(Base64.encode((date + "#" + total).getBytes()).getBytes());
        }
    }
}
