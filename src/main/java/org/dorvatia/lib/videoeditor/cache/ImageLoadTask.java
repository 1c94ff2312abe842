/*
 * Loads the bitmap for one ImageRequest and posts it, or null, as msg.obj to the ResultHandler,
 * registering the request in the cache's activeTasks while it works and removing it before each
 * send. Path requests are decoded from assets or a file. Input requests are decoded directly when
 * immediate, or drawn as a small color fill for solid-color resources. All other input requests go
 * through a layered lookup: the filtered preview, then the bordered thumb, then the raw cached
 * image, each tried in memory and then on disk, and finally the source itself. After that, border
 * and filter are applied as needed, the result and any existing icon are refreshed in memory, and
 * the bitmaps queued in toCache are saved to disk or recycled once the result has been sent.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ImageLoadTask implements Runnable
{
    /**
     * Shared with other tasks: its activeTasks, memoryCache, maxWidth/maxHeight, thumbnailSize and
     * enabled flag are read and changed here.
     */
    final BitmapCache cache;
    final ImageRequest request;
    /**
     * Each branch of run ends by sending a message through this handler whose obj is the bitmap or
     * null; a throw inside the try sends null from the catch.
     */
    final ResultHandler handler;
    
    ImageLoadTask(BitmapCache bitmapCache, ImageRequest request, ResultHandler handler) {
        this.cache = bitmapCache;
        this.request = request;
        this.handler = handler;
    }
    
    /**
     * Every exit removes the request from activeTasks before sending, so the cache never sees a
     * finished request as still loading when the result arrives.
     */
    @Override
    public final void run()
    {
        try
        {
            // A null input marks a plain path request, handled in the final else branch.
            VeInputRes res = this.request.getInput();
            if (res != null)
            {
                if (this.cache.activeTasks != null) {
                    this.cache.activeTasks.add(this.request);
                }
                
                Bitmap bitmap = null;
                // Immediate requests skip the layered lookup entirely: decodeResource gets the
                // retain flag, and nothing is stored or saved here.
                if (this.request.immediate)
                {
                    Bitmap loaded = this.cache.decodeResource(res, this.request.isRetain());
                    
                    if (this.cache.activeTasks != null) {
                        this.cache.activeTasks.remove(this.request);
                    }
                    Message msg = this.handler.obtainMessage();
                    msg.obj = loaded;
                    this.handler.sendMessage(msg);
                }
                else
                {
                    // cachedPath is the key under which this resource was last stored; cachedKey
                    // is the key for its current state, so a mismatch means the stored entry is
                    // stale.
                    String cachedPath = res.cachedPath;
                    String cachedKey = res.getFilePath(false, false);
                    
                    // Solid color resource
                    if (res.resType == 2)
                    {
                        // Clear memory cache when file name is changed.
                        if ((cachedPath != null) && !cachedKey.equals(cachedPath))
                        {
                            // The static released flag is checked before every memoryCache access,
                            // because the memory cache may be gone even though the cache object
                            // remains.
                            if (!BitmapCache.released && (this.cache.memoryCache != null)) {
                                this.cache.memoryCache.remove(cachedPath);
                            }
                        }
                        
                        // A flat color needs no resolution, so a tenth of the output size is used;
                        // for example, maxWidth 1280 and maxHeight 720 give a 128x72 bitmap.
                        int scaleW = this.cache.maxWidth / 10;
                        int scaleH = this.cache.maxHeight / 10;
                        
                        // For heights under 10 the height is pinned to 10 and the width keeps the
                        // aspect ratio; for example, maxWidth 200 and maxHeight 5 give 400x10.
                        if (scaleH == 0)
                        {
                            scaleH = 10;
                            scaleW = this.cache.maxWidth * 10 / this.cache.maxHeight;
                        }
                        
                        // The same fallback for narrow outputs: maxWidth 1 and maxHeight 20 give
                        // scaleW 10 and scaleH 200.
                        if (scaleW == 0)
                        {
                            scaleW = 10;
                            scaleH = this.cache.maxHeight * 10 / this.cache.maxWidth;
                        }
                        
                        // A last guard, so createBitmap never receives a zero dimension.
                        if ((scaleW == 0) || (scaleH == 0))
                        {
                            scaleW = 1;
                            scaleH = 1;
                        }
                        
                        Bitmap bgColorBitmap = Bitmap.createBitmap(scaleW, scaleH, Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(bgColorBitmap);
                        
                        // Fill background color bitmap
                        canvas.drawColor(res.backgroundColor);
                        // Recording the key lets the next call see this entry as current and skip
                        // the stale-entry removal above.
                        res.cachedPath = cachedKey;
                        
                        this.cache.storeBitmap(cachedKey, bgColorBitmap);
                        
                        if (this.cache.activeTasks != null) {
                            this.cache.activeTasks.remove(this.request);
                        }
                        Message msg = this.handler.obtainMessage();
                        msg.obj = bgColorBitmap;
                        this.handler.sendMessage(msg);
                    }
                    else
                    {
                        System.currentTimeMillis();
                        String thumbPath = res.thumbPath;
                        // The thumb key marks a bordered version and the preview key a filtered
                        // one; a layer is only used when the path stored on the resource still
                        // equals its current key.
                        String thumbKey = res.getFilePath(true, false);
                        String previewPath = res.previewPath;
                        String previewKey = res.getFilePath(true, true);
                        
                        boolean fileExists = false;
                        boolean lookedUp = false;
                        // Bitmaps to be written to disk after the result is sent, keyed by
                        // destination path.
                        Map<String, Bitmap> toCache = new HashMap<String, Bitmap>();
                        // When false, the thumb file and memory entry are deleted and the border
                        // is reapplied. It is true after a preview or thumb hit.
                        boolean doNotEvict = false;
                        // When false, the preview file and memory entry are deleted and the filter
                        // is reapplied. It is true only after a preview hit or a color fill, so
                        // the filter step is skipped.
                        boolean recycleBitmap = false;
                        // The bitmap already queued in toCache; it is kept from being recycled
                        // when a derived bitmap replaces it.
                        Bitmap queuedBitmap = null;
                        String localPathOrKey;
                        // States: 256 means found; 2, 4 and 6 mean the preview, thumb or cached
                        // file exists on disk but not in memory; 3 and 5 mean fall through to the
                        // thumb or cached layer; 0 means load from the source.
                        int state;
                        
                        // Preview layer
                        if ((previewPath != null) && previewPath.equals(previewKey))
                        {
                            // Memory is checked first; the file check then decides whether a
                            // memory hit must also be written to disk, and on a miss whether to
                            // decode the file (state 2) or fall through (state 3).
                            bitmap = this.cache.getCached(previewPath);
                            
                            try
                            {
                                fileExists = new File(previewPath).exists();
                            }
                            catch (Exception e)
                            {
                                // treated as not existing
                            }
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                doNotEvict = true;
                                recycleBitmap = true;
                                
                                if (!fileExists)
                                {
                                    // A bitmap found only in memory is queued for saving when disk
                                    // caching is enabled, and the path is reasserted on the
                                    // resource.
                                    if (this.cache.enabled) {
                                        toCache.put(previewPath, bitmap);
                                        queuedBitmap = bitmap;
                                    }
                                    res.previewPath = previewPath;
                                }
                                state = 256;
                                localPathOrKey = previewPath;
                            }
                            else
                            {
                                bitmap = null;
                                localPathOrKey = null;
                                
                                if (fileExists)
                                {
                                    state = 2;
                                }
                                else
                                {
                                    state = 3;
                                }
                                queuedBitmap = null;
                            }
                        }
                        else
                        {
                            state = 3;
                            localPathOrKey = null;
                            queuedBitmap = null;
                        }
                        
                        if (state == 2)
                        {
                            // Decodes the preview file found on disk; if decoding fails, the
                            // lookup falls through to the thumb layer.
                            bitmap = BitmapFactory.decodeFile(previewPath);
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                doNotEvict = true;
                                recycleBitmap = true;
                                state = 256;
                                localPathOrKey = previewPath;
                            }
                            else
                            {
                                localPathOrKey = null;
                                bitmap = null;
                                state = 3;
                            }
                        }
                        
                        // Thumb layer
                        if ((state == 3) && thumbKey.equals(thumbPath))
                        {
                            // A thumb hit sets recycleBitmap to false, so the stale preview is
                            // removed and the filter is applied again on top of this bordered
                            // bitmap.
                            bitmap = this.cache.getCached(thumbPath);
                            
                            try
                            {
                                fileExists = new File(thumbPath).exists();
                            }
                            catch (Exception e)
                            {
                                // treated as not existing
                            }
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                recycleBitmap = false;
                                state = 256;
                                
                                if (!fileExists)
                                {
                                    if (this.cache.enabled) {
                                        toCache.put(thumbPath, bitmap);
                                        queuedBitmap = bitmap;
                                    }
                                    res.thumbPath = thumbPath;
                                }
                                doNotEvict = true;
                                localPathOrKey = thumbPath;
                            }
                            else
                            {
                                bitmap = null;
                                localPathOrKey = null;
                                
                                if (fileExists)
                                {
                                    state = 4;
                                }
                                else
                                {
                                    state = 5;
                                }
                            }
                        }
                        else if (state != 256)
                        {
                            // Reached with state 3 when the thumb key no longer matches, sending
                            // the lookup on to the cached layer; a preview hit (256) is left
                            // untouched.
                            state = 5;
                        }
                        
                        if (state == 4)
                        {
                            // Decodes the thumb file; if decoding fails, the lookup falls through
                            // to the cached layer.
                            bitmap = BitmapFactory.decodeFile(thumbPath);
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                doNotEvict = true;
                                recycleBitmap = false;
                                state = 256;
                                localPathOrKey = thumbPath;
                            }
                            else
                            {
                                localPathOrKey = null;
                                bitmap = null;
                                state = 5;
                            }
                        }
                        
                        // Cached layer
                        Bitmap heldBitmap = queuedBitmap;
                        // A raw cached bitmap clears both flags, so border and filter are rebuilt
                        // from it. Unlike the other layers, a memory-only hit here is queued for
                        // disk without checking cache.enabled.
                        if ((state == 5) && cachedKey.equals(cachedPath))
                        {
                            bitmap = this.cache.getCached(cachedPath);
                            
                            try
                            {
                                fileExists = new File(cachedPath).exists();
                            }
                            catch (Exception e)
                            {
                                // treated as not existing
                            }
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                doNotEvict = false;
                                recycleBitmap = false;
                                state = 256;
                                
                                if (!fileExists)
                                {
                                    toCache.put(cachedPath, bitmap);
                                    res.cachedPath = cachedPath;
                                    heldBitmap = bitmap;
                                }
                                localPathOrKey = cachedPath;
                            }
                            else
                            {
                                bitmap = null;
                                localPathOrKey = null;
                                
                                if (fileExists)
                                {
                                    state = 6;
                                }
                                else
                                {
                                    state = 0;
                                }
                            }
                        }
                        else if (state != 256)
                        {
                            state = 0;
                        }
                        
                        if (state == 6)
                        {
                            // Decodes the raw cached file; if decoding fails, the state becomes 0
                            // and the source is loaded.
                            bitmap = BitmapFactory.decodeFile(cachedPath);
                            
                            if ((bitmap != null) && !bitmap.isRecycled())
                            {
                                doNotEvict = false;
                                recycleBitmap = false;
                                state = 256;
                                localPathOrKey = cachedPath;
                            }
                            else
                            {
                                localPathOrKey = null;
                                state = 0;
                                bitmap = null;
                            }
                        }
                        
                        // Nothing cached, load from the source
                        if (state == 0)
                        {
                            // Source load by resType: 0 takes a video frame from cacheKey at
                            // startTime (truncated to int); 1 decodes the media path with its
                            // rotation; any other type draws a full-size color fill, which sets
                            // both flags so no border or filter is applied.
                            doNotEvict = false;
                            recycleBitmap = false;
                            
                            if (res.resType == 0)
                            {
                                bitmap = BitmapCache.extractVideoFrame(res.cacheKey, (int)res.startTime);
                            }
                            else if (res.resType == 1)
                            {
                                // The larger output side bounds the decode; for example, maxWidth
                                // 1280 and maxHeight 720 give outSize 1280.
                                int outSize = this.cache.maxWidth > this.cache.maxHeight ? this.cache.maxWidth : this.cache.maxHeight;
                                bitmap = BitmapCache.decodeScaled(res.getMediaPath(), res.getMediaRotation(), outSize);
                            }
                            else
                            {
                                bitmap = Bitmap.createBitmap(this.cache.maxWidth, this.cache.maxHeight, Bitmap.Config.ARGB_4444);
                                
                                // Fill background color bitmap
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawColor(res.backgroundColor);
                                doNotEvict = true;
                                recycleBitmap = true;
                            }
                            localPathOrKey = cachedKey;
                        }
                        
                        // Rebuilding the thumb always forces the preview to be rebuilt as well,
                        // since the preview is derived from the bordered bitmap.
                        if (!doNotEvict)
                        {
                            recycleBitmap = false;
                        }
                        
                        if (!recycleBitmap)
                        {
                            // Drops the stale preview from disk and memory. previewPath stays null
                            // unless the filter step below produces a new preview.
                            if (previewPath != null)
                            {
                                BitmapCache.deleteFile(previewPath);
                                
                                if (!BitmapCache.released && (this.cache.memoryCache != null)) {
                                    this.cache.memoryCache.remove(previewPath);
                                }
                            }
                            res.previewPath = null;
                        }
                        
                        if (!doNotEvict)
                        {
                            // Drops the stale thumb. The local thumbPath is nulled as well, so the
                            // filter step does not try to remove it from memory a second time.
                            if (thumbPath != null)
                            {
                                BitmapCache.deleteFile(thumbPath);
                                
                                if (!BitmapCache.released && (this.cache.memoryCache != null)) {
                                    this.cache.memoryCache.remove(thumbPath);
                                }
                            }
                            res.thumbPath = null;
                            thumbPath = null;
                        }
                        
                        if (state == 0)
                        {
                            // State 0 means the raw cached entry was unusable, so its file and
                            // memory entry are removed before the fresh source bitmap takes its
                            // place.
                            if (cachedPath != null)
                            {
                                BitmapCache.deleteFile(cachedPath);
                                
                                if (!BitmapCache.released && (this.cache.memoryCache != null)) {
                                    this.cache.memoryCache.remove(cachedPath);
                                }
                            }
                            res.cachedPath = null;
                            cachedPath = null;
                        }
                        
                        if ((bitmap != null) && !bitmap.isRecycled())
                        {
                            // A fresh source bitmap replaces anything queued and becomes the only
                            // entry to save, under cachedKey.
                            if (state == 0)
                            {
                                toCache.clear();
                                toCache.put(cachedKey, bitmap);
                                res.cachedPath = cachedKey;
                                heldBitmap = bitmap;
                            }
                            
                            Bitmap bordered;
                            // The border is only applied when the result came from the cached
                            // layer or a non-color source.
                            if (!doNotEvict)
                            {
                                bordered = BitmapCache.applyBorder(this.request.getContext(), bitmap, res, this.cache.maxWidth, this.cache.maxHeight);
                                
                                // A distinct, live bitmap means a border was applied. A null or
                                // identical return leaves the raw bitmap as the result and clears
                                // thumbPath.
                                if ((bordered != null) && !bordered.isRecycled() && (bordered != bitmap))
                                {
                                    res.thumbPath = thumbKey;
                                    
                                    // If a bitmap is already queued, the raw bitmap is recycled
                                    // only when it isn't that queued one, and lookedUp marks the
                                    // queue for recycling after sending. Otherwise the raw bitmap
                                    // is recycled and the bordered one is queued under thumbKey.
                                    if (toCache.size() > 0)
                                    {
                                        if ((bitmap != null) && (heldBitmap != bitmap) && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        lookedUp = true;
                                    }
                                    else
                                    {
                                        if ((bitmap != null) && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        
                                        if (this.cache.enabled) {
                                            toCache.put(thumbKey, bordered);
                                            heldBitmap = bordered;
                                        }
                                    }
                                    
                                    if (cachedPath != null)
                                    {
                                        // The raw entry is removed from memory because the
                                        // bordered bitmap will be stored under thumbKey instead.
                                        if (!BitmapCache.released && (this.cache.memoryCache != null)) {
                                            this.cache.memoryCache.remove(cachedPath);
                                        }
                                    }
                                    
                                    localPathOrKey = thumbKey;
                                }
                                else
                                {
                                    res.thumbPath = null;
                                    bordered = bitmap;
                                    lookedUp = false;
                                }
                            }
                            else
                            {
                                bordered = bitmap;
                                lookedUp = false;
                            }
                            
                            // The filter is skipped when recycleBitmap is set, i.e. the bitmap is
                            // already a valid preview or a color fill.
                            if ((bordered != null) && !bordered.isRecycled() && !recycleBitmap)
                            {
                                bitmap = BitmapCache.applyFilter(this.request.getContext(), bordered, res);
                                
                                if ((bitmap != null) && !bitmap.isRecycled() && (bitmap != bordered))
                                {
                                    res.previewPath = previewKey;
                                    
                                    // Mirrors the border step: either keep the queued bitmap and
                                    // flag the queue for recycling, or recycle the bordered input
                                    // and queue the filtered result under previewKey.
                                    if (toCache.size() > 0)
                                    {
                                        if ((bordered != null) && (heldBitmap != bordered) && !bordered.isRecycled()) {
                                            bordered.recycle();
                                        }
                                        lookedUp = true;
                                    }
                                    else
                                    {
                                        if ((bordered != null) && !bordered.isRecycled()) {
                                            bordered.recycle();
                                        }
                                        
                                        if (this.cache.enabled) {
                                            toCache.put(previewKey, bitmap);
                                        }
                                    }
                                    
                                    if ((thumbPath != null) && !BitmapCache.released && (this.cache.memoryCache != null))
                                    {
                                        // The thumb memory entry is superseded by the preview
                                        // stored under previewKey.
                                        this.cache.memoryCache.remove(thumbPath);
                                    }
                                    
                                    localPathOrKey = previewKey;
                                }
                                else
                                {
                                    res.previewPath = null;
                                    bitmap = bordered;
                                }
                            }
                            else
                            {
                                bitmap = bordered;
                            }
                        }
                        else
                        {
                            lookedUp = false;
                        }
                        
                        // localPathOrKey follows the final bitmap's layer; for example, a source
                        // load that gets both border and filter ends up stored under previewKey.
                        this.cache.storeBitmap(localPathOrKey, bitmap);
                        System.currentTimeMillis();
                        
                        // For the related icon
                        String iconPath = res.getIconPath();
                        
                        // The icon is refreshed only when one is already in memory: a copy scaled
                        // to thumbnailSize replaces it, or the copy is recycled if the memory
                        // cache is gone.
                        Bitmap iconBitmap = this.cache.getCached(iconPath);
                        if ((iconBitmap != null) && !iconBitmap.isRecycled())
                        {
                            Bitmap newIconBitmap = BitmapCache.scaleBitmap(bitmap, this.cache.thumbnailSize);
                            
                            if ((newIconBitmap != bitmap) && !newIconBitmap.isRecycled())
                            {
                                if (!BitmapCache.released && (this.cache.memoryCache != null))
                                {
                                    this.cache.memoryCache.remove(iconPath);
                                    this.cache.storeBitmap(iconPath, newIconBitmap);
                                }
                                else
                                {
                                    newIconBitmap.recycle();
                                }
                            }
                        }
                        
                        if (this.cache.activeTasks != null) {
                            this.cache.activeTasks.remove(this.request);
                        }
                        Message msg = this.handler.obtainMessage();
                        msg.obj = bitmap;
                        this.handler.sendMessage(msg);
                        
                        // Disk work happens after the result is sent. Retained requests save every
                        // queued bitmap, passing lookedUp to saveBitmap; otherwise the queued
                        // bitmaps are recycled only when lookedUp is set, and left alone when it
                        // isn't.
                        if (toCache.size() > 0)
                        {
                            if (this.request.isRetain())
                            {
                                for (String path : toCache.keySet())
                                {
                                    Bitmap tmp = toCache.get(path);
                                    
                                    BitmapCache.saveBitmap(path, tmp, lookedUp);
                                }
                                toCache.clear();
                            }
                            else if (lookedUp)
                            {
                                for (String key : toCache.keySet())
                                {
                                    Bitmap tmp = toCache.get(key);
                                    
                                    if ((tmp != null) && !tmp.isRecycled()) {
                                        tmp.recycle();
                                    }
                                }
                                toCache.clear();
                            }
                        }
                    }
                }
            }
            else
            {
                String path = this.request.getPath();
                Bitmap bitmap;
                
                // A null or empty path sends a null result without registering the request.
                if ((path != null) && !TextUtils.isEmpty(path))
                {
                    if (this.cache.activeTasks != null) {
                        this.cache.activeTasks.add(this.request);
                    }
                    
                    try
                    {
                        if (this.request.isFromAssets())
                        {
                            // Assets are read through the request's Context; the stream is closed
                            // even when decoding throws.
                            InputStream in = this.request.getContext().getAssets().open(path);
                            try
                            {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            finally
                            {
                                in.close();
                            }
                        }
                        else
                        {
                            bitmap = BitmapFactory.decodeFile(path);
                        }
                    }
                    catch (Exception ex)
                    {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                        // Any open or decode failure becomes a null result instead of escaping to
                        // the outer catch.
                        bitmap = null;
                    }
                    
                    if ((bitmap != null) && !bitmap.isRecycled()) {
                        // Only a live bitmap is stored in memory, under the path it was loaded
                        // from.
                        this.cache.storeBitmap(path, bitmap);
                    }
                }
                else
                {
                    bitmap = null;
                }
                
                if (this.cache.activeTasks != null) {
                    this.cache.activeTasks.remove(this.request);
                }
                
                Message msg = this.handler.obtainMessage();
                msg.obj = bitmap;
                this.handler.sendMessage(msg);
            }
        }
        catch (Exception ex)
        {
            // Any failure still deregisters the request and sends null, so the callback is always
            // reached.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            
            if (this.cache.activeTasks != null) {
                this.cache.activeTasks.remove(this.request);
            }
            Message msg = this.handler.obtainMessage();
            msg.obj = null;
            this.handler.sendMessage(msg);
        }
    }
}
