/*
 * Holds the views of one app row and fills them from an item when the row is bound. The item is
 * also stored as the row's tag, which the row click handler reads back to know which app its menu
 * acts on.
 */
package app.list;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameza.uninstaller.dto.UninstallerDto;
import recycler.BaseViewHolder;
import text.Strings;

import java.util.Date;

public class UninstallerViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView timestampView;

    public UninstallerViewHolder(View view, ImageView icon, TextView nameView, TextView sizeView, TextView timestampView) {
        super(view);
        this.icon = icon;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.timestampView = timestampView;
    }

    @Override
    public void bindData(Object obj) {
        UninstallerDto uninstallerDto = (UninstallerDto) obj;
        // Needed on every bind, because recycled rows are reused for other items and the tag must
        // follow the item shown.
        this.itemView.setTag(uninstallerDto);
        this.icon.setImageDrawable(uninstallerDto.icon);
        // name and version, cut to at most 128 characters
        String name = Strings.format("%s %s", uninstallerDto.name, uninstallerDto.versionName);
        this.nameView.setText(name != null ? name.substring(0, Math.min(name.length(), 128)) : name);
        long size = uninstallerDto.size;
        double bytes = size;
        // The size shows in the largest binary unit whose value is over 1. For example, 1,572,864
        // bytes gives 1.5 in megabytes and shows "1.5MB". Exactly 1024 bytes gives 1.0 in
        // kilobytes, which is not over 1, so it shows "1024B".
        double gigabytes = bytes / 1.073741824E09;
        double megabytes = bytes / 1.048576E06;
        double kilobytes = bytes / 1024.0;
        this.sizeView.setText(gigabytes > 1.0 ? Strings.format("%.1fGB", gigabytes)
                : megabytes > 1.0 ? Strings.format("%.1fMB", megabytes)
                : kilobytes > 1.0 ? Strings.format("%.1fKB", kilobytes)
                : Strings.format("%dB", size));
        long timestamp = uninstallerDto.timestamp;
        // The timestamp is read as milliseconds since the epoch, as Date expects, and shown in the
        // device's long date format.
        this.timestampView.setText(DateFormat.getLongDateFormat(this.itemView.getContext()).format(new Date(timestamp)));
    }
}
