/*
 * Timber tree that filters by priority and writes each kept message straight to android.util.Log.
 */
package us.obvetra.app.core.utils;

import android.util.Log;

import timber.log.Timber;

/** Release builds keep INFO and above. */
public class ReleaseTree extends Timber.Tree {
    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Log.DEBUG is 3, so VERBOSE (2) and DEBUG (3) are dropped.
        return priority > Log.DEBUG;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag, message);
    }
}
