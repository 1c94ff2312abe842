/*
 * Turns the single progress value of a SeekBar drag into movement of two thumbs on
 * SsDoubleSeekBar2, writing that view's progress and thumb-position fields directly.
 * onStartTrackingTouch resets the per-touch flags. The first onProgressChanged of a touch then
 * decides whether the left thumb, the right thumb or the whole range follows the finger, and later
 * calls apply that choice. Each change reports the range as fractions of maxProgress to the seek
 * bar's listener, and a last report flagged true is sent when tracking stops.
 */
package org.dorvatia.lib.slideshow.view;

import android.widget.SeekBar;

final class DoubleSeekBarChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	DoubleSeekBarChangeListener(SsDoubleSeekBar2 seekBar) {
		this.seekBar = seekBar;
	}

	/**
	 * Called for every progress change of the underlying SeekBar; dragOffset is the progress under
	 * the finger, in the same units as leftProgress, rightProgress and maxProgress.
	 */
	@Override
	public final void onProgressChanged(android.widget.SeekBar seekBar, int dragOffset, boolean changedByUser) {

        // The first time
        if (!this.seekBar.rightMoved) {
            // A touch left of the left thumb takes the left thumb, and a touch right of the right
            // thumb takes the right thumb.
            if (dragOffset < this.seekBar.leftProgress) {
                this.seekBar.leftPressed=true;
            } else if (dragOffset > this.seekBar.rightProgress) {
                this.seekBar.leftPressed=false;
            } else {
                // Example: left 20, right 80, max 100 gives 60*20/100 = 12, which is above the
                // floor of 5, so only touches strictly between 32 and 68 drag the whole range.
                int midVal=(this.seekBar.rightProgress-this.seekBar.leftProgress)*20/100;

                // The edge zones are 20% of the range, but at least 5% of the max progress
                midVal= midVal < (0.05 * this.seekBar.maxProgress) ? (int)(0.05f * this.seekBar.maxProgress) : midVal;
                if(dragOffset > (this.seekBar.leftProgress+midVal) && dragOffset < (this.seekBar.rightProgress-midVal)){
                    // Touch in the middle of the range moves the whole range
                    this.seekBar.leftMoved =true;
                    this.seekBar.step=dragOffset;
                }
                if(!this.seekBar.leftMoved){
                    // Choose left or right thumb based on which one is closer
                    if ((dragOffset - this.seekBar.leftProgress) < (this.seekBar.rightProgress - dragOffset)) {
                        this.seekBar.leftPressed=true;
                    } else {
                        this.seekBar.leftPressed=false;
                    }
                }
            }

            this.seekBar.dragOffset=dragOffset;
            this.seekBar.rightMoved =true;
        }
        // If the whole range is dragged, shift both thumbs
        if(this.seekBar.leftMoved){
            // Shifts both ends by how far the finger moved since the previous call, clamped so the
            // range stays within 0 to getMax() and keeps its width; e.g. left 20, right 80, max
            // 100 and delta +30 is cut to +20, giving 40 and 100.
            int delta= dragOffset-this.seekBar.dragOffset;
            delta=((this.seekBar.leftProgress+delta) < 0)?(0-this.seekBar.leftProgress):delta;
            delta=(this.seekBar.rightProgress+delta) > this.seekBar.getMax() ? this.seekBar.getMax()-this.seekBar.rightProgress : delta;
            this.seekBar.leftProgress+= delta;
            this.seekBar.rightProgress+=delta;


            // Thumb pixel position is the progress fraction of trackWidth plus trackOffset, e.g.
            // width 500 and progress 40 of 100 gives 200 plus the left padding.
            this.seekBar.leftThumbX= (int)(((this.seekBar.trackWidth * (this.seekBar.leftProgress * 1.0f))/this.seekBar.maxProgress))+this.seekBar.trackOffset;
            this.seekBar.rightThumbX= (int)(((this.seekBar.trackWidth * (this.seekBar.rightProgress * 1.0f))/this.seekBar.maxProgress))+this.seekBar.trackOffset;

            // Storing this offset makes the next delta relative to this event rather than to the
            // start of the touch.
            this.seekBar.dragOffset=dragOffset;
        } else {
            // else just drag the chosen thumb
            if(this.seekBar.leftPressed){
                // Clamped at rightProgress so the thumbs can meet but never cross; the right thumb
                // is clamped at leftProgress in the same way.
                this.seekBar.leftProgress= (dragOffset > this.seekBar.rightProgress ? this.seekBar.rightProgress : dragOffset);
                this.seekBar.leftThumbX= (int)(((this.seekBar.trackWidth * (this.seekBar.leftProgress * 1.0f))/this.seekBar.maxProgress))+this.seekBar.trackOffset;
            } else {
                this.seekBar.rightProgress= (dragOffset < this.seekBar.leftProgress ? this.seekBar.leftProgress : dragOffset);
                this.seekBar.rightThumbX= (int)(((this.seekBar.trackWidth * (this.seekBar.rightProgress * 1.0f))/this.seekBar.maxProgress))+this.seekBar.trackOffset;
            }
        }


        if (this.seekBar.listener != null) {
            // Reports both ends as fractions, e.g. 40 and 100 of 100 become 0.4 and 1.0, with
            // fromUser false while the drag goes on.
            this.seekBar.listener.onRangeChanged(this.seekBar, this.seekBar.leftProgress * 1.0f / this.seekBar.maxProgress, this.seekBar.rightProgress * 1.0f / this.seekBar.maxProgress, false);
        }
	}

	@Override
	public final void onStartTrackingTouch(SeekBar sb) {
		seekBar.showTimeLabels = true;
		seekBar.leftMoved = false;
		// trackOffset is refreshed from the padding at each touch start, so the thumb positions
		// computed during the drag line up with the track.
		seekBar.trackOffset = seekBar.getPaddingLeft();
		seekBar.rightMoved = false;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar sb) {
		seekBar.showTimeLabels = false;
		seekBar.leftMoved = false;
		if (seekBar.listener != null) {
			seekBar.listener.onRangeChanged(seekBar, seekBar.leftProgress * 1.0f / seekBar.maxProgress, seekBar.rightProgress * 1.0f / seekBar.maxProgress, true);
		}
		// Redraws with showTimeLabels now false.
		seekBar.invalidate();
	}

    final SsDoubleSeekBar2 seekBar;
}
