/*
 * Runs the video editor's base edit panel. It inflates a layout holding a clip list, a zoomable
 * square preview, a tool bar of clip actions and start/end/all radio buttons, and wires each
 * control to a listener object that receives this view. The session, the editor callback and the
 * current resource come from outside, and setCurrentRes uses the list's selection and the resource
 * type to decide which of the cut, reverse and time actions are live. openImageEditor fits the
 * resource's bitmap and records the fitted matrix, scale and offset; animateBaseImage replays a
 * stored start or end zoom on top of that baseline, and saveZoomState converts the user's zoom
 * back into values relative to it. removeOverlays detaches whichever sub-editor panel is open.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.view.TimeEditView;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public class VeBaseEditView extends FrameLayout {

    /**
     * Fit/background panel while it is open. removeOverlays detaches it and sets it to null. While
     * it is set, setCurrentRes pushes the resource's fit mode, alpha (as blur progress) and
     * background colour into it.
     */
    VideoFitBgView animationView = null;

    LinearLayout cutView = null;

    /**
     * Created on the thread that builds the view. animateBaseImage uses it to post its follow-up
     * runnable after the zoom animation.
     */
    Handler handler = new Handler();

    ImageViewTouch imageTouchView;

    private ImageListEventListener listener;

    RadioButton allRadio;

    FrameLayout toolbarContainer;

    LinearLayout reverseView = null;

    EditViewListener editor;

    /**
     * Cut panel while it is open. setCurrentRes updates its range, and removeOverlays releases it
     * before dropping the reference.
     */
    VideoCutView effectView;

    /**
     * Replaced in initView by the list's layout height. toggleListHeight animates back to this
     * value when it collapses the list.
     */
    private int collapsedHeight = 100;

    Context context;

    /**
     * Replaced in initView by the screen height minus two 50dp bars. toggleListHeight uses it as
     * the target height when it expands the list.
     */
    private int expandedHeight = 100;

    /**
     * Screen width in pixels, set in initView. The preview's height is set to this value, and zoom
     * offsets are stored as fractions of it, so they do not depend on the screen size.
     */
    int cellWidth = 0;

    RadioButton startRadio;

    FrameLayout menuToolbar;

    VeImageListView imageListView;

    FrameLayout editToolBar;

    RadioButton endRadio;

    TextView msgView;

    /**
     * Resource list being edited. It supplies indices, thumbnails and asynchronous bitmap loads,
     * and most paths skip their work while it is null.
     */
    VeResourceList session = null;

    TimeEditView timeEditView;

    LinearLayout timeView = null;

    RotateEditView transView;

    boolean editEnabled = true;

    /**
     * Stores the current zoom and offset of the image view into the current resource,
     * and keeps the transition of the previous resource in line with it.
     */
    static void saveZoomState(VeBaseEditView view) {
        if (view.imageTouchView != null && view.currentRes != null) {
            // Scale is stored relative to the fit-to-screen scale, so 1.0 means unzoomed. For
            // example, a fitted scale of 0.5 and a current scale of 0.75 store 1.5.
            float scale = view.imageTouchView.getScale() / view.baseScale;
            // Pixel shift of the bitmap's top-left corner from where the fit placed it, captured
            // in offsetX/offsetY.
            int transX = (int) (view.imageTouchView.getBitmapRect().left - view.offsetX);
            int transY = (int) (view.imageTouchView.getBitmapRect().top - view.offsetY);
            // Dividing by cellWidth stores the shift as a fraction of the cell. For example, a 108
            // px shift on a 1080 px wide cell stores 0.1, and animateBaseImage multiplies it back.
            float offX = transX / (view.cellWidth * 1.0F);
            float offY = transY / (view.cellWidth * 1.0F);
            boolean updatePrevious = true;
            // With the end radio checked, only the end pair (scaleY, endPoint) is written and the
            // previous transition is left alone. In every other case the start pair (scaleX,
            // startPoint) is written and the previous transition is adjusted.
            if (view.endRadio.isChecked()) {
                updatePrevious = false;
                view.currentRes.scaleY = scale;
                view.currentRes.endPoint = new PointF(offX, offY);
            } else {
                view.currentRes.scaleX = scale;
                view.currentRes.startPoint = new PointF(offX, offY);
            }
            // With "all" checked, the same values are also copied into the end pair, so the
            // resource starts and ends on one framing.
            if (view.allRadio.isChecked()) {
                view.currentRes.scaleY = scale;
                view.currentRes.endPoint = new PointF(offX, offY);
            }
            if (updatePrevious) {
                // Index of the previous resource, wrapping around. For the first resource (index
                // 0), previous is -1 and the last resource in the session is used instead.
                int previous = view.session.indexOfRes(view.currentRes) - 1;
                int previousIndex = previous < 0 ? view.session.getResCount() - 1 : previous;
                VeInputRes previousRes = view.session.getRes(previousIndex);
                if (previousRes != null) {
                    SsTransRes trans = previousRes.getTransition();
                    // Only a transition with a non-zero type is adjusted, so that it ends on this
                    // resource's new start framing.
                    if (trans != null && previousRes.getTransitionType() != 0) {
                        float startScale = trans.scaleX;
                        float endScale = trans.scaleY;
                        PointF startOffset = trans.offsetStart;
                        PointF endOffset = trans.offsetEnd;
                        // A transition whose start and end scales differ by less than 0.01 is
                        // treated as static, and both of its scales move. Otherwise only the end
                        // scale follows, keeping the transition's own starting zoom.
                        if (Math.abs(startScale - endScale) < 0.01) {
                            trans.scaleX = scale;
                        }
                        trans.scaleY = scale;
                        // Offsets use the same rule. If both axes match within 0.01, the start and
                        // end offsets move together; otherwise only offsetEnd is replaced.
                        if (Math.abs(startOffset.x - endOffset.x) < 0.01 && Math.abs(startOffset.y - endOffset.y) < 0.01) {
                            trans.offsetStart = new PointF(offX, offY);
                            trans.offsetEnd = new PointF(offX, offY);
                        } else {
                            trans.offsetEnd = new PointF(offX, offY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the edit tool bar visible and runs a 500 ms animator from 0 to cellWidth;
     * ToolBarShowAnimatorListener receives every step. If the bar has no layout params yet, it
     * first gets match-parent params with a 50dp height, left gravity and a zero left margin.
     */
    static void showToolBar(VeBaseEditView view) {
        if (view.editToolBar != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.editToolBar.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, -1);
                params.height = DisplayUtils.dip2px(view.context, 50);
                params.gravity = Gravity.LEFT;
                params.leftMargin = 0;
                view.editToolBar.setLayoutParams(params);
            }
            int width = view.cellWidth;
            view.editToolBar.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(0, width);
            animator.addUpdateListener(new ToolBarShowAnimatorListener(view, width));
            animator.setDuration(500L);
            animator.start();
        }
    }

    /**
     * Every constructor calls this. It inflates the layout into this view, looks up the children
     * by id, sizes them from the screen width and attaches all click, tap and check listeners, and
     * each listener receives this view.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_video_base_edit, this, true);
        imageListView = (VeImageListView) findViewById(R.id.imgListView);
        // Read straight from the inflated layout, before any animation has changed the list's
        // height.
        collapsedHeight = imageListView.getLayoutParams().height;
        expandedHeight = DisplayUtils.getScreenHeight(this.context) - 2 * DisplayUtils.dip2px(this.context, 50);
        editToolBar = (FrameLayout) findViewById(R.id.base_frame_edit_toolBar);
        msgView = (TextView) findViewById(R.id.frame_edit_msgView);
        cellWidth = DisplayUtils.getScreenWidth(context);
        imageTouchView = ((ImageViewTouch) findViewById(R.id.imgTouchView));
        // The preview's height is set to the screen width, which makes a square cell that the
        // stored offsets are measured against.
        imageTouchView.getLayoutParams().height = cellWidth;
        startRadio = ((RadioButton) findViewById(R.id.radioButton_start));
        endRadio = ((RadioButton) findViewById(R.id.radioButton_end));
        allRadio = ((RadioButton) findViewById(R.id.radioButton_all));
        toolbarContainer = (FrameLayout) findViewById(R.id.ly_top);
        menuContainer = findViewById(R.id.menu_container);
        menuToolbar = ((FrameLayout) findViewById(R.id.menu_toolbar));
        // The screen width minus a 50dp strip is split into quarters. The play button takes one
        // quarter; the radio group takes three quarters plus 3 px and starts one quarter in. For
        // example, 1080 px at 3x density gives (1080 - 150) / 4 = 232, so the group is 699 px wide
        // with a 232 px left margin.
        int margins = cellWidth - DisplayUtils.dip2px(this.context, 50);
        margins /= 4;
        findViewById(R.id.frame_edit_play).getLayoutParams().width = margins;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.radio_group).getLayoutParams();
        if (params != null) {
            params.width = margins * 3 + 3;
            params.leftMargin = margins;
        }
        // Double- and single-tap handlers on the preview. openImageEditor and animateBaseImage
        // clear the single-tap handler while they rebuild the image, and openImageEditor then
        // installs ZoomCallbackTwo.
        this.imageTouchView.setDoubleTapListener(new ZoomEventListener(this));
        this.imageTouchView.setSingleTapListener(new ZoomCallback(this));
        this.editToolBar.setOnClickListener(new EmptyClickListener(this));
        this.editToolBar.setOnTouchListener(new EmptyTouchListener(this));
        this.timeView = ((LinearLayout) findViewById(R.id.time_view));
        this.timeView.setOnClickListener(new TimeEditClickListener(this));
        findViewById(R.id.copy_view).setOnClickListener(new DeleteSelectedClickListener(this));
        findViewById(R.id.frame_view).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.frame_edit_play).setOnClickListener(new SelectItemClickListener(this));
        findViewById(R.id.animation_view).setOnClickListener(new AnimationToggleClickListener(this));
        findViewById(R.id.base_edit_arrow_down).setOnClickListener(new CallbackClickListener(this));
        this.cutView = ((LinearLayout) findViewById(R.id.video_cut));
        this.cutView.setOnClickListener(new ImageEditClickListener(this));
        this.reverseView = ((LinearLayout) findViewById(R.id.video_reverse));
        this.reverseView.setOnClickListener(new ReverseVideoClickListener(this));
        findViewById(R.id.video_rotate).setOnClickListener(new AddClipClickListener(this));
        findViewById(R.id.fitBg_view).setOnClickListener(new ResourcePanelClickListener(this));
        findViewById(R.id.edit_view_cancel).setOnClickListener(new EditClickListener(this));
        findViewById(R.id.edit_view_confirm).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.frame_edit_back).setOnClickListener(new RefreshClickListener(this));
        // Each radio has its own check listener. saveZoomState and animateBaseImage read the
        // radios' checked state directly, not through these listeners.
        startRadio.setOnCheckedChangeListener(new ToggleCheckListener(this));
        endRadio.setOnCheckedChangeListener(new ToggleCheckListenerTwo(this));
        allRadio.setOnCheckedChangeListener(new ToggleCheckListenerThree(this));
        // Each action button is screen width / 5.5 wide, so five and a half of them fit across the
        // screen. For example, 1080 px gives 196 px per button.
        int width = (int) ((DisplayUtils.getScreenWidth(context) * 1.0F) / 5.5F);
        findViewById(R.id.time_view).getLayoutParams().width = width;
        findViewById(R.id.copy_view).getLayoutParams().width = width;
        findViewById(R.id.frame_view).getLayoutParams().width = width;
        findViewById(R.id.video_rotate).getLayoutParams().width = width;
        findViewById(R.id.video_cut).getLayoutParams().width = width;
        findViewById(R.id.video_reverse).getLayoutParams().width = width;
        findViewById(R.id.fitBg_view).getLayoutParams().width = width;
        findViewById(R.id.animation_view).getLayoutParams().width = width;
    }

    /**
     * Puts the preview back to the stored framing of currentRes. It copies the fitted baseMatrix,
     * translates it by the stored offset (fraction × cellWidth plus the fitted offset), then zooms
     * to baseScale × the stored scale over 200 ms. The end pair is used when the end radio is
     * checked and the start pair otherwise. openImageEditor must have captured baseMatrix,
     * baseScale and offsetX/Y first, or nothing happens.
     */
    final void animateBaseImage() {
        if ((this.imageTouchView != null) && (this.currentRes != null) && (this.baseMatrix != null)) {
            float sX = this.currentRes.scaleX;

            float eX = this.currentRes.scaleY;

            PointF sOff = this.currentRes.startPoint;

            PointF eOff = this.currentRes.endPoint;

            float scale = this.baseScale * sX;

            // This is the inverse of saveZoomState. A startPoint.x of 0.1 on a 1080 px cell with a
            // fitted left of 40 px gives 148 px.
            float offX = sOff.x * this.cellWidth + this.offsetX;

            float offY = sOff.y * this.cellWidth + this.offsetY;
            if (this.endRadio.isChecked()) {
                scale = this.baseScale * eX;
                offX = eOff.x * this.cellWidth + this.offsetX;
                offY = eOff.y * this.cellWidth + this.offsetY;
            }
            // The single-tap handler is detached while the matrix is rebuilt. The runnable posted
            // 300 ms later, after the 200 ms zoom has run, carries on from there.
            this.imageTouchView.setSingleTapListener(null);
            // The matrix is reset and the display type set back to fit before the explicit matrix
            // goes in, so the zoom starts from the fitted layout and not from leftover user
            // gestures.
            this.imageTouchView.resetMatrix();
            this.imageTouchView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            Matrix m = new Matrix(this.baseMatrix);
            m.postTranslate(offX, offY);
            this.imageTouchView.setImageMatrix(m);
            this.imageTouchView.zoomTo(scale, 200L);
            this.handler.postDelayed(new BaseEditPostRunnable(this), 300L);
        }
    }

    /**
     * Gate for showImage. While it is false, showImage leaves the preview's visibility and alpha
     * untouched.
     */
    boolean imageVisible = false;

    /** The motion toggle: true while the selected clips keep their motion (AnimationToggleClickListener). */
    boolean timeEnabled = true;

    /**
     * Detaches each open sub-editor panel (time editor, transition view, cut panel, fit/background
     * panel) from its parent, if it has one, and nulls the field. A second call therefore finds
     * nothing to do. The time, cut and animation buttons and hasOverlay, refresh, reset and
     * toggleListHeight all call it.
     */
    final void removeOverlays() {
        if (this.timeEditView != null) {
            ViewGroup vg = (ViewGroup) this.timeEditView.getParent();
            if ((vg != null) && (vg.indexOfChild(this.timeEditView) >= 0)) {
                vg.removeView(this.timeEditView);
            }
            this.timeEditView = null;
        }
        if (this.transView != null) {
            ViewGroup vg = (ViewGroup) this.transView.getParent();
            if ((vg != null) && (vg.indexOfChild(this.transView) >= 0)) {
                vg.removeView(this.transView);
            }
            this.transView = null;
            // Closing the transition view also sets the session's loader flag back to true.
            if (this.session != null) {
                this.session.setLoaderFlag(true);
            }
        }
        if (this.effectView != null) {
            ViewGroup vg = (ViewGroup) this.effectView.getParent();
            if ((vg != null) && (vg.indexOfChild(this.effectView) >= 0)) {
                vg.removeView(this.effectView);
            }
            // The cut panel is released after it is detached and before the reference is dropped.
            this.effectView.release();
            this.effectView = null;
        }
        if (this.animationView != null) {
            ViewGroup vg = (ViewGroup) this.animationView.getParent();
            if ((vg != null) && (vg.indexOfChild(this.animationView) >= 0)) {
                vg.removeView(this.animationView);
            }
            this.animationView = null;
        }
    }

    /**
     * Switches the panel to res and works out again which actions apply. If the preview is
     * visible, the bitmap is reloaded asynchronously and the editor stays busy until
     * BitmapLoadCallback runs. Then the cut panel or the cut/reverse buttons, the time button, the
     * fit panel values and the visibility icon are updated, in that order.
     */
    public final void setCurrentRes(VeInputRes res) {
        this.currentRes = res;
        if ((this.imageTouchView.getVisibility() == View.VISIBLE)
                && (this.session != null)
                && (this.currentRes != null)) {
            if (this.editor != null) {
                this.editor.setBusy(true);
            }
            this.session.loadBitmap(this.context.getApplicationContext(), this.currentRes, new BitmapLoadCallback(this), true);
        }
        // While the cut panel is open, a selected video (resType 0) only gets a new range. Any
        // other resource closes all overlays, including the cut panel, and disables cut.
        if (this.effectView != null) {
            if ((this.imageListView != null)
                    && (this.currentRes != null)) {
                List<VeInputRes> selected = this.imageListView.getSelectedList();
                if ((selected != null)
                        && (selected.contains(this.currentRes))
                        && (this.currentRes.resType == 0)) {
                    int startTime = (int) this.currentRes.startTime;
                    int playLen = (int) this.currentRes.mediaDuration;
                    int endTime = (int) this.currentRes.endTime;
                    // An end time of zero or less means no end trim, so the media duration is
                    // used. For example, start 1000, end 0 and duration 5000 give the range
                    // 1000–5000.
                    if (endTime <= 0) {
                        endTime = (int) this.currentRes.mediaDuration;
                    }
                    this.effectView.setRange(startTime, endTime, playLen);
                } else {
                    removeOverlays();
                    setCutEnabled(false);
                }
            } else {
                removeOverlays();
                setCutEnabled(false);
            }
        } else if ((this.imageListView != null)
                && (this.currentRes != null)) {
            List<VeInputRes> selected = this.imageListView.getSelectedList();
            if ((selected != null)
                    && (selected.contains(this.currentRes))
                    && (this.currentRes.resType == 0)) {
                setCutEnabled(true);
                setReverseEnabled(true);
            } else if ((selected != null) && (selected.size() == 1)) {
                if (selected.get(0).resType == 0) {
                    setCutEnabled(true);
                    setReverseEnabled(true);
                } else {
                    setCutEnabled(false);
                    setReverseEnabled(false);
                }
            } else {
                setCutEnabled(false);
                setReverseEnabled(false);
            }
        } else {
            setCutEnabled(false);
            setReverseEnabled(false);
        }
        // While the time editor is open, a video disables the time action. Any other resource
        // enables it and loads that resource's durationMs into the editor.
        if (this.timeEditView != null) {
            if ((this.currentRes != null) && (this.currentRes.resType == 0)) {
                setTimeEnabled(false);
            } else {
                setTimeEnabled(true);
                if (this.currentRes != null) {
                    this.timeEditView.setTime(this.currentRes.durationMs);
                }
            }
        } else if (this.imageListView != null) {
            List<VeInputRes> selected = this.imageListView.getSelectedList();
            if (selected != null) {
                boolean flag = false;
                // The time action is enabled as soon as any selected item has resType 1 or 2. An
                // empty selection, or one holding only other types, leaves it disabled.
                for (VeInputRes veInputRes : selected) {
                    if (veInputRes.resType != 1) {
                        if (veInputRes.resType != 2) {
                            continue;
                        }
                    }
                    flag = true;
                    break;
                }
                if (flag) {
                    setTimeEnabled(true);
                } else {
                    setTimeEnabled(false);
                }
            } else {
                setTimeEnabled(false);
            }
        } else {
            setTimeEnabled(false);
        }
        if ((this.currentRes != null) && (this.animationView != null)) {
            this.animationView.setMode(this.currentRes.fitMode);
            this.animationView.setBlurProgress(this.currentRes.alpha);
            this.animationView.setBgColor(this.currentRes.backgroundColor);
        }
        if (this.currentRes != null) {
            // The animation icon's selected state mirrors the resource's visible flag.
            if (!this.currentRes.visible) {
                findViewById(R.id.animation_imgView).setSelected(false);
            } else {
                findViewById(R.id.animation_imgView).setSelected(true);
            }
        }
    }

    /**
     * Enables or disables the time button by swapping its click listener, toggling the icon's
     * enabled state and switching the label between two text colours. While disabled, clicks go to
     * a NoOpClickListener instead of TimeEditClickListener.
     */
    private void setTimeEnabled(boolean enabled) {
        if (this.timeView != null) {
            if (enabled) {
                this.timeView.setOnClickListener(new TimeEditClickListener(this));
                ImageView iv = (ImageView) this.timeView.findViewById(R.id.video_time_imgView);
                if (iv != null) {
                    iv.setEnabled(true);
                }
                TextView tv = (TextView) this.timeView.findViewById(R.id.video_time_textView);
                if (tv != null) {
                    tv.setTextColor(-1);
                }
            } else {
                ImageView iv = (ImageView) this.timeView.findViewById(R.id.video_time_imgView);
                if (iv != null) {
                    iv.setEnabled(false);
                }
                TextView tv = (TextView) this.timeView.findViewById(R.id.video_time_textView);
                if (tv != null) {
                    tv.setTextColor(-7829368);
                }
                this.timeView.setOnClickListener(new NoOpClickListener(this));
            }
        }
    }

    /**
     * Takes the editor's selected item as currentRes and scrolls the list to it. The scroll
     * happens only if a session is already set, so setSession must be called before setEditor for
     * the list to follow.
     */
    public final void setEditor(EditViewListener editor) {
        this.editor = editor;
        if (this.editor != null) {
            this.currentRes = this.editor.getSelectedItem();
            if ((this.currentRes != null) && (this.imageListView != null) && (this.session != null)) {
                int position = this.session.indexOfRes(this.currentRes);
                this.imageListView.scrollToPosition(position);
            }
        }
    }

    /**
     * Positions the preview. If it has no layout params, fresh match-parent ones are created
     * before the top margin, width and height are applied.
     */
    public final void setImageLayout(int topMargin, int width, int height) {
        if (this.imageTouchView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.imageTouchView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            layoutParams.topMargin = topMargin;
            layoutParams.width = width;
            layoutParams.height = height;
            this.imageTouchView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Follows the same pattern as setTimeEnabled, for the cut button: a live
     * ImageEditClickListener or a NoOpClickListenerTwo, an icon enabled state and a label colour.
     */
    private void setCutEnabled(boolean enabled) {
        if (this.cutView != null) {
            if (enabled) {
                this.cutView.setOnClickListener(new ImageEditClickListener(this));
                ImageView iv = (ImageView) this.cutView.findViewById(R.id.video_cut_imgView);
                if (iv != null) {
                    iv.setEnabled(true);
                }
                TextView tv = (TextView) this.cutView.findViewById(R.id.video_cut_textView);
                if (tv != null) {
                    tv.setTextColor(-1);
                }
            } else {
                ImageView iv = (ImageView) this.cutView.findViewById(R.id.video_cut_imgView);
                if (iv != null) {
                    iv.setEnabled(false);
                }
                TextView tv = (TextView) this.cutView.findViewById(R.id.video_cut_textView);
                if (tv != null) {
                    tv.setTextColor(-7829368);
                }
                this.cutView.setOnClickListener(new NoOpClickListenerTwo(this));
            }
        }
    }

    /**
     * Brings the preview back to full opacity. openImageEditor leaves it at 0.01 alpha while it
     * sets the image up.
     */
    public final void showImage() {
        if ((this.imageVisible)
                && (this.imageTouchView != null)) {
            this.imageTouchView.setVisibility(View.VISIBLE);
            this.imageTouchView.setAlpha(1.0F);
        }
    }

    public final void reset() {
        removeOverlays();
    }

    /**
     * Follows the same pattern as setTimeEnabled, for the reverse button, with
     * NoOpClickListenerThree while it is disabled.
     */
    private void setReverseEnabled(boolean enabled) {
        if (this.reverseView != null) {
            if (enabled) {
                this.reverseView.setOnClickListener(new ReverseVideoClickListener(this));
                ImageView iv = (ImageView) this.reverseView.findViewById(R.id.video_reverse_imgView);
                if (iv != null) {
                    iv.setEnabled(true);
                }
                TextView tv = (TextView) this.reverseView.findViewById(R.id.video_reverse_textView);
                if (tv != null) {
                    tv.setTextColor(-1);
                }
            } else {
                ImageView iv = (ImageView) this.reverseView.findViewById(R.id.video_reverse_imgView);
                if (iv != null) {
                    iv.setEnabled(false);
                }
                TextView tv = (TextView) this.reverseView.findViewById(R.id.video_reverse_textView);
                if (tv != null) {
                    tv.setTextColor(-7829368);
                }
                this.reverseView.setOnClickListener(new NoOpClickListenerThree(this));
            }
        }
    }

    /**
     * Flips the list between collapsed and expanded, using the push icon's selected state to tell
     * which way to go. The message text is hidden while the list is expanded, the height animates
     * over 500 ms through HeightAnimatorListener, and any open overlay is closed.
     */
    public final void toggleListHeight() {
        if (this.imageListView != null) {
            // The animation starts from the current height and not from the stored collapsed or
            // expanded value, so a toggle in mid-animation carries on from where the list is.
            int startV = this.imageListView.getLayoutParams().height;

            int endV = this.expandedHeight;
            if (!this.imageListView.isPushSelected()) {
                if (this.msgView != null) {
                    this.msgView.setVisibility(View.INVISIBLE);
                }
                this.imageListView.setPushSelected(true);
            } else {
                this.imageListView.setPushSelected(false);
                endV = this.collapsedHeight;
                if (this.msgView != null) {
                    this.msgView.setVisibility(View.VISIBLE);
                }
            }
            ValueAnimator anim = ValueAnimator.ofInt(startV, endV);
            anim.addUpdateListener(new HeightAnimatorListener(this));
            anim.setDuration(500L);
            anim.start();
            removeOverlays();
        }
    }

    /**
     * Resource being edited. The zoom, cut, time and fit logic all read it, and each of them skips
     * its work while it is null.
     */
    VeInputRes currentRes = null;

    /**
     * Display matrix of the fitted bitmap, captured in openImageEditor. Stored zoom states are
     * relative to this matrix, baseScale and offsetX/offsetY, and animateBaseImage does nothing
     * until it is set.
     */
    Matrix baseMatrix = null;

    float baseScale = 1.0F;

    float offsetX = 0.0F;

    float offsetY = 0.0F;

    /**
     * Also hands the session to the list, which rebinds its adapter and updates the total count.
     */
    public final void setSession(VeResourceList session) {
        this.session = session;
        if (this.imageListView != null) {
            this.imageListView.setSession(session);
        }
    }

    /**
     * Kept here and forwarded to the list, which delivers the grid's item events to it.
     */
    public final void setListener(ImageListEventListener listener) {
        this.listener = listener;
        if (this.imageListView != null) {
            this.imageListView.setListener(this.listener);
        }
    }

    /**
     * Reports whether the menu tool bar holds any child. If it does, this also closes all overlays
     * before returning true.
     */
    public final boolean hasOverlay() {
        boolean overlay = false;
        if ((this.menuToolbar != null) && (this.menuToolbar.getChildCount() > 0)) {
            removeOverlays();
            overlay = true;
        }
        return overlay;
    }

    /**
     * Detaches the list's adapter from the session and releases it, then closes the overlays.
     */
    public final void refresh() {
        if (this.imageListView != null) {
            this.imageListView.clearAdapterSession();
        }
        removeOverlays();
    }

    View menuContainer;

    public VeBaseEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VeBaseEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final VeImageListView getImageListView() {
        return this.imageListView;
    }

    public VeBaseEditView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Loads the bitmap of the selected resource into the zoom view and slides the edit tool bar in.
     */
    static void openImageEditor(VeBaseEditView view) {
        if (view.editor != null && view.session != null) {
            // The editor's selected item takes priority. If there is none, the last item of the
            // list's selection is used instead.
            view.currentRes = view.editor.getSelectedItem();
            List<VeInputRes> list;
            VeInputRes lastRes;
            if (view.imageListView != null && (list = view.imageListView.getSelectedList()) != null && list.size() > 0) {
                lastRes = list.get(list.size() - 1);
            } else {
                lastRes = null;
            }
            if (view.currentRes != null) {
                // If the editor's item differs from the last item selected in the list, the list
                // scrolls to it.
                if (lastRes != null && view.currentRes != lastRes) {
                    int position = view.session.indexOfRes(view.currentRes);
                    view.imageListView.scrollToPosition(position);
                }
            } else {
                view.currentRes = lastRes;
            }
            Bitmap bitmap;
            if (view.session != null && view.currentRes != null) {
                bitmap = view.session.getThumb(view.currentRes);
            } else {
                bitmap = null;
            }
            // With no cached thumbnail, or a recycled one, the bitmap is loaded asynchronously
            // with the editor marked busy, and BitmapLoadCallbackTwo takes over. Otherwise the
            // cached bitmap is shown at once.
            if (view.currentRes != null && (bitmap == null || bitmap.isRecycled())) {
                if (view.editor != null) {
                    view.editor.setBusy(true);
                }
                view.session.loadBitmap(view.context.getApplicationContext(), view.currentRes, new BitmapLoadCallbackTwo(view), true);
            } else if (view.currentRes != null && bitmap != null && !bitmap.isRecycled() && view.editToolBar != null && view.imageTouchView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.editToolBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    layoutParams.height = DisplayUtils.dip2px(view.context, 50);
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.leftMargin = view.cellWidth;
                    view.editToolBar.setLayoutParams(layoutParams);
                }
                // The bar is made screen-wide and parked one screen width to the right. The
                // animator below then slides its left margin to 0 over 500 ms.
                layoutParams.width = DisplayUtils.getScreenWidth(view.context);
                layoutParams.leftMargin = layoutParams.width;
                int leftMargin = layoutParams.leftMargin;
                view.editToolBar.setVisibility(View.VISIBLE);
                view.imageTouchView.setSingleTapListener(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    view.imageTouchView.setImageBitmap(bitmap);
                }
                // Kept visible but at 0.01 alpha while it is set up. showImage later restores full
                // opacity.
                view.imageTouchView.setAlpha(0.01F);
                view.imageTouchView.setVisibility(View.VISIBLE);
                view.imageTouchView.resetMatrix();
                view.imageTouchView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // After the fit reset, the display matrix, scale and bitmap top-left are the
                // baseline that saveZoomState and animateBaseImage measure against. They must be
                // captured before animateBaseImage applies the stored zoom.
                view.imageTouchView.resetDisplay();
                view.baseMatrix = new Matrix(view.imageTouchView.getDisplayMatrix());
                view.baseScale = view.imageTouchView.getScale();
                view.offsetX = view.imageTouchView.getBitmapRect().left;
                view.offsetY = view.imageTouchView.getBitmapRect().top;
                view.animateBaseImage();
                view.imageTouchView.setSingleTapListener(new ZoomCallbackTwo(view));
                ValueAnimator animator = ValueAnimator.ofInt(leftMargin, 0);
                animator.addUpdateListener(new MarginAnimatorListener(view));
                animator.setDuration(500L);
                animator.start();
            }
        }
    }
}
