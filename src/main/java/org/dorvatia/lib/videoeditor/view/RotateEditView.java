/*
 * Panel with four buttons: rotate left, rotate right, flip horizontally and flip vertically. The
 * constructor inflates the layout into the view itself and gives each button its own listener.
 * Those listeners update the fields below and pass each action to the single RotateChangeListener.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;

/**
 * 资源旋转与翻转编辑的View，继承FrameLayout
 */
public final class RotateEditView extends FrameLayout {

    /**
     * Sent unchanged with every action. Under RotateChangeListener's contract, true applies the
     * action to every resource instead of the selection.
     */
    boolean keepRatio = false;
    /**
     * Running total in degrees with no wrap-around: left adds 270 and right adds 90, so right then
     * left gives 360.
     */
    int rotation = 0;
    boolean flippedHorizontal = false;
    boolean flippedVertical = false;
    /**
     * May be null. Each click listener checks it before calling onRotate, but the flag and
     * rotation fields change even when it is null.
     */
    RotateChangeListener listener;

    public RotateEditView(Context context) {
        super(context);
        // 获取系统布局解析服务
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the buttons become children of this view and the findViewById
        // calls below can reach them.
        inflater.inflate(R.layout.ve_view_video_base_edit_rotate, this,
                true);

        // 向左旋转
        findViewById(R.id.rotate_left)
                .setOnClickListener(new RotateLeftClickListener(this));

        // 向右旋转
        findViewById(R.id.rotate_right)
                .setOnClickListener(new RotateRightClickListener(this));

        // 水平翻转
        findViewById(R.id.rotate_hflip)
                .setOnClickListener(new FlipHorizontalClickListener(this));

        // 垂直翻转
        findViewById(R.id.rotate_vflip)
                .setOnClickListener(new FlipVerticalClickListener(this));
    }
}
