/*
 * Draws a StyledText's characters one at a time, each first with the host's stroke paint and then
 * with its text paint, plus an optional underline. Each character's position comes from the host's
 * line bounds and glyph bounds at the same index. Text that contains newlines is split into lines,
 * its characters are flattened in order, and one underline is drawn under each non-empty line.
 * drawUnderline picks the underline style from the host's gravity through UnderlineSwitchMap, and
 * no underline is drawn when the gravity is StrokeMode.a.
 */
package org.dorvatia.lib.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.textview.R;

public final class UnderlineRenderer {
    private  StyledText host;
    /**
     * Read from dimension resources and truncated to whole pixels; they set the length of each
     * dash and of each gap in the dashed style.
     */
    private int dashWidth;
    private int spaceWidth;

    public UnderlineRenderer(StyledText host) {
        this.host = host;
        dashWidth = (int) host.getContext().getResources().getDimension(R.dimen.underlines_dashed_w);
        spaceWidth= (int) host.getContext().getResources().getDimension(R.dimen.underlines_space_w);
    }

    /**
     * Both bounds arrays are read at index i for every drawn character, so each must hold at least
     * one entry per drawn character.
     */
    public final void draw(Canvas c, int startX, int startY) {
        Rect[] bounds = host.getLineBounds();
        Rect[] charBounds = host.getCharBounds();
        String text = host.getText();

        // support for multiline
        if (text.contains("\n")) {
            // split in lines
            String[] textLines = text.split("\n");

            // Newlines are never added, so index i counts only the characters inside lines and
            // must match bounds and charBounds on that basis.
            List<Character> chars = new ArrayList<>();
            // first and last char index of every non-empty line
            List<Integer> underlineStartsEnds = new ArrayList<>();

            // Running count of the characters in earlier lines. For "ab\n\ncde",
            // underlineStartsEnds becomes [0, 1, 2, 4], because the empty middle line adds no
            // pair.
            int numOfCharsBefore = 0;

            for (String textLine : textLines) {
                char[] charArray = textLine.toCharArray();

                for (char c0 : charArray) {
                    chars.add(c0);
                }

                if (textLine.length() != 0) {
                    underlineStartsEnds.add(numOfCharsBefore);
                    numOfCharsBefore += textLine.length();
                    underlineStartsEnds.add(numOfCharsBefore - 1);
                }
            }

            int currentUnderlineId = 0;
            for (int i = 0; i < chars.size(); i++) {

                int drawCharX2 = bounds[i].left + startX -
                        charBounds[i].left;

                int drawCharY2 = bounds[i].top + startY -
                        charBounds[i].top;

                String aChar2 = "" + chars.get(i);

                if (host.getGravity() !=StrokeMode.a) {
                    // A pair is used only when i reaches its start index, and the size-1 test
                    // keeps currentUnderlineId+1 in range. With [0, 1, 2, 4], the underline drawn
                    // at i=0 spans bounds[1].right minus bounds[0].left, and the one drawn at i=2
                    // spans bounds[4].right minus bounds[2].left.
                    if (currentUnderlineId < underlineStartsEnds.size() - 1 && i == (int)underlineStartsEnds.get(currentUnderlineId)) {
                        // The underline sits textSize/10 below the glyph position. The cast
                        // applies before the integer division, so a size of 55.5 gives 5 pixels.
                        drawUnderline(c, drawCharX2 + charBounds[i].left, drawCharY2 + (int) host.getPaint().getTextSize() / 10,
                                bounds[underlineStartsEnds.get(currentUnderlineId + 1)].right - bounds[i].left);
                        currentUnderlineId += 2;
                    }
                }
            /* draw the stroke behind the char */
                if (host.isEnabled() && aChar2.compareTo("\u4eba") != 0) {
                    drawGlyph(c, aChar2, drawCharX2, drawCharY2);
                }
                  /* draw the char*/
                c.drawText(aChar2, drawCharX2, drawCharY2, host.getPaint());
            }
        }
        else {
            char[] chars = text.toCharArray();

            // Empty bounds skip the underline. The single-line underline starts at startX and
            // takes its width from the right edge of the last character's bound.
            if (bounds.length!=0) {
                if (host.getGravity() != StrokeMode.a)
                    drawUnderline(c, startX, startY + bounds[0].top - charBounds[0].top + (int) host.getPaint().getTextSize() / 10, bounds[chars.length - 1].right);
            }

            // Places each glyph and orders the stroke and text passes exactly as the multiline
            // branch does.
            for (int i = 0; i < chars.length; i++) {

                int drawCharX = bounds[i].left + startX -
                        charBounds[i].left;

                int drawCharY = bounds[i].top + startY -
                        charBounds[i].top;

                String aChar = "" + chars[i];

            /* draw the stroke behind the char */
                if (host.isEnabled() && aChar.compareTo("\u4eba") != 0) {
                    drawGlyph(c, aChar, drawCharX, drawCharY);
                }
                  /* draw the char*/            c.drawText(aChar, drawCharX, drawCharY, host.getPaint());
            }
        }
    }

    /**
     * Uses the same position as the text pass, so the stroke and the fill line up.
     */
    private void drawGlyph(Canvas c, String aChar, int drawCharX, int drawCharY) {
        c.drawText(aChar, drawCharX, drawCharY, host.getStrokePaint());
    }

    /**
     * Builds a new Paint on every call and copies color, shader and alpha from the host's text
     * paint so the underline matches the text. The base width is textSize/16, which is 3 pixels
     * for size 48.
     */
    private void drawUnderline(Canvas c, int x, int y, int width) {
        Paint underlinePaint = new Paint();

        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setStrokeWidth(host.getTextSize() / 16.0F);

        underlinePaint.setColor(host.getPaint().getColor());

        underlinePaint.setShader(host.getPaint().getShader());
        underlinePaint.setAlpha(host.getPaint().getAlpha());

        // Gravity is looked up one-based. Through UnderlineSwitchMap, StrokeMode.b draws one line,
        // c draws two lines and d draws dashes; e and a fall to default and draw nothing.
        switch (UnderlineSwitchMap.positions[host.getGravity() - 1]) {
            case 1: c.drawLine(x, y , x + width, y, underlinePaint); break;
            // The double style uses thinner lines of textSize/25 and places the second line two
            // stroke widths lower; for size 50, both lines are 2 pixels thick and 4 pixels apart.
            case 2: underlinePaint.setStrokeWidth(host.getTextSize() / 25.0F);
                c.drawLine(x,y,x+width,y,underlinePaint);
                c.drawLine(x,y+2*underlinePaint.getStrokeWidth(),x+width,y+2*underlinePaint.getStrokeWidth(),underlinePaint); break;
            // A dash starts every dashWidth+spaceWidth pixels, and the last one is clipped at
            // x+width; with x 0, width 22, dash 10 and space 5, it draws 0 to 10 and 15 to 22. The
            // step must be above zero for the loop to end.
            case 3: int startX = x;
                int width1 = dashWidth;
                while (startX < x + width) {
                    if (startX + width1 > x + width)
                        width1 = x+width-startX;
                    c.drawLine(startX, y, startX + width1, y, underlinePaint);
                    startX += dashWidth + spaceWidth;
                }
                break;
            default: break;
        }
    }
}
