package ranges;

/**
 * Ints from from to to, both included; EMPTY holds none.
 */
public class NumberRange {
    public static final NumberRange EMPTY = new NumberRange(1, 0);

    public final int from;
    public final int to;

    public NumberRange(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
