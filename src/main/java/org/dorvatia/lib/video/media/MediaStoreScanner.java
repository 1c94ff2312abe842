/*
 * Reads the media store's external videos newest first and turns each usable row into a
 * VepVideoMediaItem added to a fresh VideoLibrary. A row is usable when its file still exists, it
 * runs at least a second and its extension is one of seven accepted types. The query and file
 * checks do I/O, and the shown callers run it on worker threads. Any exception abandons the scan
 * and returns null rather than a partial library.
 */
package org.dorvatia.lib.video.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;

import org.dorvatia.lib.res.VepVideoMediaItem;

public final class MediaStoreScanner {
  
  static String TAG = "BMMediaDbScan";
  
  public static VideoLibrary scanVideos( Context cx ) {
    VideoLibrary library = new VideoLibrary( cx );
    
    Cursor cur = null;
    
    try {
      ContentResolver cr = cx.getContentResolver();
      final String[] projections =
          new String[] {
              android.provider.MediaStore.Video.Media._ID,
              android.provider.MediaStore.Video.Media.DATA,
              android.provider.MediaStore.Video.Media.DATE_TAKEN,
              android.provider.MediaStore.Video.Media.BUCKET_ID,
              android.provider.MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
              android.provider.MediaStore.Video.Media.SIZE,
              android.provider.MediaStore.Video.Media.DURATION,
              android.provider.MediaStore.Video.Media.DATE_ADDED,
              android.provider.MediaStore.Video.Media.DATE_MODIFIED,
              android.provider.MediaStore.Video.Media.WIDTH,
              android.provider.MediaStore.Video.Media.HEIGHT
          };
      
      // With date_added descending, rows reach addItem newest first, so the first item in each
      // group list is that group's most recently added video.
      cur =
          cr.query(
              android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
              projections,
              null,                 //selection
              null,                 //selectionargs
              "date_added DESC"     //sort
          );
          
      // An empty result skips the loop and returns an empty library, not null.
      if ( cur.moveToFirst() ) {
        
        // Columns fetched with getColumnIndexOrThrow make a missing column throw into the catch,
        // so the scan returns null; the two bucket columns use getColumnIndex, which yields -1
        // instead of throwing.
        int idc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media._ID );
        int bidc = cur.getColumnIndex( android.provider.MediaStore.Video.Media.BUCKET_ID );
        int bdnc = cur.getColumnIndex( android.provider.MediaStore.Video.Media.BUCKET_DISPLAY_NAME );
        int datc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.DATA );
        int dadc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.DATE_ADDED );
        int fszc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.SIZE );
        int dtnc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.DURATION );
        int widthc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.WIDTH );
        int heightc = cur.getColumnIndexOrThrow( android.provider.MediaStore.Video.Media.HEIGHT );
        
        do {
          
          // Media store durations are in milliseconds, so the check below drops clips shorter than
          // one second along with rows whose file is gone.
          long dtn = cur.getLong( dtnc );
          
          String filePath = cur.getString( datc );
          
          Log.i( "SysVideoSelector", "video file : " + filePath );
          
          File vidFile = new File( filePath );
          
          if ( vidFile.exists() && dtn >= 1000 ) {
            boolean validType = false;
            String type = "";
            
            // The extension is the text after the last dot, compared case-insensitively:
            // "/x/clip.Mp4" gives "Mp4" and is kept, while a path with no dot leaves type empty
            // and is rejected.
            int inx = filePath.lastIndexOf( "." );
            
            if ( inx >= 0 ) {
              type = filePath.substring( inx + 1 );
            }
            
            if ( type.equalsIgnoreCase( "MP4" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "M4V" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "3GP" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "3GPP" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "3G2" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "3GPP2" ) ) {
              validType = true;
            } else if ( type.equalsIgnoreCase( "WMV" ) ) {
              validType = true;
            }
            
            if ( validType ) {
              
              VepVideoMediaItem item = new VepVideoMediaItem();
              
              item.setMediaId( cur.getString( idc ) );
              // The bucket id goes in title because VideoLibrary.addItem groups by title, and the
              // bucket name goes in artist, which addItem stores per group.
              item.setTitle( cur.getString( bidc ) );
              item.setArtist( cur.getString( bdnc ) );
              // The full path in album is what GroupDateComparator inspects for DCIM and Camera
              // folders and what ThumbnailManager uses as its cache key.
              item.setAlbum( filePath );
              item.setDateAdded( cur.getLong( dadc ) );
              
              item.setWidth( cur.getInt( widthc ) );
              item.setHeight( cur.getInt( heightc ) );
              
              library.addItem( item );
            }
            
          }
          
        } while ( cur.moveToNext() );
        
      }
      
    } catch ( Exception e ) {
      e.printStackTrace();
      Log.e( TAG, "Read images db failed" + e.getMessage() );
      // Any failure, including a null cursor from the query, ends here with null.
      return null;
    } finally {
      
      // The finally block closes the cursor on every exit, including the null return above.
      if ( cur != null ) {
        cur.close();
      }
    }
    
    return library;
  }
}
