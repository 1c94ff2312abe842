/*
 * Home screen that routes the user to four main features plus an effect shortcut. Each feature tap
 * goes through launchFeature, which requests camera and storage permissions and, once they are
 * reported granted, opens the matching selector or gallery activity, with a shared-element
 * transition on Lollipop and later. initListener looks up the views and sets up the navigation
 * drawer, and initAdapter, which relies on those fields, attaches the click handlers. A video
 * returned for request 272 is wrapped in a one-item media list for VMainActivity. A back press
 * outside the sticker panel finishes the activity, and onDestroy then ends the process.
 */
package com.pribelio.videoeffecs.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvatia.logcat.AnalyticsHelper;
import com.pribelio.videoeffecs.BaseActivity;
import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.black.BlackInfoHost;
import com.pribelio.videoeffecs.black.Blacker;
import com.pribelio.videoeffecs.media.MediaUtils;
import com.pribelio.videoeffecs.model.EffectItem;
import com.pribelio.videoeffecs.rate.RatePrompter;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.utils.ShareUtils;
import org.dorvatia.lib.videoeditor.activity.VeBottomTypes;
import org.dorvatia.nsticker.online.OnlineStickerPanel;
import org.dorvatia.permission.PermissionHelper;
import org.dorvatia.permission.PermissionResultListener;

import pl.droidsonroids.gif.GifImageView;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click listener for its own buttons, as the BlackInfoHost that Blacker queries, and
 * as the PermissionResultListener registered on permissionHelper.
 */
