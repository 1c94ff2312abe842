package org.dorvatia.lib.video.media;

import android.content.ContentResolver;
import android.content.Context;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Requests are equal when their media ids match ignoring case, so repeat requests for one video
 * collapse in the pending and in-progress lists.
 */
public final class ThumbnailRequest {
  
  /**
   * The bitmap callback function.
   */
  private ThumbnailLoadCallback callback = null;
  
  /**
   * The gallery item.
   */
  private VepVideoMediaItem item = null;
  private Context context;
  
  /**
   * @param context Context
   * @param item    VepVideoMediaItem
   * @param cb      ThumbnailLoadCallback
   */
  public ThumbnailRequest( Context context, VepVideoMediaItem item, ThumbnailLoadCallback cb ) {
    callback = cb;
    this.item = item;
    this.context = context;
  }
  
  /**
   * @return String
   */
  public final String getItemId() {
    return item.getMediaId();
  }
  
  /**
   * dataPath to the video data location on the handset.
   *
   * @return String
   */
  public final String getDataPath() {
    // Each call goes through resolveFilePath; the path is not stored here.
    ContentResolver resolver = context.getContentResolver();
    String path = item.resolveFilePath( resolver, item.getMediaId() );
    return path;
  }
  
  /**
   * @return VepVideoMediaItem
   */
  public final VepVideoMediaItem getItem() {
    return item;
  }
  
  public final Context getContext() {
    return context;
  }
  
  /**
   * @return ThumbnailLoadCallback
   */
  public final ThumbnailLoadCallback getCallback() {
    return callback;
  }
  
  /**
   * @param obj obj
   * @return boolean
   */
  @Override
  public final boolean equals( Object obj ) {
    boolean ret = true;
    
    if ( this == obj ) {
      ret = true;
    } else if ( obj == null ) {
      ret = false;
    } else if ( getClass() != obj.getClass() ) {
      ret = false;
    } else {
      ThumbnailRequest ot = ( ThumbnailRequest )obj;
      
      // Throws if this request's media id is null; a null id on the other side just compares
      // unequal.
      if ( !item.getMediaId().equalsIgnoreCase( ot.item.getMediaId() ) ) {
        ret = false;
      }
      
    }
    
    return ret;
  }
  
  /**
   * @return String
   */
  @Override
  public final String toString() {
    return "BMVideoRequest BMVideoMediaItem.ImgId=" + item.getMediaId();
  }
}
