/*
 * Builds log text tagged with the owning class's simple name; formatMessage prefixes the calling
 * thread's priority and name, for example "[5/main] started".
 */
package com.quadatia.andes.log;

import text.Strings;

public class AndesLogger {

  public final String tag;

  public AndesLogger(Class<?> clazz) {
    this.tag = clazz.getSimpleName();
  }

  public final String formatThrowable(final Throwable throwable) {
    return Strings.format("%s: %s", throwable.getClass().getSimpleName(), throwable.getMessage());
  }

  public String formatMessage(String message) {
    Thread thread = Thread.currentThread();
    String name = Strings.format("%d/%s", thread.getPriority(), thread.getName());
    return Strings.format("[%s] %s", name, message);
  }

}
