/*
 * Lays out and draws a block of text with an optional background drawable and a layer of attached
 * images. Setters that change text, typeface, size, spacing, alignment, a non-null shader or the
 * added images call relayout, which rebuilds all cached geometry. Color, alpha, shadow and stroke
 * setters only touch the paints. draw paints the background, then the images, then the text
 * through UnderlineRenderer, so the text ends up on top.
 */
package org.dorvatia.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;

import org.dorvatia.lib.frame.BackgroundFrame;
import org.dorvatia.lib.textview.R;

public final class StyledText {

	/**
	 * Text split at newlines with trailing empty lines kept; see splitLines.
	 */
	private String[] lines;
	/**
	 * One box per character, positioned for drawing with line offsets and alignment applied;
	 * filled by computeLineBounds.
	 */
	private Rect[] lineBounds;
	/**
	 * Raw glyph boxes from measureChars, one per non-newline character, with no positioning
	 * applied.
	 */
	private Rect[] charBounds;

	private Paint paint;
	private int textColor;
	private Bitmap shaderBitmap;

	private Typeface typeface;

	private int alignment = FontDefaults.LEFT;
	private Rect bounds;
	private boolean singleLine;
	private boolean multiLine;
	private boolean enabled;

	private int shadowMode = TextDefaults.NONE;
	/**
	 * Alpha byte of the black shadow color, 0 to 255; setShadowMode shifts it into the top byte.
	 */
	private int shadowAlpha = 0xFF;
	private int typefaceIndex;

	private DrawableLayer imageLayer;

	private boolean ready;
	private int fillMode = 0;

	private String text;
	private TextPaint strokePaint;
	private int scratchX, scratchY;
	private int lineSpacing;
	private int letterSpacing;
	private int maxWidth, maxHeight;
	private int layoutFlags;
	private boolean pendingReset;

	/**
	 * Both stay -1 until a caller sets them.
	 */
	private int selectionStart = -1;
	private int selectionEnd = -1;

	private int gravity = StrokeMode.DEFAULT;

    //Background drawable
	public Drawable background;
	public BackgroundFrame callback;
	
	/**
	 * Origin and draw insets stored by setBackground and read by getContentRect.
	 */
	public int originX;
	public int originY;
	
	public int drawLeft;
	public int drawTop;
	public int drawRight;
	public int drawBottom;
	
	public boolean hasBackground;

	private int strokeWidth;

	private int padding;
	private UnderlineRenderer textLayer;
	private Context context;

	private int shadowRadius;
	private int shadowDx;
	private int shadowDy;

	public StyledText(Context context, String text) {
		this(context, text, (byte) 0);
	}

	private StyledText(Context context, String text, byte byte0) {
		this.shaderBitmap = null;
		this.bounds = new Rect();
		this.singleLine = true;
		this.multiLine = false;
		this.enabled = false;
		this.ready = false;
		this.scratchX = 0;
		this.scratchY = 0;
		this.lineSpacing = 0;
		this.letterSpacing = 0;
		this.maxWidth = 0;
		this.maxHeight = 0;
		this.layoutFlags = 0;
		this.pendingReset = false;
		this.selectionStart = -1;
		this.selectionEnd = -1;
		this.callback = null;
		this.originX = 0;
		this.originY = 0;
		this.hasBackground = false;
		this.background = null;
		this.context = context;
		this.text = text;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.textColor = -1;
		this.typeface = Typeface.DEFAULT;
		this.paint.setColor(this.textColor);
		this.paint.setTypeface(this.typeface);
		this.singleLine = false;
		// getDimension returns pixels, so the stroke width and shadow geometry scale with screen
		// density.
		this.strokeWidth = (int) context.getResources().getDimension(R.dimen.side_traces_width);
		this.strokePaint = new TextPaint();
		this.strokePaint.setFakeBoldText(true);
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		// -16777216 is opaque black (0xFF000000); the shadow modes use black at shadowAlpha.
		this.strokePaint.setColor(-16777216);
		this.strokePaint.setStrokeWidth((float) this.strokeWidth);
		this.textLayer = new UnderlineRenderer(this);
		this.background = null;
		this.imageLayer = new DrawableLayer(this);
		this.shadowRadius = (int) context.getResources().getDimension(R.dimen.shadow_radius);
		this.shadowDx = (int) context.getResources().getDimension(R.dimen.shadow_dx);
		this.shadowDy = (int) context.getResources().getDimension(R.dimen.shadow_dy);
		// relayout comes last because it reads the paint, text and image layer set up above.
		this.relayout();
	}

