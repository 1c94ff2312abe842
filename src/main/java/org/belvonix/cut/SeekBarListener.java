/*
 * Turns the single progress value of a standard SeekBar into a two-handle range on
 * VepMMVideoCutSeekBar. At touch start it clears the per-touch state. On the first progress change
 * it decides whether the touch drags the left handle, the right handle or the whole selection.
 * Each later change updates startProgress, endProgress and the pixel positions leftPos and
 * rightPos. Every change reports the range as fractions of max with done false, and the end of the
 * touch reports it once more with done true.
 */
package org.belvonix.cut;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final VepMMVideoCutSeekBar seekBar;

	SeekBarListener(VepMMVideoCutSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean isUser) {
		// on the first change of a touch, decide which handle (or the whole range) is dragged
		if (!seekBar.progressInitialized) {
			int range;
			// Touching left of the selection grabs the left handle; touching right of it grabs the
			// right handle.
			if (progress < seekBar.startProgress) {
				seekBar.leftDragging = true;
			} else if (progress <= seekBar.endProgress) {
				// Inside the selection, a middle band moves the whole range; it leaves out 20% of
				// the selection width (at least 5% of max) at each edge. Example: start 200, end
				// 700 and max 1000 give a range of 100, so progress 301 to 599 moves the whole
				// selection.
				range = ((seekBar.endProgress - seekBar.startProgress) * 20) / 100;
				if (range < 0.05 * seekBar.max) {
					range = (int) (0.05f * seekBar.max);
				}

				if (progress > seekBar.startProgress + range
						&& progress < seekBar.endProgress - range) {
					seekBar.movingRange = true;
					seekBar.touchDownProgress = progress;

				}
				// Near an edge the closer handle is picked, and a tie goes to the right handle.
				if (seekBar.movingRange == false) {
					if ((progress - seekBar.startProgress) < (seekBar.endProgress - progress)) {
						seekBar.leftDragging = true;
					} else {
						seekBar.leftDragging = false;
					}
				}
			} else {
				seekBar.leftDragging = false;
			}
			seekBar.lastProgress = progress;
			seekBar.progressInitialized = true;

		}

		// A range move shifts both ends by the progress delta since the last change. The delta is
		// clamped so start stays at or above 0 and end at or below getMax(), which keeps the width
		// fixed.
		if (seekBar.movingRange == true) {
			int dPosition = progress - seekBar.lastProgress;
			if ((seekBar.startProgress + dPosition) < 0) {
				dPosition = 0 - seekBar.startProgress;
			}
			if ((seekBar.endProgress + dPosition) > (seekBar.getMax())) {
				dPosition = seekBar.getMax() - seekBar.endProgress;
			}
			seekBar.startProgress += dPosition;
			seekBar.endProgress += dPosition;
			// The pixel position is paddingLeft plus the same fraction of trackWidth. Example:
			// startProgress 250 of max 1000 on a 400 px track with 16 px padding gives 116.
			seekBar.leftPos = seekBar.paddingLeft
					+ (int) (seekBar.trackWidth * (seekBar.startProgress * 1.0f) / seekBar.max);
			seekBar.rightPos = seekBar.paddingLeft
					+ (int) (seekBar.trackWidth * (seekBar.endProgress * 1.0f) / seekBar.max);
			seekBar.lastProgress = progress;
		} else {
			if (seekBar.leftDragging == true) {
				// A handle cannot cross the other: the left handle is clamped to endProgress and
				// the right handle to startProgress.
				seekBar.startProgress = progress > seekBar.endProgress ? seekBar.endProgress
						: progress;
				seekBar.leftPos = seekBar.paddingLeft
						+ (int) (seekBar.trackWidth * (seekBar.startProgress * 1.0f) / seekBar.max);
			} else {
				seekBar.endProgress = progress < seekBar.startProgress ? seekBar.startProgress
						: progress;
				seekBar.rightPos = seekBar.paddingLeft
						+ (int) (seekBar.trackWidth * (seekBar.endProgress * 1.0f) / seekBar.max);
			}
		}
		if (seekBar.rangeListener != null) {
			seekBar.rangeListener.onRangeChanged(
					seekBar.startProgress * 1.0f / seekBar.max, seekBar.endProgress
							* 1.0f / seekBar.max, false);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// Per-touch state is cleared here so the next onProgressChanged makes the handle choice
		// again. paddingLeft is refreshed for the position maths.
		seekBar.tracking = true;
		seekBar.movingRange = false;
		seekBar.paddingLeft = seekBar.getPaddingLeft();
		seekBar.progressInitialized = false;

	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// Clearing tracking removes the condition onDraw needs before it draws time text. The
		// final range is then sent with done true.
		seekBar.tracking = false;
		seekBar.movingRange = false;
		if (seekBar.rangeListener != null) {
			seekBar.rangeListener.onRangeChanged(
					seekBar.startProgress * 1.0f / seekBar.max, seekBar.endProgress
							* 1.0f / seekBar.max, true);
		}
		// Redraws so the view reflects the cleared tracking state.
		seekBar.invalidate();

	}

}
