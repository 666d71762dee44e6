package arrays;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Copies src[startIndex..endIndex) into dest at destOffset and returns dest. */
    public static byte[] copyInto(byte[] src, byte[] dest, int destOffset, int startIndex, int endIndex) {
        System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex);
        return dest;
    }
}
