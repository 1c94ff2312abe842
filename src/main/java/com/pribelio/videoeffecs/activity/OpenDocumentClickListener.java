package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the document in a browser; any failure, such as no app able to handle the intent, is
 * swallowed silently.
 */
final class OpenDocumentClickListener implements View.OnClickListener {

    final VLaunchActivity activity;

    OpenDocumentClickListener(VLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // open web page
        try {
            Uri uri = Uri.parse(
                    "https://docs.google.com/document/d/e/YOUR_DOCUMENT_ID/pub");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
    }
}
