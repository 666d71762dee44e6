/*
 * Feeds the RecyclerView of installed apps, starting from an empty list held by the base adapter.
 * Each new row is inflated from list_row. Its four views are looked up once and kept in the view
 * holder, so binding does not search for them again. One shared click handler is attached for both
 * tap and long press, so every row opens the same menu for whatever item is bound to it.
 */
package app.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameza.uninstaller.R;
import com.brameza.uninstaller.activity.MainActivity;
import recycler.BaseListAdapter;
import views.ViewUtils;

import java.util.ArrayList;

@SuppressLint({"InflateParams"})
public class UninstallerAdapter extends BaseListAdapter {
    public final AppItemClickHandler clickListener;

    public UninstallerAdapter(MainActivity activity) {
        super(new ArrayList<>());
        // Built once per adapter, so all rows share this handler and its single dialog listener.
        this.clickListener = new AppItemClickHandler(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = ViewUtils.inflate(parent.getContext(), R.layout.list_row);
        ImageView iconView = view.findViewById(R.id.icon);
        TextView nameView = view.findViewById(R.id.name);
        TextView sizeView = view.findViewById(R.id.size);
        TextView timestampView = view.findViewById(R.id.timestamp);
        view.setOnClickListener(this.clickListener);
        view.setOnLongClickListener(this.clickListener);
        return new UninstallerViewHolder(view, iconView, nameView, sizeView, timestampView);
    }
}
