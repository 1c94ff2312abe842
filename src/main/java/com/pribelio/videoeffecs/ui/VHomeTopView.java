/*
 * Is an ImageView that holds a colour array from ColorPalette.create() and, from each constructor,
 * posts a TopViewTask carrying itself, so that task runs after the current message on the view's
 * queue.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dorvatia.lib.bg.utils.ColorPalette;

public class VHomeTopView extends ImageView {

    private int[] colors = ColorPalette.create();

    public VHomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public VHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }


    private void initColors() {
        post(new TopViewTask(this));
    }

}