public class VHomeActivity extends BaseActivity implements
        View.OnClickListener, BlackInfoHost, PermissionResultListener {

    /**
     * Created in onCreate with this activity as its result listener; launchFeature dereferences
     * it, so it must exist before the first launchFeature call.
     */
    private PermissionHelper permissionHelper;
    private Uri defaultVideoUri;

    /**
     * Shared-element sources for the scene transitions in launchFeature, one per feature, each
     * paired with its own transition name.
     */
    private View editorView, autoMagicView, reverseView, magicView;
    /**
     * Buttons that start features 3, 2, 1 and 4 respectively through onClick.
     */
    private View appEditorButton, autoMagicButton, reverseButton, magicButton;
    private ConstraintLayout rootLayout;
    private NavigationView navigationView;
    DrawerLayout drawerLayout;

    List<DownloadInfo> gifItems = new ArrayList<>();

    private int selectedIndex = -1;
    private int pendingIndex = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean hasPendingAction = false;

    // Shares a store link to this app
    void shareApp() {
        // Builds the share text from the app name, a fixed promotional sentence and a store link
        // ending in this package's name, so the link follows whatever package the build uses.
        String appName = getResources().getString(R.string.app_name);
        ShareUtils.shareText(this, appName,
                appName
                + ":the best app_music video app_editor  to provide the magic/effect/filters/text/and a variety of musics / 300+funny stickers.get it from Google play\uff1a https://play.google.com/store/apps/details?id="
                + getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
        // The layout is set up by initView; the permission helper is created afterwards, and
        // launchFeature must come after it.
        initView(R.layout.activity_home, savedInstanceState);

        permissionHelper = new PermissionHelper(this);
        permissionHelper.setResultListener(this);

        // With -1 no feature branch matches, so this only issues a permission request with code 1
        // and, if the check fails, shows the rationale; nothing is launched.
        launchFeature(-1);

        RatePrompter rr = new RatePrompter(true);
        rr.checkAndShow(this);

        // Any Exception or Throwable from showing the animated gif or attaching its click handler
        // is swallowed, so the home screen still opens.
        try
        {
            GifImageView gifImageView = findViewById(R.id.gpb_gif);
            getResources();
            GifUtils.showGif(gifImageView);
            gifImageView.setOnClickListener(new HomeAdClickListener(this));
        }
        catch (Exception ee)
        {

        }
        catch (Throwable t)
        {

        }
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

    }

    @Override
    protected final void initListener() {

        // Besides setting listeners, this method assigns every view field that initAdapter and
        // launchFeature use later.
        rootLayout = findViewById(R.id.RootLayout);

        appEditorButton = findViewById(R.id.vep_editor);
        autoMagicButton = findViewById(R.id.btn_auto_music);
        reverseButton = findViewById(R.id.btn_reverse);
        magicButton = findViewById(R.id.btn_magic);



        editorView = findViewById(R.id.imageView2);
        autoMagicView = findViewById(R.id.imageView10);
        reverseView = findViewById(R.id.imageView12);
        magicView = findViewById(R.id.imageView24);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Transparent drawer shadow
        ColorDrawable colorDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        drawerLayout.setDrawerShadow(colorDrawable, android.support.v4.view.GravityCompat.START);

        View v = (findViewById(R.id.btn_nav));
        v.setOnClickListener(new DrawerOpenListener(this));


        navigationView = findViewById(R.id.main_navigation_view);
        // Solid black background; passing null to setItemIconTintList keeps menu icons in their
        // own colors instead of tinting them.
        navigationView.setBackgroundColor(0xFF000000);
        navigationView.setItemIconTintList(null);

        //nav item color
        Resources resource = getBaseContext().getResources();
        ColorStateList csl = resource.getColorStateList(R.color.colorNavItemText);
        navigationView.setItemTextColor(csl);

        //nav onclick
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // Tapping the header view closes the drawer through DrawerCloseListener.
        navigationView.getHeaderView(0).setOnClickListener(new DrawerCloseListener(this));
    }

    @Override
    protected final void initAdapter() {
        defaultVideoUri = Uri.parse("android.resource://" + getPackageName() + "/"
                + R.raw.test);

        // These calls depend on initListener having assigned the button fields; without it they
        // throw NullPointerException.
        appEditorButton.setOnClickListener(this);
        autoMagicButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        magicButton.setOnClickListener(this);

        // imageView20 is the effect shortcut, handled directly in onClick rather than through a
        // launchFeature index.
        findViewById(R.id.imageView20).setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause, so the analytics library sees when this
        // screen is active.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Tells Blacker that the host is pausing; this class also answers Blacker's queries
        // through the BlackInfoHost methods at the end.
        Blacker.getInstance().onHostPause();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imageView20:
            {

                // Takes the effect at index 0; if the provider returns null, the tap does nothing.
                // The bottom type passed is one below VeBottomTypes.EFFECT.
                SpecialEffectRes effectItem = new SpecialEffectProvider().getEffect(0);
                if (effectItem != null)
                {
                    Intent videoSelectorIntent = new Intent(VHomeActivity.this, VTemplateMultiVideoSelectorActivity.class);
                    videoSelectorIntent.putExtra("app_effect", effectItem);
                    videoSelectorIntent.putExtra("bottom_type", VeBottomTypes.EFFECT - 1);
                    this.startActivity(videoSelectorIntent);
                }

                break;
            }
            case R.id.vep_editor:
            {
                // Each feature button launches its feature and records the same event name both in
                // the analytics library and in AnalyticsHelper's log.
                launchFeature(3);
                MobclickAgent.onEvent(this, "Home", "app_editor");
                AnalyticsHelper.getInstance().appendLog("app_editor");
                break;
            }
            case R.id.btn_auto_music:
            {
                launchFeature(2);
                MobclickAgent.onEvent(this, "Home", "app_auto_magic");
                AnalyticsHelper.getInstance().appendLog("app_auto_magic");
                break;
            }
            case R.id.btn_reverse:
            {
                MobclickAgent.onEvent(this, "Home", "reverse");
                launchFeature(1);
                AnalyticsHelper.getInstance().appendLog("reverse");
                break;
            }
            case R.id.btn_magic:
            {
                MobclickAgent.onEvent(this, "Home", "magic");
                launchFeature(4);
                AnalyticsHelper.getInstance().appendLog("magic");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the results on to EasyPermissions with this activity as the receiver, so it can
        // route them to this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 272 with RESULT_OK is handled; other results are ignored.
        if(requestCode == 272){
            if(resultCode == RESULT_OK){
                Uri video = data.getData();
                if (video != null) {
                    // A null Uri shows a toast instead of opening the editor.
                    Intent intent = new Intent(VHomeActivity.this, VMainActivity.class);

                    // Order matters: query the video, make its media item, add it to the list,
                    // then fill metadata on the whole list before handing it to VMainActivity.
                    ArrayList<VepMediaItemRes> arrayList = new ArrayList<>(1);
                    EffectItem info = MediaUtils.queryVideo(VHomeActivity.this, video);
                    VepMediaItemRes item = MediaUtils.createVideoMediaItem(this, info);
                    arrayList.add(item);
                    MediaUtils.fillMediaMetadata(arrayList);
                    intent.putParcelableArrayListExtra("video_and_image", arrayList);
                    startActivity(intent);
                } else {
                    Toast.makeText(VHomeActivity.this, R.string.choose_image_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Feature indexes are 1 for reverse into VideoSelectorActivity2, 2 for auto magic into
     * VTemplateMultiVideoSelectorActivity, 3 for the editor into VGalleryActivity and 4 for magic
     * into VSingleGalleryActivity; any other index launches nothing.
     */
    private void launchFeature(int featureIndex) {
        String[] requiredPermissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The request code equals featureIndex for 1 to 4 and falls back to 1 otherwise, so
        // launchFeature(-1) in onCreate uses code 1.
        permissionHelper.requestPermissions(requiredPermissions,
                featureIndex == 1 ? 1 :
                        featureIndex == 2 ? 2 :
                        featureIndex == 3 ? 3 :
                        featureIndex == 4 ? 4 :
                                1);
        // The check runs right after the request; when it reports false, the rationale is shown
        // and the feature is not opened on this call.
        boolean permissionGranted = permissionHelper.checkPermissions();
        if (permissionGranted) {
            if (featureIndex == 1) {
                Intent intent = new Intent(this, VideoSelectorActivity2.class);
                // is_show_tanstion tells the target to run its placeholder fade, as
                // VSingleGalleryActivity does when it reads this flag.
                intent.putExtra("is_show_tanstion", true);
                // Scene transitions need API 21; the source view and the transition name pair with
                // a view of the same transition name in the target, and older devices simply start
                // the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // only works with LOLLIPOP and above
                    ActivityOptionsCompat compat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, reverseView, "reverse");
                    ActivityCompat.startActivity(this, intent, compat.toBundle());
                }
                else {
                    startActivity(intent);
                }
            } else if (featureIndex == 2) {
                Intent intent = new Intent(this, VTemplateMultiVideoSelectorActivity.class);
                // menu_mode 2 sets this launch apart from the effect shortcut, which opens the
                // same selector class without that extra.
                intent.putExtra("menu_mode", 2);
                intent.putExtra("is_show_tanstion", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // only works with LOLLIPOP and above
                    ActivityOptionsCompat compat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, autoMagicView, "auto_magic");
                    ActivityCompat.startActivity(this, intent, compat.toBundle());
                }
                else {
                    startActivity(intent);
                }
            } else if (featureIndex == 3) {
                Intent intent = new Intent(this, VGalleryActivity.class);
                intent.putExtra("is_show_tanstion", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // only works with LOLLIPOP and above
                    ActivityOptionsCompat compat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, editorView, "editor");
                    ActivityCompat.startActivity(this, intent, compat.toBundle());
                }
                else {
                    startActivity(intent);
                }
            } else if (featureIndex == 4) {
                Intent intent = new Intent(this, VSingleGalleryActivity.class);
                intent.putExtra("is_show_tanstion", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // only works with LOLLIPOP and above
                    ActivityOptionsCompat compat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, magicView, "magic");
                    ActivityCompat.startActivity(this, intent, compat.toBundle());
                }
                else {
                    startActivity(intent);
                }

            }
        } else {
            permissionHelper.showPermissionRationale();
        }
    }

    /**
     * Set only by a back press that finishes the activity; onDestroy then ends the whole process.
     */
    boolean exitRequested = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back first closes the online sticker panel if one is attached to rootLayout; only a
            // back press with no panel finishes the activity.
            if (onlineStickerView != null)
            {
                if (onlineStickerView != null)
                {
                    rootLayout.removeView(onlineStickerView);
                    onlineStickerView = null;
                }
            }
            else
            {
                exitRequested = true;
                finish();
                System.gc();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analytics log is cleared on every destroy, whether or not an exit was requested.
        AnalyticsHelper.getInstance().clearLog();
        if (exitRequested)
        {
            try
            {
                // Runs only after a back-press exit, so a destroy caused by a configuration change
                // or by the system leaves the process alive.
                System.exit(0);
            }
            catch (Exception e)
            {

            }
        }
    }

    private OnlineStickerPanel onlineStickerView;
    @Override
    public final Class getHostClass() {
        // Identifies this activity to Blacker as the host class.
        return VHomeActivity.class;
    }
    @Override
    public final boolean isBlackerEnabled() {
        return Blacker.getInstance().isEnabled();
    }
    @Override
    public final boolean canShowBlacker() {
        // Passes this activity to Blacker.canShow, which makes the decision.
        return Blacker.getInstance().canShow(VHomeActivity.this);
    }
}
