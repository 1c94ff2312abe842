/*
 * Transition editor panel with three parts: a square touch view for framing, a transition toolbar,
 * and a collapsible config area over an image list. In the touch view the user pans and zooms the
 * next resource's thumbnail to set the start or end framing of a transition. access$2800 chooses
 * the resource, fits the thumbnail and records a base matrix, scale and bitmap offset. applyMatrix
 * replays the stored framing on top of that base, and access$1900 writes the user's changes back.
 * Scales are kept relative to baseScale and offsets as fractions of imageSize, so the base must be
 * recorded before either method runs.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.view.TimeEditView;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.slideshow.view.SsTransToolBar;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public class VeTransEditView extends FrameLayout {

    private ImageListEventListener imageListListener;

    private int style;

    SsTransToolBar toolBar;

    FrameLayout toolbarContainer;

    FrameLayout topContainer;

    /**
     * Square preview whose height is forced to imageSize in initView. It shows the next resource's
     * thumbnail, and access$2800 swaps its single-tap listener.
     */
    ImageViewTouch imageTouchView;
    TransEditListener editListener;

    TextView msgView;

    /**
     * showTouchView only acts while this is true.
     */
    boolean imageVisible;

    /**
     * Screen width in pixels, set in initView. It serves as the touch view's height, the unit for
     * stored offsets and the distance the frame toolbar slides.
     */
    int imageSize;

    VeInputRes inputRes;

    /**
     * Display matrix of the freshly fitted thumbnail, copied in access$2800. applyMatrix does
     * nothing until it is set.
     */
    Matrix baseMatrix;

    /**
     * Scale of the fitted thumbnail. Stored transition scales are relative to it, so a stored 1.0
     * means the fitted size.
     */
    float baseScale;

    /**
     * Left edge of the fitted bitmap rect, recorded together with baseScale; offsetY is its top
     * edge. Stored offsets are measured from this corner.
     */
    float offsetX;

    float offsetY;

    Handler handler;

    VeResourceList session;

    /**
     * access$1900 and applyMatrix read only endRadio and allRadio. startRadio is only given a
     * change listener in this class.
     */
    RadioButton startRadio;
    RadioButton endRadio;
    RadioButton allRadio;

    VeTransImageListView imageListView;

    TimeEditView timeEditView;

    View configContainer;

    View configImage;

    ImageView timeEditButton;

    boolean visible;

    private List<VepVideoImageRes> videoImages;

    Context context;

    /**
     * Image list height read from the layout in initView; the value 100 holds only until then.
     */
    private int collapsedHeight = 100;

    /**
     * Screen height minus 140 dp, the height the image list expands to.
     */
    private int expandedHeight = 100;

    int selectedIndex;

    // Stores the touch view's current zoom and offset as the start or end state of the transition.
    static void access$1900(VeTransEditView view) {
        if (view.imageTouchView != null && view.inputRes != null) {
            SsTransRes res = view.inputRes.getTransition();
            if (res != null) {
                // Zoom is kept relative to the fitted size: a getScale of 3.0 with a baseScale of
                // 1.5 stores 2.0.
                float scale = view.imageTouchView.getScale() / view.baseScale;
                // Offsets from the base position are truncated to whole pixels and then divided by
                // imageSize, the screen width, giving width fractions. For example, 270 px on 1080
                // gives 0.25. This relies on imageSize being non-zero.
                int x = (int) (view.imageTouchView.getBitmapRect().left - view.offsetX);
                int y = (int) (view.imageTouchView.getBitmapRect().top - view.offsetY);
                float relX = x / (view.imageSize * 1.0F);
                float relY = y / (view.imageSize * 1.0F);
                // Only an end-state edit is carried on to the next resource's start. The start
                // branch below sets this back to false.
                boolean updateNext = true;
                // In SsTransRes, scaleX holds the start scale and scaleY the end scale.
                if (view.endRadio.isChecked()) {
                    res.scaleY = scale;
                    res.offsetEnd = new PointF(relX, relY);
                } else {
                    updateNext = false;
                    res.scaleX = scale;
                    res.offsetStart = new PointF(relX, relY);
                }
                // With allRadio checked but endRadio not, the else branch has already written the
                // start, so both halves get the same framing. updateNext stays false in that case.
                if (view.allRadio.isChecked()) {
                    res.scaleY = scale;
                    res.offsetEnd = new PointF(relX, relY);
                }
                if (updateNext) {
                    // A null result from getResClamped skips the propagation.
                    int index = view.session.indexOfRes(view.inputRes);
                    VeInputRes next = view.session.getResClamped(index + 1);
                    if (next != null) {
                        float startScale = next.scaleX;
                        float endScale = next.scaleY;
                        PointF startOffset = next.startPoint;
                        PointF endOffset = next.endPoint;
                        // A visible next resource whose start and end scales differ by 0.01 or
                        // more keeps its end scale and only gets a new start. Otherwise both are
                        // set; for example, a static 1.0 to 1.0 becomes scale to scale.
                        if (next.visible && !(Math.abs(startScale - endScale) < 0.01)) {
                            next.scaleX = scale;
                        } else {
                            next.scaleX = scale;
                            next.scaleY = scale;
                        }
                        // Offsets follow the same rule: the end point is kept only when the next
                        // resource is visible and either coordinate of its start and end differs
                        // by at least 0.01.
                        if (next.visible && (!(Math.abs(startOffset.x - endOffset.x) < 0.01)
                                || !(Math.abs(startOffset.y - endOffset.y) < 0.01))) {
                            next.startPoint = new PointF(relX, relY);
                        } else {
                            next.startPoint = new PointF(relX, relY);
                            next.endPoint = new PointF(relX, relY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the config area. It animates a height from 160 dp down to 0 through
     * TransHeightAnimator over 500 ms and rotates configImage from -90 to 0 degrees about its
     * centre.
     */
    static void access$2100(VeTransEditView view) {
        if (view.configContainer != null) {
            ValueAnimator animator = ValueAnimator.ofInt(DisplayUtils.dpToPx(view.context, 160.0F), 0);
            animator.addUpdateListener(new TransHeightAnimator(view));
            animator.setDuration(500L);
            animator.start();
            if (view.configImage != null) {
                RotateAnimation animation = new RotateAnimation(-90.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(500L);
                animation.setRepeatCount(0);
                // Fill-after holds the final angle once the animation ends instead of snapping
                // back.
                animation.setFillAfter(true);
                view.configImage.startAnimation(animation);
            }
        }
    }

    /**
     * Opens the config area. It animates from the container's current layout height up to 160 dp
     * and rotates configImage from 0 to -90 degrees, the angle that access$2100 starts from.
     */
    static void access$2200(VeTransEditView view) {
        if (view.configContainer != null) {
            ValueAnimator animator = ValueAnimator.ofInt(view.configContainer.getLayoutParams().height,
                    DisplayUtils.dpToPx(view.context, 160.0F));
            animator.addUpdateListener(new TransPanelHeightAnimator(view));
            animator.setDuration(500L);
            animator.start();
            if (view.configImage != null) {
                RotateAnimation animation = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(500L);
                animation.setRepeatCount(0);
                animation.setFillAfter(true);
                view.configImage.startAnimation(animation);
            }
        }
    }

    /**
     * Enters frame editing for the current transition: it picks the resource, shows and fits the
     * next thumbnail, records the base values, replays the stored framing and slides the toolbar
     * in. Nothing happens without both an editListener and a session.
     */
    static void access$2800(VeTransEditView view) {
        if (view.editListener != null && view.session != null) {
            view.inputRes = view.editListener.getCurrentRes();
            List<VeInputRes> list;
            VeInputRes lastSelected;
            // When the editListener returns no resource, the last selected list entry is the
            // fallback. When both exist and differ, the list scrolls to the editListener's
            // resource.
            if (view.imageListView != null && (list = view.imageListView.getSelectedResList()) != null
                    && list.size() > 0) {
                lastSelected = list.get(list.size() - 1);
            } else {
                lastSelected = null;
            }
            if (view.inputRes != null) {
                if (lastSelected != null && view.inputRes != lastSelected) {
                    int index = view.session.indexOfRes(view.inputRes);
                    view.imageListView.scrollToPosition(index);
                }
            } else {
                view.inputRes = lastSelected;
            }
            Bitmap bitmap;
            if (view.session != null && view.inputRes != null) {
                int index = view.session.indexOfRes(view.inputRes);
                // The thumbnail shown belongs to the resource after inputRes. A missing next
                // resource or a recycled bitmap leaves the view unchanged.
                VeInputRes next = view.session.getResClamped(index + 1);
                if (next != null) {
                    bitmap = view.session.getThumb(next);
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
            if (view.inputRes != null && bitmap != null && !bitmap.isRecycled() && view.toolbarContainer != null
                    && view.imageTouchView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.toolbarContainer.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(-1, -1);
                    params.height = DisplayUtils.dpToPx(view.context, 50.0F);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = view.imageSize;
                    view.toolbarContainer.setLayoutParams(params);
                }
                // The container is made screen-wide and given a left margin equal to that width,
                // which places it just past the right edge. leftMargin is where the slide below
                // starts.
                params.width = DisplayUtils.getScreenWidth(view.context);
                params.leftMargin = params.width;
                int leftMargin = params.leftMargin;
                view.toolbarContainer.setVisibility(View.VISIBLE);
                // The tap listener is detached while the image and matrix are reset. It is
                // reattached only after baseMatrix, baseScale and the offsets are recorded, so the
                // new listener works from the fresh base.
                view.imageTouchView.setSingleTapListener(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    view.imageTouchView.setImageBitmap(bitmap);
                }
                // Alpha 0.01 keeps the view laid out while almost invisible; showTouchView
                // restores it to 1.
                view.imageTouchView.setAlpha(0.01F);
                view.imageTouchView.setVisibility(View.VISIBLE);
                view.imageTouchView.resetMatrix();
                view.imageTouchView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                view.imageTouchView.resetDisplay();
                // The matrix is copied so that later pans and zooms of the touch view do not alter
                // the stored base.
                view.baseMatrix = new Matrix(view.imageTouchView.getDisplayMatrix());
                view.baseScale = view.imageTouchView.getScale();
                // access$1900 subtracts this corner and applyMatrix adds it back, so stored
                // offsets are 0 at the fitted position.
                view.offsetX = view.imageTouchView.getBitmapRect().left;
                view.offsetY = view.imageTouchView.getBitmapRect().top;
                view.applyMatrix();
                view.imageTouchView.setSingleTapListener(new TransZoomStateListener(view));
                // Slides from the off-screen margin to 0 over 500 ms through TransSlideInAnimator.
                ValueAnimator animator = ValueAnimator.ofInt(leftMargin, 0);
                animator.addUpdateListener(new TransSlideInAnimator(view));
                animator.setDuration(500L);
                animator.start();
            }
        }
    }

    /**
     * context is assigned before initView because initView reads this.context for the expanded
     * height and the dp conversions.
     */
    public VeTransEditView(Context context, AttributeSet attrs, int style) {
        super(context, attrs);
        this.toolBar = null;
        this.imageVisible = false;
        this.imageSize = 0;
        this.inputRes = null;
        this.baseMatrix = null;
        this.baseScale = 1.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.handler = new Handler();
        this.session = null;
        this.configContainer = null;
        this.configImage = null;
        this.timeEditButton = null;
        this.visible = false;
        this.videoImages = null;
        this.context = context;
        this.style = style;
        this.initView(context);
    }

    /**
     * Sets the same defaults as the three-argument constructor, with style 0.
     */
    public VeTransEditView(Context context) {
        super(context);
        this.toolBar = null;
        this.imageVisible = false;
        this.imageSize = 0;
        this.inputRes = null;
        this.baseMatrix = null;
        this.baseScale = 1.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.handler = new Handler();
        this.session = null;
        this.configContainer = null;
        this.configImage = null;
        this.timeEditButton = null;
        this.visible = false;
        this.videoImages = null;
        this.context = context;
        this.style = 0;
        this.initView(context);
    }

    /**
     * Also hands the session to the image list, which updates its adapter and its total-count
     * label.
     */
    public final void setSession(VeResourceList session) {
        this.session = session;
        if (this.imageListView != null) {
            this.imageListView.setResList(session);
        }

    }

    public final void setEditListener(TransEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Order matters here. imageListView must be found before its layout height is read, and the
     * radio buttons must be found before initConfigViews attaches listeners to them.
     */
    private void initView(Context context) {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_video_base_trans, this, true);
        this.imageListView = (VeTransImageListView) this.findViewById(R.id.imgListView);
        this.collapsedHeight = this.imageListView.getLayoutParams().height;
        this.expandedHeight = DisplayUtils.getScreenHeight(this.context) - DisplayUtils.dpToPx(this.context, 140.0F);
        this.findViewById(R.id.edit_view_cancel).setOnClickListener(new TransApplyClickListener(this));
        this.findViewById(R.id.edit_view_confirm).setOnClickListener(new TransConfirmClickListener(this));
        this.findViewById(R.id.trans_random).setOnClickListener(new TransCancelClickListener(this));
        this.findViewById(R.id.trans_random_image).setOnClickListener(new TransCloseClickListener(this));
        initToolBar();
        this.toolbarContainer = (FrameLayout) this.findViewById(R.id.base_frame_edit_toolBar);
        this.msgView = (TextView) this.findViewById(R.id.frame_edit_msgView);
        this.imageSize = DisplayUtils.getScreenWidth(context);
        this.imageTouchView = (ImageViewTouch) this.findViewById(R.id.imgTouchView);
        this.imageTouchView.getLayoutParams().height = this.imageSize;
        this.imageTouchView = (ImageViewTouch) this.findViewById(R.id.imgTouchView);
        this.imageTouchView.getLayoutParams().height = this.imageSize;
        this.startRadio = (RadioButton) this.findViewById(R.id.radioButton_start);
        this.endRadio = (RadioButton) this.findViewById(R.id.radioButton_end);
        this.allRadio = (RadioButton) this.findViewById(R.id.radioButton_all);
        this.topContainer = (FrameLayout) this.findViewById(R.id.ly_top);
        // The width left after 50 dp is split into four columns: one for the play button, and
        // three plus 3 px for the radio group, which starts one column from the left. On a 1080 px
        // screen at density 3, 50 dp is 150 px, so each column is (1080 - 150) / 4 = 232 px and
        // the group is 699 px wide.
        int itemSize = (this.imageSize - DisplayUtils.dpToPx(this.context, 50.0F)) / 4;
        ImageView playView = (ImageView) this.findViewById(R.id.frame_edit_play);
        playView.getLayoutParams().width = itemSize;
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) radioGroup.getLayoutParams();
        if (params != null) {
            params.width = itemSize * 3 + 3;
            params.leftMargin = itemSize;
        }

        this.imageTouchView.setDoubleTapListener(new TransEditZoomListener(this));
        // access$2800 replaces this single-tap listener once a frame is being edited.
        this.imageTouchView.setSingleTapListener(new TransEditZoomCallback(this));
        this.initConfigViews();
    }

    private void initConfigViews() {
        this.configImage = this.findViewById(R.id.trans_config_img);
        this.findViewById(R.id.trans_config_btn).setOnClickListener(new TransEditToggleClickListener(this));
        this.configContainer = this.findViewById(R.id.trans_config_container);
        this.timeEditButton = (ImageView) this.findViewById(R.id.trans_time_edit);
        this.timeEditButton.setOnClickListener(new TransEditTimeClickListener(this));
        this.findViewById(R.id.trans_frame_edit).setOnClickListener(new TransEditNextClickListener(this));
        this.findViewById(R.id.trans_animation_edit).setOnClickListener(new TransEditAnimToggleListener(this));
        this.findViewById(R.id.frame_edit_play).setOnClickListener(new TransResetClickListener(this));
        this.findViewById(R.id.frame_edit_back).setOnClickListener(new TransRefreshClickListener(this));
        this.startRadio.setOnCheckedChangeListener(new TransFlagCheckListener(this));
        this.endRadio.setOnCheckedChangeListener(new TransModeCheckListener(this));
        this.allRadio.setOnCheckedChangeListener(new TransSwitchCheckListener(this));
    }

    private void initToolBar() {
        this.toolBar = (SsTransToolBar) this.findViewById(R.id.tb_trans);
        this.toolBar.setTransitionListener(new TransResChosenListener(this));
    }

    /**
     * Detaches the time edit view only if it is still a child of its parent, and always clears the
     * reference, so repeated calls are harmless.
     */
    final void removeTimeEdit() {
        if (this.timeEditView != null) {
            ViewGroup parent = (ViewGroup) this.timeEditView.getParent();
            if (parent != null && parent.indexOfChild(this.timeEditView) >= 0) {
                parent.removeView(this.timeEditView);
            }

            this.timeEditView = null;
        }

    }


    /**
     * Drops any time edit view first, then has the list notify its adapter and release it.
     */
    public final void refresh() {
        this.removeTimeEdit();
        if (this.imageListView != null) {
            this.imageListView.reload();
        }

    }

    public final void setListener(ImageListEventListener listener) {
        this.imageListListener = listener;
        if (this.imageListView != null) {
            this.imageListView.setEventListener(this.imageListListener);
        }

    }

    public final VeTransImageListView getImageListView() {
        return this.imageListView;
    }

    public final void reset() {
        if (this.imageListView != null) {
            this.imageListView.refresh();
        }
    }

    // Expands or collapses the image list, depending on the push button's selected state.
    public final void toggleImageList() {
        if (this.imageListView != null) {
            int height = this.imageListView.getLayoutParams().height;
            int expanded = this.expandedHeight;
            int target = this.collapsedHeight;
            View pushView = this.imageListView.findViewById(R.id.push_imgview);
            // A selected push button means the list is expanded, so it collapses to
            // collapsedHeight and the message is shown. Otherwise the list expands to
            // expandedHeight and the message is hidden. In both cases the animation starts from
            // the current layout height.
            if (pushView != null ? pushView.isSelected() : false) {
                this.imageListView.setPushSelected(false);
                this.msgView.setVisibility(View.VISIBLE);
            } else {
                this.imageListView.setPushSelected(true);
                this.msgView.setVisibility(View.INVISIBLE);
                target = expanded;
            }
            ValueAnimator animator = ValueAnimator.ofInt(height, target);
            animator.addUpdateListener(new TransToolBarAnimator(this));
            animator.setDuration(500L);
            animator.start();
        }
    }

    /**
     * Shows the toolbar and slides it in from imageSize to 0 over 500 ms. New params start with
     * left margin 0.
     */
    final void showFrameToolBar() {
        if (this.toolbarContainer != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.toolbarContainer.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, -1);
                params.height = DisplayUtils.dpToPx(this.context, 50.0F);
                params.gravity = Gravity.LEFT;
                params.leftMargin = 0;
                this.toolbarContainer.setLayoutParams(params);
            }

            // access$2800 starts its slide from a margin set to the screen width, while this one
            // starts at imageSize. initView makes the two values equal.
            int width = this.imageSize;
            int fromX = 0;
            this.toolbarContainer.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{width, fromX});
            animator.addUpdateListener(new TransSlideInAnimator(this));
            animator.setDuration(500L);
            animator.start();
        }

    }

    /** Slides the frame toolbar out and clears the touch view (TransSlideOutAnimator). */
    final void hideFrameToolBar() {
        if (this.toolbarContainer != null) {
            ValueAnimator animator = ValueAnimator.ofInt(0, this.imageSize);
            animator.addUpdateListener(new TransSlideOutAnimator(this, this.imageSize));
            animator.setDuration(500L);
            animator.start();
        }
    }

    /** The transition's motion toggle (TransEditAnimToggleListener). */
    boolean animationEnabled = true;

    /**
     * Replays the stored framing for the start state, or for the end state when endRadio is
     * checked. Each stored fraction is turned back into pixels and added to the base offset:
     * offsetStart.x 0.25 on an imageSize of 1080 with offsetX 0 gives a 270 px shift. The zoom
     * target is baseScale times the stored scale, reached over 200 ms.
     */
    final void applyMatrix() {
        if (this.imageTouchView != null && this.inputRes != null && this.baseMatrix != null) {
            SsTransRes data = this.inputRes.getTransition();
            if (data != null) {
                float scaleX = data.scaleX;
                float scaleY = data.scaleY;
                PointF offStart = data.offsetStart;
                PointF offEnd = data.offsetEnd;
                float scaleX2 = this.baseScale * scaleX;
                float offsetX2 = offStart.x * (float) this.imageSize + this.offsetX;
                float offsetY2 = offStart.y * (float) this.imageSize + this.offsetY;
                RadioButton button = this.endRadio;
                if (button.isChecked()) {
                    scaleX2 = this.baseScale * scaleY;
                    offsetX2 = offEnd.x * (float) this.imageSize + this.offsetX;
                    offsetY2 = offEnd.y * (float) this.imageSize + this.offsetY;
                }

                this.imageTouchView.resetMatrix();
                this.imageTouchView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // The translation is applied to a copy, so baseMatrix stays the untouched fitted
                // matrix.
                Matrix matrix = new Matrix(this.baseMatrix);
                matrix.postTranslate(offsetX2, offsetY2);
                this.imageTouchView.setImageMatrix(matrix);
                this.imageTouchView.zoomTo(scaleX2, 200L);
            }
        }

    }

    /**
     * It reloads only while the touch view is visible. With a transition, it raises the loading
     * flag and loads the next resource's bitmap asynchronously into TransBitmapLoadedListener;
     * without one, it shows the frame toolbar. The animation toggle is then selected unless the
     * transition is flipped, and left alone when inputRes is null.
     */
    public final void setCurrentRes(VeInputRes inputRes) {
        this.inputRes = inputRes;
        VeInputRes res;
        if (this.imageTouchView.getVisibility() == View.VISIBLE && this.session != null && inputRes != null) {
            SsTransRes psTransRes = inputRes.getTransition();
            if (psTransRes != null) {
                int index = this.session.indexOfRes(inputRes);
                res = this.session.getResClamped(index + 1);
                if (res != null) {
                    if (this.editListener != null) {
                        this.editListener.setLoading(true);
                    }
                    this.session.loadBitmap(this.context.getApplicationContext(), res, new TransBitmapLoadedListener(this), true);
                }
            } else {
                this.showFrameToolBar();
            }
        }

        if (this.timeEditView != null && this.inputRes != null && this.inputRes != null) {
            this.timeEditView.setTime(this.inputRes.getTransitionType());
        }

        if (this.inputRes != null) {
            SsTransRes transRes = this.inputRes.getTransition();
            if (transRes != null && transRes.flipped) {
                this.findViewById(R.id.trans_animation_edit).setSelected(false);
            } else {
                this.findViewById(R.id.trans_animation_edit).setSelected(true);
            }
        }
    }

    public final void showImage() {
        this.removeTimeEdit();
    }

    /**
     * Creates match-parent params if none exist, then overrides the top margin, width and height.
     */
    public final void setImageLayout(int top, int width, int height) {
        if (this.imageTouchView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.imageTouchView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, -1);
            }

            params.topMargin = top;
            params.width = width;
            params.height = height;
            this.imageTouchView.setLayoutParams(params);
        }

    }

    /**
     * Restores full opacity after access$2800 left the view at alpha 0.01.
     */
    public final void showTouchView() {
        if (this.imageVisible && this.imageTouchView != null) {
            this.imageTouchView.setVisibility(View.VISIBLE);
            this.imageTouchView.setAlpha(1.0F);
        }

    }

}
