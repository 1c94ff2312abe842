/*
 * Runs when SingleItemClickListener's disappear animation on the folder list ends. It marks the
 * directory closed, clears the animation and hides the list.
 */
package org.dorvatia.lib.image;

import android.view.View;
import android.view.animation.Animation;

import org.dorvatia.lib.photoselector.R;

final class DisappearAnimationListener implements android.view.animation.Animation.AnimationListener{
	final SingleItemClickListener itemListener;

	DisappearAnimationListener(SingleItemClickListener listener) {
		itemListener = listener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		itemListener.activity.dirOpen = false;
		itemListener.activity.dirListView.clearAnimation();
		itemListener.activity.dirListView.setVisibility(View.INVISIBLE);
		// Undoes what DirToggleClickListener changed on opening: it resets the icon, or makes
		// selectDoc_container visible again.
		if (itemListener.activity.dirExpandable)
			itemListener.activity.dirToggleIcon
					.setImageResource(R.drawable.vep_select_dir);
		else
			itemListener
					.activity
					.findViewById(
							R.id.selectDoc_container)
					.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
