/*
 * Robolectric tests for shared helpers: billing enum lookups, JSON mapping and toString forms of
 * DTOs, range and list utilities in AppUtils, precondition and identity helpers in CommonUtils,
 * and CollectionToArrayKt. Each test builds its own inputs and shares only the RuntimeEnvironment
 * application. The Android tests change that application's package manager, permissions and
 * connectivity through Robolectric shadows.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.*;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.view.inputmethod.*;
import android.widget.*;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quadatia.andes.billing.common.*;
import com.quadatia.epic.atom.dto.*;
import com.quadatia.epic.dto.BasicDto;
import com.quadatia.epic.geo.dto.IpGeoData;
import java.util.*;
import json.JsonMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ranges.*;
import widget.HintProvider;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
  /**
   * FrameLayout that reports a fixed hint through HintProvider, so views that carry a hint can be
   * stacked around an EditText in commonUtilsAndroid.
   */
  static class HintFrame extends FrameLayout implements HintProvider {
    final String hint;
    HintFrame(Context c, String hint) { super(c); this.hint = hint; }
    @Override public CharSequence getHint() { return hint; }
  }

  final Application app = RuntimeEnvironment.getApplication();

  // Billing enums look up by value, null when unknown
  @Test public void billingEnumLookups() {
    // Lookup goes by numeric code: -2 and 8 map to their constants, while 9, which no constant
    // carries, gives null rather than an exception.
    assertEquals(AndesBillingResponseCode.FEATURE_NOT_SUPPORTED, AndesBillingResponseCode.get(-2));
    assertEquals(AndesBillingResponseCode.ITEM_NOT_OWNED, AndesBillingResponseCode.get(8));
    assertEquals("BILLING_RESPONSE_RESULT_OK", AndesBillingResponseCode.OK.constant());
    assertNull(AndesBillingResponseCode.get(9));
    assertEquals(AndesPurchaseState.UnspecifiedState, AndesPurchaseState.get(0));
    assertNull(AndesPurchaseState.get(3));
    assertEquals(AndesSkuType.Subscription, AndesSkuType.get("subs"));
    assertNull(AndesSkuType.get("x"));
  }

  // DTOs through the app's JsonMapper, and their toString forms
  @Test public void dtoJsonAndToString() throws Exception {
    ObjectMapper m = JsonMapper.mapper;
    // The JSON keys differ from the field names: "as" lands in address, "country" in countryGeo,
    // "lon" in lng and "query" in ipGeo. Reading still succeeds with the extra "unknown" key.
    IpGeoData geo = m.readValue("{\"as\":\"AS1\",\"country\":\"DE\",\"isp\":\"I\",\"lon\":13.5,"
        + "\"org\":\"O\",\"query\":\"1.2.3.4\",\"unknown\":1}", IpGeoData.class);
    assertEquals("AS1 DE I 13.5 O 1.2.3.4", geo.address + " " + geo.countryGeo + " " + geo.ispName
        + " " + geo.lng + " " + geo.organization + " " + geo.ipGeo);
    // After a write and a read back, the object prints the same as before.
    assertEquals(geo.toString(), m.readValue(m.writeValueAsString(geo), IpGeoData.class).toString());

    assertEquals("{\"status\":\"ok\"}", m.writeValueAsString(new BasicDto(BasicDto.Status.ok)));
    assertTrue(m.readValue("{\"status\":\"error\"}", BasicDto.class).isError());

    AtomMessageResp r = m.readValue("{\"status\":\"ok\",\"messages\":[{\"id\":\"1\",\"type\":\"Simple\","
        + "\"title\":\"t\"},{\"id\":\"2\",\"type\":\"Donated\",\"donated\":true}]}", AtomMessageResp.class);
    assertTrue(r.isOk());
    // JSON fields that are absent stay null in toString, and the messages keep their input order
    // inside the response's braces.
    assertEquals("AtomMessageResp{ AtomMessage{ id=1, type=Simple, title=t, text=null, version=null, "
        + "packageName=null, donated=null }, AtomMessage{ id=2, type=Donated, title=null, text=null, "
        + "version=null, packageName=null, donated=true } }", r.toString());
    assertEquals("AnalyticsEventTrack{ timestamp: \"5\", deviceId: \"d\", appId: \"a\", action: \"open\" }",
        new AnalyticsEventTrack(5L, "d", "a", "open").toString());
  }

  // AppUtils ranges and lists
  @Test public void appUtilsRangesAndLists() {
    // intRange(1, 5) comes back with step -1. stepRange keeps the direction of the range it is
    // given and takes the size from its argument, so -1 with 3 gives -3, 1 with 2 gives 2, and 0
    // is rejected.
    StepRange down = AppUtils.intRange(1, 5);
    assertEquals(-1, down.step);
    assertEquals(-3, AppUtils.stepRange(down, 3).step);
    assertEquals(2, AppUtils.stepRange(new StepRange(0, 9, 1), 2).step);
    assertThrows(IllegalArgumentException.class, () -> AppUtils.stepRange(down, 0));
    // Unlike the % operator, which gives -1 for -7 % 3, the result here takes the sign of the
    // divisor: -7 = 3 * -3 + 2.
    assertEquals(2, AppUtils.floorMod(-7, 3));
    assertEquals(1, AppUtils.floorMod(7, 3));
    // The range ends one below the given bound, so 3 gives 2. With Integer.MIN_VALUE as the bound,
    // the shared EMPTY instance comes back, checked by identity.
    assertEquals(2, AppUtils.downToRange(10, 3).to);
    assertSame(NumberRange.EMPTY, AppUtils.downToRange(0, Integer.MIN_VALUE));

    // An empty list is swapped for the shared Collections.emptyList(). A two-element List.of is
    // returned unchanged, while the one-element list is checked only for equal contents.
    assertSame(Collections.emptyList(), AppUtils.orEmpty(new ArrayList<String>()));
    assertEquals(List.of("a"), AppUtils.orEmpty(new ArrayList<>(List.of("a"))));
    List<String> two = List.of("a", "b");
    assertSame(two, AppUtils.orEmpty(two));
    assertEquals(two, AppUtils.listOfNotNull("a", null, "b"));
  }

  // AppUtils on Android: cursor columns, installed packages, permissions
  @Test public void appUtilsAndroid() {
    // The second column name is stored with backticks, yet the lookup for plain size finds it at
    // index 1. An absent column throws instead of returning -1 as Cursor.getColumnIndex does.
    MatrixCursor c = new MatrixCursor(new String[] {"name", "`size`"});
    assertEquals(0, AppUtils.getColumnIndex(c, "name"));
    assertEquals(1, AppUtils.getColumnIndex(c, "size"));
    assertThrows(IllegalArgumentException.class, () -> AppUtils.getColumnIndex(c, "date"));

    PackageInfo pi = new PackageInfo();
    pi.packageName = "com.example.foo";
    pi.applicationInfo = new ApplicationInfo();
    pi.applicationInfo.packageName = pi.packageName;
    // Registers the package with Robolectric's package manager so the lookup finds it; an
    // unregistered name yields null.
    shadowOf(app.getPackageManager()).installPackage(pi);
    assertEquals("com.example.foo", AppUtils.getInstalledPackageInfo(app, "com.example.foo").packageName);
    assertNull(AppUtils.getInstalledPackageInfo(app, "com.example.none"));

    // The results are PackageManager's PERMISSION_DENIED (-1) before the grant and
    // PERMISSION_GRANTED (0) after it.
    assertEquals(-1, AppUtils.checkAppPermission(app, Manifest.permission.CAMERA));
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    assertEquals(0, AppUtils.checkAppPermission(app, Manifest.permission.CAMERA));
  }

  // CommonUtils checks, enum lookups by value, suppression and identity text
  @Test public void commonUtilsChecks() {
    assertEquals("m", assertThrows(NullPointerException.class,
        () -> CommonUtils.checkNotNull(null, "m")).getMessage());
    assertThrows(IllegalStateException.class, () -> CommonUtils.checkState(false, "s"));
    assertThrows(IllegalArgumentException.class, () -> CommonUtils.checkArgument(false, "a"));
    assertThrows(IllegalArgumentException.class, () -> CommonUtils.checkNonNegative(-1));

    Exception a = new Exception("a"), b = new Exception("b");
    CommonUtils.addSuppressed(a, b);
    // Adding a throwable to itself is skipped without error, whereas Throwable.addSuppressed would
    // throw IllegalArgumentException.
    CommonUtils.addSuppressed(a, a);
    assertArrayEquals(new Throwable[] {b}, a.getSuppressed());

    StringBuilder sb = new StringBuilder();
    Object named = new Object(), anon = new Object() {};
    CommonUtils.appendObjectIdentity(null, sb);
    sb.append(' ');
    CommonUtils.appendObjectIdentity(named, sb);
    sb.append(' ');
    CommonUtils.appendObjectIdentity(anon, sb);
    // null prints as the word null. Other objects print their class name (for the anonymous class,
    // the binary name UtilsTest$1), then an opening brace and the identity hash in hex, with no
    // closing brace.
    assertEquals("null Object{" + Integer.toHexString(System.identityHashCode(named)) + " UtilsTest$1{"
        + Integer.toHexString(System.identityHashCode(anon)), sb.toString());
  }

  // CommonUtils on Android: network state and the hint of the nearest HintProvider
  @Test public void commonUtilsAndroid() {
    assertTrue(CommonUtils.isNetworkConnected(app));
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    assertFalse(CommonUtils.isNetworkConnected(app));

    HintFrame outer = new HintFrame(app, "outer"), inner = new HintFrame(app, "inner");
    FrameLayout middle = new FrameLayout(app);
    EditText host = new EditText(app);
    // outer holds inner, inner holds middle and middle holds host. middle is no HintProvider, so
    // the walk up from host passes it and stops at inner.
    outer.addView(inner);
    inner.addView(middle);
    middle.addView(host);
    BaseInputConnection base = new BaseInputConnection(host, false);
    EditorInfo info = new EditorInfo();
    // The given connection is returned unchanged; only the EditorInfo gets the hint of the closest
    // provider, not the outer one.
    assertSame(base, CommonUtils.createInputConnectionWithHint(base, info, host));
    assertEquals("inner", info.hintText);
  }

  // CollectionToArrayKt toArray/toArrayInto
  @Test public void collectionToArray() {
    assertSame(CollectionToArrayKt.EMPTY, CollectionToArrayKt.toArray(new ArrayList<>()));
    assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(List.of("a", "b")));
    String[] big = {"x", "x", "x"};
    // A target that is big enough is filled in place and returned. The slot right after the last
    // element is set to null and later slots keep their values, so {x,x,x} becomes {a,null,x}.
    assertSame(big, CollectionToArrayKt.toArrayInto(List.of("a"), big));
    assertArrayEquals(new String[] {"a", null, "x"}, big);
    String[] small = new String[1];
    // A one-slot target cannot hold two elements, so a different array holding exactly a and b is
    // returned.
    String[] grown = CollectionToArrayKt.toArrayInto(List.of("a", "b"), small);
    assertNotSame(small, grown);
    assertArrayEquals(new String[] {"a", "b"}, grown);
  }
}
