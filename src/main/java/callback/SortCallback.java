package callback;

import com.brameza.uninstaller.activity.MainActivity;

/**
 * Reloads the list after a new sort is stored.
 */
public class SortCallback implements Runnable {
    public final MainActivity activity;

    public SortCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyQuery(null);
    }
}
