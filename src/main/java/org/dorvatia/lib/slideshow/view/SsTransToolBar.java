package org.dorvatia.lib.slideshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.dorvatia.expandable.VepExExpandableLayoutHListView;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.OnTransResSelectedListener;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.module.trans.TransResAdapter;
import org.dorvatia.lib.slideshow.module.trans.TransResItemAdapter;
import org.dorvatia.lib.slideshow.module.trans.TransResList;
import org.dorvatia.lib.slideshow.module.trans.TransResManager;
import org.dorvatia.lib.view.VepResHorizontalListView;

/**
 * A horizontal expandable list of transition groups, filled from the TransResManager singleton by
 * every constructor. Clicking an entry that is not a group reports it straight to the listener.
 * Clicking a group fills that row's inner horizontal list with the group's transitions and then
 * lets the superclass expand it.
 */
public class SsTransToolBar extends VepExExpandableLayoutHListView {
	
	OnTransResSelectedListener transitionListener;

	public SsTransToolBar(Context context) {
		super(context);
		initAdapter();
	}

	public SsTransToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	public SsTransToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAdapter();
	}
	
	private void initAdapter(){
		
		TransResManager transResManager = TransResManager.getInstance(getContext());
		TransResAdapter transAdapter = new TransResAdapter(getContext(), transResManager.getAllGroups());
		setGroupAdapter(transAdapter);
		
	}

	public final void setTransitionListener(OnTransResSelectedListener listener){
		transitionListener = listener;
	}

	/**
	 * 点击转场组时展开组内的转场列表, 否则直接回调选中的转场
	 */
	@Override
	public final boolean onGroupItemClick(View v, int groupPosition, long id) {

		// The click position indexes TransResManager's groups, so it must follow the order that
		// getAllGroups() gave the adapter in initAdapter.
		SsTransRes group = TransResManager.getInstance(getContext()).getGroup(groupPosition);
		if(!group.isGroup()){
			if(transitionListener!=null){
				transitionListener.onTransResSelected(group);
			}
			// Returning true without calling the superclass consumes the click, so a single
			// transition never expands.
			return true;
		}

		final View child = v;
		final TransResList myGridViewAdapter = new TransResList(getContext(), group.getTextArray());

		TransResItemAdapter itemAdapter = new TransResItemAdapter(getContext(), myGridViewAdapter.getItems());
		final VepResHorizontalListView hListView = (VepResHorizontalListView)child.findViewById(R.id.item_listView);
		hListView.setResAdapter(itemAdapter);
		// The inner list is sized to fit all its items: item count × trans_group_content_width,
		// e.g. 6 items at 60 px each give 360 px.
		hListView.getLayoutParams().width = (int) (itemAdapter.getCount() * getResources().getDimension(R.dimen.trans_group_content_width));
		hListView.setOnItemClickListener(new TransToolBarItemClickListener(this, itemAdapter, myGridViewAdapter));

		return super.onGroupItemClick(v, groupPosition, id);
	}

}
