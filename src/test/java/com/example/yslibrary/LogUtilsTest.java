/*
 * Checks that LogUtils writes to the log only between isDebug(true) and isDebug(false). ShadowLog
 * gathers all three rounds, and only the middle round's ten entries may appear, in call order.
 */
package com.example.yslibrary;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
    /**
     * Logs each level in both forms; the one-argument form is expected under the tag logUtils.
     */
    private static void logEachLevel() {
        LogUtils.i("i");
        LogUtils.d("d");
        LogUtils.w("w");
        LogUtils.e("e");
        LogUtils.v("v");
        LogUtils.i("own", "i");
        LogUtils.d("own", "d");
        LogUtils.w("own", "w");
        LogUtils.e("own", "e");
        LogUtils.v("own", "v");
    }

    @Test
    public void logsOnlyWhileDebugIsOn() {
        logEachLevel();
        LogUtils.isDebug(true);
        logEachLevel();
        LogUtils.isDebug(false);
        logEachLevel();
        // Keeps only the two tags used here, so other log lines stay out of the comparison, and
        // renders each entry as priority, tag and message.
        List<String> logs = ShadowLog.getLogs().stream().filter(item -> item.tag.equals("logUtils") || item.tag.equals("own"))
                .map(item -> item.type + " " + item.tag + " " + item.msg).collect(Collectors.toList());
        String i = Log.INFO + " ", d = Log.DEBUG + " ", w = Log.WARN + " ", e = Log.ERROR + " ", v = Log.VERBOSE + " ";
        assertEquals(List.of(i + "logUtils i", d + "logUtils d", w + "logUtils w", e + "logUtils e", v + "logUtils v",
                i + "own i", d + "own d", w + "own w", e + "own e", v + "own v"), logs);
    }
}
