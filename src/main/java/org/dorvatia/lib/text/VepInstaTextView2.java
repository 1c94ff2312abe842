/*
 * A text overlay that hosts a sticker display view and adds an editor view on demand. addText
 * creates an empty StyledText, sets adding, and posts a reveal runnable and then an
 * AddTextRunnable. showText reopens existing text through ApplyTextRunnable, which clears adding.
 * finishEditing uses that flag to either render a new sticker or refresh the current one, then
 * removes the editor. The font list is static and shared by all instances.
 */
package org.dorvatia.lib.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.dorvatia.lib.edit.VepEditTextView2;
import org.dorvatia.lib.textview.R;
import org.dorvatia.nsticker.core.Sticker;

public class VepInstaTextView2 extends FrameLayout {
    private StickerListener stickerListener;
    private DismissListener dismissListener;
    DoneListener doneListener;
    protected VepShowTextStickerView2 textStickerView;
    VepEditTextView2 editTextView;

    /**
     * True from addText until an ApplyTextRunnable runs. It decides whether finishEditing renders
     * a new sticker or refreshes the existing one.
     */
    boolean adding = false;
    private FrameLayout container;
    /**
     * Shared by every instance. setFonts must give a non-empty list before addText, which reads
     * index 0.
     */
    private static List<Typeface> typefaces;
    protected Handler handler = new Handler();

    public VepInstaTextView2(Context context) {
        super(context);
        initView();
    }

    public VepInstaTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) inflater.inflate(R.layout.vep_text_insta_text_view3, null);
        textStickerView = (VepShowTextStickerView2) container.findViewById(R.id.show_text_view);
        textStickerView.setTextView(this);
        addView(container);
    }

    private void addEditView() {
        editTextView = new VepEditTextView2(
                getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editTextView.setLayoutParams(params);
        container.addView(editTextView);
        editTextView.setInstaTextView(this);

    }

    private void removeEditView() {
        if (editTextView != null) {
            container.removeView(editTextView);
            editTextView = null;
        }
    }

    public final void addText() {
        StyledText styledText = new StyledText(getContext(), "");
        styledText.setTypeface(typefaces.get(0));
        styledText.setPadding(0);
        styledText.setSelectionEnd(33);
        if (editTextView == null) {
            addEditView();
        }
        // Tasks posted to the same handler run in posting order, so the reveal runs before the
        // text is loaded. adding is already true by the time either task runs.
        handler.post(new InstaTextRevealRunnable(this));


        handler.post(new AddTextRunnable(this, styledText));
        adding = true;
    }

    public final void showText(final StyledText styledText) {
        if (editTextView == null) {
            addEditView();
        }
        // The editor may have been hidden by an earlier finish or dismiss; it is made visible
        // again before the text is applied.
        editTextView.setVisibility(View.VISIBLE);

        handler.post(new ApplyTextRunnable(this, styledText));
    }

    public final void finishEditing(final StyledText text) {

        Sticker sticker;
        if (adding) {
            // renderText returns null for null or empty text, and the listener then receives null.
            sticker = textStickerView.renderText(text);
            if (stickerListener != null) {
                stickerListener.onStickerAdded(sticker);
            }
        } else {
            // Redraws the sticker last recorded by the display view; onStickerRemoved is passed
            // that same sticker.
            textStickerView.refresh();
            if (stickerListener != null) {
                stickerListener.onStickerRemoved(textStickerView.sticker);
            }
        }

        if (editTextView != null) {
            editTextView.setVisibility(View.INVISIBLE);
        }
        // The editor is removed after every finish. A later addText or showText creates a new one.
        removeEditView();

    }

    public final void dismissEditing() {
        // Expects an editor to be present; unlike finishEditing, this method does not check for
        // null.
        editTextView.setVisibility(View.INVISIBLE);
        textStickerView.refresh();

        removeEditView();

        if (doneListener != null) {
            doneListener.onDone();
        }
    }

    public static List<Typeface> getFonts() {
        return typefaces;
    }

    public static void setFonts(List<Typeface> typefaces) {
        VepInstaTextView2.typefaces = typefaces;
    }

    public final void fireDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void fireDone() {
        if (doneListener != null) {
            doneListener.onDone();
        }
    }

    public final void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public final void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }


    public final VepShowTextStickerView2 getTextStickerView() {
        return textStickerView;
    }
}
