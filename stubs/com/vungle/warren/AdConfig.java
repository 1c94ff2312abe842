/* Stand-in for the Vungle SDK's play settings (see Vungle.java). */
package com.vungle.warren;

public class AdConfig {
    private boolean muted;
    private boolean autoRotate;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }
}
