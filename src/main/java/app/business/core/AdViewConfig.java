package app.business.core;

import android.view.View;

import java.util.List;

/**
 * The host's layout for a native ad: view ids to fill, which views take clicks, and the
 * AdChoices corner.
 */
public interface AdViewConfig {
    int getClickType();

    int getAdChoice();

    List<Integer> getTouchView(int position);

    View.OnClickListener getOnClickListener();

    int getAdMobUnifiedViewId();

    int getAdMobUnifiedContainerId();

    View setView(View adView, int position);

    int getContextViewId();

    int getMediaViewContainer();

    int getIconView();

    int getHeadlineView();

    int getBodyView();

    int getCallToActionView();
}
