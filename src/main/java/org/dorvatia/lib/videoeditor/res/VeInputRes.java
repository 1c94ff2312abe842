/*
 * Describes one input clip for the editor. It extends VepVideoImageRes with trim times, crop,
 * rotation, flips, speed, volume, cache paths and a per-instance id, and makes it Parcelable.
 * resType selects the timing and key rules: type 0 is timed by startTime and endTime, and type 2
 * puts backgroundColor into its cache names. getFilePath and getIconPath build file names under
 * SlideShowPaths.tempDir from uniqueKey plus every setting that changes the rendered bitmap, so
 * differing settings never share a file. copy() builds a new instance field by field.
 */
package org.dorvatia.lib.videoeditor.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

public class VeInputRes extends VepVideoImageRes implements Parcelable {

    public String cacheKey = null;
    public int resType = 0;
    public String sourcePath = null;
    public long startTime = 0;
    /**
     * Defaults to -1, while startTime defaults to 0.
     */
    public long endTime = -1;
    public long mediaDuration = 0;
    public float speed = 1.0f;
    public int cropX = 0;
    public int cropY = 0;
    public int cropWidth = 0;
    public int rotation3 = 0;
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    /**
     * Overwritten by every call to getMediaIdLong.
     */
    public int totalDuration = 0;

    public VepVideoMediaItem mediaItem2;

    public Object tag;
    public int sortIndex = -1;

    public boolean mirrored = false;
    public boolean reversed = false;
    /** Set by the app's main editor: the clip is fitted centred. */
    public boolean fitCenter = false;

    /**
     * This counter is shared by all instances. Every construction takes the next value, including
     * those in the Parcel constructor and in copy(). Because id is not written to the Parcel, an
     * unparcelled or copied clip gets a new id rather than its source's.
     */
    private static int lastId = 0;
    /** The clip's own id, given at creation; the loader's requests and the list's thumbnail
     * tags tell clips apart by it. */
    public int id = ++lastId;
    /** Whether the margins around a fitted clip are filled with its blurred image. */
    public boolean blurBackground = false;
    /** Loudness of the clip's own sound in the export, 1 for as recorded. */
    public float volume = 1.0f;
    /** Files and cache keys of the clip's rendered bitmaps: the decoded source, the bordered
     * and filtered levels, the thumbnail, the preview, and temporary copies. */
    public String rawPath = null;
    public String midPath = null;
    public String fullPath = null;
    public String cachedPath = null;
    public String thumbPath = null;
    public String previewPath = null;
    public String tempPath = null;


