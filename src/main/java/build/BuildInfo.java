package build;

import android.os.Build;

public class BuildInfo {
    public static final int CODE = Build.VERSION.SDK_INT;
}
