/*
 * Runnable that TextCallback posts to the UI thread on done; it holds that callback.
 */
package com.pribelio.videoeffecs.activity;

final class TextCallbackRunnable implements Runnable {

  final TextCallback outer;

  TextCallbackRunnable(TextCallback outer) {
	this.outer = outer;
  }

  @Override
  public final void run() {
  }
}
