package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtils {
    /* Inflates the layout without a parent. */
    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
