package tracking;

import http.HttpCaller;
import okhttp3.OkHttpClient;

/**
 * The client for lookups outside the atom server, such as the geo lookup of the start event.
 */
public class Tracker {
    public final HttpCaller client = new HttpCaller(new OkHttpClient(), null);
}
