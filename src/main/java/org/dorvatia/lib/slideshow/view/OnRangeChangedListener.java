package org.dorvatia.lib.slideshow.view;

/**
 * interval seekbar Range Change Listener
 */
public interface OnRangeChangedListener {
	/**
	 * seekbar rang change
	 * 
	 * @param dsb
	 *            currnt seekbar
	 * @param min
	 *            currnt min
	 * @param max
	 *            currnt max
	 * @param fromUser
	 *            true when the user has finished the touch
	 * */
	void onRangeChanged(SsDoubleSeekBar2 dsb, float min, float max, boolean fromUser);
}
