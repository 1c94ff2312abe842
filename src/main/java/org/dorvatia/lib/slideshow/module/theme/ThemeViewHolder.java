/*
 * Holds the views of one theme list row. They are looked up once when the row is inflated and
 * stored as the row's tag, so a reused row needs no findViewById calls.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.view.SsMyImageView;

final class ThemeViewHolder {
	public SsMyImageView	thumb;
	public TextView	nameText;
	public View		container;
	public SsMyImageView lockImage;
	public TextView		actionButton;
	public ViewGroup	adChoicesLayout;
	public View		adImage;
	public View		actionBackground;

}
