package app.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.business.core.AdViewConfig;

/**
 * no op implementation of AdConfig default implementation will not change
 * anything in ad add your own implementation not this one
 */
public abstract class DefaultAdConfig implements AdViewConfig {
    /**
     * Returns zeros, an empty list and a null listener. A subclass overrides only what it needs.
     */
    @Override
    public int getClickType() {
        return 0;
    }

    @Override
    public int getAdChoice() {
        return 0;
    }

    @Override
    public List<Integer> getTouchView(int e) {
        return new ArrayList<>();
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    @Override
    public int getAdMobUnifiedViewId() {
        return 0;
    }

    @Override
    public int getAdMobUnifiedContainerId() {
        return 0;
    }

	/**
	 * Returns the given view unchanged.
	 */
	@Override
	public View setView(View adView, int type) {
		return adView;
		
	}

}
