/*
 * An EditText subclass that hides its own text by setting a near-zero text size and instead draws
 * a StyledText block in the middle of the view. setTextBlock copies the block's text into the
 * editor, may install a bitmap background, and calls updateLayout. updateLayout fits the text size
 * to a horizontal band, recomputes where the block is drawn, and moves the CaretController to the
 * selection end. Most setters forward a value to the block and then rerun updateLayout.
 * onSizeChanged builds the band only after setTextBlock has flagged a pending layout.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import org.dorvatia.lib.text.FontDefaults;
import org.dorvatia.lib.text.ImageItem;
import org.dorvatia.lib.text.StyledText;
import org.dorvatia.lib.text.TextDefaults;
import org.dorvatia.lib.textview.R;

public class VepTextFixedView2 extends EditText {
	/**
	 * Taken from the text block in setTextBlock; fitTextSize changes its size while measuring, and
	 * onDraw turns on antialiasing.
	 */
	protected Paint	paint;
	private int	textColor		= Color.WHITE;

	/**
	 * Set only by presetting; until then setTextBlock does not center the caret.
	 */
	boolean ready	= false;
	StyledText	textBlock;
	CaretController	scrollController;
	
	/**
	 * Horizontal band, vertically centered, that fitTextSize measures against; until onSizeChanged
	 * builds it, it is an empty rectangle, so fitTextSize changes nothing.
	 */
	RectF viewRect ;
	/**
	 * Where onDraw places the block's top-left corner; recomputed by every updateLayout.
	 */
	RectF textRect ;
	int blockIndex = 0;
	/**
	 * Divisor of the view height that gives the band height, e.g. height 700 and proportion 7 give
	 * a 100 px band starting at y 300.
	 */
	private int screenProportion	= 7;
	/**
	 * Step by which fitTextSize grows the trial size, read from a dimension resource.
	 */
	private float textOffset		= 1f;
	private Handler handler;

	/**
	 * Set when the first block creates an empty viewRect, so onSizeChanged knows the band must be
	 * built.
	 */
	private boolean pendingLayout	= false;
	
	boolean layoutEnabled	= true;
    boolean drawEnabled	= true;
	private boolean inputMode	= true;

	public VepTextFixedView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VepTextFixedView2(Context context) {
		super(context);
		initView();
	}

	public VepTextFixedView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		textOffset = this.getContext().getResources().getDimension(R.dimen.text_offset);
		editHelper = new TextFixedViewRef(this);
		handler = new Handler();
		
		scrollController = new CaretController(this);
		screenProportion = (int) this.getResources().getDimension(R.dimen.eidt_text_screen_proportion);
		this.addTextChangedListener(new EditTextWatcher(this));
		this.setHorizontallyScrolling(true);
		// The text is drawn by the text block, so the native text is kept tiny
		getPaint().setTextSize(1f / 1000000f);
	}

	@SuppressWarnings("deprecation")
	public final void setBackgroundCompat(Drawable d) {
		this.clearBackground();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackground(d);
		} else {
			this.setBackgroundDrawable(d);
		}
	}

	public final void setTextBlock(StyledText styledText) {
		if (styledText != null) {
			this.setText(styledText.getText());
			textBlock = styledText;
			if (textBlock == null) {
				textBlock = new StyledText(getContext(), "");
			}

			// The bitmap background is bounded by the block's origin values and also stored on the
			// block.
			if (textBlock.hasBackground && textBlock.callback != null) {
				Bitmap bmp = textBlock.callback.getBitmap();
				Drawable drawable = new BitmapDrawable(this.getContext().getResources(), bmp);
				drawable.setBounds(0, 0, textBlock.originX, textBlock.originY);
				textBlock.background = drawable;
				this.setBackgroundCompat(drawable);
			}

			paint = textBlock.getPaint();
			// The first block gets an empty band; the real one is made in onSizeChanged once the
			// view has a size.
			if (viewRect == null) {
				viewRect = new RectF();
				pendingLayout = true;
			}

			updateLayout();
			if (ready && scrollController != null) {
				scrollController.centerCaret(this.getWidth(), this.getHeight());
			}
			
			// Puts the caret at the end of the block's text, clamped to the editor's text length.
			int movePosition = styledText.getText().length();
			
			if (movePosition <= this.getText().toString().length()) {
				this.setSelection(movePosition);
			} else {
				this.setSelection(this.getText().toString().length());
			}
		} else {
			if (textBlock != null) {
				textBlock = null;
			}
		}
	}

	public final StyledText getTextBlock() {
		return textBlock;
	}

	/**
	 * With a background, the block is centered inside its draw area: for drawRight 300, drawLeft
	 * 10 and bounds width 100, left is (300 - 100) / 2 + 10 = 110. Without one, it is centered in
	 * the view using integer division, so a 500 px view and 201 px bounds give left 149.
	 */
	final RectF computeTextRect() {
		RectF textRect = null;
		if (textBlock.hasBackground) {
			float height, width;
			Rect bounds1 = textBlock.getBounds();
			height = (textBlock.drawBottom - bounds1.height()) / 2f + textBlock.drawTop;
			width = (textBlock.drawRight - bounds1.width()) / 2f + textBlock.drawLeft;
			textRect = new RectF(width, height, bounds1.width() + width, bounds1.height() + height);
		} else {
			float height, width;
			Rect bounds1 = textBlock.getBounds();
			height = (this.getHeight() - bounds1.height()) / 2;
			width = (this.getWidth() - bounds1.width()) / 2;
			textRect = new RectF(width, height, bounds1.width() + width, bounds1.height() + height);
		}
		return textRect;
	}

	public final RectF getTextRect() {
		return textRect;
	}
	private TextFixedViewRef editHelper;

	// Grows the text size step by step until the longest line no longer fits, then steps back once.
	private void fitTextSize() {
		if (textBlock == null || textBlock.getText().length() == 0) {
			return;
		}
		// Space the block adds around its text, subtracted from the band width to get the width
		// the longest line may use.
		int textPadding = textBlock.getContentRect().width() - textBlock.getBounds().width();
		int textWidth = (int) (viewRect.width() - textPadding);
		String[] textLines = textBlock.getLines();
		int lengthMax = 0, indexMax = 0, index = 0;
		// Picks the line with the most characters, the first on ties, as the one to fit; character
		// count stands in for measured width.
		for (String line : textLines) {
			if (line.length() > lengthMax) {
				lengthMax = line.length();
				indexMax = index;
			}
			index++;
		}
		Rect bounds = new Rect();
		float textSize = 1f;
		while (paint != null && textWidth > 0 && viewRect.height() != 0f) {
			paint.setTextSize(textSize);
			if (indexMax >= textLines.length) {
				return;
			}
			paint.getTextBounds(textLines[indexMax], 0, textLines[indexMax].length(), bounds);
			// The measured width plus the letter spacing once per character.
			float textWidth2 = (float) bounds.width() + textBlock.getLetterSpacing() * (float) textLines[indexMax].length();
			float textHeight = (float) bounds.height();
			// Total height of all lines at this size, compared with the whole view height rather
			// than the band.
			float textHeight2 = (textBlock.getLineSpacing() + paint.getFontSpacing()) * textLines.length;
			// The first size that fails is undone by one step: with step 1, fitting at 40 and
			// failing at 41 sets 40; failing at size 1 sets 0.
			if (textWidth2 > textWidth || textHeight > viewRect.height() || textHeight2 > this.getHeight()) {
				textBlock.setTextSize(textSize - textOffset);
				return;
			}
			textSize += textOffset;
		}
	}

	protected void onDraw(Canvas canvas) {
		// Drawing waits for a block, a computed rectangle and a real width; super.onDraw is not
		// called, so only the block is painted.
		if (textBlock == null || this.textRect == null || this.getWidth() <= 0) {
			return;
		}
        
		paint.setAntiAlias(true);
        textBlock.draw(canvas, (int) this.textRect.left, (int) this.textRect.top);
	}
	
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    	// Runs only while a layout is pending and the new size is non-zero.
    	if (textBlock == null || !pendingLayout || height == 0 || width == 0) {
    		return;
    	}
    	float height2 = (float)height / screenProportion;
    	float top = (float) height / 2f - height2 / 2f;
    	viewRect = new RectF(0f, top, width, top + height2);
    	// Layout is run now and again after the pending message, once the new size has settled.
    	handler.post(new LayoutUpdateRunnable(this));
    	updateLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = false;
		if (textBlock != null && textBlock.isPendingReset()) {
			b = true;
			this.replaceText("");
			this.scrollController.centerCaret(this.getWidth(), this.getHeight());
		}
		return b;
	}
	
	@Override
	public void setSelection(int index) {
		super.setSelection(index);
		// scrollController is null until initView runs, hence the check.
		if (scrollController != null)
			scrollController.setCaretPosition(index);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollController != null) {
			// The caret blinks only while the view is attached to a window.
			scrollController.startBlink();
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollController != null) {
			scrollController.stopBlink();
		}
	}


	public final void setTextTypeface(Typeface typeface) {
		textBlock.setTypeface(typeface);
		updateLayout();
		this.invalidate();
	}
	
	public final void setTextStyle(ImageItem imageItem) {
		if (textBlock != null) {
			textBlock.addImage(imageItem);
		}
	}
	
	public final int getLineSpacing() {
		return this.textBlock == null ? 0 : textBlock.getAlpha();
	}
	
	public final void setBlockSpacing(int ratio) {
		if (textBlock != null) {
			textBlock.setAlpha(ratio);
		}
	}
	
	@Override
	public void setTextColor(int color) {
		if (textBlock != null) {
			// Clearing the shader lets the solid color take effect; setShaderBitmap does the
			// reverse.
			textBlock.setShaderBitmap((Bitmap)null);
			textColor = color;
			textBlock.setTextColor(color);
			updateLayout();
		}
	}

	public final int getFillColor() {
		return textBlock != null ? textBlock.getAlignment() : FontDefaults.DEFAULT;
	}
	
	public final void setBlockColor(int color) {
		if (textBlock != null) {
			textBlock.setStrokeColor(color);
		}
	}

	public final void setShaderBitmap(Bitmap bmp) {
		// Layout runs before the shader change; the color is set to black under the shader and the
		// block's selection end to -1.
		updateLayout();
		textBlock.setTextColor(Color.BLACK);
		textBlock.setShaderBitmap(bmp);
		textBlock.setSelectionEnd(-1);
		this.invalidate();
	}
	public final void setTextAlpha(int alpha) {
		if (textBlock != null) {
			textBlock.setAlpha(alpha);
			updateLayout();
		}
	}
	
	public final Paint getPaint2() {
		return (textBlock == null ? new Paint() : textBlock.getPaint());
	}

	public final void setBlockOffset(int relativeOffset) {
		if (textBlock != null) {
			textBlock.setShadowMode(relativeOffset);
			updateLayout();
		}
	}

	public final int getOutlineColor() {
		return textBlock != null ? textBlock.getShadowMode() : TextDefaults.DEFAULT;
	}

	/**
	 * The size is fitted before the rectangle is computed because computeTextRect reads the block
	 * bounds at the new size.
	 */
	private void updateLayout() {
		if (textBlock != null) {
			fitTextSize();
			textRect = computeTextRect();
			if (scrollController != null) {
				scrollController.setCaretPosition(this.getSelectionEnd());
			}
		}

	}

	public final void setLetterGap(int paddingLeft) {
		if (textBlock != null) {
			textBlock.setLetterSpacing(paddingLeft);
			updateLayout();
		}
	}
	public final int getBlockLineSpacing() {
		return this.textBlock == null ? 1 : textBlock.getLineSpacing();
	}
	public final int getBlockPadding() {
		return textBlock.getLetterSpacing();
	}
	
	public final void setBlockAlign(int gravity) {
		this.textBlock.setGravity(gravity);
		this.invalidate();
	}
	
	public final int getBlockHeight() {
		return (int) this.textBlock.getTextSize();
	}
	
	public final int getBlockMargin() {
		return this.textBlock.getGravity();
	}
	
	public final boolean isScrolling() {
		return scrollController == null ? false : scrollController.isBlinkEnabled();
	}
	
	public final void setScrollEnabled(boolean value) {
		if (scrollController != null) {
			scrollController.setBlinkEnabled(value);
		}
	}
	
	public final void setBlockFlag(boolean value) {
		this.textBlock.setEnabled(value);
	}
	public final boolean isEditable() {
		return this.textBlock.isEnabled();
	}

	public final void setBlockSize(int textSize) {
		this.textBlock.setTextSize(textSize);
		updateLayout();
	}
	
	public final void setBlockMode(int mode) {
		this.textBlock.setImageAlpha(mode);
	}
	
	public final Rect[] getCharRects() {
		return this.textBlock.getLineBounds();
	}
	public final String[] getLines() {
		return (this.textBlock == null ? new String[] { "" } : textBlock.getLines());
	}
	
	public final void recycleBlock() {
		if (this.textBlock != null) {
			textBlock.clearImages();
		}
	}
	
	public final Rect getBounds() {
		return this.textBlock.getBounds();
	}
	
	public final void replaceText(String text) {
		if (this.textBlock != null) {
			// After a reset, only the characters typed beyond the old block text are kept: old
			// "Hello" and new "Hello!" leave "!"; a shorter new text leaves the block empty.
			if (textBlock.isPendingReset()) {
				textBlock.clearPendingReset();
				String pText = "";
				if (text != "" && textBlock.getText().length() <= text.length()) {
					pText = text.substring(textBlock.getText().length(), text.length());
				}
				textBlock.setText(pText);
				// The editor text and caret are set to match the trimmed block text.
				this.setText(pText);
				this.setSelection(pText.length());
			} else {
				textBlock.setText(text);
			}
			updateLayout();
		}
	}
	
	final void presetting() {
		// Allows setTextBlock to center the caret from now on.
		ready = true;
	}

	final void resetCharRects() {
		updateLayout();
	}

	final void updateCharRects() {
		updateLayout();
	}

	public final boolean isInputMode() {
		return inputMode;
	}

	/** In input mode the keyboard edits the text and the caret shows. */
	public final void setInputMode(boolean on) {
		inputMode = on;
		// The native cursor follows input mode.
		setCursorVisible(on);
	}

	public final void setShadowAlignment(int alignment) {
		if (textBlock != null) {
			textBlock.setAlignment(alignment);
			updateLayout();
			invalidate();
		}
	}

	public final void setShadowAlpha(int alpha) {
		if (textBlock != null) {
			textBlock.setShadowAlpha(alpha);
		}
	}

	public final void setStrokeAlpha(int alpha) {
		if (textBlock != null) {
			// Alpha is capped at 255 before it reaches the stroke paint.
			textBlock.getStrokePaint().setAlpha(Math.min(255, alpha));
		}
	}

	public final void setStrokeWidth(int width) {
		if (textBlock != null) {
			textBlock.getStrokePaint().setStrokeWidth(width);
		}
	}

	@SuppressWarnings("deprecation")
	public final void clearBackground() {
		// The bitmap of the current background is recycled, so it must not be drawn anywhere else
		// afterwards; setBackgroundCompat calls this first, so each new background recycles the
		// previous bitmap.
		Drawable background = this.getBackground();
		if (background != null) {
			background.setCallback(null);
			if (background instanceof BitmapDrawable) {
				Bitmap tmp = ((BitmapDrawable)background).getBitmap();
				if (tmp != null && !tmp.isRecycled()) {
					tmp.recycle();
				}
			}
		}
		// setBackground exists from Jelly Bean; older releases use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackground(null);
		} else {
			this.setBackgroundDrawable(null);
		}
	}
}
