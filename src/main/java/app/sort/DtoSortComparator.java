/*
 * Orders app items by the sort type and direction set on the base comparator: name ignoring case,
 * size, or timestamp. A type outside these three makes all items compare equal. Descending negates
 * the result, and any other direction leaves it ascending.
 */
package app.sort;

import com.brameza.uninstaller.dto.UninstallerDto;
import com.brameza.uninstaller.dto.UninstallerSort;
import sorting.SortComparator;

public class DtoSortComparator extends SortComparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        int result;
        UninstallerDto a = (UninstallerDto) obj1;
        UninstallerDto b = (UninstallerDto) obj2;
        switch ((UninstallerSort.Type) sortType) {
            case Name:
                result = a.name.compareToIgnoreCase(b.name);
                break;
            case Size:
                // Size and timestamp are compared through compareTo on their objects, so both
                // items need these fields set.
                result = a.size.compareTo(b.size);
                break;
            case Timestamp:
                result = a.timestamp.compareTo(b.timestamp);
                break;
            default:
                result = 0;
                break;
        }
        switch ((UninstallerSort.Direction) sortDirection) {
            case Ascending:
                return result;
            case Descending:
                return -result;
            default:
                return result;
        }
    }
}
