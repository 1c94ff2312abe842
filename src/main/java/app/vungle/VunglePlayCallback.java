/*
 * Turns the SDK's playback events into listener calls on the adapter: a start is an impression, an
 * end reports reward, click and close, and an error closes the ad and goes to handleError.
 */
package app.vungle;

import com.vungle.warren.PlayAdCallback;

class VunglePlayCallback implements PlayAdCallback {
    final VungleVideoAdapter adapter;

    VunglePlayCallback(VungleVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        adapter.logDebug("PlayAdCallback - onAdEnd:Placement Reference ID = " + id
                + ",View Completed = " + completed + ",Download Clicked = " + isCTAClicked);
        if (adapter.listener != null) {
            // Reward and click come before onAdClosed, e.g. a completed view without a click gives
            // onRewardedVideoCompleted then onAdClosed.
            if (completed) {
                adapter.listener.onRewardedVideoCompleted();
            }
            if (isCTAClicked) {
                adapter.listener.onAdClicked();
            }
            adapter.listener.onAdClosed();
        }
    }

    @Override
    public void onAdStart(String id) {
        adapter.logDebug("PlayAdCallback - onAdStart:Placement Reference ID = " + id);
        if (adapter.listener != null) {
            adapter.listener.onAdImpression();
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {
        adapter.logDebug("PlayAdCallback - onError:Placement Reference ID = " + id + ",Error = " + throwable.getLocalizedMessage());
        if (adapter.listener != null) {
            // The listener hears of a playback failure only as a close, never as an error.
            adapter.listener.onAdClosed();
        }
        adapter.handleError(throwable);
    }
}
