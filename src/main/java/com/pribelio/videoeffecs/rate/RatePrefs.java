/*
 * Static accessors for rating-prompt settings and counters, stored as strings in the
 * vep_rate_prefs store through Prefs. Each getter parses its value as a long and falls back to a
 * fixed default when the string is empty or unparsable; some also write a default back when it is
 * missing. RatePrompter combines these values to decide whether RateDialog appears. The counter
 * helpers read and then write, with no locking between the two steps.
 */
package com.pribelio.videoeffecs.rate;

import android.content.Context;
import android.text.TextUtils;

import org.dorvatia.lib.utils.Prefs;

import java.util.Random;

public final class RatePrefs {
    /**
     * Default 100; shouldShowRate reads it as the percentage of calls that may show the prompt.
     */
    private static long getRateThreshold(Context context) {
        long rate = 100;
        String strRate = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_rate");
        if (!TextUtils.isEmpty(strRate)) {
            try {
                rate = Long.parseLong(strRate);
            } catch (Exception e) {
            }
        }
        return rate;
    }

    /**
     * Default 1; RatePrompter treats only the value 2 specially, and then also requires
     * hasUserEntered.
     */
    public static long getRateUser(Context context) {
        long user = 1;
        String strUser = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_user");
        if (!TextUtils.isEmpty(strUser)) {
            try {
                user = Long.parseLong(strUser);
            } catch (Exception e) {
            }
        }
        return user;
    }

    /**
     * Default 1; RatePrompter's primary rule needs 1 and its secondary rule needs 2, so any other
     * value blocks both.
     */
    public static long getRatePosition(Context context) {
        long position = 1;
        String strPosition = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_position");
        if (!TextUtils.isEmpty(strPosition)) {
            try {
                position = Long.parseLong(strPosition);
            } catch (Exception e) {
            }
        }
        return position;
    }

    /**
     * Default 2: the number of passing checks that RatePrompter skips between two shows after the
     * first one.
     */
    public static long getAgainTimes(Context context) {
        long times = 2;
        String strTimes = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_again_times");
        if (!TextUtils.isEmpty(strTimes)) {
            try {
                times = Long.parseLong(strTimes);
            } catch (Exception e) {
            }
        }
        return times;
    }

    /**
     * Default 2: the cap on counted shows in showDialog; any value of -1 or below turns the cap
     * off.
     */
    public static long getMaxTimesPerUser(Context context) {
        long maxTimesPerUser = 2;
        String strMaxTimesPerUser = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_max_times_per_user");
        if (!TextUtils.isEmpty(strMaxTimesPerUser)) {
            try {
                maxTimesPerUser = Long.parseLong(strMaxTimesPerUser);
            } catch (Exception e) {
            }
        }
        return maxTimesPerUser;
    }

    /**
     * Default -1, which RatePrompter treats as no daily limit.
     */
    public static long getMaxTimesPerDay(Context context) {
        long maxTimesPerDay = -1;
        String strMaxTimesPerDay = Prefs.getPreference(context, "vep_rate_prefs", "vep_rate_max_times_per_day");
        if (!TextUtils.isEmpty(strMaxTimesPerDay)) {
            try {
                maxTimesPerDay = Long.parseLong(strMaxTimesPerDay);
            } catch (Exception e) {
            }
        }
        return maxTimesPerDay;
    }

    public static boolean shouldShowRate(Context context) {
        boolean shouldShow = true;
        String strDontShowAgain = Prefs.getPreference(context, "vep_rate_prefs", "vep_dont_show_again");
        // Any stored value that parses to non-zero blocks the prompt; an unparsable value counts
        // as 0 and does not block it.
        if (!TextUtils.isEmpty(strDontShowAgain)) {
            long dontShowAgain = 0;
            try {
                dontShowAgain = Long.parseLong(strDontShowAgain);
            } catch (Exception e) {
            }
            if (dontShowAgain != 0) {
                shouldShow = false;
            }
        }
        if (shouldShow) {
            // Show only for a percentage of calls given by the threshold
            long rate = getRateThreshold(context);
            if (rate <= 0) {
                shouldShow = false;
            } else {
                // nextInt(100) + 1 gives 1 to 100. With rate 30, the values 31 to 100 hide the
                // prompt, so it shows on about 30% of calls; a rate of 100 or more always passes.
                int random = new Random().nextInt(100) + 1;
                if (random > rate) {
                    shouldShow = false;
                }
            }
        }
        return shouldShow;
    }

