/*
 * Callback for range changes. The range is given as fractions of the bar's maximum, and done is
 * true once the touch ends.
 */
package org.belvonix.cut;


public interface RangeChangeListener{
		void onRangeChanged(float startPercent, float endPercent, boolean done);
}
