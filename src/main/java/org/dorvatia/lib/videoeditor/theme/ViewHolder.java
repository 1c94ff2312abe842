package org.dorvatia.lib.videoeditor.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.view.SsMyImageView;

/**
 * Caches the views of one effect cell so SpecialEffectAdapter finds them through the cell's tag
 * instead of looking them up on every bind.
 */
final class ViewHolder
{
  public SsMyImageView image;
  public View container;
  public TextView name;
  public TextView button;
  public ViewGroup adChoices;
  public View adImage;
  public View buttonBg;
}
