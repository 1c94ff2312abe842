/*
 * Marker type for the listener that GestureTapDetector takes, with the standard gesture callbacks.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.view.GestureDetector;

interface TouchGestureListener extends GestureDetector.OnGestureListener {
}
