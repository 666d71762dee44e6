/*
 * Tests a segmented selector that posts to an EventBus, then the GenStrings, GenColors and
 * GenImages resource wrappers and the formatting in AndesLogger. click() taps a child and waits on
 * the bus executor. assertSelected() checks bold type, text color and background identity on every
 * child.
 */
package com.quadatia.andes.ui.segmented;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import com.brameza.uninstaller.R;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.andes.resource.general.GenColors;
import com.quadatia.andes.resource.general.GenImages;
import com.quadatia.andes.resource.general.GenStrings;
import com.quadatia.epic.concurrent.EventBus;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SegmentedControlTest {
  static class Control extends SegmentedControl<String> {
    Control(Context context) { super(context); }
    /**
     * Overrides the no-argument init with nothing; the test fills the control through the
     * six-argument init instead.
     */
    @Override public void init() {}
  }

  final Context ctx = RuntimeEnvironment.getApplication();
  final Drawable bg = new ColorDrawable(1), bgSel = new ColorDrawable(2);

  void click(Control c, int i, EventBus<String> bus) throws Exception {
    c.getChildAt(i).performClick();
    ((ExecutorService) bus.executor).submit(() -> {}).get();
  }

  void assertSelected(Control c, int selected) {
    for (int i = 0; i < c.getChildCount(); i++) {
      TextView v = (TextView) c.getChildAt(i);
      boolean on = i == selected;
      Typeface tf = v.getTypeface();
      assertEquals(on, tf != null && tf.getStyle() == Typeface.BOLD);
      assertEquals(on ? 0xFFFF0000 : 0xFF000000, v.getCurrentTextColor());
      assertSame(on ? bgSel : bg, v.getBackground());
    }
  }

  // A click posts the value on the bus; only a subscribed control highlights it
  @Test public void clickPostsValueAndSubscribedControlHighlights() throws Exception {
    Control c = new Control(ctx);
    c.init(Arrays.asList(new SegmentedItem<>("A", "a"), new SegmentedItem<>("B", "b"),
        new SegmentedItem<>("C", "c")), bg, bgSel, 0xFF000000, 0xFFFF0000, 14f);
    EventBus<String> bus = new EventBus<>();
    c.eventBus(bus);
    // An executor that runs each task at once on the thread that hands it over.
    Executor direct = Runnable::run;
    c.addHandler(direct);
    assertSelected(c, -1);

    click(c, 1, bus);
    assertEquals("b", bus.latest);
    assertSelected(c, 1);
    assertEquals("b", c.getSelectedItemValue());

    // Without a handler the bus still records c, but the highlight stays on b.
    c.removeHandler(direct);
    click(c, 2, bus);
    assertEquals("c", bus.latest);
    assertSelected(c, 1);

    // A value that no item carries clears the selection.
    c.setSelectedItemValue("none");
    assertSelected(c, -1);
  }

  // GenStrings/GenColors/GenImages resolve the app's resources
  @Test public void genResourcesResolve() {
    GenStrings s = new GenStrings(ctx);
    assertEquals("OK", s.ok);
    assertTrue(s.inviteFriendsText,
        s.inviteFriendsText.endsWith("https://play.google.com/store/apps/details?id=com.brameza.uninstaller"));
    // GenColors returns the color as an ARGB int, here the opaque red_500.
    assertEquals(0xFFF44336, new GenColors(ctx).getColor(R.color.red_500));
    assertNotNull(new GenImages(ctx).getDrawable(R.drawable.ic_empty));
  }

  // AndesLogger tag and formats
  @Test public void loggerTagAndFormats() {
    AndesLogger log = new AndesLogger(SegmentedControlTest.class);
    assertEquals("SegmentedControlTest", log.tag);
    assertEquals("IllegalStateException: boom", log.formatThrowable(new IllegalStateException("boom")));
    Thread t = Thread.currentThread();
    // formatMessage prefixes the calling thread's priority and name in brackets.
    assertEquals("[" + t.getPriority() + "/" + t.getName() + "] started", log.formatMessage("started"));
  }
}
