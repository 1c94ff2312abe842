/*
 * Shows a five-star rating dialog and routes the user by the stars chosen. Tapping star N turns
 * the stars above N off, sets the message and goToStore, hides the arrow and hint, and calls
 * animateStars. animateStars fades stars one to N and posts the shared ScaleStar tasks on the
 * handler, which light them one after another. Tapping the message then opens the store listing
 * for five stars or an e-mail feedback otherwise; either way it marks the prompt as never to be
 * shown again and dismisses. onCreate also schedules a demo sweep through ShowArrowTask and counts
 * each creation in preferences.
 */
package com.pribelio.videoeffecs.rate;

import android.app.Activity;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pribelio.videoeffecs.R;

import org.dorvatia.lib.utils.Prefs;

public final class RateDialog extends Dialog implements View.OnClickListener {
    // Five stars lead to the store, fewer stars lead to e-mail feedback
    private boolean goToStore = true;
    /**
     * Runs the star tasks on the looper of the thread that built the dialog; the five Runnables
     * below are single shared instances, so every selection reposts the same objects.
     */
    private Handler handler = new Handler();
    /**
     * Each task reads this dialog's star fields when it runs, so it must not run before onCreate
     * has looked the views up, or it would see null.
     */
    private Runnable starOneAnimation = new ScaleStarOneTask(this);
    private Runnable starTwoAnimation = new ScaleStarTwoTask(this);
    private Runnable starThreeAnimation = new ScaleStarThreeTask(this);
    private Runnable starFourAnimation = new ScaleStarFourTask(this);
    private Runnable starFiveAnimation = new ScaleStarFiveTask(this);
    /**
     * Package-private so that ShowArrowTask, ResetStarsTask and the ScaleStar tasks can reach
     * these views directly.
     */
    View arrowView;
    View hintView;
    View starFive;
    View starFour;
    View starOne;
    View starThree;
    View starTwo;
    private Context context;
    private View panel;
    private TextView messageText;

