/*
 * Logs the calling method's stack frame at debug level under tag AF.
 */
package com.appflood.util;

import android.util.Log;

public class Logger {
    public static void debug() {
        Log.d("AF", "" + new Throwable().getStackTrace()[1]);
    }
}
