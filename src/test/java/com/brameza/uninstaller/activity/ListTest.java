/*
 * Robolectric tests for the main list screen. Each test installs three packages next to the app's
 * own, builds MainActivity and runs the main looper so the list is filled. rows() reads name, size
 * and date from the laid-out child views, and menu() fires a toolbar item and runs the looper
 * again so its effect shows. The last two tests drive the comparator and the row holder directly.
 */
package com.brameza.uninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.brameza.uninstaller.InstalledApps;
import com.brameza.uninstaller.R;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import com.brameza.uninstaller.dto.UninstallerSort;
import com.brameza.uninstaller.storage.UninstallerStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.list.UninstallerViewHolder;
import app.sort.DtoSortComparator;
import persist.FileStorage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ListTest {
  MainActivity activity;

  @Before
  public void start() throws Exception {
    // The sizes are 3 MiB, 500 bytes and 2 KiB, with distinct update times, so both size text and
    // newest-first order can be checked.
    InstalledApps.install("com.example.maps", "Maps", "2.1", 3 * 1024 * 1024, 1_699_963_200_000L);
    InstalledApps.install("com.example.clock", "Clock", "1.0", 500, 1_599_998_400_000L);
    InstalledApps.install("com.example.notes", "Notes", "7", 2048, 1_650_110_400_000L);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
  }

  List<String> rows() {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < activity.itemList.getChildCount(); i++) {
      View row = activity.itemList.getChildAt(i);
      rows.add(((TextView) row.findViewById(R.id.name)).getText() + " | " + ((TextView) row.findViewById(R.id.size)).getText()
          + " | " + ((TextView) row.findViewById(R.id.timestamp)).getText());
    }
    return rows;
  }

  void menu(int id) {
    Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    menu.performIdentifierAction(id, 0);
    ShadowLooper.idleMainLooper();
  }

  // Every installed package as "name version", size and date, newest first.
  @Test
  public void listsInstalledPackagesNewestFirst() {
    assertEquals(Arrays.asList(
        "Maps 2.1 | 3.0MB | November 14, 2023",
        "Notes 7 | 2.0KB | April 16, 2022",
        "Clock 1.0 | 500B | September 13, 2020"), rows().subList(0, 3));
    // The fourth row is the app under test; only its name and version are checked.
    assertTrue(rows().get(3).startsWith("Uninstaller 1.0 | "));
  }

  // The search item opens the search; typing filters by name ignoring case; Back closes it; Refresh shows all.
  @Test
  public void searchFiltersAndBackClosesIt() {
    menu(R.id.action_search);
    assertTrue(activity.searchView.isSearchOpen());
    // Of the four rows, only Maps contains ma when case is ignored.
    activity.searchView.searchText.setText("mA");
    ShadowLooper.idleMainLooper();
    assertEquals(1, activity.itemList.getChildCount());
    assertTrue(rows().get(0).startsWith("Maps 2.1"));
    // Back closes the open search instead of finishing the activity.
    activity.onBackPressed();
    assertFalse(activity.searchView.isSearchOpen());
    assertFalse(activity.isFinishing());
    activity.searchView.showSearch();
    activity.searchView.searchText.setText("zzz");
    ShadowLooper.idleMainLooper();
    assertEquals(0, activity.itemList.getChildCount());
    // Refresh brings back all four rows, although zzz had matched nothing.
    menu(R.id.refresh);
    assertEquals(4, activity.itemList.getChildCount());
  }

  // The sort dialog shows the stored sort checked; OK stores the new one in a file and the list follows.
  @Test
  public void sortDialogStoresTheSortAndTheListFollows() throws Exception {
    menu(R.id.sort);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The dialog's radio buttons reuse the ids timestamp and name that the row views also use.
    // Timestamp descending is the sort the screen starts with.
    assertTrue(((RadioButton) dialog.findViewById(R.id.timestamp)).isChecked());
    assertTrue(((RadioButton) dialog.findViewById(R.id.desc)).isChecked());
    ((RadioButton) dialog.findViewById(R.id.name)).setChecked(true);
    ((RadioButton) dialog.findViewById(R.id.asc)).setChecked(true);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // By name ascending, the order is Clock, Maps, Notes, Uninstaller.
    assertTrue(rows().get(0).startsWith("Clock"));
    assertTrue(rows().get(3).startsWith("Uninstaller"));
    // Waits for an empty task on the writer, then reads the sort back through a new
    // UninstallerStorage over the files directory, so the check sees the file rather than the
    // activity's fields.
    FileStorage.WRITER.submit(() -> { }).get();
    UninstallerStorage stored = new UninstallerStorage(activity.getFilesDir());
    assertEquals(UninstallerSort.Type.Name, stored.sortType());
    assertEquals(UninstallerSort.Direction.Ascending, stored.sortDirection());
  }

  // The comparator for each type and direction.
  @Test
  public void comparatorOrdersByTypeAndDirection() {
    // The two numbers after the null are update time and then size: a has time 2 and size 10, b
    // has time 1 and size 20.
    UninstallerDto a = new UninstallerDto("a", "alpha", "1", null, 2L, 10L);
    UninstallerDto b = new UninstallerDto("b", "Beta", "1", null, 1L, 20L);
    DtoSortComparator comparator = new DtoSortComparator();
    comparator.sortDirection = UninstallerSort.Direction.Ascending;
    comparator.sortType = UninstallerSort.Type.Name;
    // alpha sorts before Beta, though a comes after B in plain char order, so the name order is
    // not raw char order.
    assertTrue(comparator.compare(a, b) < 0);
    comparator.sortType = UninstallerSort.Type.Size;
    assertTrue(comparator.compare(a, b) < 0);
    comparator.sortType = UninstallerSort.Type.Timestamp;
    // Time 2 against 1 is positive when ascending and turns negative once the direction flips.
    assertTrue(comparator.compare(a, b) > 0);
    comparator.sortDirection = UninstallerSort.Direction.Descending;
    assertTrue(comparator.compare(a, b) < 0);
  }

  // A row's size at its unit edges and the name cut to 128 characters.
  @Test
  public void rowFormatsSizeAndCutsTheName() {
    // Each size sits at a unit edge. Exactly 1024 of a unit stays in that unit, and one byte more
    // moves to the next unit, shown with one decimal.
    String[] expected = {"1024B", "1.0KB", "1024.0KB", "1.0MB", "1024.0MB", "1.0GB"};
    long[] sizes = {1024, 1025, 1024 * 1024, 1024 * 1024 + 1, 1L << 30, (1L << 30) + 1};
    TextView name = new TextView(activity);
    TextView size = new TextView(activity);
    UninstallerViewHolder holder = new UninstallerViewHolder(new FrameLayout(activity), new ImageView(activity), name,
        size, new TextView(activity));
    for (int i = 0; i < sizes.length; i++) {
      holder.bindData(new UninstallerDto("p", "n", "1", null, 0L, sizes[i]));
      assertEquals(expected[i], size.getText().toString());
    }
    // A name of 200 x characters is shortened to 128.
    holder.bindData(new UninstallerDto("p", new String(new char[200]).replace('\0', 'x'), "1", null, 0L, 0L));
    assertEquals(128, name.getText().length());
  }
}
