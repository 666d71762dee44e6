/*
 * Returns the activity's application context cast to AndesApplication; any other type throws.
 */
package util;

import android.app.Activity;

import com.quadatia.andes.app.AndesApplication;

public class Apps {
    public static AndesApplication of(Activity activity) {
        return (AndesApplication) activity.getApplicationContext();
    }
}
