/*
 * Callback that receives a single SsTransRes when a transition resource is selected.
 */
package org.dorvatia.lib.slideshow.module.trans;

public interface OnTransResSelectedListener {

	void onTransResSelected(SsTransRes res);
}
