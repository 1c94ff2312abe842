/*
 * Handles callbacks from the transition editor and turns them into changes on the editor
 * activity's clip list, video view and preview. Transitions live on each
 * VepVideoImageRes.transition. applyTransition replaces them with a chosen item, random items, or
 * null. applyTransitionWithDuration rewrites their groupIndex as a millisecond duration. After a
 * change, most paths call ensureEditable, refreshPreview and refreshViews on the activity, and
 * seek the video view so the edited clip is on screen. Loading state is posted to the handler so
 * the dialog is changed outside the caller.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.graphics.PointF;
import android.view.View;

import java.util.List;
import java.util.Random;

import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.module.trans.TransResItemManager;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.view.TransEditListener;

final class EditorViewListener implements TransEditListener {
	final VepVideoEditorActivity activity;
	EditorViewListener(VepVideoEditorActivity activity){
    	this.activity = activity;
    }
    @Override
	public final  void onCancel() {
		// Cancel and done act the same here: they leave editing mode and close the transition
		// editor if it is open.
		activity.editing = false;
		if (activity.transEditView != null) {
			VepVideoEditorActivity.closeTransEdit(activity);
		}
	}

	@Override
	public final  void onDone() {
		activity.editing = false;
		if (activity.transEditView != null) {
			VepVideoEditorActivity.closeTransEdit(activity);
		}
	}

	@Override
	public final  void onPreview() {
		VepVideoEditorActivity.refreshPreview(activity);
		VepVideoEditorActivity.refreshViews(activity);
		if (activity.transEditView != null) {
			activity.transEditView.refresh();
		}
	}

	@Override
	public final  void applyTransitionWithDuration(List<VeInputRes> resList,
			float duration) {
		// A null or empty list returns before playback is paused, so nothing changes.
		if (resList == null || resList.size() <= 0) {
			return;
		}
		activity.pausePlayback();
		activity.playButton.setVisibility(View.VISIBLE);
		VepVideoEditorActivity.ensureEditable(activity);
		VepVideoEditorActivity.refreshPreview(activity);
		// The duration is in seconds and becomes milliseconds: 1.5f gives 1500, and the cast
		// truncates 0.0015f to 1. Clips without a transition are skipped.
		int mDuration = (int) (duration * 1000);
		for (VepVideoImageRes res : resList) {
			if (res.transition != null) {
				res.transition.groupIndex = mDuration;
			}
		}
		if (activity.inputList != null) {
			// The list recomputes its timing after the transition lengths change.
			activity.inputList.updateDuration();
		}
		VepVideoEditorActivity.refreshViews(activity);
	}

	@Override
	public final  void applyTransition(List<VeInputRes> resList,
			SsTransRes transItem) {
		if (resList == null || resList.size() <= 0 || activity.videoView == null || activity.inputList == null) {
			return;
		}
		// Playback is paused, then the thread waits 50 ms. An interruption during that wait is
		// swallowed.
		activity.videoView.pausePlayer();
		try{
			Thread.sleep(50);
		}catch(Exception e){
		}
		VepVideoEditorActivity.ensureEditable(activity);
		// no transition given: pick random ones; "Non" removes the transitions
		boolean applyGlobal;
		// A transition named "Non", in any letter case, becomes null with applyGlobal false. It
		// therefore reaches the last branch, which removes every transition in the list. A null
		// argument instead selects random transitions.
		if (transItem != null) {
			if (transItem.name.equalsIgnoreCase("Non")) {
				transItem = null;
			}
			applyGlobal = false;
		}else {
			applyGlobal = true;
		}
		if (transItem != null) {
			for (VepVideoImageRes res : resList) {
				// Each clip gets its own copy, so clips never share one SsTransRes instance.
				final SsTransRes copied = transItem.copy();
				// groupIndex is the field that applyTransitionWithDuration fills with
				// milliseconds, so 1000 matches a one-second transition.
				copied.groupIndex = 1000;
				final SsTransRes currTrans = res.getTransition();
				// The clip's flip, scale and offsets carry over to the new transition. The offsets
				// get new PointF objects, so the old and new transitions do not share points. A
				// clip with no transition gets flipped set to true.
				if (currTrans != null) {
					copied.flipped = currTrans.flipped;
					copied.scaleX = currTrans.scaleX;
					copied.scaleY = currTrans.scaleY;
					if (currTrans.offsetStart != null) {
						copied.offsetStart = new PointF(
								currTrans.offsetStart.x,
								currTrans.offsetStart.y);
					}
					if (currTrans.offsetEnd != null) {
						copied.offsetEnd = new PointF(currTrans.offsetEnd.x,
								currTrans.offsetEnd.y);
					}
				} else {
					copied.flipped = true;
				}
				res.transition = copied;
				VepVideoEditorActivity.refreshPreview(activity);
			}
		} else if (applyGlobal) {
			if (activity.transManager == null) {
				activity.transManager = TransResItemManager
						.getInstance(activity.getApplicationContext());
			}
			Random rand = new Random(System.currentTimeMillis());
			// getCount() must be at least 2, because the modulus is transCount - 1.
			final int transCount = activity.transManager
					.getCount();
			for (VepVideoImageRes res : resList) {
				// The remainder lies in -(transCount-2)..transCount-2 and is made non-negative.
				// Adding 1 skips item 0, so with 5 items only items 1 to 4 can be picked.
				int index = rand.nextInt() % (transCount - 1);
				if (index < 0) {
					index *= -1;
				}
				if (-1 == index) {
					index++;
					index = index % (transCount - 1);
				}
				SsTransRes newTrans = activity.transManager
						.getItem(index + 1).copy();
				final SsTransRes currTrans = res.getTransition();
				if (currTrans != null) {
					newTrans.flipped = currTrans.flipped;
					newTrans.scaleX = currTrans.scaleX;
					newTrans.scaleY = currTrans.scaleY;
					if (currTrans.offsetStart != null) {
						newTrans.offsetStart = new PointF(
								currTrans.offsetStart.x,
								currTrans.offsetStart.y);
					}
					if (currTrans.offsetEnd != null) {
						newTrans.offsetEnd = new PointF(
								currTrans.offsetEnd.x,
								currTrans.offsetEnd.y);
					}
				} else {
					newTrans.flipped = true;
				}
				res.transition = newTrans;
			}
		} else {
			for(VepVideoImageRes res : resList){
				res.transition = null;
				VepVideoEditorActivity.refreshPreview(activity);
			}
		}

		VeInputRes firstRes = resList.get(0);
		// After the change, the view seeks to the first edited clip. When that clip is the last in
		// the list, it seeks to the second clip in resList instead, but only if that clip is in
		// the list. A first clip missing from the list leads to no seek.
		final int pos = activity.inputList
				.indexOfRes(firstRes);
		if (pos >= 0) {
			if (pos == activity.inputList.getResCount() - 1) {
				if (resList.size() > 1) {
					VeInputRes secondRes = resList.get(1);
					if (activity.inputList
							.indexOfRes(secondRes) >= 0) {
						if (activity.videoView != null) {
							activity.videoView
									.seekTo(activity.inputList.startTimeOf(secondRes));
						}
					}
				}
			} else {
				if (activity.videoView != null) {
					activity.videoView
							.seekTo(activity.inputList.startTimeOf(firstRes));
				}
			}
		}
		VepVideoEditorActivity.refreshViews(activity);
	}

	@Override
	public final  void setLoading(boolean state) {
		// The dialog change is posted, so callers on any thread reach the UI through the
		// activity's handler.
		activity.handler.post(new EditorStateRunnable(this,state));
	}

	@Override
	public final  VeInputRes getCurrentRes() {
		// Returns null when the video view or input list is missing. Otherwise it returns the clip
		// at the player's current index.
		VeInputRes currRes = null;
		if (activity.videoView != null && activity.inputList != null) {
			int index = activity.videoView.getCurrentIndex();
			currRes = activity.inputList.getRes(index);
		}
		return currRes;
	}

	@Override
	public final  void selectImage(VeInputRes veRes) {
		if (activity.videoView != null && activity.inputList != null) {
			// The play button is hidden and the view seeks to the start time of the chosen clip.
			activity.playButton.setVisibility(View.INVISIBLE);
			activity.videoView.seekTo(activity.inputList.startTimeOf(veRes));
		}
	}
	@Override
	public final  void clearSelection() {
		if (activity.videoView != null) {
			activity.playButton.setVisibility(View.INVISIBLE);
			activity.videoView.pausePlayer();
		}
	}
}