	/**
	 * The offsets move only the images and text; the background draws at its own bounds. A
	 * recycled background bitmap is skipped because drawing it would throw.
	 */
	public final void draw(Canvas canvas, int i, int j) {
		if (background != null) {
			if (!(background instanceof BitmapDrawable) || !(((BitmapDrawable) background).getBitmap().isRecycled())) {
				background.draw(canvas);
			}
		}
		imageLayer.draw(canvas, i, j);
		textLayer.draw(canvas, i, j);
	}

	public final Rect[] getLineBounds() {
		return lineBounds;
	}

	public final String[] getLines() {
		return lines;
	}

	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * Returns one box per character of s, placed as drawn. The start x and vertical shift come
	 * from the negated top-left of the full text's bounds, so that box starts at 0,0. Each next
	 * character's x is the advance of s through that character minus the character's own advance,
	 * which is the advance of the preceding prefix and so includes kerning. letterSpacing is then
	 * added cumulatively: with spacing 3 the characters move by 0, 3, 6 and so on.
	 */
	private Rect[] measureLine(String s) {
		Rect charRect = new Rect();
		Rect textRect = new Rect();
		paint.getTextBounds(text, 0, text.length(), textRect);
		float f1 = -textRect.left;
		float f2 = -textRect.top;
		char[] arrayOfChar = s.toCharArray();
		Rect[] arrayOfRect = new Rect[arrayOfChar.length];
		int i = (int) f1;
		for (int j = 0; j < arrayOfChar.length; j++) {
			paint.getTextBounds("" + arrayOfChar[j], 0, 1, charRect);
			arrayOfRect[j] = new Rect(charRect.left + i, (int) f2
					+ charRect.top, charRect.left + i + charRect.width(),
					(int) f2 + charRect.bottom);
			if (j + 1 < arrayOfChar.length) {
				i = (int) paint.measureText(s, 0, j + 2)
						+ (int) f1
						- (int) paint.measureText(s, j + 1, j + 2);
			}
		}
		int k = 0;
		for (Rect rect : arrayOfRect) {
			rect.left += k;
			rect.right += k;
			k += letterSpacing;
		}
		return arrayOfRect;
	}

	/**
	 * Sets multiLine as a side effect. One line is the glyph extent plus letterSpacing between
	 * each pair of characters: an extent of 100 px, 5 characters and spacing 2 give 108. Several
	 * lines take the widest line measured the same way, and a height of font spacing plus
	 * lineSpacing per line, trailing empty lines included.
	 */
	private Rect measureTextBounds() {
		Rect rect = new Rect();
		if ((!text.contains("\n")) || (this.singleLine)) {
			this.multiLine = false;
			Rect textRect = new Rect();
			this.paint.getTextBounds(this.text, 0, this.text.length(),
					textRect);
			rect.set(0, 0, textRect.right - textRect.left
					+ this.letterSpacing * (this.text.length() - 1),
					textRect.height());
		} else {
			this.multiLine = true;
			int maxWidth = 0;
			int height = 0;
			for (String line : lines) {
				Rect lineRect = new Rect();
				paint.getTextBounds(line, 0, line.length(),
						lineRect);
				int f = lineRect.right - lineRect.left;
				int g = letterSpacing * (line.length() - 1);
				int h = f + g;
				if (maxWidth < h) {
					maxWidth = h;
				}
				height += paint.getFontSpacing() + lineSpacing;
			}
			rect.set(0, 0, maxWidth, height);
		}
		return rect;
	}

	/**
	 * Raw glyph boxes for every character in text order, newlines excluded; unlike
	 * computeLineBounds, no offsets are applied.
	 */
	private Rect[] computeCharBounds() {
		ArrayList<Rect> rects = new ArrayList<Rect>();
		if ((!text.contains("\n")) || (this.singleLine)) {
			Rect[] arrayOfRect2 = measureChars(text);
			for (Rect rect : arrayOfRect2) {
				rects.add(rect);
			}
		} else {
			String[] arrayOfString = text.split("\n");
			for (String line : arrayOfString) {
				Rect[] arrayOfRect1 = measureChars(line);
				for (Rect rect : arrayOfRect1) {
					rects.add(rect);
				}
			}
		}
		return rects.toArray(new Rect[rects.size()]);
	}

