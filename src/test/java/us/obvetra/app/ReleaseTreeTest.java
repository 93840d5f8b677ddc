/*
 * Checks the Timber tree planted for the test application: a debug message never reaches the
 * Robolectric log, while a warning is written at WARN priority.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

public class ReleaseTreeTest extends AppTest {

    @Test
    public void dropsDebugAndLogsWarnings() {
        Timber.d("debug line");
        Timber.w("warning line");
        assertEquals(0, ShadowLog.getLogs().stream().filter(log -> log.msg.equals("debug line")).count());
        assertEquals(Log.WARN, ShadowLog.getLogs().stream().filter(log -> log.msg.equals("warning line")).findFirst().get().type);
    }
}
