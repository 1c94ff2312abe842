package app.ads;

/** Where the priority list is fetched from, and the key of its answer. */
public interface PriorityRequestConfig {
    String getKey();

    String getUrl();
}
