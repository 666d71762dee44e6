/*
 * Robolectric tests for the actions behind a list row and two toolbar items. Setup installs one
 * package, Maps, builds MainActivity and clears the activities it started, so
 * getNextStartedActivity returns only what a test's own action launched. pick() opens a row's
 * action dialog by tap or long press, records its labels and clicks one entry. chosen() unwraps a
 * chooser intent to the intent it offers.
 */
package com.brameza.uninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.brameza.uninstaller.InstalledApps;
import com.brameza.uninstaller.R;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import constants.Defaults;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
  MainActivity activity;
  ShadowActivity shadow;
  UninstallerApplication app;

  @Before
  public void start() throws Exception {
    InstalledApps.install("com.example.maps", "Maps", "2.1", 100, 2_000_000_000_000L);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadow = shadowOf(activity);
    shadow.clearNextStartedActivities();
    app = activity.app;
    ShadowLooper.idleMainLooper();
  }

  // Taps or long-presses the Maps row and picks an entry of its menu; returns the menu's labels.
  String pick(boolean longPress, int which) {
    View row = activity.itemList.getChildAt(0);
    // Fails early if row 0 is not Maps, since every action below is meant for that package.
    assertEquals("Maps 2.1", ((TextView) row.findViewById(R.id.name)).getText().toString());
    if (longPress) row.performLongClick(); else row.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    StringBuilder labels = new StringBuilder();
    // Each label is followed by a semicolon, so the menu reads as one string. The item click then
    // runs the picked action, and the looper lets its effects finish.
    for (int i = 0; i < dialog.getListView().getCount(); i++) labels.append(dialog.getListView().getItemAtPosition(i)).append(';');
    dialog.getListView().performItemClick(null, which, which);
    ShadowLooper.idleMainLooper();
    return labels.toString();
  }

  Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  // Each row action starts its intent; the uninstall result comes back as a track event.
  @Test
  public void rowActionsStartTheirIntents() throws Exception {
    // A tap shows five actions. Entry 0 uninstalls through startActivityForResult with
    // EXTRA_RETURN_RESULT, so the outcome returns to the activity.
    assertEquals("Uninstall;Open;App settings;Store page;Share;", pick(false, 0));
    ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
    assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.intent.getAction());
    assertEquals("package:com.example.maps", uninstall.intent.getDataString());
    assertTrue(uninstall.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
    assertEquals(Defaults.UNINSTALL_REQUEST_CODE, uninstall.requestCode);
    // Feeds RESULT_OK, which is -1, back to the activity. An empty task on app.executor is then
    // awaited before the stored tracks are searched for the result code.
    shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
    app.executor.submit(() -> { }).get();
    boolean reported = false;
    for (AnalyticsEventTrack event : app.atom.storage.tracks()) reported |= event.action.equals("uninstall.result: -1");
    assertTrue(reported);

    // Registers a launcher activity for Maps so that Open has something to start. The long press
    // leads to the same menu as a tap.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.maps");
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new android.content.pm.ActivityInfo();
    info.activityInfo.packageName = "com.example.maps";
    info.activityInfo.name = "com.example.maps.Main";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, info);
    pick(true, 1);
    assertEquals("com.example.maps", shadow.getNextStartedActivity().getComponent().getPackageName());

    pick(false, 2);
    Intent settings = shadow.getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    assertEquals("package:com.example.maps", settings.getDataString());
    // Settings are opened in a new task.
    assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    pick(false, 3);
    assertEquals("market://details?id=com.example.maps", shadow.getNextStartedActivity().getDataString());

    // Share wraps a send intent in a chooser titled Share. The subject is "Try - " plus the label,
    // and the text is the store details link.
    pick(false, 4);
    Intent chooser = shadow.getNextStartedActivity();
    assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent share = chosen(chooser);
    assertEquals("Try - Maps", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("https://play.google.com/store/apps/details?id=com.example.maps", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  // Open starts nothing for a package with no launch intent; share of a package gone meanwhile has an empty label.
  @Test
  public void openWithoutLaunchIntentAndShareOfARemovedPackage() {
    // Without a registered launcher activity, Open starts nothing.
    pick(false, 1);
    assertNull(shadow.getNextStartedActivity());
    // The row stays in the list after the package is removed, and sharing it leaves the label part
    // of the subject empty.
    shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
    pick(false, 4);
    assertEquals("Try - ", chosen(shadow.getNextStartedActivity()).getStringExtra(Intent.EXTRA_SUBJECT));
  }

  // Share all lists "name - store link" a line; contact mails the maker.
  @Test
  public void shareAllAndContact() {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.shareAll, 0);
    // Share all writes one line per row, made of name, dash and store link, from Maps first to the
    // app itself last.
    Intent share = chosen(shadow.getNextStartedActivity());
    assertEquals("Apps", share.getStringExtra(Intent.EXTRA_SUBJECT));
    String text = share.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.startsWith("Maps - https://play.google.com/store/apps/details?id=com.example.maps\n"));
    assertTrue(text, text.endsWith("Uninstaller - https://play.google.com/store/apps/details?id=com.brameza.uninstaller\n"));

    toolbar.getMenu().performIdentifierAction(R.id.contact, 0);
    Intent mail = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:contact@example.com", mail.getDataString());
    assertEquals("Uninstaller", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    // Contact sends a SENDTO intent with a mailto address, the app name as subject and the body
    // taken from stringGen.
    assertEquals(app.stringGen.emailText, mail.getStringExtra(Intent.EXTRA_TEXT));
  }
}
