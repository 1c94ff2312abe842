/*
 * Makes one HTTP request without following redirects, then reports through a RedirectCallback
 * where the request leads. For a 3xx answer the Location header is used, and for a 200 answer a
 * link found in the page body; RedirectUrlParser resolves it, and it is reported either as a
 * market address or as a further hop. Other codes and caught exceptions end in onError("Internal
 * error"). Callbacks run synchronously inside execute on the calling thread, before this
 * connection is closed.
 */
package com.mineto.redirect;

import com.mineto.internal.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 获取302跳转之后的结果
 */
public class RedirectFetcher {
	
	/**
	 * The address requested, and also the base against which a relative Location value is
	 * resolved.
	 */
	private String url;
	private String userAgent;
	private RedirectCallback listener;
	
	public RedirectFetcher setListener(RedirectCallback listener) {
		this.listener = listener;
		return this;
	}

	public RedirectFetcher setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public void execute() {
		HttpURLConnection httpUrlConnection = null;
        InputStreamReader reader = null;
		try {
			httpUrlConnection = (HttpURLConnection) new URL(RedirectUrlParser.getInstance().toUriBuilder(url).toString()).openConnection();
			// 600 * 1000 ms gives ten minutes for connecting and ten more for reading.
			httpUrlConnection.setConnectTimeout(600 * 1000);
            httpUrlConnection.setReadTimeout(600 * 1000);
            // Automatic following is off, so a 3xx code and its Location header reach this method
            // and the callback decides whether to follow.
            httpUrlConnection.setInstanceFollowRedirects(false);
			if (userAgent != null && userAgent.trim().length() > 0) {
				httpUrlConnection.setRequestProperty("User-Agent", userAgent);
			}
			httpUrlConnection.connect();
            int responseCode = httpUrlConnection.getResponseCode();
            if (responseCode >= 300 && responseCode < 400) {
            	//先找Location
            	for(Map.Entry<String, List<String>> header : httpUrlConnection.getHeaderFields().entrySet()) {
            		// Header names are compared without regard to case; a Location header with no
            		// values is skipped, and only its first value is used.
            		if ("Location".equalsIgnoreCase(header.getKey())) {
            			List<String> value = header.getValue();
            			if (value == null || value.isEmpty()) {
            				continue;
            			}
            			final String location = header.getValue().get(0);
        				String result = RedirectUrlParser.getInstance().resolveRedirect(responseCode, null, location, url);
        				if (RedirectUrlParser.getInstance().isMarketUrl(result)) {
                            if (listener != null) {
                            	listener.onMarketUrl(result);
                            }
        				} else {
                            if (listener != null) {
                            	listener.onRedirectUrl(result);
                            }
        				}
        				// Returning here skips the trailing onError; a 3xx answer without a usable
        				// Location header falls through to it instead.
        				return;
            		}
            	}
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
            	//直接获取body
            	InputStream stream = httpUrlConnection.getInputStream();
            	// The body is decoded as UTF-8 whatever charset the server declares, and it is
            	// read in full in 512-char chunks.
            	reader = new InputStreamReader(stream, "utf-8");
        		char[] buffer = new char[512];
        		StringBuilder builder = new StringBuilder();

        		for (int read = reader.read(buffer); read != -1; read = reader.read(buffer)) {
        			builder.append(buffer, 0, read);
        		}
        		String pageContent = builder.toString();
				String result = RedirectUrlParser.getInstance().resolveRedirect(responseCode, pageContent, url, url);
				if (RedirectUrlParser.getInstance().isMarketUrl(result)) {
                    if (listener != null) {
                    	listener.onMarketUrl(result);
                    }
				} else if (url.equals(result)) {
                    if (listener != null) {
                    	listener.onError("code is 200,but url is not gp url and can't be matched.");
                    }
				} else {
                    if (listener != null) {
                    	listener.onRedirectUrl(result);
                    }
				}
				return;
            }
		} catch (Throwable e) {
			// Any exception or error is only logged; control then falls through to the generic
			// onError below.
			Logger.debug(e.getMessage());
		} finally {
			if (httpUrlConnection != null) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }

                try {
                    // An IOException while closing is only logged, so disconnect still runs.
                    httpUrlConnection.getInputStream().close();
                } catch (IOException e) {
                	Logger.error(e);
                }
                httpUrlConnection.disconnect();
            }
		}
        // Reached for codes other than 200 and 3xx, for a 3xx answer without a usable Location,
        // and after any caught exception.
        if (listener != null) {
        	listener.onError("Internal error");
        }
	}

	public RedirectFetcher setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}
	
}
