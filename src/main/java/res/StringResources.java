package res;

import android.content.Context;

/**
 * Looks strings up in the resources of the given context.
 */
public class StringResources {

    public final Context context;

    public StringResources(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }
}
