/*
 * Decides whether to show RateDialog by running a chain of checks. The checks are shouldShowRate's
 * flag and random threshold, a placement rule chosen by the secondary flag, an optional daily cap,
 * and the spacing between shows. If every check passes, showDialog updates the daily and total
 * counters, may set the never-again flag, and shows the dialog.
 */
package com.pribelio.videoeffecs.rate;

import android.content.Context;

import org.dorvatia.lib.utils.Prefs;

public final class RatePrompter {
    private boolean secondaryRule;

    public RatePrompter(boolean secondary) {
        this.secondaryRule = false;
        this.secondaryRule = secondary;
    }

    public final void checkAndShow(Context context) {
        if (RatePrefs.shouldShowRate(context)) {
            boolean ruleMeet;
            if (this.secondaryRule) {
                // Secondary rule: the position must be 2 and the user must have entered.
                ruleMeet = RatePrefs.getRatePosition(context) == 2L && RatePrefs.hasUserEntered(context);
            } else {
                // Primary rule: the position must be 1, and when the user setting is 2 the user
                // must also have entered.
                ruleMeet = RatePrefs.getRatePosition(context) == 1L;
                if (ruleMeet) {
                    ruleMeet = RatePrefs.getRateUser(context) != 2L || RatePrefs.hasUserEntered(context);
                }
            }
            if (ruleMeet) {
                long maxTimesPerDay = RatePrefs.getMaxTimesPerDay(context);
                if (maxTimesPerDay == -1L) {
                    ruleMeet = true;
                } else {
                    long times = RatePrefs.getTodayShowCount(context);
                    if (times < maxTimesPerDay) {
                        ruleMeet = true;
                    } else {
                        ruleMeet = false;
                        // With the cap reached, the interval becomes againTimes + 1, for example 3
                        // for the default 2, so the first check after the daily reset already
                        // meets the spacing rule.
                        Prefs.putPreference(context, "vep_rate_prefs", "vep_show_interval", String.valueOf(RatePrefs.getAgainTimes(context) + 1L));
                    }
                }
                if (ruleMeet) {
                    // The first show skips spacing because the total is still 0. Later, with
                    // againTimes 2, checks at intervals 0 and 1 are bumped and refused, and at 2
                    // the dialog shows and the interval returns to 0, so every third passing check
                    // shows.
                    long totalTimes = RatePrefs.getTotalShowCount(context);
                    if (totalTimes > 0L) {
                        long totalShowInterval = RatePrefs.getAgainTimes(context);
                        if (totalShowInterval > 0L) {
                            long curInterval = RatePrefs.getShowInterval(context);
                            if (curInterval < totalShowInterval) {
                                RatePrefs.updateShowInterval(context, false);
                                ruleMeet = false;
                            } else {
                                RatePrefs.updateShowInterval(context, true);
                            }
                        }
                    }
                }
            }
            if (ruleMeet) {
                showDialog(context, true);
            }
        }
    }

    /**
     * countTimes false skips the total cap. With the default cap 2, the first call raises the
     * total from 0 to 1. The second raises it from 1 to 2 and, because 1 ≥ 2 − 1, also sets the
     * never-again flag.
     */
    public static void showDialog(Context context, boolean countTimes) {
        long maxTotalTimes;
        RatePrefs.incrementTodayShowCount(context);
        maxTotalTimes = RatePrefs.getMaxTimesPerUser(context);
        if (maxTotalTimes > -1L && countTimes) {
            // Holds the total count, read before it is raised.
            long todayShowCount = RatePrefs.getTotalShowCount(context);
            if (todayShowCount < maxTotalTimes) {
                RatePrefs.incrementTotalShowCount(context);
            }
            if (todayShowCount >= maxTotalTimes - 1L) {
                RatePrefs.setDontShowAgain(context);
            }
        }
        new RateDialog(context).show();
    }
}