    public static void setDontShowAgain(Context context) {
        Prefs.putPreference(context, "vep_rate_prefs", "vep_dont_show_again", "1");
    }

    /**
     * True only when vep_user_enter_cnt parses to a value above 0; a missing or unparsable value
     * gives false.
     */
    public static boolean hasUserEntered(Context context) {
        String strCnt = Prefs.getPreference(context, "vep_rate_prefs", "vep_user_enter_cnt");
        boolean hasUserEntered = false;
        if (!TextUtils.isEmpty(strCnt)) {
            long cnt = 0;
            try {
                cnt = Long.parseLong(strCnt);
            } catch (Exception e) {
            }
            if (cnt > 0) {
                hasUserEntered = true;
            }
        }
        return hasUserEntered;
    }

    /**
     * Counts shows in a rolling 24-hour window, not a calendar day. The very first call stores the
     * current time but keeps lastTime at 0, so the check below resets the count and returns 0; an
     * unparsable time forces the same reset.
     */
    public static int getTodayShowCount(Context context) {
        String strTime = Prefs.getPreference(context, "vep_rate_prefs", "vep_last_show_time");
        long lastTime = 0;
        if (!TextUtils.isEmpty(strTime)) {
            try {
                lastTime = Long.parseLong(strTime);
            } catch (Exception e) {
            }
        } else {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_last_show_time", "" + System.currentTimeMillis());
        }
        String strShow = Prefs.getPreference(context, "vep_rate_prefs", "vep_today_show");
        long show = 0;
        if (!TextUtils.isEmpty(strShow)) {
            try {
                show = Long.parseLong(strShow);
            } catch (Exception e) {
            }
        } else {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_today_show", "0");
        }
        // Reset the daily counter once a day has passed
        if (System.currentTimeMillis() - lastTime > 86400000) {
            // 86400000 ms is 24 hours; the new window starts now, not where the previous window
            // ended.
            Prefs.putPreference(context, "vep_rate_prefs", "vep_last_show_time", "" + System.currentTimeMillis());
            Prefs.putPreference(context, "vep_rate_prefs", "vep_today_show", "0");
            return 0;
        }
        // Inside the window, the stored count is returned unchanged.
        return (int) show;
    }

    /**
     * Does not check the 24-hour window; only getTodayShowCount rolls it over.
     */
    public static void incrementTodayShowCount(Context context) {
        String strShow = Prefs.getPreference(context, "vep_rate_prefs", "vep_today_show");
        long show = 0;
        if (!TextUtils.isEmpty(strShow)) {
            try {
                show = Long.parseLong(strShow);
            } catch (Exception e) {
            }
        }
        Prefs.putPreference(context, "vep_rate_prefs", "vep_today_show", String.valueOf(show + 1));
    }

    /**
     * Number of passing checks skipped since the last show; a missing value is stored as 0.
     */
    public static long getShowInterval(Context context) {
        String strInterval = Prefs.getPreference(context, "vep_rate_prefs", "vep_show_interval");
        long interval = 0;
        if (!TextUtils.isEmpty(strInterval)) {
            try {
                interval = Long.parseLong(strInterval);
            } catch (Exception e) {
            }
        } else {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_show_interval", "0");
        }
        return interval;
    }

    /**
     * reset writes 0; otherwise it writes the value from getShowInterval plus one.
     */
    public static void updateShowInterval(Context context, boolean reset) {
        if (reset) {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_show_interval", "0");
        } else {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_show_interval",
                    String.valueOf(getShowInterval(context) + 1));
        }
    }

    /**
     * Counted shows across all days; a missing value is stored as 0.
     */
    public static long getTotalShowCount(Context context) {
        String strShow = Prefs.getPreference(context, "vep_rate_prefs", "vep_total_show");
        long show = 0;
        if (!TextUtils.isEmpty(strShow)) {
            try {
                show = Long.parseLong(strShow);
            } catch (Exception e) {
            }
        } else {
            Prefs.putPreference(context, "vep_rate_prefs", "vep_total_show", "0");
        }
        return show;
    }

    /**
     * Adds one to getTotalShowCount, which seeds 0 when the value is missing, so the first call
     * stores 1.
     */
    public static void incrementTotalShowCount(Context context) {
        Prefs.putPreference(context, "vep_rate_prefs", "vep_total_show", String.valueOf(getTotalShowCount(context) + 1));
    }
}
