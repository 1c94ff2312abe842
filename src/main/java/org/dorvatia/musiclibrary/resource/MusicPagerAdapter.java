/*
 * Fragment pager that supplies pageCount pages, each a MusicSelectFragment created for its
 * position index. The first three pages take their titles from string resources for online, local
 * and history music. pageCount is a mutable static shared by all instances, so changing it changes
 * every pager's count.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.ui.MusicSelectFragment;

public class MusicPagerAdapter extends FragmentPagerAdapter {
	
	public static int pageCount = 3;
	
	private final Context context;
	
	public MusicPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context; 
	}
	
	@Override
	public Fragment getItem(int position) {
		return MusicSelectFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return pageCount; 
	}
	
	@Override
	  public CharSequence getPageTitle(int position) {
	    switch (position) {
	      case 0:
	        return context.getResources().getString(R.string.online_music_title);
	      case 1: 
	    	  return context.getResources().getString(R.string.local_music_title);
	      case 2:
	    	  return context.getResources().getString(R.string.history_music_title);
	    }
	    // Positions outside the three known tabs fall back to the superclass title.
	    return super.getPageTitle(position);
	}

}
