/*
 * Drives one full start of MainActivity under Robolectric and reports what it shows. Packages are
 * registered through InstalledApps.install before the activity is built. After setup, the test
 * waits on app.executor and drains the main looper so the list rows exist. Each row's name, size
 * and timestamp views are then read by id. An AlertDialog left showing is printed and confirmed.
 * Last, the decor view is drawn into a bitmap, which gives real pixels only because the class runs
 * in NATIVE graphics mode.
 */
package run;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brameza.uninstaller.InstalledApps;
import com.brameza.uninstaller.R;
import com.brameza.uninstaller.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's run: starts MainActivity on a few installed packages, prints the list and any server
 * message, and saves target/screen.png. Left out of the test run; run.sh starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
  @Test
  public void run() throws Exception {
    InstalledApps.install("com.example.maps", "Maps", "2.1", 3_400_000, 1_699_963_200_000L);
    InstalledApps.install("com.example.notes", "Notes", "7.0.3", 812_000, 1_650_110_400_000L);
    InstalledApps.install("com.example.camera", "Camera", "12", 1_500_000_000, 1_710_000_000_000L);
    InstalledApps.install("com.example.clock", "Clock", "1.0", 900, 1_599_998_400_000L);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // get() blocks until this empty task has run on app.executor. idleMainLooper then runs
    // whatever was posted back to the main thread, so the rows and any dialog are in place before
    // they are read.
    activity.app.executor.submit(() -> { }).get();
    ShadowLooper.idleMainLooper();
    System.out.println("== the list ==");
    for (int i = 0; i < activity.itemList.getChildCount(); i++) {
      View row = activity.itemList.getChildAt(i);
      System.out.println(((TextView) row.findViewById(R.id.name)).getText() + " | " + ((TextView) row.findViewById(R.id.size)).getText()
          + " | " + ((TextView) row.findViewById(R.id.timestamp)).getText());
    }
    // A dialog is only handled when one was shown. Its positive click is followed by another idle
    // so the click's effects run before the screenshot is drawn.
    if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      System.out.println("== message == " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
    }
    View view = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and FileOutputStream throws if that directory
    // has no target folder.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot == target/screen.png");
    // The pause and the second empty task give background work started after the first wait time
    // to run before the test returns.
    Thread.sleep(2000);
    activity.app.executor.submit(() -> { }).get();
  }
}
