/*
 * Shows a short toast built from the max-effect string with the limit 30 filled in.
 * FilterEffectListener posts it when the effect store is full.
 */
package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

import com.pribelio.videoeffecs.R;

final class FilterLimitToast implements Runnable {

  final FilterEffectListener outer;

  FilterLimitToast(FilterEffectListener outer) {
	this.outer = outer;
  }

  @Override
  public final void run() {
	String countStr = String.format(outer.activity.getResources().getString(R.string.max_effect_num), 30);
	Toast.makeText(outer.activity, countStr, Toast.LENGTH_SHORT).show();
  }
}