    protected RateDialog(Context context) {
        super(context, R.style.RateDialogTheme);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.context, R.layout.rate_dialog, null);
        view.findViewById(R.id.rate_close).setOnClickListener(this);
        starOne = view.findViewById(R.id.rate_star_one);
        starOne.setOnClickListener(this);
        starTwo = view.findViewById(R.id.rate_star_two);
        starTwo.setOnClickListener(this);
        starThree = view.findViewById(R.id.rate_star_three);
        starThree.setOnClickListener(this);
        starFour = view.findViewById(R.id.rate_star_four);
        starFour.setOnClickListener(this);
        starFive = view.findViewById(R.id.rate_star_five);
        starFive.setOnClickListener(this);
        messageText = (TextView) view.findViewById(R.id.rate_message);
        messageText.setOnClickListener(this);
        panel = view.findViewById(R.id.rate_panel);
        arrowView = view.findViewById(R.id.rate_arrow);
        hintView = view.findViewById(R.id.rate_hint);
        setContentView(view);
        // The 500 ms delay gives layout time to place the stars, because ShowArrowTask reads their
        // left edges and widths to position the arrow.
        view.postDelayed(new ShowArrowTask(this), 500L);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.8f;
        // 17 is Gravity.CENTER, which centres the dialog; dimAmount 0.8 darkens what lies behind
        // it.
        window.setGravity(17);
        window.setAttributes(lp);
        // With both flags off, back presses and outside touches do nothing, so the only ways out
        // are the close button or a tap on the message.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Reads the counter from the private preferences file rate_times, using the same string as
        // its key, and synchronously commits one more; the first creation stores 1.
        int rateTimes = context.getSharedPreferences("rate_times", 0).getInt("rate_times", 0);
        context.getSharedPreferences("rate_times", 0).edit().putInt("rate_times", rateTimes + 1).commit();

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Closing this way writes no preference, so RatePrefs may still allow the dialog
            // later.
            case R.id.rate_close:
                dismiss();
                return;
            // Each star case turns off only the stars above the chosen one; the chosen star and
            // those below it are lit later by the ScaleStar tasks. For example, star three turns
            // four and five off, and animateStars(3) then lights one to three.
            case R.id.rate_star_one:
                starTwo.setBackgroundResource(R.drawable.ve_rate_star_off);
                starThree.setBackgroundResource(R.drawable.ve_rate_star_off);
                starFour.setBackgroundResource(R.drawable.ve_rate_star_off);
                starFive.setBackgroundResource(R.drawable.ve_rate_star_off);
                goToStore = false;
                messageText.setText(context.getResources().getString(R.string.rate_feedback_thanks));
                resetHints();
                animateStars(1);
                return;
            case R.id.rate_star_two:
                starThree.setBackgroundResource(R.drawable.ve_rate_star_off);
                starFour.setBackgroundResource(R.drawable.ve_rate_star_off);
                starFive.setBackgroundResource(R.drawable.ve_rate_star_off);
                goToStore = false;
                messageText.setText(context.getResources().getString(R.string.rate_feedback_thanks));
                resetHints();
                animateStars(2);
                return;
            case R.id.rate_star_three:
                starFour.setBackgroundResource(R.drawable.ve_rate_star_off);
                starFive.setBackgroundResource(R.drawable.ve_rate_star_off);
                goToStore = false;
                messageText.setText(context.getResources().getString(R.string.rate_feedback_thanks));
                resetHints();
                animateStars(3);
                return;
            case R.id.rate_star_four:
                starFive.setBackgroundResource(R.drawable.ve_rate_star_off);
                goToStore = false;
                messageText.setText(context.getResources().getString(R.string.rate_feedback_thanks));
                resetHints();
                animateStars(4);
                return;
            // No star is turned off here, because the animation lights all five.
            case R.id.rate_star_five:
                goToStore = true;
                messageText.setText(context.getResources().getString(R.string.rate_five_stars));
                resetHints();
                animateStars(5);
                return;
            case R.id.rate_message:
                // If no star was tapped, goToStore still holds its initial true, so that case also
                // goes to the store.
                if (goToStore) {
                    try {
                        // If the context is not an Activity, the cast throws and the outer catch
                        // logs it; finally still marks the prompt done and dismisses.
                        Context activity = (Activity) context;
                        String packageName = activity.getPackageName();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
                        }
                        Prefs.putPreference(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    } catch(Exception e){
                        ThrowableExtension.printStackTrace(e);
                    } finally {
                        RatePrefs.setDontShowAgain(context);
                        dismiss();
                    }
                    return;
                }
                try {
                    // Written before the Activity cast on the next line, so it is stored even if
                    // that cast throws; EmailFeedback catches its own launch errors.
                    Prefs.putPreference(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    new EmailFeedback((Activity) context).sendFeedback();
                } catch(Exception e){
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    RatePrefs.setDontShowAgain(context);
                    dismiss();
                }
                break;
        }
    }

    /**
     * After a star is picked, the message is shown and the demo arrow and hint are hidden; the
     * null checks turn each step into a no-op for a view the layout lacks.
     */
    private void resetHints() {
        if (messageText != null && messageText.getVisibility() == View.GONE) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (arrowView != null && arrowView.getVisibility() == View.VISIBLE) {
            arrowView.setVisibility(View.GONE);
        }
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts 1 to 4 are handled exactly, and any other value, such as 0 or 6, behaves like 5. Star
     * i's task runs 186 + 62 × (i − 1) ms later, so a count of 3 lights stars one to three at 186,
     * 248 and 310 ms.
     */
    void animateStars(int count) {
        if (count == 1) {
            fadeStars(new View[]{starOne});
            handler.postDelayed(starOneAnimation, 186L);
            return;
        } else if (count == 2) {
            fadeStars(new View[]{starOne, starTwo});
            handler.postDelayed(starOneAnimation, 186L);
            handler.postDelayed(starTwoAnimation, 248L);
            return;
        } else if (count == 3) {
            fadeStars(new View[]{starOne, starTwo, starThree});
            handler.postDelayed(starOneAnimation, 186L);
            handler.postDelayed(starTwoAnimation, 248L);
            handler.postDelayed(starThreeAnimation, 310L);
            return;
        } else if (count == 4) {
            fadeStars(new View[]{starOne, starTwo, starThree, starFour});
            handler.postDelayed(starOneAnimation, 186L);
            handler.postDelayed(starTwoAnimation, 248L);
            handler.postDelayed(starThreeAnimation, 310L);
            handler.postDelayed(starFourAnimation, 372L);
            return;
        } else {
            fadeStars(new View[]{starOne, starTwo, starThree, starFour, starFive});
            handler.postDelayed(starOneAnimation, 186L);
            handler.postDelayed(starTwoAnimation, 248L);
            handler.postDelayed(starThreeAnimation, 310L);
            handler.postDelayed(starFourAnimation, 372L);
            handler.postDelayed(starFiveAnimation, 434L);
            return;
        }
    }

    /**
     * Each fade takes 186 ms. Star one goes 1 → 0 → 1; the others stay at alpha 0 until their
     * ScaleStar task sets alpha 1 at 248 ms or later, after this fade has ended.
     */
    private void fadeStars(View... starViews) {
        if (starViews.length != 0) {
            for (View star : starViews) {
                if (star == starOne) {
                    ObjectAnimator.ofFloat(star, "alpha", new float[]{1.0f, 0.0f, 1.0f}).setDuration(186L).start();
                } else {
                    ObjectAnimator.ofFloat(star, "alpha", new float[]{1.0f, 0.0f}).setDuration(186L).start();
                }
            }
        }
    }
}
