/*
 * Full-screen activity that lists themes in a two-column grid. onCreate builds the adapter and
 * starts SortThemesTask on the shared executor; its result reaches the adapter on the UI thread
 * through ThemeListCallback and ThemeListUpdater. onCreate also wires the back, settings and title
 * clicks. clickCount and lastClickTime are the state that TitleClickListener reads and writes.
 */
package org.dorvatia.lib.videoeditor.res;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;

public class VeThemeMaterialLib extends AppCompatActivity{
    ThemeListAdapter adapter;
	private FrameLayout bannerLayout;
	boolean isFromHome = false;
	String pkgName;
	String className;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; afterwards the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ve_activity_theme_material_lib);
        adapter = new ThemeListAdapter(VeThemeMaterialLib.this);
        ThemeManager2 presenter = ThemeManager2.getInstance();
        ThemeListCallback callback = new ThemeListCallback(VeThemeMaterialLib.this);
		// The list is loaded in the background before the RecyclerView is set up. Because the
		// result is posted to the UI thread, setThemes cannot run before onCreate returns.
		ThreadPoolHolder.getExecutor().execute(new SortThemesTask(presenter, callback));

        adapter.setListener(new ThemeSelectHandler(VeThemeMaterialLib.this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.theme_list);
		GridLayoutManager layoutManager = new GridLayoutManager(VeThemeMaterialLib.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
		findViewById(R.id.material_img_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.material_img_setting).setOnClickListener(new SettingClickListener(this));
		findViewById(R.id.fl_title).setOnClickListener(new TitleClickListener(this));
		// When the extras are absent, the flag defaults to false and both names to null.
		isFromHome = getIntent().getBooleanExtra("is_from_home", false);
		pkgName = getIntent().getStringExtra("pkg_name");
		className = getIntent().getStringExtra("class_name");
		bannerLayout = (FrameLayout) findViewById(R.id.fl_banner);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			// Every item is redrawn on each resume.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		setResult(RESULT_CANCELED);
	}

	int clickCount = 0;
	/**
	 * Starts at creation time, so a first click within 200 ms of creation already counts as rapid.
	 */
	long lastClickTime = System.currentTimeMillis();
}
