/*
 * Delivers the starting address and its resolved market address to the owning handler's result
 * listener, if one is set; RedirectHandler.postSuccess posts it.
 */
package com.mineto.redirect;

class ResultRunnable implements Runnable {
	
	final RedirectHandler owner;
	final String url;
	final String result;

	ResultRunnable(RedirectHandler handler, String sourceUrl, String resultUrl) {
		this.owner = handler;
		this.url = sourceUrl;
		this.result = resultUrl;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onResult(url, result);
		}
	}
}
