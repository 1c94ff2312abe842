package org.dorvatia.lib.video.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Cache-first loader: loadThumbnail returns a cached bitmap at once, or else queues the request
 * and answers later through its callback.
 */
public final class ThumbnailManager {
    
    /**
     * It's a ~Singleton~.
     */
    private static ThumbnailManager instance = new ThumbnailManager();
    
    /**
     * The LRU photo cache.
     */
    LruCache<String, Bitmap> cache = null;
    
    /**
     * Once set, release does nothing further; a later getInstance builds a new manager.
     */
    private boolean released = false;
    
    /**
     * The thread pool executor.
     */
    private ThreadPoolExecutor executor = null;
    
    /**
     * Incoming queue from client.
     */
    ArrayList<ThumbnailRequest> pending = new ArrayList<ThumbnailRequest>();
    
    /**
     * Gets copied from the pending queue as they get picked up.
     */
    ArrayList<ThumbnailRequest> inProgress = new ArrayList<ThumbnailRequest>();
    
    /**
     * Loader is busy going through the list of queued requests.
     */
    boolean busy = false;
    
    /**
     * Shared by all requests: the latest loadThumbnail call sets the decode size for every task
     * still to run.
     */
    int size = 0;
    
    private int minSize = 0;
    
    /**
     * a list of keys for cached photos.
     */
    HashSet<String> cachedKeys;
    
