/*
 * Runs the app under Robolectric against a MockWebServer that records each request and answers
 * with a status and a message list chosen per test. One test shows server messages and checks
 * which ids get marked done. Another checks that start and track events stay stored until the
 * server answers ok. The last covers the flush rules: an error status, being offline, donate
 * routing, and the fallback on a non-200 code. Storage reads run through the app executor, and
 * sync waits on that executor around idling the main looper, so assertions see finished work.
 */
package app.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import analytics.AnalyticsReporter;
import com.brameza.uninstaller.activity.MainActivity;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.epic.atom.dto.*;
import com.quadatia.epic.dto.BasicDto;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AtomTest {
  /**
   * Shared by all tests; the dispatcher appends each request as its path, a space, and its UTF-8
   * body.
   */
  static final MockWebServer server = new MockWebServer();
  static final List<String> got = new CopyOnWriteArrayList<>();
  /**
   * Volatile, because the server thread reads these while tests set them; reset restores the
   * defaults.
   */
  static volatile String messages = "[]", status = "ok";
  static volatile int code = 200;

  @BeforeClass public static void up() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest r) {
        got.add(r.getPath() + " " + r.getBody().readUtf8());
        return new MockResponse().setResponseCode(code)
            .setBody("{\"status\":\"" + status + "\",\"messages\":" + messages + "}");
      }
    });
    String url = server.url("/").toString();
    // url("/") ends in a slash, which is dropped before the URL is stored as the atom.url
    // property.
    System.setProperty("atom.url", url.substring(0, url.length() - 1));
  }

  @AfterClass public static void down() throws Exception {
    System.clearProperty("atom.url");
    server.shutdown();
  }

  @After public void reset() throws Exception {
    ExecutorService e = app().executor;
    // Stops the executor and waits up to 20 seconds, so no task from this test keeps running into
    // the next one.
    e.shutdownNow();
    e.awaitTermination(20, TimeUnit.SECONDS);
    got.clear();
    messages = "[]"; status = "ok"; code = 200;
  }

  static UninstallerApplication app() { return (UninstallerApplication) RuntimeEnvironment.getApplication(); }

  /**
   * Runs c on the app executor and blocks until it finishes, passing on its exception.
   */
  static <T> T ex(Callable<T> c) throws Exception { return app().executor.submit(c).get(); }

  /**
   * Waits on a no-op task, runs everything due on the main looper, then waits again, so executor
   * work started from main-thread tasks gets a turn too.
   */
  static void sync() throws Exception {
    ex(() -> 0);
    shadowOf(Looper.getMainLooper()).idle();
    ex(() -> 0);
  }

  /**
   * Matches a request only when the path is followed by a space, so "/analytics/track" does not
   * match a longer path. The body must also contain the multipart field named json and the text.
   */
  static boolean sent(String path, String text) {
    return got.stream().anyMatch(r -> r.startsWith(path + " ") && r.contains("name=\"json\"") && r.contains(text));
  }

  static ActivityController<MainActivity> start(String json) throws Exception {
    // Lets tests write JSON with single quotes: {'id':'s1'} becomes {"id":"s1"}.
    messages = json.replace('\'', '"');
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    sync();
    return c;
  }

  static void recheck(ActivityController<MainActivity> c) throws Exception {
    // Zeroes the stored message time, then pauses and resumes the screen and syncs. The tests use
    // this to run another message check.
    app().atom.storage.messageTs(0L);
    c.pause().resume();
    sync();
  }

  static String text(AlertDialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

  static AlertDialog click() throws Exception {
    // Uses the most recently shown dialog, so each test must know which message is showing at that
    // point.
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    sync();
    return d;
  }

  // A Simple message shows; its button marks it done and reports it; a done id is skipped
  @Test public void simpleDoneThenVersion() throws Exception {
    ActivityController<MainActivity> c = start("[{'id':'s1','type':'Simple','title':'Hi','text':'Body'},"
        + "{'id':'v1','type':'Version','title':'New','text':'Up','version':2}]");
    // The title checks below show that the latest dialog is s1's; v1 appears only after the
    // recheck.
    AlertDialog d = click();
    assertEquals("Hi", text(d, androidx.appcompat.R.id.alertTitle));
    assertEquals("Body", text(d, android.R.id.message));
    assertTrue(app().atom.storage.messageIds().contains("s1"));
    assertTrue(sent("/analytics/track", "message.done: s1"));

    // next check skips s1: the update prompt for versionCode 1 < 2
    recheck(c);
    d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("New", text(d, androidx.appcompat.R.id.alertTitle));
    assertEquals(app().stringGen.install, d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    // v1 stays unmarked while its prompt is open but not clicked.
    assertFalse(app().atom.storage.messageIds().contains("v1"));
  }

  // An installed package's Install is done silently, Donated makes paying, Install prompts only with a store
  @Test public void installAndDonated() throws Exception {
    PackageInfo p = new PackageInfo();
    p.packageName = "com.here";
    p.applicationInfo = new ApplicationInfo();
    p.applicationInfo.packageName = "com.here";
    p.applicationInfo.nonLocalizedLabel = "Here";
    // A real temp file gives the package a sourceDir that exists.
    p.applicationInfo.sourceDir = File.createTempFile("here", ".apk").getPath();
    shadowOf(app().getPackageManager()).installPackage(p);
    ActivityController<MainActivity> c = start("[{'id':'i1','type':'Install','packageName':'com.here'},"
        + "{'id':'d1','type':'Donated','donated':true},"
        + "{'id':'i2','type':'Install','title':'Get','text':'It','packageName':'com.missing'}]");
    // The same ids collection is checked again after each recheck below.
    Collection<String> ids = app().atom.storage.messageIds();
    assertTrue(ids.contains("i1"));
    recheck(c);
    assertTrue(app().isPayingInApp());
    assertTrue(ids.contains("d1"));
    recheck(c);
    // With no activity registered for market links yet, i2 shows no prompt and stays unmarked.
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    assertFalse(ids.contains("i2"));

    // The resolve is registered for this app's own market link, not for com.missing; after it, the
    // recheck shows i2's prompt.
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.packageName = "com.android.vending";
    store.activityInfo.name = "Store";
    shadowOf(app().getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName())), store);
    recheck(c);
    assertEquals("Get", text(click(), androidx.appcompat.R.id.alertTitle));
    assertTrue(ids.contains("i2"));
    // Clicking the prompt opens the market page of the message's package.
    assertEquals("market://details?id=com.missing",
        shadowOf(c.get()).getNextStartedActivity().getDataString());
  }

  // App start stores a start event without geo and the screen's onStart track; kept until the server says ok
  @Test public void startAndTrackEvents() throws Exception {
    // A 500 answer makes the first send fail, so the start event and the track event must still be
    // in storage below.
    code = 500;
    start("[]");
    AtomStorage s = app().atom.storage;
    List<AnalyticsEventStart> starts = ex(() -> new ArrayList<>(s.starts()));
    assertEquals(1, starts.size());
    assertSame(AnalyticsReporter.EMPTY_GEO, starts.get(0).ipGeoData);
    assertTrue(ex(() -> s.tracks().stream().anyMatch(t -> t.action.equals("MainActivity.onStart"))));
    // The start event was still sent once, even though the server answered 500.
    assertTrue(sent("/analytics/start", "deviceId"));

    code = 200;
    AnalyticsReporter.flushNow(app().atom.reporter);
    // After one flush against a 200 ok answer, both stores are empty.
    assertTrue(ex(() -> s.starts().isEmpty() && s.tracks().isEmpty()));
    assertTrue(sent("/analytics/track", "MainActivity.onStart"));
  }

  // An error status or being offline keeps events; donate events go to /analytics/donate; non-200 gives the fallback
  @Test public void flushRules() throws Exception {
    // The server answers 200 but with status error. The start stored when the app was created and
    // the donate added here must both survive the flush.
    status = "error";
    AtomStorage s = app().atom.storage;
    ex(() -> { s.add(new AnalyticsEventDonate(1L, "d", "a", "s5", "o1", 1L, "t", "g", "p", "{}")); return 0; });
    AnalyticsReporter.flushNow(app().atom.reporter);
    assertTrue(ex(() -> s.starts().size() == 1 && s.donates().size() == 1));
    assertTrue(sent("/analytics/donate", "o1"));

    status = "ok";
    got.clear();
    NetworkInfo net = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // Marks the active network as disconnected. The flush below must then send nothing and keep
    // the donate.
    shadowOf(net).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
    AnalyticsReporter.flushNow(app().atom.reporter);
    assertTrue(ex(() -> s.donates().size() == 1));
    assertTrue(got.isEmpty());

    shadowOf(net).setConnectionStatus(NetworkInfo.State.CONNECTED);
    AnalyticsReporter.flushNow(app().atom.reporter);
    // Back online with status ok, one flush clears both stores.
    assertTrue(ex(() -> s.starts().isEmpty() && s.donates().isEmpty()));

    code = 404;
    AtomResp fallback = new AtomResp(BasicDto.Status.error);
    // A 404 answer returns the very fallback object that was passed in, not a copy.
    assertSame(fallback, app().atom.client.postMultipart("/analytics/track", "x", AtomResp.class, fallback));
  }
}
