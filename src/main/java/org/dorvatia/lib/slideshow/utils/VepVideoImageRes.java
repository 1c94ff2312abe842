/*
 * Describes one slide: its timing, transform, visibility, transition, border, filter, thumbnail
 * and source media item. The class is Parcelable, so writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order. The filter crosses the parcel only as its
 * GPUFilterType and is rebuilt on read. loadThumbnail decodes the bitmap lazily and caches it,
 * trying iconPath first and the media item's path second.
 */
package org.dorvatia.lib.slideshow.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Random;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.slideshow.module.border.VepBorderRes;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.save.SlideShowConfig;

public class VepVideoImageRes implements Parcelable {
	
	/**
	 * Reads the path from mediaItem.getAlbum() and returns null when there is no media item;
	 * loadThumbnail falls back on this value.
	 */
	public final String getMediaPath(){
		if(mediaItem==null) return null;
		return mediaItem.getAlbum();
	}
	
	public final int getMediaRotation(){
		if(mediaItem==null) return 0;
		return mediaItem.getDuration();
	}

	public String uniqueKey = null;
	public String iconPath = null;
	public String mediaPath = null;
	public String title = null;
	public int fitMode = 0;
	public boolean enabled = true;
	public int transitionType = 3;
	public boolean looping = true;
	public int alpha = 16;
	public int backgroundColor = Color.BLACK;
	public int durationMs = 3000;
	public int startTimeMs = 0;
	public boolean visible = true;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public PointF startPoint = new PointF(0, 0);
	public PointF endPoint = new PointF(0, 0);
	public float rotation = 0.0f;
	public float zoom = 1.0f;
	public int selectedIndex = -1;
	/**当前图片使用的滤镜*/
	public GPUFilterType filterType = GPUFilterType.NOFILTER;
	/** 图片或者视频使用的滤镜 */
	public FilteredResItem filter = null;
	/** 图片或者视频使用的滤镜是否已经被应用*/
	public boolean filterApplied = false;
	/** 边框*/
	public VepBorderRes border = null;
	/**转场*/
	public SsTransRes transition;
	public String mediaTag;
	/** 缩略图 */
	public Bitmap thumbnail;
	/**图片或者视频的原始数据 */
	public VepImageMediaItem mediaItem;

	/**
	 * Builds the key by joining "Res", System.nanoTime(), the identity hash and a random number
	 * from 0 to 9999. For example, the parts 9000123, 4711 and 42 give "Res9000123471142".
	 */
	public VepVideoImageRes() {
		Random r = new Random(System.nanoTime());
		uniqueKey = "Res" + System.nanoTime() + this.hashCode() + r.nextInt(10 * 1000);
	}

	public SsTransRes getTransition() {
		return transition;
	}

	/**
	 * Reads the group index of the attached transition, not the transitionType field, and returns
	 * 0 when there is no transition.
	 */
	public int getTransitionType(){
		if(transition==null) return 0;
		return transition.groupIndex;
	}

	/**
	 * Clears filterApplied so that the newly set filter counts as not yet applied.
	 */
	public final void setFilter(FilteredResItem filterRes){
		this.filter = filterRes;
		this.filterApplied = false;
	}

