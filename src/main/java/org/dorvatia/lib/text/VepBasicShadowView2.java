package org.dorvatia.lib.text;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.dorvatia.lib.bg.view.VepColorGalleryView;
import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.textview.R;

/**
 * The shadow panel of the text editor: the outline on or off with its color, the shadow's
 * opacity and direction, and the text's alignment.
 */
public class VepBasicShadowView2 extends FrameLayout {

    VepTextFixedView2 textView;
    VepTextFixedView2 shadowHost;
    /** Set by the first color callback, which only reports the gallery's initial selection. */
    boolean initialized;
    Button shadowToggleButton;
    SeekBar alphaSeekBar;
    Button shadowBButton, shadowCButton, shadowDButton, shadowEButton, shadowFButton, shadowGButton;
    Button leftButton, centerButton, rightButton;
    Button styleAButton, styleBButton, styleCButton;
    private final VepColorGalleryView galleryView;

    public VepBasicShadowView2(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);

        LinearLayout outline = row(column);
        shadowToggleButton = button(outline, context.getString(R.string.vep_text_outline), new ShadowToggleClickListener(this));
        alphaSeekBar = new SeekBar(context);
        alphaSeekBar.setMax(255);
        alphaSeekBar.setOnSeekBarChangeListener(new ShadowAlphaSeekBarListener(this));
        outline.addView(alphaSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        galleryView = new VepColorGalleryView(context);
        galleryView.setListener(new ShadowColorSelectListener(this));
        column.addView(galleryView);

        LinearLayout directions = row(column);
        shadowBButton = button(directions, "\u2196", new ShadowModeBToggleListener(this));
        shadowCButton = button(directions, "\u2199", new ShadowModeCToggleListener(this));
        shadowDButton = button(directions, "\u2191", new ShadowModeDToggleListener(this));
        shadowEButton = button(directions, "\u2197", new ShadowModeEToggleListener(this));
        shadowFButton = button(directions, "\u2198", new ShadowModeFToggleListener(this));
        shadowGButton = button(directions, "\u2193", new ShadowModeGToggleListener(this));

        LinearLayout alignments = row(column);
        leftButton = button(alignments, context.getString(R.string.vep_text_left), new ShadowModeClickListener(this));
        centerButton = button(alignments, context.getString(R.string.vep_text_center), new ShadowStyleBListener(this));
        rightButton = button(alignments, context.getString(R.string.vep_text_right), new ShadowStyleCListener(this));
        styleAButton = leftButton;
        styleBButton = centerButton;
        styleCButton = rightButton;
    }

    private LinearLayout row(LinearLayout column) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(row);
        return row;
    }

    private Button button(LinearLayout row, String label, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public final void setTextView(VepTextFixedView2 textView) {
        this.textView = textView;
        this.shadowHost = textView;
        galleryView.setSelectedIndex(0);
    }

    /** Unselects the direction buttons. */
    final void clearSelection() {
        shadowBButton.setSelected(false);
        shadowCButton.setSelected(false);
        shadowDButton.setSelected(false);
        shadowEButton.setSelected(false);
        shadowFButton.setSelected(false);
        shadowGButton.setSelected(false);
    }
}
