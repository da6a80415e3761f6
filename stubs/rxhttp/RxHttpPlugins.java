package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp (not served by any registry): the cache settings that RxHttp's client
 * takes up.
 */
public final class RxHttpPlugins {
    private static Cache cache;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys;

    private RxHttpPlugins() {
    }

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        // One Cache for the directory: OkHttp must not have two open on the same one.
        cache = new Cache(directory, maxSize);
        cacheMode = mode;
    }

    /** Query keys, such as a time stamp, that must not make two requests count as different. */
    public static void setExcludeCacheKeys(String... keys) {
        // Only stored here, so cache entries still differ by these query keys, unlike RxHttp,
        // which leaves them out of its cache key.
        excludeCacheKeys = Arrays.asList(keys);
    }

    public static Cache getCache() {
        return cache;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }
}
