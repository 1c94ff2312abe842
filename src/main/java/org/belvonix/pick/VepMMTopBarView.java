/*
 * Top bar with back, a right image, a title, and video and image tabs, forwarding user actions to
 * a TopBarActionListener. Tab clicks go to the two tab click listeners, which recolor the tabs and
 * call the listener. Back goes through this view's own onClick.
 */
package org.belvonix.pick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dorvatia.lib.belvonix.R;

public class VepMMTopBarView extends LinearLayout implements View.OnClickListener{

    private ImageView rightImage;

    private TextView titleView;

    /**
     * Package-visible so the tab click listeners can read it; it may be null.
     */
    TopBarActionListener listener;

    public VepMMTopBarView(Context context) {
        // Chains to the two-argument constructor without attributes.
        this(context, null);
    }

    public VepMMTopBarView(Context context, AttributeSet attrs) {
        // Chains with a default style of 0.
        this(context, attrs, 0);
    }

    public VepMMTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before the lookups below.
        inflate(getContext(), R.layout.vep_mms_muti_res_view_top_bar, this);
        this.findViewById(R.id.img_top_back).setOnClickListener(this);
        rightImage = (ImageView) this.findViewById(R.id.img_top_right);
        rightImage.setOnClickListener(this);
        titleView = (TextView) this.findViewById(R.id.tv_top_title);
        this.findViewById(R.id.tv_top_video).setOnClickListener(new TopBarVideoTabClickListener(this));
        this.findViewById(R.id.tv_top_image).setOnClickListener(new TopBarImageTabClickListener(this));
    }

    public final void setListener(TopBarActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if(this.listener == null) {
            return;
        }
        if(v.getId() == R.id.img_top_back) {
            this.listener.onBackPressed();
        }
        else if(v.getId() == R.id.img_top_right) {
        }
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    public final void alignTitleLeft() {
        // Aligns the title text to the start and centers it vertically.
        this.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }
}
