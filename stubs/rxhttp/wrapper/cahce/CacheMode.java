package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp (not served by any registry): how a request uses the cache.
 */
public enum CacheMode {
    /**
     * The only mode here, while RxHttp also has ONLY_NETWORK, ONLY_CACHE and others.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
