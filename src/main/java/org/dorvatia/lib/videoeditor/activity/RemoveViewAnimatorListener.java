/*
 * Animates transEditView's left margin like MarginAnimatorListener. When the animated value equals
 * targetMargin, the editor view is detached from rootLayout, reset, and the activity's reference
 * is set to null. Later frames then find no view and do nothing.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class RemoveViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
	
	final VepVideoEditorActivity editor;
	
	/**
	 * The margin that ends the slide; the value must be hit exactly, as in the final frame of an
	 * int animation that ends on it.
	 */
	final int targetMargin;
	
	RemoveViewAnimatorListener(VepVideoEditorActivity editor,int margin){
		this.editor = editor;
		targetMargin = margin;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (editor.transEditView != null) {
			final int value = (Integer) animation.getAnimatedValue();
			final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editor.transEditView.getLayoutParams();
			params.leftMargin = value;
			editor.transEditView.requestLayout();
			if (value == targetMargin && editor.transEditView != null) {
				// The view is removed only if it is still a child of rootLayout, so a view
				// detached elsewhere is not removed twice.
				if (editor.rootLayout.indexOfChild(editor.transEditView) >= 0) {
					editor.rootLayout.removeView(editor.transEditView);
				}
				editor.transEditView.reset();
				editor.transEditView = null;
			}
		}
	}
		
}