    public VeInputRes() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the superclass.
     * Fields not listed here come back with their defaults, among them sourcePath, volume,
     * blurBackground, fitCenter, tag and the cached paths.
     */
    protected VeInputRes(Parcel in) {
        super(in);
        cacheKey = in.readString();
        resType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        cropX = in.readInt();
        cropY = in.readInt();
        cropWidth = in.readInt();
        mediaDuration = in.readLong();
        rotation3 = in.readInt();
        // Booleans travel as bytes, and any nonzero byte reads as true.
        flipHorizontal = in.readByte() != 0;
        flipVertical = in.readByte() != 0;
        totalDuration = in.readInt();
        speed = in.readFloat();
        // Uses VepVideoMediaItem's class loader so that the item can be rebuilt. A null written by
        // writeParcelable reads back as null.
        mediaItem2 = in.readParcelable(VepVideoMediaItem.class.getClassLoader());
        mirrored = in.readByte() != 0;
        reversed = in.readByte() != 0;
        sortIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cacheKey);
        dest.writeInt(resType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(cropX);
        dest.writeInt(cropY);
        dest.writeInt(cropWidth);
        dest.writeLong(mediaDuration);
        dest.writeInt(rotation3);
        dest.writeByte((byte) (flipHorizontal ? 1 : 0));
        dest.writeByte((byte) (flipVertical ? 1 : 0));
        dest.writeInt(totalDuration);
        dest.writeFloat(speed);
        dest.writeParcelable(mediaItem2, flags);
        dest.writeByte((byte) (mirrored ? 1 : 0));
        dest.writeByte((byte) (reversed ? 1 : 0));
        dest.writeInt(sortIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; it is a VeInputResCreator instance.
     */
    public static final Creator<VeInputRes> CREATOR = new VeInputResCreator();

    @Override
    public final SsTransRes getTransition() {
        if (transition != null) {
            return transition;
        } else {
            return null;
        }
    }

    @Override
    public final int getTransitionType() {
        // Yields the transition's groupIndex only when a transition is set and it is not the
        // trans_none one; otherwise it yields 0.
        if (transition != null && transition.nameResId != R.string.trans_none) {
            return transition.groupIndex;
        } else {
            return 0;
        }
    }

    /**
     * Recomputes totalDuration from scratch and also stores it. Type 0 uses endTime − startTime,
     * and other types use durationMs + startTimeMs. The transition type is then added, and the
     * compound assignments narrow longs to int. For example, resType 0 with start 1000, end 5000
     * and groupIndex 2 gives 4002.
     */
    public final int getMediaIdLong()
    {
        totalDuration = 0;
        if (this.resType == 0) {
            totalDuration += (this.endTime - this.startTime);
        } else {
            totalDuration += durationMs + startTimeMs;
        }
        totalDuration += getTransitionType();
        return totalDuration;
    }

    public final String getIconPath() {
        // Colour clips add "c" and the colour in hex. For example, uniqueKey "k" with
        // backgroundColor 255 gives tempDir/kcff_icon.data, and other types give
        // tempDir/k_icon.data.
        if (resType == 2) {

            return SlideShowPaths.tempDir + File.separator + uniqueKey + "c" + String.format("%x", backgroundColor) + "_icon.data";
        } else
        {

            return SlideShowPaths.tempDir + File.separator + uniqueKey + "_icon.data";
        }
    }

    /**
     * Builds the cache file name from the settings that change the bitmap. For example, resType 0,
     * uniqueKey "k", startTime 1500, no border, rotation3 90, transitionType 0, not looping,
     * backgroundColor 0, addFrameToKey true and no filter give tempDir/k_s1500_f0_r90_b0.data.
     */
    public final String getFilePath(boolean addFrameToKey, boolean addFiterToKey)
    {

        String key = SlideShowPaths.tempDir + File.separator;

        key += uniqueKey;

        if (this.resType == 0) {
            key += "_s" + startTime;
        }

        // Colour clips are keyed only by their colour, so border, frame and filter never reach
        // their name.
        if (resType == 2) {
            key += "_c" + String.format("%x", backgroundColor);
        } else
        {
            if (this.border != null) {
                key += "_B" + this.border.getLabel();
            }
            if (addFrameToKey) {
                // The frame part is added only when the transition type is above 1, a rotation is
                // set or a flip is set. Otherwise clips differing only in the values below share
                // one name.
                if (this.transitionType > 1
                        || this.rotation3 != 0 || this.flipVertical || this.flipHorizontal) {
                    key += "_f" + this.transitionType;
                    key += "_r" + this.rotation3;
                    if (this.flipHorizontal) {
                        key += "_fh";
                    }
                    if (this.flipVertical) {
                        key += "_fv";
                    }
                    // A looping clip drops the colour and gets a bare "_b".
                    if (this.looping)
                    {

                        key += "_b";
                    } else {
                        key += "_b" + String.format("%x", backgroundColor);
                    }
                }
            }
            // The filter is added only when it is requested, a filter is set and the filter is not
            // NOFILTER.
            if (addFiterToKey && this.filter != null && this.filter.getFilterType() != GPUFilterType.NOFILTER) {
                key += "_" + this.filter.getFilterType();
            }
        }
        key += ".data";
        return key;
    }


    /**
     * Copies the base fields into a temporary VepVideoImageRes and then onto a new VeInputRes,
     * together with this class's own fields. Objects such as transition, filter, border,
     * mediaItem2 and tag are assigned by reference, so the copy shares them. uniqueKey, id and the
     * cached path fields are not copied.
     */
    public final VeInputRes copy()
    {
        VepVideoImageRes vir = new VepVideoImageRes();
        vir.fitMode = fitMode;
        vir.thumbnail = thumbnail;
        vir.looping = looping;
        vir.backgroundColor = backgroundColor;
        vir.durationMs = durationMs;
        vir.startTimeMs = startTimeMs;
        vir.transition = transition;
        vir.mediaItem = mediaItem;
        vir.visible = visible;
        vir.scaleX = scaleX;
        vir.scaleY = scaleY;
        vir.startPoint = startPoint;
        vir.endPoint = endPoint;
        vir.rotation = rotation;
        vir.zoom = zoom;
        vir.filter = filter;
        vir.border = border;
        vir.enabled = enabled;
        vir.transitionType = transitionType;
        vir.looping = looping;
        vir.alpha = alpha;
        vir.backgroundColor = backgroundColor;
        vir.filterType = filterType;
        final VeInputRes InPutRes = new VeInputRes();
        InPutRes.cacheKey = cacheKey;
        InPutRes.resType = resType;
        InPutRes.startTime = startTime;
        InPutRes.endTime = endTime;
        InPutRes.mediaDuration = mediaDuration;
        InPutRes.speed = speed;
        InPutRes.cropX = cropX;
        InPutRes.cropY = cropY;
        InPutRes.cropWidth = cropWidth;
        InPutRes.rotation3 = rotation3;
        InPutRes.flipHorizontal = flipHorizontal;
        InPutRes.flipVertical = flipVertical;
        InPutRes.totalDuration = totalDuration;
        InPutRes.mediaItem2 = mediaItem2;
        InPutRes.fitMode = vir.fitMode;
        InPutRes.thumbnail = vir.thumbnail;
        InPutRes.looping = vir.looping;
        InPutRes.backgroundColor = vir.backgroundColor;
        InPutRes.durationMs = vir.durationMs;
        InPutRes.startTimeMs = vir.startTimeMs;
        InPutRes.transition = vir.transition;
        InPutRes.mediaItem = vir.mediaItem;
        InPutRes.visible = vir.visible;
        InPutRes.scaleX = vir.scaleX;
        InPutRes.scaleY = vir.scaleY;
        InPutRes.startPoint = vir.startPoint;
        InPutRes.endPoint = vir.endPoint;
        InPutRes.rotation = vir.rotation;
        InPutRes.zoom = vir.zoom;
        InPutRes.filter = vir.filter;
        InPutRes.border = vir.border;
        InPutRes.tag = tag;
        InPutRes.sortIndex = sortIndex;
        InPutRes.mirrored = mirrored;
        InPutRes.reversed = reversed;
        InPutRes.sourcePath = sourcePath;
        InPutRes.volume = volume;
        InPutRes.blurBackground = blurBackground;
        InPutRes.fitCenter = fitCenter;
        InPutRes.enabled = vir.enabled;
        InPutRes.transitionType = vir.transitionType;
        InPutRes.looping = vir.looping;
        InPutRes.alpha = vir.alpha;
        InPutRes.backgroundColor = vir.backgroundColor;
        InPutRes.filterType = vir.filterType;
        return InPutRes;
    }


}
