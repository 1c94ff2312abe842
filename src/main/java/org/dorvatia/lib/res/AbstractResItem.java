/*
 * Base type for a displayable resource item. It holds identity fields (tag, label, file path,
 * resource id, resource type), a Context and a few state flags, and produces a bitmap on demand.
 * getBitmap picks a decoder by resource type. The RES and ASSERT paths reach Resources through the
 * stored Context, so setContext has to be called before them.
 */
package org.dorvatia.lib.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;
import org.dorvatia.lib.bitmap2.BitmapDecoder;

public abstract class AbstractResItem
{

	public final void markDirty()
	{
		this.dirty = true;
	}

	private String tag;
	/**
	 * Resource id
	 */
	private int resId;

	private ResourceType resourceType;

	/**
	 * Context for data loading
	 */
	protected  Context context;

	private String label;
	private String filePath;
	private Bitmap cachedBitmap;
	protected Boolean filtered = Boolean.FALSE;
	private boolean visible = false;

	/**
	 * Whether the item is changed
	 */
	private boolean dirty = false;

	private int cacheIndex = 0;

	private int errorCount = 0;

	public AbstractResItem()
	{
		super();
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getTag() {
		return tag;
	}

	/**
	 * Sets the index to -1, a value that differs from the field's initial 0.
	 */
	public final void resetCacheIndex()
	{
		this.cacheIndex = -1;
	}

	public final void setContext(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Yields null until setContext has been given a non-null Context, and getBitmap passes this
	 * result straight to the decoder.
	 */
	public final Resources getResources() {
		return (context != null ? context.getResources() : null);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final int getResId() {
		return resId;
	}

	public final ResourceType getResourceType() {
		return resourceType;
	}

	public final void setResourceType(ResourceType type) {
		this.resourceType = type;
	}
	
    /**
     * Does nothing here, so the callback is never invoked unless a subclass overrides this method,
     * as FilteredResItem does.
     */
    public void loadBitmap(final BitmapCallback callback)
    {
    }

	/**
	 * A null file path returns null before the type is checked, even for RES items, which decode
	 * by id. Any type other than RES or ASSERT returns cachedBitmap.
	 */
	public Bitmap getBitmap()
	{
		if (this.filePath == null)
		{
			return null;
		}
		else if (resourceType == ResourceType.RES)
		{
			return BitmapDecoder.loadRawResource(getResources(),
					resId);

		} else if (resourceType == ResourceType.ASSERT)
		{
			return BitmapDecoder.loadAssetResource(getResources(),
					filePath);
		}else {
			return cachedBitmap;
		}

	}

}