    /**
     * Constructor.
     */
    public ThumbnailManager() {
        // One worker per processor; processQueue treats the core pool size as its capacity.
        executor =
            (ThreadPoolExecutor)Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            
        // The cache budget is a quarter of max heap in KB, matching BitmapCache.sizeOf; for
        // example, a 256 MB heap gives 65536 KB.
        int maxMemory  = (int)(Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        
        // If construction fails, cache and cachedKeys stay null and getCachedBitmap returns null.
        try {
            cache = new BitmapCache( this, cacheSize );
            cachedKeys = new HashSet<String>();
        } catch ( Exception e ) {
            e.printStackTrace();
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
    }
    
    /**
     * Clear()
     */
    public final void clearAll() {
        // The executor keeps running, so tasks already submitted still complete and refill the
        // cache.
        if ( pending != null ) {
            pending.clear();
        }
        
        if ( inProgress != null ) {
            inProgress.clear();
        }
        
        if ( cache != null ) {
            cache.evictAll();
        }
        busy = false;
    }
    
    /**
     * Kill all the bits/bytes.
     */
    public final void release() {
        if ( !released ) {
            released = true;
            
            if ( executor != null ) {
                try {
                    // Interrupts running decodes and drops queued tasks.
                    executor.shutdownNow();
                } catch ( Exception e ) {
                    e.printStackTrace();
                } finally {
                    executor = null;
                }
            }
            
            if ( cache != null ) {
                cache.evictAll();
                cache = null;
            }
            
            if ( pending != null ) {
                pending.clear();
                pending = null;
            }
            
            if ( inProgress != null ) {
                inProgress.clear();
                inProgress = null;
            }
            
            // Clears the static slot so getInstance builds a fresh manager; existing references
            // still point at this released one.
            instance = null;
        }
    }
    
    /**
     * @return instance
     */
    public static ThumbnailManager getInstance() {
        if ( instance == null ) {
            instance = new ThumbnailManager();    // fresh queue
        }
        
        return instance;
    }
    
    /**
     * Start a background thread to load this photo and cache it when all is done.
     * Return any photo that is in the cache currently (likely a thumb nail).
     * If not in the cache, queue it up to grab and return null.
     *
     * @param context  the android context
     * @param item     the video item to load art for
     * @param size     how to resize the photo
     * @param minSize  the minimum size
     * @param callback callback function
     * @return Bitmap
     */
    @SuppressLint("HandlerLeak")
    public final Bitmap loadThumbnail( Context context, VepVideoMediaItem item, int size, int minSize,
                                 ThumbnailLoadCallback callback ) {
    
        ThumbnailRequest request = new ThumbnailRequest( context, item, callback );
        
        Bitmap result = null;
        // The key is the item's album, which the scanner sets to the file path; the resolved data
        // path is the fallback.
        String key = item.getAlbum();
        
        if ( key == null ) {
            key = request.getDataPath();
            
            if ( key == null ) {
                return null;
            }
            
        }
        
        // Overwrites the shared settings, which also affects tasks already queued.
        this.size = size;
        this.minSize = minSize;
        
        if ( key != null ) {
            result = getCachedBitmap( key );
        }
        
        // if not cached, then check to see if it's queued up
        // if not queued up, then queue it up.
        // this is the key to the cache.
        
        if ( result == null ) {
            key = request.getItem().getAlbum();
            
            if ( key == null ) {
                key = request.getDataPath();
                
                if ( key == null ) {
                    return result;
                }
                
            }
            
            if ( !TextUtils.isEmpty( key ) ) {
                
                synchronized( pending ) {
                    // Removing then adding moves a repeated request to the back instead of
                    // duplicating it.
                    pending.remove( request );
                    pending.add( request );
                }
                
                // wake up thread to grab the queue and start scraping
                
                processQueue();
            }
            
        }
        
        return result;
    }
    
    /**
     * Process the background queue.
     */
    final void processQueue() {
        // Handlers clear this flag once the queue drains.
        busy = true;
        
        // if all threads are busy, return to queue as is.
        
        if ( executor.getActiveCount() < executor.getCorePoolSize() ) {
        
            // Free worker slots; for example, a core pool of 4 with 1 active leaves 3.
            int avail = executor.getCorePoolSize() - executor.getActiveCount();
            
            synchronized( pending ) {
            
                // With no worker active, nothing is still decoding, so stale in-progress entries
                // are dropped.
                if ( executor.getActiveCount() == 0 ) {
                    inProgress.clear();
                }
                
                // Submitted requests stay in pending; only ThumbnailHandler removes them, once
                // they are delivered.
                if ( pending.size() < avail ) {
                
                    for ( ThumbnailRequest req : pending ) {
                        submitTask( req );
                    }
                    
                } else {
                
                    // Submits from the front, so the oldest requests go first.
                    for ( int i = 0; i < pending.size() && i < avail; i++ ) {
                        ThumbnailRequest req = pending.get( i );
                        submitTask( req );
                    }
                    
                }
                
            }
            
        }
        
    }
    
    /**
     * submit a task to the work queue to be executed.
     *
     * @param request the image request, with callback, etc.
     */
    private void submitTask( ThumbnailRequest request ) {
        // skip requests that are already in progress.
        
        if ( !inProgress.contains( request ) ) {
            
            // The in-progress check uses the media id; a failed submit is only logged, and the
            // request stays pending.
            try {
                // The handler binds to the calling thread's looper, so the callback runs on that
                // thread.
                ThumbnailHandler handler = new ThumbnailHandler( this, request );
                executor.execute( new ThumbnailDecodeTask( this, request, handler ) );
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
            
        }
        
    }
    
    /**
     * Check if this photo is in the cache.  If so,
     * then update the LRU time.
     *
     * @param key unique key
     * @return Bitmap (photo)
     */
    Bitmap getCachedBitmap( String key ) {
        Bitmap temp = null;
        
        // A null or empty key never reaches the cache.
        if ( key == null || key.equalsIgnoreCase( "" ) ) {
            temp = null;
        } else if ( cache == null ) {
            temp = null;
        } else {
        
            // Locked on the cache, as decode tasks are when they put, so lookup and re-insert
            // happen as one step.
            synchronized( cache ) {
                temp = cache.get( key );
                
                if ( temp != null ) {
                    // update/bump the LRU
                    
                    cache.remove( key );
                    cache.put( key, temp );
                }
                
            }
            
        }
        
        return temp;
    }
}
