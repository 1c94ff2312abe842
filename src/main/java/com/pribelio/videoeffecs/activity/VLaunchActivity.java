/*
 * Splash screen shown at start. It goes fullscreen, initializes RemoteConfig, preloads every font
 * that loads into VepInstaTextView2, and makes the privacy link clickable through
 * OpenDocumentClickListener. LaunchHomeRunnable is posted 5600 ms later and removed in onDestroy,
 * and a launch counter in the vep_rate_prefs preferences starts at 0 and is moved to at least 1.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ad.RemoteConfig;

import java.util.LinkedList;
import java.util.List;

import org.dorvatia.lib.manager.FontResManager;
import org.dorvatia.lib.res.FontResItem;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.utils.Prefs;

public class VLaunchActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    /**
     * Posted with a 5600 ms delay in onCreate and removed in onDestroy.
     */
    private Runnable launchRunnable = new LaunchHomeRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature and the fullscreen flags are set before setContentView, which Android
        // requires for requestWindowFeature.
        setContentView(R.layout.activity_launch);

        RemoteConfig.getInstance().init(this);
        getApplication();

        List<Typeface> typefaces = new LinkedList<>();
        // Fonts whose typeface loads as null are skipped; any error stops the loop but keeps the
        // fonts gathered so far, and those are still handed to VepInstaTextView2.
        try
        {
            FontResManager fl = new FontResManager(this);
            int count = fl.getCount();
            for (int i = 0; i < count; i++)
            {
                FontResItem item = fl.getFontRes(i);
                if (item.loadTypeface(getApplicationContext()) != null)
                {
                    typefaces.add(item.loadTypeface(getApplicationContext()));
                }
            }
        }
        catch (Exception e)
        {

        }
        catch (Throwable t)
        {

        }
        VepInstaTextView2.setFonts(typefaces);

        TextView sv = findViewById(R.id.privacy_link);
        sv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// underline the link text
        sv.setOnClickListener(new OpenDocumentClickListener(this));
        handler.postDelayed(launchRunnable, 5600);

        // A missing or empty count becomes "0", and an existing value below 1 becomes "1"; an
        // unparsable value counts as 0. Example: the first launch stores "0", the second stores
        // "1", and later launches leave it unchanged.
        String cnt = Prefs.getPreference(this, "vep_rate_prefs", "vep_user_enter_cnt");
        if (TextUtils.isEmpty(cnt))
        {
            Prefs.putPreference(this, "vep_rate_prefs", "vep_user_enter_cnt", "0");
        }
        else
        {
            long _cnt = 0;
            try
            {
                _cnt = Long.parseLong(cnt);
            }
            catch (Exception e)
            {

            }
            if (_cnt < 1)
            {
                Prefs.putPreference(this, "vep_rate_prefs", "vep_user_enter_cnt", "1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the delayed home launch if the splash screen is closed
        // early.
        handler.removeCallbacks(launchRunnable);
    }
}
