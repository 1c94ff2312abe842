package app.ads;

/** How a placement's ad is shown: the view layout index and whether a click opens the browser. */
public class PlacementConfig {
    private int viewConfig;
    private boolean openInBrowser;

    public int getViewConfig() {
        return viewConfig;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }
}
