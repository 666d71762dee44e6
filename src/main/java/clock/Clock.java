package clock;

public class Clock {
    /* Milliseconds of the epoch that System.currentTimeMillis counts from. */
    public static final int epoch = 0;
}
