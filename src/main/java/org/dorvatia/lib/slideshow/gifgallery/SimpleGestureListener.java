package org.dorvatia.lib.slideshow.gifgallery;

import android.view.GestureDetector;

/**
 * The platform's do-nothing gesture listener in the type that GestureTapDetector accepts.
 */
class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener implements TouchGestureListener {
}
