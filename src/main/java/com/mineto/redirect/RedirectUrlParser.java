package com.mineto.redirect;

import android.net.Uri;
import android.text.TextUtils;

import com.mineto.internal.util.Logger;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取跳转链接指定的Market链接
 */
public class RedirectUrlParser {
    /**
     * Because the field is volatile, the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile RedirectUrlParser instance = null;

    private RedirectUrlParser() {

    }

    public static RedirectUrlParser getInstance() {
        if (instance == null) {
            synchronized (RedirectUrlParser.class) {
                if (instance == null) {
                    instance = new RedirectUrlParser();
                }
            }
        }
        return instance;
    }

    /**
     * For 3xx, url is the Location value, taken relative to baseUrl, the address that answered.
     * For 200, the page is searched, falling back to url. Other codes pass url through. The
     * result always goes through extractMarketUrl, which throws on null.
     */
    public String resolveRedirect(int responseCode, String pageContent, String url, String baseUrl) {
        String result = url;
        if (responseCode >= 300 && responseCode < 400) {
            result = toAbsoluteUrl(url, baseUrl);
        } else if (responseCode == HttpURLConnection.HTTP_OK) {
            result = extractUrl(pageContent, result);
        }
        return extractMarketUrl(result);
    }

    private String extractUrl(String pageContent, String url) {
        // The patterns are tried in this order and the first non-empty capture wins, so an http
        // link on a location line beats any market link in the page.
        String result = matchFirst(new Pattern[]{httpLocationPattern, marketLocationPattern, httpMetaRefreshPattern, marketMetaRefreshPattern}, pageContent);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return url;
    }

    private String matchGroup(Pattern pattern, String content) {
        Matcher matcher = pattern.matcher(content);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String matchFirst(Pattern[] patterns, String content) {
        String result = null;

        for (Pattern pattern : patterns) {
            result = matchGroup(pattern, content);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return null;
    }

    private String normalizeUrl(String url) {
        // The query must start after index 0. Each value is URL-decoded, keeping the raw text if
        // decoding fails, and is added back through Uri.Builder, which encodes it again.
        int queryStart = url.indexOf("?");
        if (queryStart > 0) {
            String query = url.substring(queryStart + 1);
            String[] queryPairs = query.split("&");
            if (queryPairs.length != 0) {
                String path = url.substring(0, queryStart);
                Uri.Builder builder = Uri.parse(path).buildUpon();
                for (String pair : queryPairs) {
                    int delimiter = pair.indexOf("=");
                    if (delimiter > 0) {
                        String paramName = pair.substring(0, delimiter);
                        String paramValue = pair.substring(delimiter + 1);
                        try {
                            paramValue = URLDecoder.decode(paramValue, "UTF-8");
                        } catch (Exception e) {
                            Logger.debug(e);
                        }
                        builder.appendQueryParameter(paramName, paramValue);
                    }
                }
                // Any brace-delimited text such as {id} still present in the rebuilt string is
                // removed.
                url = placeholderPattern.matcher(builder.toString()).replaceAll("");
            }
        }

        return url;
    }

    private String toAbsoluteUrl(String url, String baseUrl) {
        // Null or empty becomes "". Anything starting with "http" is kept as is. On a parse
        // failure, as for a market:// address, the input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (url.startsWith("http")) {
            //"url" was already absolute
        } else {
            try {
                URL absoluteUrl = new URL(new URL(baseUrl), url);
                int port = -1;
                // getPort() returns -1 when no port is written, so the port appears only if it was
                // explicit; user info and the fragment are not carried into the rebuilt string.
                if (absoluteUrl.getPort() > 0) {
                    port = absoluteUrl.getPort();
                }
                if (port > 0) {
                    url = absoluteUrl.getProtocol() + "://" + absoluteUrl.getHost() + ":" + port + absoluteUrl.getFile();
                } else {
                    url = absoluteUrl.getProtocol() + "://" + absoluteUrl.getHost() + absoluteUrl.getFile();
                }
            } catch (MalformedURLException e) {
                Logger.error(e.getMessage());
            }
        }

        return url;
    }

    private boolean isApkUrl(String url) {
        URL resultUrl = null;
        boolean result = false;
        try {
            resultUrl = new URL(url);
            result = resultUrl.getPath().endsWith(".apk");
        } catch (MalformedURLException e) {
            Logger.debug(e);
        }
        return result;
    }

    private static String extractMarketUrl(String url) {
        if (url.indexOf("market://") >= 0) {
            if (url.indexOf("market://") < 3) {
                url = url.substring(url.indexOf("market://"));
            }
        }

        return url;
    }

    private static final Pattern placeholderPattern = Pattern.compile("\\{[^\\}]+\\}");
    private static final Pattern httpLocationPattern = Pattern.compile("location.+[^'\"]?(http[^'\"\\s]+)", 2);
    private static final Pattern marketLocationPattern = Pattern.compile("location.+[^'\"]?(market[^'\"\\s]+)", 2);
    /**
     * Meta refresh patterns look for http-equiv=refresh with optional quotes, then take the last
     * http or market run on that line.
     */
    private static final Pattern httpMetaRefreshPattern = Pattern.compile("http-equiv=['|\"]?refresh['|\"]?.+(http[^'\"\\s]+)", 2);
    private static final Pattern marketMetaRefreshPattern = Pattern.compile("http-equiv=['|\"]?refresh['|\"]?.+(market[^'\"\\s]+)", 2);

    public Uri.Builder toUriBuilder(String url) {
        Uri.Builder builder = null;
        try {
            // If parsing throws, the address is parsed again after normalizeUrl rebuilds its
            // query.
            builder = Uri.parse(url).buildUpon();
        } catch (Exception e) {
            builder = Uri.parse(normalizeUrl(url)).buildUpon();
        }
        return builder;
    }

    public boolean isMarketUrl(String testUrl) {

        // Null or blank gives false; otherwise the known market prefixes, play.google.com anywhere
        // in the string, or an APK path give true.
        return !(testUrl == null || testUrl.trim().length() == 0) &&
                (testUrl.startsWith("http://market.android.com")
                        || testUrl.startsWith("https://market.android.com")
                        || testUrl.startsWith("https://play.google.com")
                        || testUrl.startsWith("http://play.google.com")
                        || testUrl.startsWith("market://")
                        || testUrl.contains("play.google.com")
                        || isApkUrl(testUrl));
    }
}
