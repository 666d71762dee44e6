package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list; each holder is a BaseViewHolder bound to its item.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public BaseListAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
