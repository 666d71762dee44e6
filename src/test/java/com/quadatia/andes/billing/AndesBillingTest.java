/*
 * Robolectric tests for billing as the main screen and the application use it. Choosing the donate
 * item must ask AndesBilling for Product.S5. A purchase update decides whether the user counts as
 * paying and whether a donate event is stored. Storage checks are submitted to app.executor and
 * awaited there.
 */
package com.quadatia.andes.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brameza.uninstaller.R;
import com.brameza.uninstaller.activity.MainActivity;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AndesBillingTest {

  // The donate item starts a purchase of S5; without Play the user stays unpaid
  @Test public void donateItemPurchases() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    UninstallerApplication app = (UninstallerApplication) a.getApplication();
    List<Product> asked = new ArrayList<>();
    // This subclass records each requested product before calling the real purchase, so the test
    // sees what was asked even though no billing service answers.
    app.billing = new AndesBilling(app) {
      @Override public void purchase(Activity activity, Product product) {
        asked.add(product);
        super.purchase(activity, product);
      }
    };
    assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.donate)));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(Product.S5), asked);
    assertFalse(app.isPayingInApp());
  }

  // A purchased purchase makes the user paying and stores a donate event; a pending one does not
  @Test public void purchaseMakesPaying() throws Exception {
    UninstallerApplication app = (UninstallerApplication) RuntimeEnvironment.getApplication();
    // offline, so the donate event stays in storage
    NetworkInfo net = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    shadowOf(net).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
    // Response code 0 is the billing library's OK.
    BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
    // A purchase with purchaseState 4 leaves the donate storage empty and the user unpaid. The one
    // with 0 below makes the user paying and stores one event carrying its order id and product
    // id.
    app.billing.onPurchasesUpdated(ok, List.of(purchase("p1", 4)));
    assertTrue(app.executor.submit(() -> app.atom.storage.donates().isEmpty()).get());
    assertFalse(app.isPayingInApp());

    app.billing.onPurchasesUpdated(ok, List.of(purchase("o1", 0)));
    List<AnalyticsEventDonate> d = app.executor.submit(() -> new ArrayList<>(app.atom.storage.donates())).get();
    assertTrue(app.isPayingInApp());
    assertEquals(1, d.size());
    assertEquals("o1", d.get(0).orderId);
    assertEquals("s5", d.get(0).sku);
  }

  static Purchase purchase(String id, int state) throws Exception {
    // Builds the purchase from JSON and a signature string; the token is t plus the id, and each
    // purchase is for product s5.
    return new Purchase("{\"orderId\":\"" + id + "\",\"productId\":\"s5\",\"purchaseState\":" + state
        + ",\"purchaseToken\":\"t" + id + "\"}", "sig");
  }
}
