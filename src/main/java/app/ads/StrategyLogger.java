/*
 * Writes messages to Android logcat only when a static switch allows it. The debug and error
 * methods go through log, which checks enabled, while info goes through logWhenDebug, which checks
 * debugEnabled. Both paths end in print, which turns the numeric priority into the matching Log
 * call.
 */
package app.ads;

import android.util.Log;

public class StrategyLogger
{
  private static boolean enabled = false;
  private static boolean debugEnabled = false;

  public static void info(String tag, String msg) {
    logWhenDebug(tag, msg, null, 4);
  }

  public static void debug(String tag, String msg) {
    log(tag, msg, null, 3);
  }

  public static void error(String tag, String msg) {
    log(tag, msg, null, 6);
  }

  public static void log(String tag, String msg, Throwable throwable, int priority) {
    print(tag, msg, throwable, priority, enabled);
  }

  public static void logWhenDebug(String tag, String msg, Throwable throwable, int priority) {
    print(tag, msg, throwable, priority, debugEnabled);
  }

  /**
   * Priorities follow the android.util.Log constants, from 2 (verbose) to 7 (assert). Any other
   * value, such as 0 or 9, falls through to Log.i, and nothing is written when printWhenTrue is
   * false.
   */
  private static void print(String tag, String msg, Throwable throwable, int priority, boolean printWhenTrue) {
    if (printWhenTrue)
      switch (priority) {
      case 2:
        Log.v(tag, msg, throwable);
        break;
      case 3:
        Log.d(tag, msg, throwable);
        break;
      case 4:
        Log.i(tag, msg, throwable);
        break;
      case 5:
        Log.w(tag, msg, throwable);
        break;
      case 6:
        Log.e(tag, msg, throwable);
        break;
      case 7:
        Log.wtf(tag, msg, throwable);
        break;
      default:
        Log.i(tag, msg, throwable);
      }
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  /**
   * This switch affects debug, error and log only, since info is governed by debugEnabled instead.
   */
  public static void setEnabled(boolean enabled) {
    StrategyLogger.enabled = enabled;
  }
}
