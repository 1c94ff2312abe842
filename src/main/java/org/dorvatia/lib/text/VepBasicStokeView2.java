package org.dorvatia.lib.text;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.textview.R;

/**
 * The stroke panel of the text editor: the underline (single, double, dashed) and the outline's
 * width and opacity.
 */
public class VepBasicStokeView2 extends FrameLayout {

    VepTextFixedView2 strokeHost;
    Button strokeBButton, strokeCButton, strokeDButton;

    public VepBasicStokeView2(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);

        LinearLayout modes = new LinearLayout(context);
        column.addView(modes);
        strokeBButton = button(modes, R.string.vep_text_underline_single, new StrokeModeBToggleListener(this));
        strokeCButton = button(modes, R.string.vep_text_underline_double, new StrokeModeCToggleListener(this));
        strokeDButton = button(modes, R.string.vep_text_underline_dashed, new StrokeModeDToggleListener(this));

        seekBar(column, R.string.vep_text_width, 10, new StrokeWidthSeekListener(this));
        seekBar(column, R.string.vep_text_opacity, 255, new StrokeAlphaSeekListener(this));
    }

    private Button button(LinearLayout row, int label, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void seekBar(LinearLayout column, int label, int max, SeekBar.OnSeekBarChangeListener listener) {
        TextView title = new TextView(getContext());
        title.setText(label);
        column.addView(title);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(listener);
        column.addView(bar);
    }

    public final void setTextView(VepTextFixedView2 textView) {
        strokeHost = textView;
    }

    /** Unselects the underline buttons. */
    final void clearSelection() {
        strokeBButton.setSelected(false);
        strokeCButton.setSelected(false);
        strokeDButton.setSelected(false);
    }
}
