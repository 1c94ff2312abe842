package com.mineto.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a banner's page and AdChoices mark are laid in. */
public class BannerContainer extends FrameLayout {
    public BannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
