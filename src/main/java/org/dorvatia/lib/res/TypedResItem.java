/*
 * Resource item with its own path and source type, kept apart from the inherited file path and
 * resource type. decodeBitmap reads only these fields.
 */
package org.dorvatia.lib.res;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap2.BitmapDecoder;

public class TypedResItem extends AbstractResItem
{

	protected String path;
	protected ResourceType sourceType;
	
	private int drawableId;

	private Boolean loadedFlag = Boolean.FALSE;

	public TypedResItem()
	{
		super();

	}

	public final String getPath()
	{
		return path;
	}

	public final void setPath(String path)
	{
		this.path = path;
	}

	public final ResourceType getSourceType() {
		return sourceType;
	}

	public final void setSourceType(ResourceType sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * Returns null when sourceType is null or is neither RES nor ASSERT. The RES branch decodes
	 * drawableId, which starts at 0 and has no setter in this class.
	 */
	public final Bitmap decodeBitmap()
	{
		Bitmap b = null;
		if (sourceType != null) {
			if (sourceType == ResourceType.RES)
			{
				b = BitmapDecoder.loadRawResource(getResources(),
						drawableId);
			}
			else if (sourceType == ResourceType.ASSERT)
			{
				b = BitmapDecoder.loadAssetResource(
						getResources(), path);

			}

		}

		return b;
	}

}
