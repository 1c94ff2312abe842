/*
 * Applies the font at the clicked view's tag position to the fixed view and marks it selected in
 * the adapter. Bundled fonts use the adapter's preloaded typeface and also record the index in the
 * text block. Online fonts load from their stored file or else from the cache path
 * FontDownloadTask writes, and nothing happens if neither exists.
 */
package org.dorvatia.lib.edit;

import android.graphics.Typeface;
import android.view.View;

import java.io.File;

import org.dorvatia.lib.res.FontResItem;
import org.dorvatia.lib.res.ResourceType;

final class FontClickListener implements View.OnClickListener {
  final FontListAdapter adapter;

  FontClickListener(FontListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View view) {
    int position = (Integer) view.getTag();

    if (adapter.fontStore.getFontRes(position) != null) {
      FontResItem fontItem = adapter.fontStore.getFontRes(position);
      if (fontItem.getFontSourceType() == ResourceType.ASSERT) {
        adapter.fixedView.setTextTypeface(adapter.typefaces.get(position));
        {
          // 폰트 타입 설정
          adapter.fixedView.getTextBlock().setTypefaceIndex(position);
          adapter.setSelectedPosition(position);
        }
      } else if (fontItem.getFontSourceType() == ResourceType.ONLINE) {
        if (fontItem.hasFontFile()) {
          Typeface typeface = Typeface.createFromFile(fontItem.getFilePath());
          adapter.fixedView.setTextTypeface(typeface);

          adapter.setSelectedPosition(position);
        } else {
          StringBuilder builder = new StringBuilder();
          builder.append(adapter.context.getCacheDir());
          builder.append("/picsjoin/");
          // The file name is the last path segment of the font source, the same name
          // FontDownloadTask saves under.
          builder.append(fontItem.getFontSource().split("/")[fontItem.getFontSource().split("/").length - 1]);
          File file = new File(builder.toString());
          if (file.exists()) {
            Typeface typeface = Typeface.createFromFile(file.getAbsolutePath());
            adapter.fixedView.setTextTypeface(typeface);
            adapter.setSelectedPosition(position);
          }
        }
      }
    }
  }
}
