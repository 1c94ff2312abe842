/*
 * Answers the pending GDPR status listener held by SdkManager once the strategy controller reports
 * either success or failure, passing StrategyController.isUsable() in both cases.
 */
package com.mineto.core;

import com.mineto.GDPRStatusCheckListener;
import com.mineto.strategy.StrategyController;
import com.mineto.strategy.StrategyListener;

public class PrivacyStatusChecker implements StrategyListener {
    private static PrivacyStatusChecker instance;

    public PrivacyStatusChecker() {
    }

    public static PrivacyStatusChecker getInstance() {
        if (instance == null) {
            instance = new PrivacyStatusChecker();
        }

        return instance;
    }

    public void register() {
        StrategyController.getInstance().addListener(this);
    }

    @Override
    public void onSuccess() {
        if (SdkManager.getInstance().getGdprListener() != null) {
            SdkManager.getInstance().getGdprListener().checked(StrategyController.getInstance().isUsable());
            // Cleared right after the call, so each listener set on SdkManager is notified at most
            // once from here, even if later strategy results arrive.
            SdkManager.getInstance().setGdprListener((GDPRStatusCheckListener)null);
        }

    }

    @Override
    public void onFailure() {
        if (SdkManager.getInstance().getGdprListener() != null) {
            SdkManager.getInstance().getGdprListener().checked(StrategyController.getInstance().isUsable());
            SdkManager.getInstance().setGdprListener((GDPRStatusCheckListener)null);
        }

    }
}
