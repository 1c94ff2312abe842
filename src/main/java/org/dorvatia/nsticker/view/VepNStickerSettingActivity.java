/*
 * Screen for reordering sticker groups. On creation it hides the support action bar if there is
 * one, sets a window flag, wires the back and done buttons, loads the groups, and shows them in a
 * vertical list with long-press drag reordering attached. The static saveGroupOrder stores each
 * group's current index in preferences, keyed by the group id.
 */
package org.dorvatia.nsticker.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.utils.Prefs;

public class VepNStickerSettingActivity extends AppCompatActivity {
    private StickerGroupLoader loader;
    private View backButton;
    private View doneButton;
    private RecyclerView recyclerView;
    StickerSettingAdapter adapter;
    List<StickerGroup> groups;
    android.support.v7.widget.helper.ItemTouchHelper touchHelper;
    private boolean modified = false;

    // stores each group's current position as its display order
    static void saveGroupOrder(VepNStickerSettingActivity activity) {
        // For example, a group with id 7 at index 2 is stored in "xlbsticker" under the key
        // "sticker_group7" with the value "2"; an empty list writes nothing.
        for (int i = 0; i < activity.groups.size(); i++) {
            Prefs.putPreference(activity, "xlbsticker",
                    "sticker_group".concat(String.valueOf(activity.groups.get(i).getId())), String.valueOf(i));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nsticker_setting);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        this.getWindow().setFlags(1024, 1024);
        this.backButton = this.findViewById(R.id.btn_back);
        this.doneButton = this.findViewById(R.id.btn_done);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview_1);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        this.loader = new StickerGroupLoader(this);
        // This single list is shared by the adapter, SettingTouchCallback and saveGroupOrder, so
        // swaps made while dragging are exactly what gets saved.
        this.groups = this.loader.loadGroups();
        this.adapter = new StickerSettingAdapter(this, this.groups);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new GroupSelectListener(this));
        // The callback calls this.adapter.notifyItemMoved, so the adapter has to be assigned
        // before a drag can start, as it is above.
        this.touchHelper = new android.support.v7.widget.helper.ItemTouchHelper(new SettingTouchCallback(this));
        this.touchHelper.attachToRecyclerView(this.recyclerView);
    }
}
