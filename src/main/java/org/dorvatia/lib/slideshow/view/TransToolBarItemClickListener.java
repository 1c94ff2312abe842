/*
 * Handles taps on the transition toolbar's item list. When SsTransToolBar has a transition
 * listener, it marks the tapped position as selected in the adapter and passes the TransResList
 * item at that position to the listener.
 */
package org.dorvatia.lib.slideshow.view;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.slideshow.module.trans.TransResItemAdapter;
import org.dorvatia.lib.slideshow.module.trans.TransResList;

final class TransToolBarItemClickListener implements AdapterView.OnItemClickListener {


TransToolBarItemClickListener(SsTransToolBar transToolBar,
									 TransResItemAdapter selector, TransResList m) {

	SsTransToolBar = transToolBar;
	this.selector = selector;
	mapper = m;
}

@Override
public final void onItemClick(final AdapterView<?> gv, final View v, final int position, final long l) {

	// Without a listener, a tap changes nothing, not even the highlighted item.
	if (SsTransToolBar.transitionListener != null) {
		selector.setSelectedPosition(position);
		SsTransToolBar.transitionListener.onTransResSelected(mapper.getItem(position));
	}
}

final SsTransToolBar SsTransToolBar;
final TransResItemAdapter selector;
final TransResList mapper;
}
