package timing;

import java.util.concurrent.TimeUnit;

public class Durations {
    public static int state = 0;

    /* The time from then to now, in millis, expressed in unit. */
    public static long between(long now, long then, TimeUnit unit) {
        return unit.convert(now - then, TimeUnit.MILLISECONDS);
    }
}
