/*
 * Hands an error message to the owning RedirectHandler's result listener, and skips delivery when
 * that listener is null.
 */
package com.mineto.redirect;

class MarketUrlRunnable implements Runnable {
	
	final RedirectHandler owner;
	final String url;
	
	MarketUrlRunnable(RedirectHandler handler, String message) {
		this.owner = handler;
		this.url = message;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onError(url);
		}
	}
}
