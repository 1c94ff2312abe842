/*
 * Commits SharedPreferences edits through apply(), which a static initializer looks up by
 * reflection once. The cached Method is reused on every call.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorApplier {
    private static final Method applyMethod;

    static {
        applyMethod = findApplyMethod();
    }

    /**
     * Returns null if the lookup fails; apply then treats the method as absent.
     */
    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
            return null;
        }
    }

    /**
     * Uses the cached Method when it is present. If the method is null or the reflective call
     * throws, control falls through to a direct editor.apply(). The direct call runs only when the
     * reflective call did not return normally.
     */
    static void apply(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor, new Object[0]);
                return;
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            if (DebugLog.DEBUG) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        editor.apply();
    }
}
