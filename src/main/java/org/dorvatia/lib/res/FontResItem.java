package org.dorvatia.lib.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

/**
 * Font entry whose typeface comes either from an asset or from a file path, depending on
 * fontSourceType.
 */
public final class FontResItem extends AbstractResItem {

	/**
	 * The name to display within the app
	 */
	private String fontName;

	/**
	 * The source of the font resources, can be path in storage or asset file
	 * name
	 */
	private String fontSource;

	/**
	 * The preview bitmap
	 */
	private Bitmap previewBitmap;

	/**
	 * The type of the font source
	 */
	private ResourceType fontSourceType;

	/**
	 * size to use
	 */
    private int textSize;

	public FontResItem() {

		super();
	}

	public final void setFontName(String name) {
		this.fontName = name;
	}

	public final String getFontName() {
		return fontName;
	}

	public final String getFontSource() {
		return fontSource;
	}

	public final void setFontSource(String fontSource) {
		this.fontSource = fontSource;
	}

	public final ResourceType getFontSourceType() {
		return fontSourceType;
	}

	public final void setFontSourceType(ResourceType sourceType) {
		this.fontSourceType = sourceType;
	}

	@Override
	public final Bitmap getBitmap() {
		// Without a preview, each call creates a new blank 100 x 100 RGB_565 bitmap that is never
		// stored.
		return this.previewBitmap == null
				? Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565)
				: this.previewBitmap;
	}

	/**
	 * Returns null when the source type is unset or is neither ASSERT nor ONLINE, or when loading
	 * fails.
	 */
	public final Typeface loadTypeface(Context context) {
		Typeface tf = null;

		// From asset or file
		if (this.fontSourceType != null) {
			if (this.fontSourceType == ResourceType.ASSERT) {
				// asset resource
				try {
					// The label "Default" maps to the system default face, whatever fontSource
					// holds.
					if ("Default".equals(getLabel())) {
						// Built-in font will use the default face
						tf = Typeface.DEFAULT;
					} else {
						tf = Typeface.createFromAsset(context.getAssets(),
								this.fontSource);
					}
				} catch (Exception ex) {
					ThrowableExtension.printStackTrace(ex);
				}
			} else if (this.fontSourceType == ResourceType.ONLINE
					&& this.fontSource != null) {
				// online font
				try {
					// ONLINE fonts are read from a file path. Any failure, errors included, leaves
					// tf null.
					tf = Typeface.createFromFile(fontSource);

				} catch (Exception e) {
				} catch (Throwable e) {
				}

			}

		}

		return tf;

	}

	/**
	 * @param size
	 *            the textSize to set
	 */
	public final void setTextSize(int size) {
	    this.textSize = size;
	}

	public final boolean hasFontFile() {
		// Asset names are also checked as file paths, so they give false unless a file exists at
		// that path.
		return (this.fontSource != null && new File(fontSource).exists());
	}

}
