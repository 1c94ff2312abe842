/*
 * Describes an asset-backed item with one asset name per visual role (icon, thumb, background,
 * overlay, normal, pressed, hover, disabled), plus size and grid dimensions. Each bitmap getter
 * decodes its asset afresh through loadAsset on every call, using the inherited context. A getter
 * returns null when its asset name is unset. Nothing is cached, so repeated calls decode again.
 */
package org.dorvatia.lib.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;

public final class AssetResItem extends TypedResItem {

	/**
	 * Icon of the asset item
	 */
	private String iconAsset;
	/**
	 * Thumb of the asset item
	 */
	private String thumbAsset;

	private String backgroundAsset;

	private String overlayAsset;

	private String normalAsset;
	private String pressedAsset;
	private String hoverAsset;
	private String disabledAsset;

	private int width;
	private int height;

	/**
	 * rows and columns of the asset data
	 */
	private int rows, columns;

	/**
	 * @return the width
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * @return the height
	 */
	public final int getHeight() {
		return height;
	}

	/**
	 * @return the rows
	 */
	public final int getRows() {
		return rows;
	}

	/**
	 * @return the columns
	 */
	public final int getColumns() {
		return columns;
	}


	public final Bitmap getIconBitmap() {

		return (iconAsset != null) ? loadAsset(context, iconAsset)
				: null;
	}

	/**
	 * Load the background asset bitmap
	 */
	public final Bitmap getBackgroundBitmap() {

		return (backgroundAsset != null) ? loadAsset(context, backgroundAsset)
				: null;
	}

	/**
	 * Load the overlay asset bitmap
	 */
	public final Bitmap getOverlayBitmap() {

		return (overlayAsset != null) ? loadAsset(context, overlayAsset)
				: null;
	}

	/**
	 * Load the thumb asset bitmap
	 */
	public final Bitmap getThumbBitmap() {

		return (thumbAsset != null) ? loadAsset(context, thumbAsset)
				: null;
	}

	public final Bitmap getNormalBitmap() {
		return (normalAsset != null) ? loadAsset(context, normalAsset)
				: null;
	}

	public final Bitmap getPressedBitmap() {
		return (pressedAsset != null) ? loadAsset(context, pressedAsset)
				: null;
	}

	public final Bitmap getHoverBitmap() {
		return (hoverAsset != null) ? loadAsset(context, hoverAsset)
				: null;
	}

	public final Bitmap getDisabledBitmap() {
		return (disabledAsset != null) ? loadAsset(context, disabledAsset)
				: null;
	}

	/**
	 * Opens the asset through the context's AssetManager and decodes it, and try-with-resources
	 * closes the stream even when decoding fails. A missing asset raises IOException, which is
	 * printed and gives a null result. BitmapFactory also returns null for data it cannot decode.
	 * The context is dereferenced without a check, so it must be set.
	 */
	private static Bitmap loadAsset(Context context,
			String asset) {
		Bitmap bitmap = null;

		try (InputStream is = context.getAssets().open(asset)) {
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}

		return bitmap;
	}
}
