/*
 * Formats a tracking tag on the executor thread, wraps it with the current time, device id and
 * package name, adds the event to storage and queues a flush. Instances are created by
 * AnalyticsReporter.logEvent.
 */
package analytics;

import com.quadatia.epic.atom.dto.AnalyticsEventTrack;

import text.Strings;

public class TrackEventTask implements Runnable {
   public final AnalyticsReporter reporter;
   public final String format;
   public final Object[] args;

   @Override
   public void run() {
      // Formatting is deferred to this point, off the caller's thread.
      String tag = Strings.format(this.format, this.args);
      AnalyticsEventTrack event = new AnalyticsEventTrack(System.currentTimeMillis(), this.reporter.deviceId, this.reporter.packageName, tag);
      this.reporter.storage.add(event);
      AnalyticsReporter.flushNow(this.reporter);
   }

   public TrackEventTask(AnalyticsReporter reporter, String format, Object[] args) {
      this.reporter = reporter;
      this.format = format;
      this.args = args;
   }
}
