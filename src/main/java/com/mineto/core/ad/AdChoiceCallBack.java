package com.mineto.core.ad;

/** The AdChoices mark of a native ad: icon size and url, and its tap. */
public interface AdChoiceCallBack {
    int getAdChoiceWidth();

    int getAdChoiceHeight();

    String getAdChoiceIconUrl();

    void onAdChoiceClick();
}
