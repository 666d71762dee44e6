package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadatia.andes.log.AndesLogger;

/**
 * Starts an activity; when nothing handles the intent it is only logged.
 */
public class Launcher {
    private static final AndesLogger log = new AndesLogger(Launcher.class);

    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(log.tag, log.formatMessage(log.formatThrowable(e)));
        }
    }
}
