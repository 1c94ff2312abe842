/*
 * Keeps the caret rectangle and blink timer for a text view. setCaretPosition maps a flat
 * character offset to a line and column, turns that into a rectangle from the view's per-character
 * rects, and invalidates the view. centerCaret instead places the caret in the middle of a given
 * area. startBlink and stopBlink manage a repeating BlinkTask that toggles cursorVisible and reads
 * blinkEnabled and view from the timer thread.
 */
package org.dorvatia.lib.edit;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;

import org.dorvatia.lib.text.FontDefaults;
import org.dorvatia.lib.utils.DisplayUtils;

public final class CaretController {
  private Rect cursorRect;
  private boolean scheduled;
  /**
   * Blink interval in milliseconds, used as both the initial delay and the period.
   */
  private long blinkPeriod = 700L;
  boolean cursorVisible = true;

  boolean blinkEnabled = true;
  private boolean blinkAllowed = true;

  private float cursorWidthRatio;

  /**
   * Given in dp and converted to pixels by the constructor; centerCaret uses it when the caret
   * rect has no height yet.
   */
  private int defaultHeight = 50;
  private int cursorColor;

  private Paint cursorPaint;
  VepTextFixedView2 view;
  private Timer timer;

  public CaretController(VepTextFixedView2 view) {
    this.view = view;
    this.cursorWidthRatio = 0.1F;
    this.cursorRect = new Rect();
    this.cursorColor = Color.WHITE;
    this.cursorPaint = new Paint();
    this.cursorPaint.setColor(this.cursorColor);
    this.timer = new Timer();

    this.defaultHeight = DisplayUtils.dip2px(view.getContext(), this.defaultHeight);
  }

  public final void setCaretPosition(int viewX) {

    String[] lines = this.view.getLines();
    int CHAR_INC = 1;
    // Each line takes its length plus one separator slot, so an empty line takes one slot; for
    // example lines "ab" and "" give 3 and 1.
    int[] array = new int[lines.length];

    for (int i = 0; i < lines.length; i++) {
      if (lines[i].length() == 0) {
        array[i] = CHAR_INC;
      } else {
        array[i] = lines[i].length() + CHAR_INC;
      }
    }

    int i = 0;
    int totalLen = 0;
    int lineNo = 0;
    int charNo = 0;

    for ( ; i < array.length; i++) {

      totalLen += array[i];

      if (viewX < totalLen) {
        // totalLen becomes the start offset of the line
        totalLen -= array[i];
        lineNo = i;
        charNo = viewX - totalLen;
        break;
      }
    }

    if ( this.view.getTextRect() != null ) {

      int rectX = (int)view.getTextRect().left;
      int rectY = (int)view.getTextRect().top;

      Rect[] charRects = view.getCharRects();
      // Character rects are relative to the text rect, so they are shifted by its top-left corner
      // into view coordinates.
      Rect[] array1 = new Rect[charRects.length];
      for (i = 0; i < array1.length; i++) {
        array1[i] = new Rect(charRects[i].left + rectX, charRects[i].top + rectY, charRects[i].right + rectX, charRects[i].bottom + rectY);
      }

      int emptyLineCount = 0;

      for (i = 0; i < lineNo; i++) {
        if (lines[lineNo].length() == 0) {
          emptyLineCount++;
        }
      }

      // Converts the line-start offset into an index into the character rects by removing one
      // separator slot per preceding line and the counted empty lines.
      int charIndex = totalLen - emptyLineCount - lineNo;
      int charLimit;
      Paint paint = view.getPaint2();
      if ( paint != null ) {
        // The caret is as tall as the font spacing, or zero when there is no paint.
        charLimit = (int) paint.getFontSpacing();
      } else {
        charLimit = 0;
      }

      if ( lineNo < lines.length) {
        if (charIndex < array1.length) {

          // An empty line has no character rect, so x comes from the value of getFillColor: the
          // left edge, the middle or the right edge of the view bounds.
          if (lines[lineNo].length() == 0) {

            int width = this.view.getBounds().width();
            switch (view.getFillColor()) {
              case FontDefaults.LEFT:
                break;
              case FontDefaults.CENTER:
                rectX += width / 2;
                break;
              case FontDefaults.RIGHT:
                rectX += width;
                break;
              default:
                break;
            }

            int lineTop = rectY + lineNo * (int) (this.view.getPaint2().getFontSpacing() + this.view.getTextBlock().getLineSpacing());
            // The caret is 2 px wide.
            cursorRect.set(rectX, lineTop, rectX + 2, lineTop + charLimit);

          } else {

            rectY = rectY + lineNo * (int) (this.view.getPaint2().getFontSpacing() + this.view.getTextBlock().getLineSpacing());

            // Column 0 puts the caret at the left edge of the line's first character; otherwise it
            // sits at the right edge of the character at charIndex + charNo - 1.
            if (charNo == 0) {
              cursorRect.set(array1[charIndex].left, rectY, array1[charIndex].left + 2, rectY + charLimit);
              this.view.invalidate();
            } else {
              charIndex = charIndex + charNo - 1;
              cursorRect.set(array1[charIndex].right, rectY, array1[charIndex].right + 2, rectY + charLimit);
            }
          }
        }
      }

      view.invalidate();
    }
  }

  public final void startBlink() {

    // The scheduled flag keeps a second task off the same timer.
    if ( (blinkAllowed == true) && scheduled == false ) {
      timer.schedule(new BlinkTask(this), blinkPeriod, blinkPeriod);
      scheduled = true;
    }
  }

  public final void centerCaret(int width, int height) {
    int left = width / 2;
    // Keeps the current size, falling back to 2 px by defaultHeight; an empty rect in a 200×100
    // area becomes left 100, top 50, right 102, bottom 50 + defaultHeight.
    int top = (height - this.cursorRect.height()) / 2;
    int right = left + (this.cursorRect.width() == 0 ? 2 : this.cursorRect.width());
    int bottom = top + (this.cursorRect.height() == 0 ? this.defaultHeight : this.cursorRect.height());
    this.cursorRect.set(left, top, right, bottom);
  }

  public final void stopBlink() {
    if (this.scheduled) {
      // A cancelled Timer cannot schedule again, so a fresh one is created for the next
      // startBlink.
      this.timer.cancel();
      this.timer = new Timer();
      this.scheduled = false;
    }
  }

  public final boolean isBlinkEnabled() { return this.blinkEnabled; }

  public final void setBlinkEnabled(boolean enable) {
    // This only gates redraw posting in BlinkTask; the timer keeps running and toggling
    // visibility.
    this.blinkEnabled = enable;
    view.invalidate();
  }
}
