/*
 * Outcomes that RedirectFetcher reports: a further hop to follow, a final market address, or a
 * failure.
 */
package com.mineto.redirect;

public interface RedirectCallback {

	void onRedirectUrl(String url);
	
	void onMarketUrl(String url);
	
	void onError(String errorMsg);

}