	private Rect[] measureChars(String s) {
		ArrayList<Rect> arraylist = new ArrayList<Rect>();
		for (char c : s.toCharArray()) {
			Rect rect = new Rect();
			paint.getTextBounds(String.valueOf(c), 0, 1, rect);
			arraylist.add(rect);
		}
		return arraylist.toArray(new Rect[arraylist.size()]);
	}

	/**
	 * String.split drops trailing empty strings, so the trailing newlines are counted and that
	 * many empty lines are appended: "a\n\n" splits to ["a"] and becomes ["a", "", ""].
	 */
	private String[] splitLines() {
		int k = 0;
		String[] lines = text.split("\n");
		char[] chars = text.toCharArray();
		int i = 0;
		for (int j = chars.length - 1; (j >= 0) && (chars[j] == '\n'); j--) {
			i++;
		}
		String[] a = Arrays.copyOf(lines, lines.length + i);
		for (k = 0; k < a.length; k++) {
			if (a[k] == null) {
				a[k] = "";
			}
		}
		return a;
	}

	/**
	 * Order matters: measureTextBounds reads the fresh lines, and the image layer must update
	 * after bounds because ImageItem sizes itself from getBounds.
	 */
	private void relayout() {
		lines = splitLines();
		lineBounds = computeLineBounds();
		bounds = measureTextBounds();
		charBounds = computeCharBounds();
		imageLayer.updateBounds();
	}

	/**
	 * Text without newlines, or with singleLine set, uses measureLine's boxes directly. Otherwise
	 * each line is measured on its own, shifted down by its index times (font spacing +
	 * lineSpacing), and shifted right according to alignment. An alignment other than LEFT, CENTER
	 * or RIGHT yields an empty array.
	 */
	private Rect[] computeLineBounds() {
		ArrayList<Rect> rects = new ArrayList<Rect>();
		if ((!text.contains("\n")) || (singleLine)) {
			Rect[] arrayOfRect1 = measureLine(text);
			for (Rect rect : arrayOfRect1) {
				rects.add(rect);
			}
		} else {
			String[] arrayOfString1 = text.split("\n");
			int t[];
			int q;
			Rect[][] arrayOfRect2;
			Rect[] arrayOfRect3;
			int p;
			switch (alignment) {
			case FontDefaults.LEFT:
				q = 0;
				arrayOfRect2 = new Rect[arrayOfString1.length][];
				for (int i3 = 0; i3 < arrayOfString1.length; i3++) {
					arrayOfRect2[i3] = measureLine(arrayOfString1[i3]);
				}
				int i1 = arrayOfRect2.length;
				int i2 = 0;
				while (i2 < i1) {
					arrayOfRect3 = arrayOfRect2[i2];
					for (Rect rect : arrayOfRect3) {
						rect.top += q;
						rect.bottom += q;
						rects.add(rect);
					}
					// With font spacing 40 and lineSpacing 5, the third line sits 90 px down.
					q += (int) paint.getFontSpacing() + lineSpacing;
					i2++;
				}
				break;
			case FontDefaults.CENTER:
				q = 0;
				arrayOfRect2 = new Rect[arrayOfString1.length][];
				t = new int[arrayOfString1.length];
				p = 0;
				int i7 = 0;
				for (String line : arrayOfString1) {
					Rect lineRect = new Rect();
					paint.getTextBounds(line, 0, line.length(),
							lineRect);
					int i8 = lineRect.right - lineRect.left;
					int i9 = line.length() * letterSpacing - 1;
					int i10 = i9 + i8;
					t[p] = i10;
					if (i7 < i10) {
						i7 = i10;
					}
					p++;
				}
				for (int i6 = 0; i6 < arrayOfString1.length; i6++) {
					arrayOfRect2[i6] = measureLine(arrayOfString1[i6]);
				}
				p = 0;
				q = 0;
				
				for (Rect[] arrayOfRect5 : arrayOfRect2) {
					// Each line moves right by half its gap to the widest line: with a widest line
					// of 200 and this line at 120, it moves 40.
					int i13 = (i7 - t[p]) / 2;
					for (Rect rect : arrayOfRect5) {
						rect.left += i13;
						rect.right += i13;
						rect.top += q;
						rect.bottom += q;
						rects.add(rect);
					}
					q += (int) paint.getFontSpacing() + lineSpacing;
					p++;
				}

				break;
			case FontDefaults.RIGHT:
				q = 0;
				arrayOfRect2 = new Rect[arrayOfString1.length][];
				t = new int[arrayOfString1.length];
				p = 0;
				int i4 = 0;
				String[] arrayOfString2 = arrayOfString1;
				int i5 = arrayOfString2.length;
				for (int i6 = 0; i6 < i5; i6++) {
					String line = arrayOfString2[i6];
					Rect lineRect = new Rect();
					paint.getTextBounds(line, 0, line.length(),
							lineRect);
					
					int f = lineRect.right - lineRect.left;
					
					int g = line.length() * letterSpacing - 1;
					int h = g + f;
					t[p] = h;
					if (i4 < h) {
						i4 = h;
					}
					p++;
				}
				for (int i6 = 0; i6 < arrayOfString1.length; i6++) {
					arrayOfRect2[i6] = measureLine(arrayOfString1[i6]);
				}
				p = 0;
				q = 0;
				
				for (Rect[] arrayOfRect5 : arrayOfRect2) {
					
					// With a widest line of 200 and this line at 120, every box here moves 80 px.
					int i12 = t[p];
					
					// shift each line so that its right edge meets the widest line's
					int i13 = i4 - i12;
					
					for (Rect rect : arrayOfRect5) {
						rect.left += i13;
						rect.right += i13;
						rect.top += q;
						rect.bottom += q;
						rects.add(rect);
					}
					
					q += (int) paint.getFontSpacing() + lineSpacing;
					p++;
				}
				
				break;
			}
		}
		return rects.toArray(new Rect[rects.size()]);
	}

