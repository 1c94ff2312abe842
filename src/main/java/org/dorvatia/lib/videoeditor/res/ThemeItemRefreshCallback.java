/*
 * After a download finishes, rebinds the row at the position captured at click time, so its status
 * label reflects the new download state.
 */
package org.dorvatia.lib.videoeditor.res;

final class ThemeItemRefreshCallback implements ThemeCallback {
  final ThemeItemClickListener clickListener;
  final int position;

  ThemeItemRefreshCallback(ThemeItemClickListener clickListener, int position) {
    this.clickListener = clickListener;
    this.position = position;
  }

  @Override
  public final void onFinish() {
    clickListener.holder.adapter.notifyItemChanged(position);
  }
}