	/**
	 * The read order must match writeToParcel field for field. mediaPath, fitMode, selectedIndex
	 * and thumbnail are not carried, so they keep their defaults; thumbnail stays null until
	 * loadThumbnail decodes it again.
	 */
	protected VepVideoImageRes(Parcel in) {
		uniqueKey = in.readString();
		iconPath = in.readString();
		title = in.readString();
		enabled = in.readInt() != 0;
		transitionType = in.readInt();
		looping = in.readInt() != 0;
		alpha = in.readInt();
		backgroundColor = in.readInt();
		durationMs = in.readInt();
		startTimeMs = in.readInt();
		visible = in.readInt() != 0;
		scaleX = in.readFloat();
		scaleY = in.readFloat();
		rotation = in.readFloat();
		zoom = in.readFloat();
		startPoint = in.readParcelable(PointF.class.getClassLoader());
		endPoint = in.readParcelable(PointF.class.getClassLoader());
		transition = in.readParcelable(SsTransRes.class.getClassLoader());
		border = in.readParcelable(VepBorderRes.class.getClassLoader());
		filterType = in.readParcelable(GPUFilterType.class.getClassLoader());
		// Rebuilds a bare FilteredResItem from the filter type alone, with no context and no file
		// path. A null type or NOFILTER leaves the slide without a filter.
		if(filterType != null && filterType != GPUFilterType.NOFILTER){
			FilteredResItem fres = new FilteredResItem();
			fres.setContext((Context) null);
			fres.setLabel("Filter");
			fres.setFilterType(filterType);
			fres.setFilePath(null);
			fres.setResourceType(ResourceType.FILTERED);
			fres.setSourceType(ResourceType.ASSERT);
			filter = fres;
		}else{
			filter = null;
		}
		filterApplied = in.readInt() != 0;
		mediaTag = in.readString();
		mediaItem = in.readParcelable(VepImageMediaItem.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uniqueKey); //0
		dest.writeString(iconPath); //1
		dest.writeString(title);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(transitionType);
		dest.writeInt(looping ? 1 : 0);
		dest.writeInt(alpha);
		dest.writeInt(backgroundColor);
		dest.writeInt(durationMs);
		dest.writeInt(startTimeMs);
		dest.writeInt(visible ? 1 : 0);
		dest.writeFloat(scaleX);
		dest.writeFloat(scaleY);
		dest.writeFloat(rotation);
		dest.writeFloat(zoom);
		dest.writeParcelable(startPoint, flags);
		dest.writeParcelable(endPoint, flags);
		dest.writeParcelable(transition, flags);
		dest.writeParcelable(border,flags);
		// Overwrites the filterType field from the current filter, using NOFILTER when there is no
		// filter, so the value written here and the field itself both follow filter.
		filterType = GPUFilterType.NOFILTER;
		if(filter!=null){
			filterType = filter.getFilterType();
		}
		dest.writeParcelable(filterType,flags);
		dest.writeInt(filterApplied ? 1 : 0);
		dest.writeString(mediaTag);
		dest.writeParcelable(mediaItem, flags);
	}

	/**
	 * Returns 0 when there is no media item. Otherwise the media id must be a decimal number,
	 * because Long.parseLong throws NumberFormatException on anything else. This value is used
	 * only in the log lines.
	 */
	private long getMediaIdLong(){
		if(mediaItem!=null){
			String idstr = mediaItem.getMediaId();
			long id = Long.parseLong(idstr);
			return id;
		}
		return 0;
	}

	public static final Parcelable.Creator<VepVideoImageRes> CREATOR = new VepVideoImageResCreator();

	/**
	 * 加载缩略图
	 */
	public final Bitmap loadThumbnail(){
		// A cached thumbnail that is still live is returned without decoding again.
		if(thumbnail!=null && !thumbnail.isRecycled())
			return thumbnail;
		if(iconPath!=null){
			Log.i("SlideShow","Load icon " + getMediaIdLong()+" !!!");
			Bitmap bitmap = BitmapDecoder.decodeSampledFile(iconPath, SlideShowConfig.MAX_PROGRESS);
			// If a live thumbnail is already set, the new decode is recycled instead of replacing
			// it, so only one bitmap is kept.
			if(thumbnail!=null && !thumbnail.isRecycled()){
				bitmap.recycle();
			}else{
				thumbnail = bitmap;
			}
		}
		// Falls back to the media item's path when there is no iconPath, or when decoding it left
		// no live thumbnail.
		if(thumbnail==null || thumbnail.isRecycled()) {
			String path = getMediaPath();
			if(path!=null){
				Log.i("SlideShow", "Load icon " + getMediaIdLong() + " !!!");
				Bitmap bitmap = BitmapDecoder.decodeSampledFile(path, SlideShowConfig.MAX_PROGRESS);
				if(thumbnail!=null && !thumbnail.isRecycled()){
					bitmap.recycle();
				}else{
					thumbnail = bitmap;
				}
			}
		}
		return thumbnail;
	}

}