	/**
	 * With a background, the size is the text bounds plus originX minus drawRight, and plus
	 * originY minus drawBottom; drawLeft and drawTop cancel out. Without one, the image overhang
	 * sets the size: k is the smaller of the left overhang and the right-edge gap, and a negative
	 * value is added twice so the rect grows on both sides. Text 200 wide with images from -10 to
	 * 210 gives k = -10 and width 220.
	 */
	public final Rect getContentRect() {
		Rect rect;
		if (background != null) {
			int i = bounds.width() + drawLeft
					+ (originX - drawLeft
							- drawRight);
			int j = bounds.height() + drawTop
					+ (originY - drawTop
							- drawBottom);
			rect = new Rect(0, 0, i, j);
		} else {
			int k = imageLayer.getBounds().left;
			int m = imageLayer.getBounds().top;
			int i1 = bounds.right - imageLayer.getBounds().right;
			int i2 = bounds.bottom - imageLayer.getBounds().bottom;
			if (k >= i1) {
				k = i1;
			}
			if (m >= i2) {
				m = i2;
			}
			int n = bounds.width();
			int i3 = bounds.height();
			if (k < 0) {
				n += k * -2;
			}
			if (m < 0) {
				i3 += m * -2;
			}
			rect = new Rect(0, 0, n, i3);
		}
		return rect;
	}

	public final int getAlignment() {
		return alignment;
	}

	public final void setAlignment(int arrangement) {
		alignment = arrangement;
		relayout();
	}

	/**
	 * No relayout, since color does not change glyph bounds.
	 */
	public final void setTextColor(int color) {
		textColor = color;
		paint.setColor(this.textColor);
	}

	/**
	 * The bitmap is not recycled here: callers pass shared ColorList bitmaps that are picked again
	 * later. Null clears the shader without a relayout.
	 */
	public final void setShaderBitmap(Bitmap bitmap) {
		paint.setShader(null);
		shaderBitmap = bitmap;
		if (bitmap != null) {
			// MIRROR tiling reflects the bitmap past its edges, so text larger than the bitmap is
			// still filled.
			BitmapShader shader = new BitmapShader(bitmap,
					Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
			paint.setShader(shader);
			relayout();
		}
	}

	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		paint.setTypeface(this.typeface);
		// The stroke paint gets the same typeface, and in setTextSize the same size, so its
		// outline matches the filled glyphs.
		strokePaint.setTypeface(this.typeface);
		relayout();
	}

	public final void setText(String text) {
		this.text = text;
		relayout();
	}

	public final void setTextSize(float textSize) {
		paint.setTextSize(textSize);
		strokePaint.setTextSize(textSize);
		relayout();
	}

	public final String getText() {
		return text;
	}

	public final float getTextSize() {
		return paint.getTextSize();
	}

	public final Paint getPaint() {
		return paint;
	}

