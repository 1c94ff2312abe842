/*
 * Shows the clickable icon for an ad's choice link. Given a NativeAd or a callback, it adds an
 * ImageView sized from the callback's width and height in dp, loads the icon URL into it, and
 * sends clicks on the whole frame to the callback. Nothing is drawn when the ad data is null, and
 * each render call adds one more ImageView and replaces the click listener.
 */
package com.mineto.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mineto.core.ad.AdChoiceCallBack;
import com.mineto.image.ImageLoader;
import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.DeviceInfo;

public class AdChoiceView extends FrameLayout {
    public AdChoiceView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AdChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AdChoiceView(Context context, NativeAd nativeAd) {
        super(context);
        if (nativeAd != null && nativeAd.getAdData() != null) {
            renderChoice(nativeAd.getAdData());
        }
    }

    private void renderChoice(final AdChoiceCallBack adData) {
        ImageView iv = new ImageView(getContext());
        // Width and height arrive in dp and are converted to pixels; with no choice config bound,
        // the core reports 0 for both, so the image gets zero size.
        addView(iv, DeviceInfo.dpToPx(getContext(), adData.getAdChoiceWidth()), DeviceInfo.dpToPx(getContext(), adData.getAdChoiceHeight()));
        ImageLoader.getInstance(getContext()).request(UrlBuilder.toSchemeUrl(adData.getAdChoiceIconUrl())).display(iv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adData.onAdChoiceClick();
            }
        });
    }

    protected void setAdChoiceCallBack(AdChoiceCallBack adData) {
        if (adData != null) {
            renderChoice(adData);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd != null && nativeAd.getAdData() != null) {
            renderChoice(nativeAd.getAdData());
        }
    }
}
