package config;

import com.quadatia.andes.app.AndesSettings;

/**
 * The app's settings and the permissions it asks for at start, base first.
 */
public class AppConfig {
    public static final AndesSettings SETTINGS = new AndesSettings(true, false);
    public static final String[] BASE_ENTRIES = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
    public static final String[] OPTIONAL_ENTRIES = {"android.permission.REQUEST_DELETE_PACKAGES"};
    public static final String[] EXTRA_ENTRIES = {"android.permission.QUERY_ALL_PACKAGES"};
}
