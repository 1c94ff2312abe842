package app.ads;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

/** Sets up the ChartBoost receiver by reflection, as the other loaders do; nothing happens when it is absent. */
public class ChartBoostReceiverLoader {
    public static void init(Activity activity, String appId, String signature, boolean debug) {
        try {
            Class<?> klass = Class.forName("b.a.aa.ChartBoostReceiver");
            Method m = klass.getDeclaredMethod("initialize", Activity.class, String.class, String.class,
                boolean.class);
            m.setAccessible(true);
            m.invoke(null, activity, appId, signature, debug);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
