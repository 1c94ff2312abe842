/*
 * Holds a lazily created singleton that loads the theme catalogue and flattens it into one shared
 * list of ThemeItem. loadThemes picks the URL and reads an expiry stored in shared preferences. It
 * then either asks ThemeRequest to fetch, whose ThemeRequestCallback later calls parseThemes, or
 * parses the cached JSON at once. parseThemes rebuilds the themes list that getThemes and
 * SortThemesTask read directly. A parse failure stores an expiry of 0 through
 * ThemeRequest.putExpiry.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public class ThemeManager2 {
	/**
	 * Volatile is required for the double-checked locking in getInstance, so other threads never
	 * see a half-built instance.
	 */
	private static volatile ThemeManager2 instance = null;
    private ThemeManager2() {    }
    private List<ThemeItem> loadedThemes = new ArrayList<>();
    /**
     * Package-private so SortThemesTask can sort it in place. It is replaced by mutation, not
     * reassignment, so references from getThemes see later changes.
     */
    List<ThemeItem> themes = new ArrayList<>();
    private boolean useTestServer = false;
    /** When set, the catalogue is fetched from this URL instead of the theme hosts. */
    public static String serverUrl = null;

    
  /**
   * The outer check skips locking once the instance exists. The inner check stops two threads that
   * both passed the first check from each creating one.
   */
  public static ThemeManager2 getInstance(){
    if (instance == null) {
        synchronized(ThemeManager2.class) {
            if (instance == null) {
                instance = new ThemeManager2();
            }
        }
    }
    return instance;
	}

	public final void loadThemes(Context context) {
        ThemeRequest request = new ThemeRequest(context);
        request.listener = new ThemeRequestCallback(this, context, request);

        final String newest;
        if (useTestServer) {
            // nextInt(5)+1 yields 1 to 5, choosing one of five hosts. The two branches differ only
            // in the statue query value.
            int ran = new Random().nextInt(5)+1;
            newest = "https://s"+ran+".themes.example/Material_library/public/V1/VideoEffectsPlus/getGroupThemes?statue=1";
        } else {
        	int ran = new Random().nextInt(5)+1;
            newest = "https://s"+ran+".themes.example/Material_library/public/V1/VideoEffectsPlus/getGroupThemes?statue=2";
        }

        // A non-null serverUrl overrides both host choices.
        final String url = serverUrl != null ? serverUrl : newest;
        // read the expiration time
        final SharedPreferences netPrefs = context.getSharedPreferences("net_api_max_age", Context.MODE_PRIVATE);
        // The fetch time and max age are stored under separate suffixed keys. Both read as -1 when
        // absent.
        long now = netPrefs.getLong("key_theme_expires" + "_now", -1L);
        long expires = netPrefs.getLong("key_theme_expires" + "_max_age", -1L);

        // has the cache expired? (a max age of -1 means nothing has been stored yet)
        final boolean cacheExpired = expires == -1L ||
        		now + expires <= System.currentTimeMillis();

        // Example: with now=1,000 and expires=43,200,000, the cache counts as fresh until the
        // clock reaches 43,201,000.
        if (cacheExpired) {
            // This re-reads the same max-age key, so it is true exactly when expires was not -1.
            boolean cacheCreated = context.getSharedPreferences("net_api_max_age", Context.MODE_PRIVATE)
                    .getLong("key_theme_expires" + "_max_age", -1L) != -1L;

            if (cacheCreated) {
                // Passes 1 when a max age was stored before and 0 on the first fetch.
                request.fetch(url, 1, "key_theme_json");
            } else {
                request.fetch(url, 0, "key_theme_json");
            }
        } else {
            // If no cached JSON exists, parseThemes gets null and leaves the current list
            // unchanged.
            parseThemes(request.getCached("key_theme_json"), context);
        }
    }

	/**
	 * Null input is ignored. Any other input clears the list first, so a failure partway through
	 * leaves only the themes added before it.
	 */
	void parseThemes(String json, Context context) {

        if (json != null) {
            themes.clear();

            try {
                JSONObject jsonObject = new JSONObject(json);

                int status = jsonObject.getInt("status");

                // Any status other than 1 leaves the list empty.
                if (status == 1) {
                    JSONArray groups = jsonObject.getJSONArray("data");

                    // Groups are flattened: each group's conf entries are appended in order, and
                    // the group boundaries are lost.
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject temp = groups.getJSONObject(i);
                        JSONArray confArray = temp.getJSONArray("conf");
                        
                        for (int j = 0; j < confArray.length(); j++) {
                            JSONObject conf = confArray.getJSONObject(j);
                            final ThemeItem theme = new ThemeItem();

                            theme.descriptionKey = getStringOrEmpty(conf, "uniqid");
                            // A missing or null sort_num becomes -1, which sorts ahead of every
                            // non-negative key.
                            theme.sortKey = conf.isNull("sort_num") ? -1 : conf.getInt("sort_num");

                            // A conf entry without material throws here and stops the parse, so no
                            // later entries are added.
                            JSONObject material = conf.getJSONObject("material");
                            theme.fileName = getStringOrEmpty(material, "name");
                            theme.imageFileName = getStringOrEmpty(material, "icon");
                            theme.previewKey = getStringOrEmpty(material, "image");
                            theme.titleKey = getStringOrEmpty(material, "data_zip");

                            themes.add(theme);
                        }
                    }
                }
            } catch (JSONException e) {
                // All three handlers do the same thing: log the error and store an expiry of 0
                // under key_theme_expires.
                ThrowableExtension.printStackTrace(e);
                new ThemeRequest(context);
                ThemeRequest.putExpiry(context, "key_theme_expires", 0L);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                new ThemeRequest(context);
                ThemeRequest.putExpiry(context, "key_theme_expires", 0L);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
                new ThemeRequest(context);
                ThemeRequest.putExpiry(context, "key_theme_expires", 0L);
            }
        }
    }

    /**
     * A missing or null key gives an empty string instead of throwing.
     */
    private static String getStringOrEmpty(JSONObject obj, String key) throws JSONException {
        return obj.isNull(key) ? "" : obj.getString(key);
    }

    public final List<ThemeItem> getThemes() {
        return themes;
    }

    /**
     * Only switching to the test server triggers loadThemes. Switching back keeps the current list
     * until the next load. A still-fresh cache is parsed rather than fetched.
     */
    public final void toggleServer(Context context) {
        useTestServer = !useTestServer;
        if (useTestServer) loadThemes(context);
    }

    public final boolean isTestServer() {
        return useTestServer;
    }
}
