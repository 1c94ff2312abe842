package org.belvonix.cut;

/**
 * Forwards range changes to the view.
 */
final class RangeChangeListener2 implements RangeChangeListener {
    final VepMMVideoCutView view;

    RangeChangeListener2(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final void onRangeChanged(float start, float end, boolean isFinal) {
        this.view.updateRange(start, end, isFinal);
        // Once the change is final, both timer labels are hidden.
        if(isFinal) {
            this.view.leftTimerDesc.setVisibility(4);
            this.view.rightTimerDesc.setVisibility(4);
        }
    }
}
