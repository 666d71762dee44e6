/*
 * Registers a package with Robolectric's package manager and points its source directory at a
 * temporary file grown to the requested length. Code that takes an app's size from its APK file
 * therefore sees that byte count. The label, version and last update time go on the same
 * PackageInfo.
 */
package com.brameza.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.RandomAccessFile;

import org.robolectric.RuntimeEnvironment;

/** Installs a package whose APK file has the given size, as input to the list. */
public class InstalledApps {
  public static void install(String packageName, String label, String version, long size, long updated) throws Exception {
    File apk = File.createTempFile(packageName, ".apk");
    try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
      file.setLength(size);
    }
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = version;
    info.lastUpdateTime = updated;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.sourceDir = apk.getPath();
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }
}
