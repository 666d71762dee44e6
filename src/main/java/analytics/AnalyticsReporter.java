/*
 * Buffers analytics events in storage and uploads them from the application's executor. The
 * constructor schedules flushTask to run at once and then every 15 seconds, and logEvent and
 * flushNow queue extra work on the same executor. The event task classes store an event and then
 * call flushNow. flushTask posts each stored kind (start, track, donate) as a multipart request
 * and clears that kind only when the response is ok, so rejected events stay stored for the next
 * run.
 */
package analytics;

import android.util.Log;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.atom.dto.AnalyticsReqDonate;
import com.quadatia.epic.atom.dto.AnalyticsReqStart;
import com.quadatia.epic.atom.dto.AnalyticsReqTrack;
import com.quadatia.epic.atom.dto.AtomResp;
import com.quadatia.epic.geo.dto.IpGeoData;

import app.api.AtomClient;
import tracking.Tracker;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

public class AnalyticsReporter {
   public static final AndesLogger LOG = new AndesLogger(AnalyticsReporter.class);
   /**
    * One shared placeholder, set on start events when no geolocation result could be parsed, so
    * that field is not left null.
    */
   public static final IpGeoData EMPTY_GEO = new IpGeoData();
   public final Tracker tracker;
   public final AndesApplication app;
   public final AtomStorage storage;
   public final AtomClient api;
   /**
    * Stamped, together with packageName, on every event the task classes create.
    */
   public final String deviceId;
   public final String packageName;
   // Uploads stored events and clears each kind once the server accepts it.
   public final Runnable flushTask = new Runnable() {
      @Override
      public void run() {
         try {
            // When there is no network the whole run is skipped and nothing is cleared, so the
            // events wait for a later run.
            if (CommonUtils.isNetworkConnected(AnalyticsReporter.this.app)) {
               Collection rs;
               // A non-ok response for one kind still lets the next kinds post; a thrown exception
               // ends the run and skips the remaining kinds.
               if (!(rs = AnalyticsReporter.this.storage.starts()).isEmpty() &&
                       AnalyticsReporter.this.api.postMultipart("/analytics/start",
                               new AnalyticsReqStart(rs),
                               AtomResp.class,
                               AtomClient.ERROR_RESPONSE).isOk()) {
                  AnalyticsReporter.this.storage.startsClear();
               }

               if (!(rs = AnalyticsReporter.this.storage.tracks()).isEmpty() &&
                       AnalyticsReporter.this.api.postMultipart("/analytics/track",
                               new AnalyticsReqTrack(rs),
                               AtomResp.class,
                               AtomClient.ERROR_RESPONSE).isOk()) {
                  AnalyticsReporter.this.storage.tracksClear();
               }

               if (!(rs = AnalyticsReporter.this.storage.donates()).isEmpty() &&
                       AnalyticsReporter.this.api.postMultipart("/analytics/donate",
                               new AnalyticsReqDonate(rs),
                               AtomResp.class,
                               AtomClient.ERROR_RESPONSE).isOk()) {
                  AnalyticsReporter.this.storage.donatesClear();
               }
            }
         } catch (Throwable e) {
            AndesLogger log = AnalyticsReporter.LOG;
            String message = log.formatThrowable(e);
            Log.e(log.tag, log.formatMessage(message), e);
         }

      }
   };

   public AnalyticsReporter(AndesApplication app, AtomStorage storage, AtomClient api) {
      this.app = app;
      this.storage = storage;
      this.api = api;
      this.tracker = new Tracker();
      this.deviceId = app.storageGen.deviceId();
      // Every match of the fixed prefix, with its dots escaped, is removed, so only the rest of
      // the package name is reported on events.
      this.packageName = app.getPackageName().replaceAll("com\\.brameza\\.", "");
      // A delay of 0 tries a flush as soon as the executor gets to it; after that, 15 seconds pass
      // between the end of one run and the start of the next.
      app.executor.scheduleWithFixedDelay(this.flushTask, 0L, 15L, TimeUnit.SECONDS);
   }

   /**
    * Formatting happens later on the executor thread in TrackEventTask, so args that change before
    * the task runs are reported in their changed state.
    */
   public void logEvent(String format, Object... args) {
      this.app.executor.execute(new TrackEventTask(this, format, args));
   }

   /**
    * Queues one extra run of flushTask without waiting for it, on top of the fixed schedule.
    */
   public static void flushNow(AnalyticsReporter reporter) {
      reporter.app.executor.execute(reporter.flushTask);
   }
}
