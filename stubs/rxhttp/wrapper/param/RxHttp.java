package rxhttp.wrapper.param;

import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp (not served by any registry): holds the OkHttpClient the app sets up and
 * hands it on, with the cache and request log asked for, to the app's own requests.
 */
public final class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        // segmentPrint is ignored here, while RxHttp uses it to split long log output into
        // segments.
        RxHttp.debug = debug;
    }

    /**
     * The client given to init, logging each request when debug is on and, in
     * REQUEST_NETWORK_FAILED_READ_CACHE mode, answering from the cache when the network fails.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = client.newBuilder();
        if (debug) {
            builder.addInterceptor(chain -> {
                // Logs only method and URL, where RxHttp's log also shows headers and bodies of
                // request and response.
                Log.d("RxHttp", chain.request().method() + " " + chain.request().url());
                return chain.proceed(chain.request());
            });
        }
        if (RxHttpPlugins.getCache() != null) {
            builder.cache(RxHttpPlugins.getCache());
            if (RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                builder.addInterceptor(chain -> {
                    try {
                        return chain.proceed(chain.request());
                    } catch (IOException e) {
                        Request cached = chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                        return chain.proceed(cached);
                    }
                });
            }
        }
        return builder.build();
    }
}
