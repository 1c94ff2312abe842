/*
 * Drives a redirect chain. Each hop runs a RedirectFetcher with this handler as its callback, and
 * a further hop starts the next fetch from inside that callback, so the chain nests on one thread.
 * redirectCount caps the hops at config.getMaxRedirects(). Final outcomes are posted through
 * ThreadUtils, as ResultRunnable or MarketUrlRunnable, to the ResultListener.
 */
package com.mineto.redirect;

import com.mineto.internal.util.Logger;
import com.mineto.thread.BackgroundTask;
import com.mineto.thread.ThreadUtils;
import com.mineto.url.UrlBuilder;

public class RedirectHandler extends BackgroundTask implements RedirectCallback {

	/**
	 * Counts the fetches started and is never reset. With a maximum of 3, three fetches run and
	 * the fourth hop is refused with an error.
	 */
	private int redirectCount;
	ResultListener listener;
	
	private RedirectConfig config;
	
	public RedirectHandler(RedirectConfig config, ResultListener listener) {
    	this.config = config;
    	this.listener = listener;
	}
    
	private void postSuccess(String url, String result) {
		ThreadUtils.execute(new ResultRunnable(this, url, result));
	}

	private void followRedirect(String url) {
		redirectCount++;
		Logger.debug("redirect,currRedirectTime = " + redirectCount, "url = " + UrlBuilder.toSchemeUrl(url));
		new RedirectFetcher().setUrl(UrlBuilder.toSchemeUrl(url))
				.setListener(this).setUserAgent(config.getUserAgent()).execute();
	}
    
	private void postError(String msg) {
		ThreadUtils.execute(new MarketUrlRunnable(this, msg));
	}

	public void start() {
		if (config == null) {
			postError("redirectBody is null");
			return;
		}
		ThreadUtils.execute(this);
	}
	
	@Override
	protected void doInBackground() {
		// A maximum of 0 or less fails before any request is made.
		if (redirectCount >= config.getMaxRedirects()) {
			postError("Maximum number of redirects reached");
			return;
		}
		followRedirect(config.getUrl());
	}

	@Override
	protected void onError(Throwable throwable) {
		postError(throwable.getMessage());
	}

	@Override
	protected void onFinish() {
		
	}

	@Override
	public void onRedirectUrl(String url) {
		if (redirectCount >= config.getMaxRedirects()) {
			postError("Maximum number of redirects reached");
			return;
		}
		followRedirect(url);
	}

	@Override
	public void onMarketUrl(String url) {
		// Success pairs the configured starting address, not the last hop, with the market
		// address.
		postSuccess(config.getUrl(), url);
	}

	@Override
	public void onError(String errorMsg) {
		postError(errorMsg);
	}
	
}
