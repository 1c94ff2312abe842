/*
 * Declares no methods; TabClickListener only reads it on reselect.
 */
package org.dorvatia.lib.image.view;

public abstract interface OnTabReselectedListener {
}
