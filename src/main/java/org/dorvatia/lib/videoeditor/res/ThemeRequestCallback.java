/*
 * Routes a ThemeRequest outcome back to ThemeManager2. The response body goes to parseThemes, and
 * a failure stores an expiry through ThemeRequest.putExpiry.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;

final class ThemeRequestCallback implements ThemeRequestListener {

    final Context context;
    final ThemeManager2 owner;
    final ThemeRequest request;

    ThemeRequestCallback(ThemeManager2 owner, Context context, ThemeRequest request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onSuccess(String json) {
    	// A null body leaves the theme list unchanged, because parseThemes ignores null.
    	owner.parseThemes(json, context);
    }

    @Override
    public final void onFailure() {
        // retry after twelve hours
        ThemeRequest.putExpiry(context, "key_theme_expires", 43200000L);
    }
}
