package support;

import java.io.Closeable;
import java.io.IOException;

import bytestream.SegmentedByteString;

/**
 * Bounds checks and lookups shared by the byte string and buffer classes.
 */
public final class SegmentUtil {
    private SegmentUtil() {
    }

    /** Throws when [offset, offset + byteCount) does not fit in [0, size). */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Index of the segment holding pos: the first one whose cumulative end offset is past pos.
     * Searches only the first segments.length entries of the directory.
     */
    public static int segmentIndex(SegmentedByteString s, int pos) {
        int[] directory = s.directory;
        int low = 0;
        int high = s.segments.length - 1;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (directory[mid] > pos) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }

    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes c if not null. With a cause, a close failure is added to it as suppressed; without
     * one, the failure is thrown.
     */
    public static void closeFinally(Closeable c, Throwable cause) throws IOException {
        if (c == null) {
            return;
        }
        if (cause == null) {
            c.close();
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            if (t != cause) {
                cause.addSuppressed(t);
            }
        }
    }
}
