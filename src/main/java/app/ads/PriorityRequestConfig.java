package app.ads;

/** Where the priority list is fetched from, the key of its answer, its cache key and who hears it. */
public interface PriorityRequestConfig {
    String getKey();

    String getUrl();

    String getCacheKey();

    PriorityCallback getCallback();
}
