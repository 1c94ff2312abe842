package com.mineto.internal.ads;

/** The AdChoices mark of an HTML ad: its size and text, and its tap. */
public interface AdChoiceCallback {
    int getWidth();

    int getHeight();

    String getDescription();

    void onAdChoiceClicked();
}
