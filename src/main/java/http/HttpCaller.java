package http;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the OkHttpClient that the atom client and the tracker call through.
 */
public class HttpCaller {
    public static final AndesLogger LOG = new AndesLogger(HttpCaller.class);

    /* Logs each call's method, URL and answer code. */
    public static final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            Log.d(LOG.tag, LOG.formatMessage(chain.request().method() + " " + chain.request().url() + " " + response.code()));
            return response;
        }
    };

    public final OkHttpClient httpClient;

    /* A cache, when given, is added to the client. */
    public HttpCaller(OkHttpClient httpClient, Cache cache) {
        this.httpClient = cache == null ? httpClient : httpClient.newBuilder().cache(cache).build();
    }
}
