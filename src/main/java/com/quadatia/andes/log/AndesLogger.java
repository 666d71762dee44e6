package com.quadatia.andes.log;

import text.TextFormat;

public class AndesLogger {

  public final String className;

  public AndesLogger(Class<?> clazz) {
    // Only the simple name is kept. An anonymous class yields an empty string here.
    this.className = clazz.getSimpleName();
  }

  public final String formatThrowable(final Throwable throwable) {
    return TextFormat.format("%s: %s", throwable.getClass().getSimpleName(), throwable.getMessage());
  }

  public String formatMessage(String message) {
    Thread thread = Thread.currentThread();
    // For a normal-priority thread named main, the message "started" becomes "[5/main] started".
    String name = TextFormat.format("%d/%s", thread.getPriority(), thread.getName());
    return TextFormat.format("[%s] %s", name, message);
  }

}
