/*
 * Singleton entry point for in-app billing. requestStrategy asks StrategyManager for the purchase
 * service IDs that BusinessLib holds. initBilling loads a billing implementation by reflection and
 * passes it a BillingCallback, through which it can fetch strategy config from StrategyManager.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

import app.api.BillingInitListener;
import app.api.BillingResultListener;
import app.api.BillingService;
import app.api.BillingStatusListener;
import app.api.PermissionResultListener;
import app.api.PurchaseListener;
import app.api.StrategyConfigCallback;

public class BillingManager {

    private static volatile BillingManager instance;

    /**
     * Null until initBilling succeeds; stays null when the billing class can't be loaded.
     */
    private BillingService billing;

    public static BillingManager getInstance() {
        try {
            if (instance == null) {
                synchronized (BillingManager.class) {
                    if (instance == null) {
                        instance = new BillingManager();
                    }
                }
            }
        } catch (Exception e) {
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return instance;
    }


    // ========================================
    // init bill manager
    // ========================================

    /**
     * 请求支付SDK配置接口
     */
    public void requestStrategy(Context context) {
        // Skipped when the IDs are null or empty. The result listener is null, so ResponseCallback
        // drops the response.
        if (BusinessLib.getInstance().getPurchaseServiceIds() != null
                && BusinessLib.getInstance().getPurchaseServiceIds().length != 0) {
            StrategyManager.getInstance().requestStrategy(null, false,
                    BusinessLib.getInstance().getPurchaseServiceIds());
        }
    }

    @SuppressWarnings("all")
    public void initBilling(Activity activity, BillingInitListener BillCallback) {
        try {
            // Resolves the class by name at runtime. invoke(null, ...) calls initBilling as a
            // static method taking a StrategyConfigCallback.
            Class<?> clasz = Class.forName("b.a.aa.BillingReceiver");
            Method me;
            me = clasz.getDeclaredMethod("initBilling", StrategyConfigCallback.class);
            // Lets the call go through even if the method isn't public.
            me.setAccessible(true);
            billing = (BillingService) me.invoke(null, new BillingCallback(this));
        } catch (Exception e) {
            // Any failure, such as a missing class, a missing method or a wrong return type,
            // leaves billing unassigned and is logged only in debug.
            if (BusinessLib.getInstance().isDebug()) {
                Log.d("BusinessDebug", "not add billing.jar:" + e.getMessage());
            }
        }
    }

    public void handleActivityPause(Activity activity) {
    }

    public void handleBillingResult(Activity activity, int requestCode, BillingResultListener listener) {
    }

    public void handlePermissionResult(Activity activity, String[] patterns, PermissionResultListener listener) {
    }

    public void handleBillingStatus(Activity activity, BillingStatusListener status) {
    }

    public void handlePurchaseEvent(Activity activity, String productId, String developerPayload,
            PurchaseListener event) {
    }

}
