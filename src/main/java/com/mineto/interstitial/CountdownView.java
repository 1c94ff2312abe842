package com.mineto.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The seconds left before the interstitial can be closed, on a light square. */
public class CountdownView extends TextView {
    public CountdownView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(200, 255, 255, 255));
    }
}
