/*
 * Stand-in for the desugar runtime that the Android build tools inject into an app. It only
 * prints the stack trace, which is all the code asks of it.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
