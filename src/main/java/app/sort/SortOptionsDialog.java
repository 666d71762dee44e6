/*
 * Sort dialog for the app list, built on the generic sort dialog with the item comparator and two
 * layouts. Each sort type and each direction is paired with the id of the view that selects it in
 * the dialog layout. The three types map to the name, size and timestamp views, and the two
 * directions to the asc and desc views.
 */
package app.sort;

import com.brameza.uninstaller.R;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import com.brameza.uninstaller.dto.UninstallerSort;
import com.brameza.uninstaller.storage.UninstallerStorage;
import sorting.SortDialog;
import sorting.SortOption;

import java.util.Arrays;
import java.util.List;

public class SortOptionsDialog extends SortDialog<UninstallerDto, UninstallerSort.Type, UninstallerSort.Direction> {
    /**
     * Each option pairs a sort type with the view id that picks it, so these ids must exist in the
     * dialog layout.
     */
    public static final List<SortOption<UninstallerSort.Type>> sortTypeOptions = Arrays.asList(new SortOption[]{new SortOption<>(UninstallerSort.Type.Name, R.id.name), new SortOption<>(UninstallerSort.Type.Size, R.id.size), new SortOption<>(UninstallerSort.Type.Timestamp, R.id.timestamp)});
    public static final List<SortOption<UninstallerSort.Direction>> sortDirectionOptions = Arrays.asList(new SortOption[]{new SortOption<>(UninstallerSort.Direction.Ascending, R.id.asc), new SortOption<>(UninstallerSort.Direction.Descending, R.id.desc)});
    public final UninstallerStorage storage;

    public SortOptionsDialog(UninstallerApplication application) {
        super(new DtoSortComparator(), sortTypeOptions, sortDirectionOptions, R.layout.dialog_sort_title, R.layout.dialog_sort);
        storage = application.storage;
    }
}
