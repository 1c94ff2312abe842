/*
 * Writes the given JSON array of theme names to preferences through ThemeStore, so the write can
 * run on an executor.
 */
package org.dorvatia.lib.videoeditor.res;

import org.json.JSONArray;

final class SaveOrderTask implements Runnable {
  final ThemeAdapter adapter;
  final JSONArray order;

  SaveOrderTask(ThemeAdapter adapter, JSONArray order) {
    this.adapter = adapter;
    this.order = order;
  }

  @Override
  public final void run() {
    ThemeStore.getInstance();
    ThemeStore.saveThemes(adapter.activity, order.toString());
  }
}
