package org.dorvatia.lib.text;

final class LayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final KeyboardAdjuster owner;
    
    LayoutListener(KeyboardAdjuster keyboardAdjuster)
    {
    	owner = keyboardAdjuster;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Forwards every global layout pass to the keyboard adjuster.
        org.dorvatia.lib.text.KeyboardAdjuster.access$1500(owner);
    }
}
