package org.dorvatia.lib.video.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Contains the entire list of albums and videos scanned on the handset.
 */
public final class VideoLibrary {
  
  /**
   * Persist the items by album.
   */
  HashMap<String, List<VepVideoMediaItem> > itemsByKey = new HashMap <String, List<VepVideoMediaItem> >();
  
  /**
   * Persist the bucket display names by key name.
   */
  private HashMap <String, String> pathsByKey = new HashMap <String, String>();
  
  private HashMap <String, Date> dateByKey = new HashMap <String, Date>();
  
  Context context;
  
  /**
   * Key of the last checked item.
   */
  String preferredKey;
  
  /**
   * @param cx Context
   */
  public VideoLibrary( Context cx ) {
    context = cx;
  }
  
  /**
   * Add the item to the library.  Updates the following in order:
   * <p>
   * 1.) The item in the itemsByKey hashmap
   * <p>
   * 2.) The display name map, by key name
   *
   * @param it VepVideoMediaItem
   */
  public final void addItem( VepVideoMediaItem it ) {
    // Groups are keyed by title, which MediaStoreScanner fills with the bucket id, giving one
    // group per bucket.
    String key = it.getTitle();
    
    if ( itemsByKey.get( key ) == null ) {
      List<VepVideoMediaItem> list = new LinkedList <VepVideoMediaItem>();
      itemsByKey.put( key, list );
      list.add( it );
      
    } else {
      itemsByKey.get( key ).add( it );
    }
    
    // The last item added decides the stored name for its key.
    pathsByKey.put( key, it.getArtist() );
    
    if ( it.isChecked() ) {
      // If several items are checked, the last one added wins.
      preferredKey = it.getTitle();
    }
    
  }
  
  /**
   * Grab the thumbnail for the first item in this key and return it via the
   * callback.
   *
   * @param key      String
   * @param callback BitmapCallback
   */
  public final void loadThumbnail( String key, BitmapCallback callback ) {
    List<VepVideoMediaItem> list = itemsByKey.get( key );
    
    // An unknown key or an empty group produces no callback at all.
    if ( list != null && list.size() > 0 ) {
      
      ThumbnailLoader manager = ThumbnailLoader.getInstance();
      
      // Starts the shared loader lazily if nothing initialised it.
      if ( manager == null ) {
        ThumbnailLoader.release();
        ThumbnailLoader.init();
        manager = ThumbnailLoader.getInstance();
      }
      
      if ( manager != null ) {
        // Only the group's first item is loaded; because the scanner adds items in date_added DESC
        // order, this is the newest video.
        manager.loadThumbnail( context, list.get( 0 ), new ThumbnailCallbackAdapter(this, callback ) );
      }
    }
    
  }
  
  long getLatestDateAdded( String key ) {
    // Returns 0 for an unknown key, so that group sorts after every group with a date.
    long date = 0;
    List<VepVideoMediaItem> list = itemsByKey.get( key );
    
    if ( list != null ) {
      for ( VepVideoMediaItem item : list ) {
        
        if ( item.getDateAdded() > date ) {
          date = item.getDateAdded();
        }
      }
    }
    return date;
  }
  
  /**
   * Return the list of albums, sorted by group date.
   *
   * @return List of List <VepVideoMediaItem>
   */
  public final List<List<VepVideoMediaItem>> getSortedGroups() {
    List<Map.Entry<String, List<VepVideoMediaItem>>> mentries = new ArrayList <Map.Entry<String, List<VepVideoMediaItem>>>(
        itemsByKey.entrySet() );
        
    // Descending order, with DCIM folders placed ahead of every group ranked by date.
    Collections.sort( mentries, new GroupDateComparator( this ) );
    List<List<VepVideoMediaItem>> groups = new ArrayList <List<VepVideoMediaItem>>();
    
    for ( Map.Entry<String, List<VepVideoMediaItem>> entry : mentries ) {
      groups.add( entry.getValue() );
    }
    
    return groups;
  }
  
}
