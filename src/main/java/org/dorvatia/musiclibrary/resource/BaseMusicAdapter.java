/*
 * Binds expandable music rows from a MusicListManager, filling each row's cut view, title,
 * duration, add button and download controls. getView inflates or recycles a row, tags it with its
 * position as a string, and wires small helper listeners that hold this adapter and forward events
 * through its listener field. The selectedPosition, expanded and animationVisible fields decide
 * which row is shown open and which row hosts the shared play animation view. Every other row is
 * collapsed and loses that view. Subclasses replace the data source by overriding getItem,
 * getCount and hasData.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.musiclibrary.ui.VepMLMusicCutView;
import org.dorvatia.musiclibrary.ui.VepMLMusicPlayAnimationView;
import org.dorvatia.musiclibrary.ui.VepMLRoundProgressBar;
import org.dorvatia.expandable.VepExExpandableLayoutItem;

public class BaseMusicAdapter extends BaseAdapter {

	/**
	 * Package-private so the helper listeners can read it when an event fires; while it is null,
	 * their events are dropped.
	 */
	AdapterListener listener;
	private MusicListManager manager;	
	private Context context;
	private VepMLMusicPlayAnimationView playAnimationView;
	/**
	 * -1 matches no row, so every row is bound collapsed and without the play animation.
	 */
	private int selectedPosition = -1;
	private boolean animationVisible = false;
	private boolean expanded = false;
	/**
	 * Decoded once and shared by every row's cut view; it is decoded again only if it is missing
	 * or has been recycled.
	 */
	private Bitmap thumbBitmap = null;
	
	
	/**
	 * Holds the row view most recently bound for the selected position.
	 */
	private View expandedView = null;
	/**
	 * Every newly inflated row is appended, so the list grows with the number of views the list
	 * creates rather than with the item count.
	 */
	private List<View> rowViews = new ArrayList<View>();
	
	public BaseMusicAdapter(Context context){
		this.context = context;
	}
	
	public final void setListener(AdapterListener callback) {
        this.listener = callback;
    }
	
    @Override
    public int getCount() {
		return manager!=null?manager.getSize():0;
	}

	@Override
	public Object getItem(int position) {
		return manager!=null?manager.getMusic(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// A row is built only when both a context and a data source exist; otherwise null is
		// returned.
		if (getContext() != null && hasData()) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.vep_ml_view_expandable_list_row_online, parent, false);
				rowViews.add(convertView);
			}
			// The position is stored as a string because the click helpers parse it back with
			// Integer.valueOf.
			convertView.setTag(String.valueOf(position));			
		    MusicItem musicData = (MusicItem)(getItem(position));  
		    if(thumbBitmap == null || thumbBitmap.isRecycled()){
		    	thumbBitmap = (BitmapFactory.decodeResource(context.getResources(), R.drawable.vep_ml_music_double_seekbar_thumb));
		    }
			VepExExpandableLayoutItem expandable = (VepExExpandableLayoutItem) convertView.findViewById(R.id.row);
			
			if (expandable != null) {
				expandable.position = position;
				expandable.setExpandCallback(new RowExpandHandler(this));
				VepMLMusicCutView cutView = (VepMLMusicCutView)expandable.findViewById(R.id.music_cut_view);
				if (cutView != null) {
					cutView.setRangeListener(new CutViewListener(this));
					cutView.setThumbBitmap(thumbBitmap);
					if(musicData != null)
					cutView.setDuration(musicData.getDuration());
					// Unselected rows put their cut view in the playing state, while the selected
					// row has its seek bar reset and playing cleared.
					if(selectedPosition != position){
						cutView.setPlaying(true);
					}else{
						cutView.resetSeekBar();
						cutView.setPlaying(false);
					}
				}
				
				// The selected row opens or closes according to expanded, and it alone may host
				// the shared play animation view.
				if (selectedPosition == position) {
					if(expanded){
						Log.i("Test", "adapter item.showNow()");
						expandable.showNow();
					}else{
						Log.i("Test", "adapter item.hideNow()");
						expandable.hideNow();
					}
					expandedView = convertView;
					if(playAnimationView != null){
						ViewGroup gifLayout = (ViewGroup)convertView.findViewById(R.id.head_gif_layout);
						if(gifLayout != null){
							// The single animation view can belong to only one parent, so it is
							// added only when this layout does not already hold it.
							if(gifLayout.indexOfChild(playAnimationView)<0){
								FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
								params.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
								params.leftMargin = DisplayUtils.dpToPx(context, 5.0F);
								params.topMargin = DisplayUtils.dpToPx(context, 3.0F);
								gifLayout.addView(playAnimationView,params);
							}
							TextView durateView = (TextView)gifLayout.findViewById(R.id.music_duration);
							if(durateView != null){
								// The duration text and the animation share the same spot, so the
								// text is hidden while the animation shows.
								if(animationVisible){
									durateView.setVisibility(View.INVISIBLE);
								}else{
									durateView.setVisibility(View.VISIBLE);
								}
							}
						}
						
						if (animationVisible) {
							playAnimationView.setVisibility(View.VISIBLE);
						} else {
							playAnimationView.setVisibility(View.INVISIBLE);
						}
					}
					
				} else {
					// A recycled view may still hold the animation from when it showed the
					// selected position, so the animation is removed and the duration is shown
					// again.
					if(playAnimationView != null){
						ViewGroup gifLayout = (ViewGroup)convertView.findViewById(R.id.head_gif_layout);
						if(gifLayout != null){
							if(gifLayout.indexOfChild(playAnimationView) >= 0){
								gifLayout.removeView(playAnimationView);
							}
							TextView durateView = (TextView)gifLayout.findViewById(R.id.music_duration);
							if(durateView != null)durateView.setVisibility(View.VISIBLE);
						}
					}
					
					expandable.hideNow();
				}

				
				TextView durateView = (TextView)expandable.findViewById(R.id.music_duration);
				if(durateView != null && musicData != null){
					durateView.setText(musicData.getDurationText());
				}else{
					durateView.setText("");
					Log.i("Tag", "getView durateText is null");
				}
				TextView titleView = (TextView)expandable.findViewById(R.id.music_name);
				if(titleView != null && musicData != null){
					titleView.setText(musicData.getTitle());
				}else{
					titleView.setText("");
					Log.i("Tag", "getView titleText is null");
				}
				// The container and the button each get the position tag and an add listener, so a
				// tap on either one reaches onAddClick.
				FrameLayout addBtnContainer = null;
				addBtnContainer = (FrameLayout)expandable.findViewById(R.id.add_btn_container);
				addBtnContainer.setTag(String.valueOf(position));
				addBtnContainer.setOnClickListener(new AddClickListener(this));
				Button   imageButton = (Button)convertView.findViewById(R.id.add_btn);
				imageButton.setTag(String.valueOf(position));
				imageButton.setOnClickListener(new AddClickListener(this));
				
				View downBtnContainer = expandable.findViewById(R.id.down_btn_container);
				
				// For items whose downloadState is STATE_IDLE, the download button and progress
				// are hidden and the add container stays invisible but keeps its space.
				if (musicData != null && musicData.getDownloadState() == DownloadState.STATE_IDLE) {

					VepMLRoundProgressBar progressBar = (VepMLRoundProgressBar)expandable.findViewById(R.id.downing_bar_1);
					downBtnContainer.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					addBtnContainer.setVisibility(View.INVISIBLE);
				} else {
					VepMLRoundProgressBar progressBar = (VepMLRoundProgressBar)expandable.findViewById(R.id.downing_bar_1);
					// Otherwise downloadStatus picks the controls. 0 hides the download controls.
					// 2 (STATE_DOWNLOAD) shows the progress bar at getProgress() and removes the
					// add container. 1 shows the download button, bound to this position.
					if (musicData.getDownloadStatus() == 0) {
						downBtnContainer.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						if(addBtnContainer!=null)
							addBtnContainer.setVisibility(View.INVISIBLE);
					} else if (musicData.getDownloadStatus() == DownloadState.STATE_DOWNLOAD) {
						downBtnContainer.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(musicData.getProgress());
						if(addBtnContainer!=null)
							addBtnContainer.setVisibility(View.GONE);
					} else if (musicData.getDownloadStatus() == 1) {
						downBtnContainer.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						downBtnContainer.setOnClickListener(new DownClickListener(this,position));
						if(addBtnContainer!=null)
							addBtnContainer.setVisibility(View.GONE);
					}
				}
				
			}
		} else {
			convertView = null;
		}
		return convertView;
	}
    
    /**
     * The base source is the manager; a subclass can swap in another source by overriding this.
     */
    protected boolean hasData(){
		return manager != null;
	}
	
	public final Context getContext()
    {
        return context;
    }
	
}
