package com.brameza.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.brameza.uninstaller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void start() throws Exception {
    PackageInfo p = new PackageInfo();
    p.packageName = "com.example.maps"; p.versionName = "2.1"; p.lastUpdateTime = 1700000000000L;
    p.applicationInfo = new ApplicationInfo(); p.applicationInfo.packageName = p.packageName; p.applicationInfo.nonLocalizedLabel = "Maps";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = a.itemList;
    System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
    for (int i = 0; i < list.getChildCount(); i++) {
      android.view.View v = list.getChildAt(i);
      System.out.println(((TextView) v.findViewById(R.id.name)).getText() + " | " + ((TextView) v.findViewById(R.id.size)).getText() + " | " + ((TextView) v.findViewById(R.id.timestamp)).getText());
    }
  }
}
