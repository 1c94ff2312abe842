/*
 * Integer codes for an item's download state, where 1 means idle and 2 means downloading; the
 * class only carries these constants.
 */
package org.dorvatia.musiclibrary.resource;

public final class DownloadState
{
    public static final int STATE_IDLE = 1;
    public static final int STATE_DOWNLOAD = 2;
    private static final int[] STATES = {
    	STATE_IDLE, 
    	STATE_DOWNLOAD
    }; 
    
    protected DownloadState()
    {
    }
}
