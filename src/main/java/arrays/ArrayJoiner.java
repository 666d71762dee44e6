package arrays;

import java.util.Arrays;

public class ArrayJoiner {
    /* A new array: a's entries, then b's. */
    public static String[] concat(String[] a, String[] b) {
        String[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
