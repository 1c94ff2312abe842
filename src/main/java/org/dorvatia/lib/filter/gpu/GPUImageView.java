/*
 * A GLSurfaceView whose drawing is handed to a VideoRenderController created in the constructor,
 * which scales content with CENTER_INSIDE and also takes the background color. When aspectRatio is
 * non-zero, the view measures itself to the largest size with that width-to-height ratio inside
 * the offered bounds.
 */
package org.dorvatia.lib.filter.gpu;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import org.dorvatia.lib.filter.gpu.video.VideoRenderController;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;

public class GPUImageView extends GLSurfaceView {

	private float aspectRatio = 0f;

	public VideoRenderController renderer;

	public GPUImageView(Context context, AttributeSet attrs) {

		super(context, attrs);

		renderer = new VideoRenderController(getContext());
		renderer.attachSurface(this, false);
		renderer.setScaleType( ScaleMode.CENTER_INSIDE);
	}

	@Override
	public void setBackgroundColor(int color) {
		renderer.setBackgroundColor(color);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatio == 0f) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Set viewsize with ratio
		int newWidth;
		int newHeight;
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		// Keep the full width if the matching height fits, otherwise keep the full height. With
		// ratio 1.5, bounds of 900x800 give 900x600, and bounds of 1200x600 also give 900x600.
		if (width / aspectRatio < height) {
			newWidth = width;
			newHeight = Math.round(width / aspectRatio);
		} else {
			newHeight = height;
			newWidth = Math.round(height * aspectRatio);
		}

		int newWidthSpec = View.MeasureSpec.makeMeasureSpec(newWidth,
				View.MeasureSpec.EXACTLY);
		int newHeightSpec = View.MeasureSpec.makeMeasureSpec(newHeight,
				View.MeasureSpec.EXACTLY);
		super.onMeasure(newWidthSpec, newHeightSpec);
	}
}
