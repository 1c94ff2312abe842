package com.dorvatia.logcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    private String lastUmengLine() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appendsReportsThroughUmengAndClears() {
        AnalyticsHelper helper = AnalyticsHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        helper.clearLog();
        helper.appendLog("home");
        helper.appendLog("");
        helper.appendLog("editor");
        assertEquals("home-->editor-->", helper.getLog());

        helper.reportEvent("trace", "path", helper.getLog());
        assertEquals("trace {path=" + Build.VERSION.SDK_INT + "   " + Build.MODEL + "   home-->editor-->} 1",
                lastUmengLine());

        helper.clearLog();
        assertEquals("", helper.getLog());
    }

    @Test
    public void longMessagesAreCutTo240AndEmptyValuesSendNothing() {
        AnalyticsHelper helper = AnalyticsHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            value.append('x');
        }
        helper.reportEvent("trace", "path", value.toString());
        String line = lastUmengLine();
        String sent = line.substring("trace {path=".length(), line.length() - "} 1".length());
        assertEquals(240, sent.length());
        assertTrue(sent.startsWith(Build.VERSION.SDK_INT + "   "));

        helper.reportEvent("trace", "path", "");
        assertEquals(line, lastUmengLine());
    }
}
