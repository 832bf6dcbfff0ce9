/*
 * Gives each class a logger tagged with its simple name and one method per level. The overloads
 * that take an Object ignore it, every level goes through the private log method, and
 * verbose(Throwable) has its own empty body.
 */
package cn.domob.ads;

import android.util.Log;

public class AdLogger {
  private String tag;

  public AdLogger(String clsName) {
    this.tag = clsName;
  }

  // Logging is disabled: messages are dropped.
  private void log(String message, int level) {
  }

  public void verbose(Object obj, String msg) {
    verbose(msg);
  }

  public void verbose(String msg) {
    log(msg, Log.VERBOSE);
  }

  public void verbose(Throwable e) {
  }

  public void debug(Object obj, String msg) {
    debug(msg);
  }

  public void debug(String msg) {
    log(msg, Log.DEBUG);
  }

  public void info(Object obj, String msg) {
    info(msg);
  }

  public void info(String msg) {
    log(msg, Log.INFO);
  }

  public void error(Object obj, String msg) {
    error(msg);
  }

  public void warn(Object obj, String msg) {
    warn(msg);
  }

  public void warn(String msg) {
    log(msg, Log.WARN);
  }

  /**
   * The stack trace is turned into text before it is passed on at error level.
   */
  public void logException(Throwable e) {
    log(Log.getStackTraceString(e), Log.ERROR);
  }

  public void error(String msg) {
    log(msg, Log.ERROR);
  }
}
