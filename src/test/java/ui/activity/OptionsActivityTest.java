/*
 * Exercises the menu, support panel and rate prompt of MainActivity with a billing object whose
 * purchase only records the product in bought. start builds the activity through a controller kept
 * in a field, which lets the tests pause and resume it to raise the activity count. When paying is
 * set, start stores a donation time first so the activity begins as a paying user. Started intents
 * are read from Robolectric shadows, and delayed dialogs are reached by idling the main looper for
 * chosen durations.
 */
package ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brameza.uninstaller.R;
import com.brameza.uninstaller.activity.MainActivity;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.google.android.gms.ads.AdView;
import com.quadatia.andes.billing.AndesBilling;
import com.quadatia.andes.billing.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
  /**
   * The store page that both the rate item and the rate prompt must open.
   */
  static final String STORE = "market://details?id=com.brameza.uninstaller";
  final List<Product> bought = new ArrayList<>();
  UninstallerApplication app;
  ActivityController<MainActivity> controller;

  @Before
  public void setUp() {
    app = (UninstallerApplication) RuntimeEnvironment.getApplication();
    // The billing object is replaced before any activity is built. Its purchase records the
    // product instead of starting a real flow.
    app.billing = new AndesBilling(app) {
      @Override
      public void purchase(Activity activity, Product product) {
        bought.add(product);
      }
    };
  }

  MainActivity start(boolean paying) {
    // A nonzero donatedTs makes the user count as paying, and it is stored before setup so the
    // first layout already sees it.
    if (paying) app.storageGen.donatedTs(1L);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    return controller.get();
  }

  void select(MainActivity a, int id) {
    // The item must exist in the menu built during setup, and the activity must report it as
    // handled.
    assertTrue(a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().findItem(id)));
  }

  static String title(AlertDialog d) {
    return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
  }

  // Donate/bty buy, rate and apps open the store, invite shares the invite text.
  @Test
  public void commonMenu() {
    MainActivity a = start(false);
    select(a, R.id.donate);
    select(a, R.id.bty);
    // Purchases are recorded in click order: donate buys S5, bty buys BTY.
    assertEquals(Arrays.asList(Product.S5, Product.BTY), bought);
    select(a, R.id.rate);
    assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
    select(a, R.id.apps);
    // Only the search prefix is checked, not the publisher name that follows it.
    assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    select(a, R.id.invite);
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual SEND intent in EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(app.stringGen.inviteFriendsSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertEquals(app.stringGen.inviteFriendsText, text);
    assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.brameza.uninstaller"));
  }

  // Donate shows iff paying || ads, rate iff paying || !ads (ads are on).
  @Test
  public void menuVisibility() {
    MainActivity a = start(false);
    Menu menu = shadowOf(a).getOptionsMenu();
    // Visibility is computed in onPrepareOptionsMenu, so calling it again after donatedTs changes
    // updates the same menu.
    assertTrue(a.onPrepareOptionsMenu(menu));
    assertTrue(menu.findItem(R.id.donate).isVisible());
    // With ads on and unpaid, donate is shown and rate is hidden. After donatedTs(1L), both show.
    assertFalse(menu.findItem(R.id.rate).isVisible());
    app.storageGen.donatedTs(1L);
    a.onPrepareOptionsMenu(menu);
    assertTrue(menu.findItem(R.id.donate).isVisible());
    assertTrue(menu.findItem(R.id.rate).isVisible());
  }

  // Unpaid, the "remove ads" button buys S5 and a banner fills the ads container.
  @Test
  public void supportPanel() {
    MainActivity a = start(false);
    // Idling runs work the activity posted during setup before the button and banner are checked.
    shadowOf(getMainLooper()).idle();
    Button button = a.findViewById(R.id.donate);
    assertEquals(View.VISIBLE, button.getVisibility());
    assertEquals(app.stringGen.removeAds, button.getText().toString());
    button.performClick();
    assertEquals(Arrays.asList(Product.S5), bought);
    ViewGroup ads = a.findViewById(R.id.ads);
    assertEquals(1, ads.getChildCount());
    assertTrue(ads.getChildAt(0) instanceof AdView);
  }

  // The 5th resume shows the rate prompt 3 s later; rating opens the store page.
  @Test
  public void ratePrompt() {
    MainActivity a = start(false);
    // setup counts as the first resume, and the loop adds resumes 2 to 5, giving activity() == 5.
    for (int i = 2; i <= 5; i++) controller.pause().resume();
    assertEquals(5, app.storageGen.activity());
    // At 2900 ms no dialog exists yet, and the extra 100 ms brings the prompt, so it appears 3000
    // ms after the resume.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertNull(ShadowDialog.getLatestDialog());
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    assertEquals(app.stringGen.rateTitle, title(d));
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the click's posted work start the store activity before the intent is read.
    shadowOf(getMainLooper()).idle();
    assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
  }

  // When paying: no button, no banner, and the prompt waits for the 25th resume.
  @Test
  public void payingRules() {
    MainActivity a = start(true);
    assertEquals(View.GONE, a.findViewById(R.id.donate).getVisibility());
    assertEquals(0, ((ViewGroup) a.findViewById(R.id.ads)).getChildCount());
    // Paying, resumes 2 to 24 bring no prompt even after 3 s. Only the 25th resume, added after
    // that, shows it.
    for (int i = 2; i <= 24; i++) controller.pause().resume();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertNull(ShadowDialog.getLatestDialog());
    controller.pause().resume();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(app.stringGen.rateTitle, title((AlertDialog) ShadowDialog.getLatestDialog()));
  }
}
