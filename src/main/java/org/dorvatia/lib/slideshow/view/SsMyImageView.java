/*
 * An ImageView whose onDraw catches any Exception or Throwable from the standard drawing, so a
 * failure there does not propagate. setImagePath only stores the path, and nothing in this class
 * reads it.
 */
package org.dorvatia.lib.slideshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SsMyImageView extends AppCompatImageView {
	
	private String imagePath;

	public SsMyImageView(Context context) {
		super(context);
	}

	public SsMyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SsMyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setImagePath(String path) {
		this.imagePath = path;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			getContext();
		} catch (Throwable e) {
			getContext();
		}
	}
}
