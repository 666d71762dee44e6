package constants;

public class Defaults {
    public static final int UNINSTALL_REQUEST_CODE = 2;
    /* The row actions, in menu order. */
    public static final String[] LABELS = {"uninstall", "open", "settings", "store", "share"};
}
