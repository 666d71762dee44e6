/*
 * Checks how MainActivity asks for runtime permissions and passes on results, and how the three
 * file-backed storages keep and restore their values. The storage tests use a store folder under
 * the cache directory, apart from the files directory read by the application's own storageGen.
 * They call flush so that FileStorage.WRITER has finished before a new instance reads the same
 * folder. The last test calls onCreate a second time to act as a second app start.
 */
package ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brameza.uninstaller.activity.MainActivity;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerSort;
import com.brameza.uninstaller.storage.UninstallerStorage;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.andes.storage.CyboStorage;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import persist.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
  UninstallerApplication app;
  File dir;

  @Before
  public void setUp() {
    app = (UninstallerApplication) RuntimeEnvironment.getApplication();
    // mkdirs gives each storage test an existing folder to write into or, in
    // brokenFilesGiveDefaults, to plant bad files in.
    dir = new File(app.getCacheDir(), "store");
    dir.mkdirs();
  }

  /**
   * The empty task is queued behind the storages' pending writes. Waiting on it keeps a new
   * instance from reading a file before those writes reach it.
   */
  static void flush() throws Exception {
    FileStorage.WRITER.submit(() -> {}).get();
  }

  // On start the missing permissions are asked for with request code 1.
  @Test
  public void asksMissingPermissions() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
    assertEquals(1, r.requestCode);
    assertArrayEquals(app.permissions, r.requestedPermissions);
    // No rationale was asked for here, so the request is made without a dialog.
    assertNull(ShadowDialog.getLatestDialog());
  }

  // A wanted rationale shows its dialog; with all granted nothing is asked.
  @Test
  public void rationaleAndGranted() {
    // Only the first permission wants a rationale, which is enough to bring up the dialog.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(app.permissions[0], true);
    MainActivity r = Robolectric.buildActivity(MainActivity.class).setup().get();
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    assertEquals(app.stringGen.permissionTitle,
        ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    assertEquals(app.stringGen.permissionRationale,
        ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    // The permission request is still made while the rationale dialog is showing.
    assertNotNull(shadowOf(r).getLastRequestedPermission());

    shadowOf(app).grantPermissions(app.permissions);
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Once every permission is granted, a new activity makes no request at all.
    assertNull(shadowOf(a).getLastRequestedPermission());
  }

  // Permission results (code 1 only) and activity results reach their listeners.
  @Test
  public void resultsReachListeners() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<String> got = new ArrayList<>();
    a.delegate.permissionHelper.listeners.add(() -> got.add("perms"));
    a.delegate.resultCallbacks.listeners.add((code, result, data) -> got.add(code + ":" + result));
    // Code 1 reaches the permission listener once, even with one grant and one denial. Code 2 is
    // not passed on.
    a.onRequestPermissionsResult(1, new String[] {"p", "q"}, new int[] {0, -1});
    a.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
    a.onActivityResult(7, Activity.RESULT_OK, null);
    // RESULT_OK is -1, so the activity result with code 7 is recorded as "7:-1", after "perms".
    assertEquals(Arrays.asList("perms", "7:-1"), got);
  }

  // Each storage's values survive a new instance on the same folder.
  @Test
  public void storagesPersist() throws Exception {
    CyboStorage c = new CyboStorage(dir);
    c.deviceId("dev");
    c.donatedTs(5L);
    c.ratingTs(6L);
    c.installedTs(7L);
    c.runCountInc();
    c.activityInc();
    UninstallerStorage u = new UninstallerStorage(dir);
    u.sortType(UninstallerSort.Type.Name);
    u.sortDirection(UninstallerSort.Direction.Ascending);
    AtomStorage s = new AtomStorage(dir);
    // The set returned by messageIds() is changed in place, and the test expects that change to be
    // written like the setters' values.
    s.messageIds().add("m1");
    s.messageTs(9L);
    s.add(new AnalyticsEventTrack(1L, "dev", "app", "act"));
    flush();

    c = new CyboStorage(dir);
    assertEquals("dev", c.deviceId());
    assertEquals(5L, c.donatedTs());
    assertEquals(6L, c.ratingTs());
    assertEquals(7L, c.installedTs());
    // One runCountInc and one activityInc on a fresh folder read back as 1 each.
    assertEquals(1L, c.runCount());
    assertEquals(1L, c.activity());
    u = new UninstallerStorage(dir);
    assertEquals(UninstallerSort.Type.Name, u.sortType());
    assertEquals(UninstallerSort.Direction.Ascending, u.sortDirection());
    s = new AtomStorage(dir);
    assertEquals(Arrays.asList("m1"), new ArrayList<>(s.messageIds()));
    assertEquals(9L, s.messageTs());
    assertEquals("act", s.tracks().iterator().next().action);
  }

  // A broken file gives the defaults verifyData fills.
  @Test
  public void brokenFilesGiveDefaults() throws Exception {
    for (String name : new String[] {"CyboStorage", "UninstallerStorage", "AtomStorage"}) {
      // Each storage reads <class name>.json from the folder, so all three get unparseable
      // content.
      Files.write(new File(dir, name + ".json").toPath(), "{not json".getBytes());
    }
    CyboStorage c = new CyboStorage(dir);
    assertEquals("", c.deviceId());
    assertEquals(0L, c.donatedTs() + c.runCount() + c.activity());
    // After a broken read, installedTs is filled with some positive time and ratingTs starts equal
    // to it, while the other counters and times read 0.
    assertTrue(c.installedTs() > 0 && c.ratingTs() == c.installedTs());
    UninstallerStorage u = new UninstallerStorage(dir);
    assertEquals(UninstallerSort.Type.Timestamp, u.sortType());
    assertEquals(UninstallerSort.Direction.Descending, u.sortDirection());
    AtomStorage s = new AtomStorage(dir);
    assertEquals(0L, s.messageTs());
    assertTrue(s.messageIds().isEmpty() && s.starts().isEmpty() && s.tracks().isEmpty() && s.donates().isEmpty());
  }

  // The device id is made once and kept; runCount counts one per app start.
  @Test
  public void deviceIdAndRunCount() throws Exception {
    String id = app.storageGen.deviceId();
    assertFalse(id.isEmpty());
    // The application's onCreate already ran once for the test, so the run count starts at 1.
    assertEquals(1L, app.storageGen.runCount());
    flush();
    // The id generated by storageGen reaches the files directory, where a separate CyboStorage
    // reads it back.
    assertEquals(id, new CyboStorage(app.getFilesDir()).deviceId());
    app.executor.shutdown();
    // The second start keeps the stored id and raises the run count from 1 to 2.
    app.onCreate();
    assertEquals(id, app.storageGen.deviceId());
    assertEquals(2L, app.storageGen.runCount());
  }
}