	/**
	 * relayout computes the new image's bounds from the current text bounds.
	 */
	public final void addImage(ImageItem image) {
		imageLayer.addItem(image);
		relayout();
	}

	public final void setShadowMode(int mode) {
		shadowMode = mode;
		// The color is black with shadowAlpha as its alpha byte, so alpha 128 gives 0x80000000.
		// Each direction sets the signs of the offsets; for example, TOP_LEFT uses (-dx, -dy). An
		// unknown mode leaves the paint's shadow as it was.
		switch (shadowMode) {
		case TextDefaults.NONE:
			paint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
			break;
		case TextDefaults.TOP_LEFT:
			paint.setShadowLayer(shadowRadius, -shadowDx, -shadowDy, shadowAlpha << 24);
			break;
		case TextDefaults.BOTTOM_LEFT:
			paint.setShadowLayer(shadowRadius, -shadowDx, shadowDy, shadowAlpha << 24);
			break;
		case TextDefaults.TOP:
			paint.setShadowLayer(shadowRadius, 0.0F, -shadowDy, shadowAlpha << 24);
			break;
		case TextDefaults.TOP_RIGHT:
			paint.setShadowLayer(shadowRadius, shadowDx, -shadowDy, shadowAlpha << 24);
			break;
		case TextDefaults.BOTTOM_RIGHT:
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowAlpha << 24);
			break;
		case TextDefaults.BOTTOM:
			paint.setShadowLayer(shadowRadius, 0.0F, shadowDy, shadowAlpha << 24);
			break;
		}
	}

	/**
	 * The alpha of the shadow; the shadow itself is black.
	 */
	public final void setShadowAlpha(int alpha) {
		shadowAlpha = alpha;
		// Reapplying the current mode is what pushes the new alpha into the paint's shadow layer.
		setShadowMode(shadowMode);
	}

	public final void setTypefaceIndex(int index) {
		typefaceIndex = index;
	}

	public final int getTypefaceIndex() {
		return typefaceIndex;
	}

	public final int getShadowMode() {
		return shadowMode;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setStrokeColor(int color) {
		strokePaint.setColor(color);
	}

	public final Paint getStrokePaint() {
		return strokePaint;
	}

	public final int getGravity() {
		return gravity;
	}

	public final void setGravity(int mode) {
		gravity = mode;
	}

	/**
	 * Changes the text paint only; images take their alpha through setImageAlpha.
	 */
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	public final int getAlpha() {
		return paint.getAlpha();
	}

	public final int getLineSpacing() {
		return lineSpacing;
	}

	public final void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		relayout();
	}

	public final int getLetterSpacing() {
		return letterSpacing;
	}

	public final void setLetterSpacing(int spacing) {
		letterSpacing = spacing;
		relayout();
	}

	/**
	 * No relayout follows; the layer itself resets its bounds to empty.
	 */
	public final void clearImages() {
		imageLayer.clearItems();
	}

	public final Rect[] getCharBounds() {
		return charBounds;
	}

	public final int getSelectionStart() {
		return selectionStart;
	}

	public final void setSelectionStart(int selectionStart) {
		this.selectionStart = selectionStart;
	}

	public final int getSelectionEnd() {
		return selectionEnd;
	}

	public final void setSelectionEnd(int selectionEnd) {
		this.selectionEnd = selectionEnd;
	}

	public final int getImageAlpha() {
		return imageLayer.getAlpha();
	}

	public final void setImageAlpha(int alpha) {
		imageLayer.setAlpha(alpha);
	}

	public final int getPadding() {
		return padding;
	}

	public final void setPadding(int padding) {
		this.padding = padding;
	}

	public final Context getContext() {
		return context;
	}

	public final boolean isPendingReset() {
		return pendingReset;
	}

	public final void clearPendingReset() {
		pendingReset = false;
	}

	/**
	 * Stores the background with the origin and draw insets that getContentRect uses;
	 * hasBackground records whether the drawable is non-null. Nothing is relaid out or redrawn
	 * here.
	 */
	public final void setBackground(Drawable drawable, BackgroundFrame sdv, int orgX, int orgY, int left, int top, int right, int bottom) {
		if (drawable != null) {
			hasBackground = true;
		} else {
			hasBackground = false;
		}
		this.callback = sdv;
		this.background = drawable;
		this.originX = orgX;
		this.originY = orgY;
		this.drawLeft = left;
		this.drawTop = top;
		this.drawRight = right;
		this.drawBottom = bottom;
	}
}
