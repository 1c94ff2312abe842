/*
 * Supplies a View through getTabView.
 */
package org.dorvatia.lib.image.view;

import android.view.View;

public abstract interface TabViewProvider {
	public abstract View getTabView();
}
