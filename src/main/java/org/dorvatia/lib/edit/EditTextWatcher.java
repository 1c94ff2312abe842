/*
 * Forwards edits from an Android text field to the fixed text view once each change completes.
 * With layoutEnabled it moves the selection to the end and replaces the view's text. Otherwise
 * drawEnabled chooses between resetting character rects and recording the text length in
 * blockIndex, or updating rects and passing the text typed since blockIndex to setText.
 */
package org.dorvatia.lib.edit;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Map;

import org.dorvatia.lib.manager.TextCharManager;

final class EditTextWatcher implements TextWatcher {
  final VepTextFixedView2 view;

  EditTextWatcher(VepTextFixedView2 view) {
    this.view = view;
  }

  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  public final void onTextChanged(CharSequence charSequence, int start, int below, int count) {}

  public final void afterTextChanged(Editable editable) {

    String text = editable.toString();

    // Empty text is ignored unless layoutEnabled is set.
    if (this.view.layoutEnabled || text.length() > 0) {

      if (!this.view.layoutEnabled) {

        if (this.view.drawEnabled) {
          this.view.resetCharRects();
          this.view.blockIndex = text.length();
        } else {
          this.view.updateCharRects();

          // When the text has shrunk below blockIndex, the marker resets to 0 and the field is
          // cleared.
          if (text.length() < this.view.blockIndex) {
            this.view.blockIndex = 0;
            editable.clear();
          } else {
            try {
              String str = text.substring(this.view.blockIndex, text.length());

              // If the only new text is this one specific character, the index mapped to its
              // position in TextCharManager is applied and that map is cleared.
              if (str.length() == 1 && str.compareTo("\u4eba") == 0) {
                Map<Integer, Integer> map = TextCharManager.getInstance().getCharIndexMap();
                if (map != null && map.containsKey(text.length() - 1)) {
                  int value = map.get(text.length() - 1);
                  map.clear();
                  TextCharManager.getInstance().applyIndex(value);
                }
              }

              this.view.setText(str);
            } catch (Exception e) {
              // ignore invalid input
            }
          }
        }
      } else {
        try {
          if (text.length() > 0) {
            this.view.setSelection(text.length());
          }
          this.view.replaceText(text);
        } catch (Exception e) {
          // ignore invalid input
        }
      }
    }
  }
}
