/*
 * Formats a null time and checks that the first log entry under the FOOTBALL_PREDICTIONS tag
 * carries a throwable, while the call itself returns an empty string.
 */
package com.renretia.apps.footballpredictions;

import static org.junit.Assert.*;

import com.renretia.apps.footballpredictions.helpers.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A caught error is written to the Android log under Logger's tag. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void caughtErrorIsLoggedUnderTheTag() {
        assertEquals("", TimeUtils.format(null));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FOOTBALL_PREDICTIONS").get(0);
        assertNotNull(item.throwable);
    }
}
