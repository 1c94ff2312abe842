/*
 * Marks the third of three tab headers selected and shows only the third tab's content. The first
 * and second contents are hidden with INVISIBLE rather than GONE, so they keep their layout space.
 */
package org.dorvatia.lib.edit;

import android.view.View;
import android.widget.LinearLayout;

final class TabSelectThirdListener implements View.OnClickListener {
    final VepEditTextView2 editView;
    final LinearLayout tabOne;
    final LinearLayout tabTwo;
    final LinearLayout tabThree;

    TabSelectThirdListener(final VepEditTextView2 vepEditTextView2, final LinearLayout tabOne, final LinearLayout tabTwo, final LinearLayout tabThree) {
        this.editView = vepEditTextView2;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
    }

    @Override
    public void onClick(final View v) {
        // All three headers and all three contents are set explicitly, so the result does not
        // depend on which tab was selected before.
        this.tabOne.setSelected(false);
        this.tabTwo.setSelected(false);
        this.tabThree.setSelected(true);
        this.editView.thirdTabContent.setVisibility(View.VISIBLE);
        this.editView.firstTabContent.setVisibility(View.INVISIBLE);
        this.editView.secondTabContent.setVisibility(View.INVISIBLE);
    }
}
