/*
 * Prepares process-wide state at app start. MultiDex is installed first, then onCreate sorts the
 * device memory class into three static flags, sets up paths, preloads text fonts, copies default
 * music and starts the GIF catalog import and sync. It ends by recording first and last launch
 * times and a one-time version value in preferences. appContext and the memory flags are static,
 * so they can be read without an Application instance.
 */
package org.dorvatia.lib.slideshow.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.andview.refreshview.utils.RefreshViewSetup;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.dorvatia.lib.manager.FontResManager;
import org.dorvatia.lib.slideshow.db.VepGifLibrary;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.utils.Prefs;
import org.dorvatia.musiclibrary.resource.MusicResourceLoader;

public class SsApplication extends Application {
    /**
     * Set at the start of onCreate to the application context; null before that.
     */
    static Context appContext;
    int memoryClass;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public static boolean lowMemory = false;
    public static boolean highMemory = false;
    public static boolean mediumMemory = false;
    public static boolean enabledFlag = true;
    
    boolean ready = false;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        this.memoryClass = activityManager.getMemoryClass();
        // memoryClass is in megabytes: 32 sets only lowMemory, 48 sets only mediumMemory, and 64
        // or more sets only highMemory; mediumMemory is only ever set to true here.
        if (activityManager.getMemoryClass() <= 32) {
            lowMemory = true;
        } else {
            lowMemory = false;
        }

        if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
            mediumMemory = true;
        }

        if (activityManager.getMemoryClass() < 64) {
            highMemory = false;
        } else {
            highMemory = true;
        }
        SlideShowPaths.initPaths(appContext);
        List<Typeface> list = new LinkedList<>();
        FontResManager fontManager = new FontResManager(this);
        // Each font resource is loaded once at startup, and the resulting list is handed to
        // VepInstaTextView2.
        int j = fontManager.getCount();
        for (int i = 0; i < j; i++) {
            Typeface typeface = fontManager.getFontRes(i).loadTypeface(getApplicationContext());
            // Fonts that fail to load are skipped. List positions can then differ from FontResManager
            // indices.
            if (typeface != null)
                list.add(typeface);
        }
        VepInstaTextView2.setFonts(list);

        MusicResourceLoader.copyDefaultMusic(this);

        // Imports the bundled GIF entries on this thread and queues the online catalog sync on a
        // background executor.
        VepGifLibrary.init(this);
        try {
            // first_login is written only when absent, so it keeps the first launch time;
            // last_login is overwritten on every launch. Both are epoch milliseconds as strings.
            if (Prefs.getPreference(this, "record_user_info", "first_login") == null)
                Prefs.putPreference(this, "record_user_info", "first_login", String.valueOf((new Date()).getTime()));
            Prefs.putPreference(this, "record_user_info", "last_login", String.valueOf((new Date()).getTime()));
            // Written once as versionCode times 10000, e.g. versionCode 25 gives "250000"; later
            // launches keep that first value even after an update.
            if (Prefs.getPreference(this, "app_initialize_config", "version_code_number") == null) {
                PackageManager packageManager = getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    Prefs.putPreference(this, "app_initialize_config", "version_code_number", String.valueOf(packageInfo.versionCode * 10000));
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    ThrowableExtension.printStackTrace(nameNotFoundException);
                }
            }
        } catch (Exception exception) {
            // Any preference failure is printed and swallowed, so startup still reaches
            // RefreshViewSetup.
            ThrowableExtension.printStackTrace(exception);
        }
        RefreshViewSetup.init();

    }
}
