package com.mineto.internal.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mineto.internal.util.DeviceInfo;

/** The AdChoices mark over an HTML ad: its text in the given size; a tap reports it. */
public class AdChoiceView extends TextView {
    public AdChoiceView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setTextSize(10);
    }

    public void setAdChoiceCallBack(final AdChoiceCallback callback) {
        setText(callback.getDescription());
        if (callback.getWidth() > 0 && callback.getHeight() > 0) {
            setMinWidth(DeviceInfo.dpToPx(getContext(), callback.getWidth()));
            setMinHeight(DeviceInfo.dpToPx(getContext(), callback.getHeight()));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAdChoiceClicked();
            }
        });
    }
}
