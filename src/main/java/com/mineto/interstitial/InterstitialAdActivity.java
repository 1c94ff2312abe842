/*
 * Shows an interstitial creative full screen. The creative, config and privacy data arrive as
 * parcelables in the launching intent or, after recreation, in the saved state, and setupAd builds
 * the screen from them. The web view is reused from WebViewCache by creative id. Clicks, the
 * impression and closing are reported to the InterstitialAdEvents registered in
 * InterstitialAdManager under that same id. A once-a-second Timer keeps the close button hidden
 * until its countdown ends, and savedState decides whether onDestroy is a real close or a
 * recreation.
 */
package com.mineto.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mineto.internal.ads.AdChoiceCallback;
import com.mineto.internal.ads.AdChoiceView;
import com.mineto.internal.ads.model.AdConfig;
import com.mineto.internal.ads.model.AdCreative;
import com.mineto.internal.ads.model.AdPrivacy;
import com.mineto.web.AdWebView;
import com.mineto.web.WebViewCache;
import com.mineto.internal.ads.web.WebViewHost;
import com.mineto.core.AdLauncher;
import com.mineto.strategy.StrategyController;
import com.mineto.thread.ThreadUtils;
import com.mineto.internal.util.DeviceInfo;
import com.mineto.internal.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAdActivity extends Activity implements AdChoiceCallback {
    private FrameLayout root;
    private AdCreative creative;
    private AdConfig config;
    private AdPrivacy privacy;
    CloseButton closeButton;
    CountdownView countdownView;
    private AdWebView webView;
    /**
     * Set once state is saved, so onDestroy keeps the cache and manager entries for a recreated
     * activity. Reset in loadFromIntent and onResume.
     */
    private boolean savedState;
    /**
     * Looked up from InterstitialAdManager by creative id. When it is null, clicks neither report
     * nor close the screen, and no impression or close is signalled.
     */
    InterstitialAdEvents listener;
    /**
     * The running countdown timer. It is replaced on each setupAd and cancelled before a rebuild
     * and on a real destroy.
     */
    Timer timer;
    /**
     * Seconds left before the close button appears. Only the timer task decrements it.
     */
    int countdown = 0;

    /**
     * Needs all three parcelables and returns before touching the screen if any is missing.
     * Calling it again, as onNewIntent does, cancels the old timer and clears the root first, so
     * views and ticks do not pile up.
     */
    private void setupAd() {
        if(creative == null || config == null || privacy == null) return;

        // The countdown length comes from the global strategy config, not from this ad's config.
        countdown = StrategyController.getInstance().getConfig().getCloseCountdown();

        setOrientation(config.getOrientation());
        if(timer != null) {
            timer.cancel();
        }
        root.removeAllViews();

        webView = WebViewCache.getInstance().get(creative.getId());
        listener = InterstitialAdManager.getInstance().getAd(creative.getId());
        // A missing or errored cached web view is rebuilt from the creative HTML, and a failure is
        // only logged.
        if(webView == null || webView.isError()) {
            try {
                webView = new AdWebView(this);
                webView.loadHtml(creative.getHtml());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if(webView != null) {
            // A view can have only one parent, so the cached web view is detached from any
            // previous container first.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null) {
                parent.removeView(webView);
            }
            root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setWebViewHost(new WebViewHost() {
                @Override
                public boolean onClick(String url) {
                    // The click is forwarded and the activity finished only when an event sink
                    // exists. The click is reported as handled either way.
                    if(listener != null) {
                        listener.onClick(url);
                        finish();
                    }
                    return true;
                }
            });
            if(config.isAdChoiceEnabled()) {
                AdChoiceView adChoice = new AdChoiceView(this);
                adChoice.setAdChoiceCallBack(this);
                root.addView(adChoice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The impression is signalled every time the screen is built, including after
            // recreation. The controller's impressionRecorded flag keeps it to one report per
            // showing.
            if(listener != null) {
                listener.onImpression();
            }
            // The close button and the countdown view share the same 30 dp top-right slot and are
            // shown one at a time.
            closeButton = new CloseButton(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceInfo.dpToPx(this, 30.0f), DeviceInfo.dpToPx(this, 30.0f));
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            closeButton.setLayoutParams(layoutParams);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            root.addView(closeButton);
            countdownView = new CountdownView(this);
            countdownView.setText(String.valueOf(countdown));
            countdownView.setTextColor(Color.BLACK);
            countdownView.setGravity(Gravity.CENTER);
            layoutParams = new FrameLayout.LayoutParams(DeviceInfo.dpToPx(this, 30.0f), DeviceInfo.dpToPx(this, 30.0f));
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            countdownView.setLayoutParams(layoutParams);
            root.addView(countdownView);
            // With a zero or negative countdown, the close button is visible at once.
            if (countdown > 0) {
                closeButton.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
            // The Timer runs its task on its own background thread, first immediately and then
            // every 1000 ms, and hands each view change to ThreadUtils.post. The task shows the
            // value before decrementing it. With a countdown of 3, the ticks at 0, 1 and 2 seconds
            // show 3, 2 and 1, and the tick at 3 seconds cancels the timer and reveals the close
            // button.
            final Timer countdownTimer = new Timer();
            timer = countdownTimer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(countdown <= 0) {
                        countdownTimer.cancel();
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                closeButton.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        final int value = countdown--;
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                closeButton.setVisibility(View.GONE);
                                countdownView.setVisibility(View.VISIBLE);
                                countdownView.setText(String.valueOf(value));
                            }
                        });
                    }
                }
            }, 0, 1000);
        } else {
            // Without a web view there is nothing to show, so the activity closes.
            finish();
        }
    }

    /**
     * A value of 0 requests portrait and 1 requests landscape. Any other value leaves the current
     * orientation request unchanged.
     */
    private void setOrientation(int orientation) {
        switch (orientation) {
            case 0: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case 1: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
        }
    }

    private void loadFromIntent(Intent intent) {
        // A new intent means a fresh showing, whose destroy must clean up again.
        savedState = false;
        if(intent != null) {
            creative = intent.getParcelableExtra("ad_creative");
            config = intent.getParcelableExtra("ad_config");
            privacy = intent.getParcelableExtra("ad_privacy");
            if(creative != null) {
                listener = InterstitialAdManager.getInstance().getAd(creative.getId());
            }
        }
        setupAd();
    }

    /**
     * Reached only from onCreate with a non-null bundle. It reads back the three parcelables under
     * the keys onSaveInstanceState writes.
     */
    private void loadFromBundle(Bundle savedInstanceState) {
        creative = savedInstanceState.getParcelable("ad_creative");
        config = savedInstanceState.getParcelable("ad_config");
        privacy = savedInstanceState.getParcelable("ad_privacy");
        if(creative != null) {
            listener = InterstitialAdManager.getInstance().getAd(creative.getId());
        }
        setupAd();
    }

    @Override
    public int getWidth() {
        return privacy != null ? privacy.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return privacy != null ? privacy.getHeight() : 0;
    }

    @Override
    public String getDescription() {
        return privacy != null ? privacy.getDescription() : "";
    }

    /**
     * Opens the privacy link through reportUrls when privacy data exists.
     */
    @Override
    public void onAdChoiceClicked() {
        if(privacy != null) {
            AdLauncher.getInstance(this).reportUrls(privacy.getLink());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title bar is removed and
        // the fullscreen and hardware-acceleration flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED , WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        root = new FrameLayout(this);
        setContentView(root);
        // A saved bundle means the activity is being recreated, so its state takes precedence over
        // the original intent.
        if(savedInstanceState != null ) {
            loadFromBundle(savedInstanceState);
        } else {
            loadFromIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the activity is back in the foreground, a later destroy is a real close again, so
        // the flag left by onSaveInstanceState is cleared.
        savedState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedState = true;
        outState.putParcelable("ad_creative", creative);
        outState.putParcelable("ad_config", config);
        outState.putParcelable("ad_privacy", privacy);
    }

    /**
     * On a real close, the listener is told, the creative is dropped from WebViewCache and
     * InterstitialAdManager, the web view is detached and destroyed, and the timer stops. All of
     * this is skipped when state was saved, so a recreated activity can still find its web view
     * and listener by creative id.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!savedState) {
            if(listener != null) {
                listener.onClosed();
            }
            if(creative != null) {
                WebViewCache.getInstance().remove(creative.getId());
                InterstitialAdManager.getInstance().removeAd(creative.getId());
            }
            if(webView != null) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if(parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            if(timer != null) {
                timer.cancel();
            }
        }
    }


}
