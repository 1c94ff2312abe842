/*
 * Shows the app's version name in a text view as "Version " followed by the name, and closes when
 * the btn_ok view is tapped.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

public class VAboutActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "VersionInfo";

    /**
     * Reads versionName from the package info. A null or empty name, or any exception during the
     * lookup, gives an empty string, which displays as "Version " with nothing after it.
     */
    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
            return versionName;
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            return versionName;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_version)).setText("Version ".concat(String.valueOf(getVersionName(this))));
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
