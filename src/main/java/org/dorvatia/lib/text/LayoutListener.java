/*
 * Forwards each global layout pass of the observed view tree to the keyboard adjuster's
 * resizeContent.
 */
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
        owner.resizeContent();
    }
}
