/*
 * Full-screen theme settings screen with a vertical list whose items can be dragged. An
 * ItemTouchHelper driven by ThemeTouchCallback is attached to the list, and drags are started
 * through startDrag. Themes are loaded by a LoadThemesRunnable on the shared executor and
 * delivered to the adapter through a ThemeSortListener.
 */
package org.dorvatia.lib.videoeditor.res;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Window;
import android.view.WindowManager;

import org.dorvatia.lib.slideshow.R;

public class VeThemeSettingActivity extends AppCompatActivity {
    ThemeManager presenter;
    ItemTouchHelper itemTouchHelper;
    /**
     * Static, so one value is shared by every instance and outlives the activity.
     */
    public static String musicFileTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as in VeThemeMaterialLib.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ve_activity_theme_setting);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        findViewById(R.id.material_img_back).setOnClickListener(new CloseClickListener(this));
        recyclerView.setLayoutManager(new VeWrapContentLinearLayoutManager(this));
        ThemeAdapter adapter = new ThemeAdapter(this, (byte) 0);
        recyclerView.setAdapter(adapter);
        ThemeTouchCallback callback = new ThemeTouchCallback(this, adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The presenter is created only after the list, adapter and touch helper are in place, and
        // the field's value is handed to the loader.
        presenter = new ThemeManager(this);
        ThemeManager presenter = this.presenter;
        ThemeSortListener listener = new ThemeSortListener(this, adapter);
        ThreadPoolHolder.getExecutor().execute(new LoadThemesRunnable(presenter, listener));
    }

    /**
     * itemTouchHelper is set in onCreate, so this must not be called before onCreate has run.
     */
    final void startDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }
}
