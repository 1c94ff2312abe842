package org.dorvatia.lib.video.media;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Compare two grouped items by date
 */
final class GroupDateComparator implements Comparator {
  
  final VideoLibrary library;
  
  GroupDateComparator( VideoLibrary library ) {
    this.library = library;
  }
  
  /**
   * Sort groups by descending group date.
   *
   * @param arg0 obj1
   * @param arg1 obj2
   * @return int
   */
  @Override
  public final int compare( Object arg0, Object arg1 ) {
    String key1 = ( ( Map.Entry<String, List<VepVideoMediaItem>> )arg0 ).getKey();
    String key2 = ( ( Map.Entry<String, List<VepVideoMediaItem>> )arg1 ).getKey();
    
    long lhs = groupDate( key1 );
    long rhs = groupDate( key2 );
    
    // The arguments are swapped so that larger values come first.
    return Long.valueOf( rhs ).compareTo( lhs );
  }
  
  /**
   * Camera folders under DCIM rank highest, other DCIM folders next,
   * everything else by the latest date added.
   *
   * @param key the key delegate
   * @return `long`
   */
  private long groupDate( String key ) {
    
    String root = null;
    List<VepVideoMediaItem> list = library.itemsByKey.get( key );
    
    if ( list != null && list.size() > 0 ) {
      String dir = list.get( 0 ).getAlbum();
      // The root is the parent directory of the group's first file; a path with no slash leaves it
      // null.
      int inx = dir.lastIndexOf( "/" );
      
      if ( inx >= 0 && inx < dir.length() ) {
        root = dir.substring( 0, inx );
      }
    }
    
    long retVal;
    
    if ( root == null ) {
      retVal = library.getLatestDateAdded( key );
    } else {
    
      // Matching is case-sensitive, so a lowercase "dcim" falls through to ranking by date.
      if ( root.contains( "DCIM" ) ) {
        // Any DCIM folder outranks every real date; the gap of 100 keeps camera folders strictly
        // ahead.
        retVal = Long.MAX_VALUE - 100;
      } else {
        retVal = 0;
      }
      
      // DCIM camera folders all get the maximum value and tie with each other.
      if ( root.contains( "DCIM" ) && root.contains( "Camera" ) ) {
        retVal = Long.MAX_VALUE;
      }
      
      // Non-DCIM folders, like paths without a slash, rank by their latest date added.
      if ( retVal == 0 ) {
        retVal = library.getLatestDateAdded( key );
      }
    }
    
    return retVal;
  }
}
