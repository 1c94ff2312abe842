package com.mineto.core.ad;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.core.SdkManager;
import com.mineto.strategy.StrategyController;

/** Whether an ad may be asked for: the SDK has an app key, and the strategy lets ads be served. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasAppKey() {
        return !TextUtils.isEmpty(SdkManager.getInstance().getAppKey());
    }

    public boolean canRequest(Context context) {
        return StrategyController.getInstance().isUsable();
    }
}
