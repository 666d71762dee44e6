package timing;

import java.util.concurrent.TimeUnit;

public class Durations {
    /* The time from then to now, in millis, expressed in unit. */
    public static long between(long now, long then, TimeUnit unit) {
        return unit.convert(now - then, TimeUnit.MILLISECONDS);
    }
}
