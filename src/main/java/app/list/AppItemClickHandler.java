/*
 * Turns a tap or a long press on an app row into a dialog with five actions. Both click paths call
 * showOptionsMenu. It reads the item tagged on the row, loads the shared listener with the
 * activity, the application and that item, and gives the dialog the listener so the chosen index
 * reaches it.
 */
package app.list;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import modules.AppModule;

public class AppItemClickHandler implements View.OnLongClickListener, View.OnClickListener {
    public final Activity activity;
    /**
     * One listener serves every row. Its fields are overwritten each time a menu opens, so it acts
     * on the row opened last.
     */
    public final UninstallerActionListener listener;

    public AppItemClickHandler(Activity activity) {
        this.activity = activity;
        this.listener = new UninstallerActionListener();
    }

    @Override
    public void onClick(View view) {
        showOptionsMenu(view);
    }

    @Override
    public boolean onLongClick(View view) {
        showOptionsMenu(view);
        // Returning true consumes the long press, so the same gesture is not also handled as a
        // click.
        return true;
    }

    public final void showOptionsMenu(View view) {
        // The tag is set by the view holder when the row is bound. This cast relies on that
        // binding having happened.
        UninstallerDto item = (UninstallerDto) view.getTag();
        listener.activity = activity;
        listener.app = (UninstallerApplication) activity.getApplicationContext();
        listener.item = item;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Order matters: entries 0 to 4 must match the cases of the listener's switch on the
        // chosen index.
        CharSequence[] items = new CharSequence[5];
        AppModule strings = listener.app.appModule;
        items[0] = strings.uninstall;
        items[1] = strings.open;
        items[2] = strings.settings;
        items[3] = strings.store;
        items[4] = strings.share;
        builder.setItems(items, listener);
        builder.show();
    }
}
