package com.mineto.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The interstitial's close control: a white "X" on a dark round-less square. */
public class CloseButton extends TextView {
    public CloseButton(Context context) {
        super(context);
        setText("X");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        setGravity(Gravity.CENTER);
    }
}
