package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.dorvatia.lib.material.ImageBackgroundConfig;
import org.dorvatia.lib.text.StyledText;
import org.dorvatia.lib.text.VepBasicColorView2;
import org.dorvatia.lib.text.VepBasicShadowView2;
import org.dorvatia.lib.text.VepBasicStokeView2;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.textview.R;
import org.dorvatia.lib.utils.DisplayUtils;

/**
 * The text editor laid over the picture: the text being typed on top, a tool bar, and below it
 * either the keyboard or one of the panels (font, color, shadow, stroke, background). Done hands
 * the styled text to the VepInstaTextView2, Cancel drops the editing.
 */
public class VepEditTextView2 extends FrameLayout {

    /** Hears that the edit area was laid out above the keyboard. */
    public interface LayoutCallback {
        void onLayoutReady(View target);
    }

    final Context context;
    final InputMethodManager inputMethodManager;
    VepTextFixedView2 textView;
    LinearLayout contentLayout;
    FrameLayout panelLayout;
    LinearLayout toolbar;
    int toolbarHeight;
    int totalHeight;
    boolean keyboardRequested;
    boolean panelShown;
    boolean hasFixedSize;
    int fixedWidth, fixedHeight, fixedTopMargin;
    LayoutCallback layoutCallback;
    View layoutTarget;
    View keyboardTab, firstTab, secondTab, thirdTab, fourthTab, fifthTab;
    View firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel;
    View firstTabContent, secondTabContent, thirdTabContent;
    private VepInstaTextView2 instaTextView;
    private final FontListAdapter fontAdapter;
    private final VepBasicColorView2 colorView;
    private final VepBasicShadowView2 shadowView;
    private final VepBasicStokeView2 strokeView;
    private final Handler handler = new Handler();

    public VepEditTextView2(Context context) {
        super(context);
        this.context = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setBackgroundColor(0xCC000000);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        RelativeLayout textArea = new RelativeLayout(context);
        contentLayout.addView(textArea, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        textView = new VepTextFixedView2(context);
        textView.setTextColor(Color.WHITE);
        textArea.addView(textView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        toolbar = new LinearLayout(context);
        toolbar.setBackgroundColor(0xFF303030);
        contentLayout.addView(toolbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48)));
        button(toolbar, R.string.vep_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                instaTextView.dismissEditing();
            }
        });
        keyboardTab = button(toolbar, R.string.vep_text_keyboard);
        keyboardTab.setOnClickListener(new EditFocusClickListener(this));
        firstTab = button(toolbar, R.string.vep_text_font);
        firstTab.setOnClickListener(new FirstPanelClickListener(this));
        secondTab = button(toolbar, R.string.vep_text_color);
        secondTab.setOnClickListener(new SecondPanelClickListener(this));
        thirdTab = button(toolbar, R.string.vep_text_shadow);
        thirdTab.setOnClickListener(new ThirdPanelClickListener(this));
        fourthTab = button(toolbar, R.string.vep_text_stroke);
        fourthTab.setOnClickListener(new FourthPanelClickListener(this));
        fifthTab = button(toolbar, R.string.vep_text_background);
        fifthTab.setOnClickListener(new FifthPanelClickListener(this));
        button(toolbar, R.string.vep_text_reset).setOnClickListener(new ReloadClickListener(this));
        button(toolbar, R.string.vep_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                instaTextView.finishEditing(textView.getTextBlock());
            }
        });

        panelLayout = new FrameLayout(context);
        panelLayout.setBackgroundColor(0xFF202020);
        root.addView(panelLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 240)));

        ListView fontList = new ListView(context);
        fontAdapter = new FontListAdapter(context);
        fontAdapter.setFixedView(textView);
        fontList.setAdapter(fontAdapter);
        firstPanel = panel(fontList);
        colorView = new VepBasicColorView2(context);
        secondPanel = panel(colorView);
        shadowView = new VepBasicShadowView2(context);
        thirdPanel = panel(shadowView);
        strokeView = new VepBasicStokeView2(context);
        fourthPanel = panel(strokeView);
        fifthPanel = panel(backgroundPanel());
        resetTabs();
    }

    private Button button(LinearLayout row, int label) {
        Button button = new Button(context);
        button.setText(label);
        button.setTextSize(11);
        row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    private View panel(View content) {
        panelLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return content;
    }

    /** Picture backgrounds, label backgrounds and the text opacity, each under its own tab. */
    private View backgroundPanel() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        column.addView(tabs);
        LinearLayout tabOne = tab(tabs, R.string.vep_text_picture);
        LinearLayout tabTwo = tab(tabs, R.string.vep_text_label);
        LinearLayout tabThree = tab(tabs, R.string.vep_text_opacity);
        tabOne.setOnClickListener(new TabSelectFirstListener(this, tabOne, tabTwo, tabThree));
        tabTwo.setOnClickListener(new TabSelectSecondListener(this, tabOne, tabTwo, tabThree));
        tabThree.setOnClickListener(new TabSelectThirdListener(this, tabOne, tabTwo, tabThree));

        FrameLayout contents = new FrameLayout(context);
        column.addView(contents, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GridView pictures = new GridView(context);
        pictures.setNumColumns(4);
        ImageBackgroundAdapter pictureAdapter = new ImageBackgroundAdapter(context, textView, this);
        pictures.setAdapter(pictureAdapter);
        pictures.setOnItemClickListener(pictureAdapter);
        firstTabContent = pictures;
        GridView labels = new GridView(context);
        labels.setNumColumns(6);
        TextBackgroundAdapter labelAdapter = new TextBackgroundAdapter(context, textView);
        labels.setAdapter(labelAdapter);
        labels.setOnItemClickListener(labelAdapter);
        secondTabContent = labels;
        SeekBar opacity = new SeekBar(context);
        opacity.setMax(255);
        opacity.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        thirdTabContent = opacity;
        contents.addView(pictures);
        contents.addView(labels);
        contents.addView(opacity);
        tabOne.performClick();
        return column;
    }

    private LinearLayout tab(LinearLayout row, int label) {
        LinearLayout tab = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(label);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 16, 16, 16);
        tab.addView(title);
        row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    public final void setInstaTextView(VepInstaTextView2 instaTextView) {
        this.instaTextView = instaTextView;
    }

    /** Starts editing the text: it shows in the edit area, the panels follow its style. */
    public final void setStyledText(StyledText text) {
        textView.setTextBlock(text);
        colorView.setTextView(textView);
        colorView.syncSelection();
        shadowView.setTextView(textView);
        strokeView.setTextView(textView);
        textView.requestFocus();
        keyboardRequested = true;
        inputMethodManager.showSoftInput(textView, 0);
        keyboardTab.setSelected(true);
    }

    /** Shows the text again as it stands in its block, dropping what the panels changed on screen. */
    public final void reloadText(StyledText text) {
        if (text != null) {
            textView.setTextBlock(text);
            textView.invalidate();
        }
    }

    /** Unselects every tab and hides every panel. */
    public final void resetTabs() {
        for (View tab : new View[] {keyboardTab, firstTab, secondTab, thirdTab, fourthTab, fifthTab}) {
            tab.setSelected(false);
        }
        for (View panel : new View[] {firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel}) {
            panel.setVisibility(View.INVISIBLE);
        }
        hideKeyboard();
    }

    public final void showPanel(View panel) {
        handler.post(new ShowViewRunnable(this, panel));
    }

    final void closePanel() {
        panelShown = false;
        resetTabs();
    }

    final void performPanelShow() {
        panelShown = true;
    }

    final void performKeyboardShown() {
        keyboardRequested = true;
    }

    private void hideKeyboard() {
        keyboardRequested = false;
        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /** The text goes back to the whole edit area, before another background is chosen. */
    final void resetBackgroundState() {
        setImageBackground(false, 0, 0);
    }

    /**
     * With a picture behind the text, the text area takes the picture's shown size, centred in the
     * edit area; without one it takes the whole area.
     */
    final void setImageBackground(boolean on, int width, int height) {
        hasFixedSize = on;
        fixedWidth = width;
        fixedHeight = height;
        fixedTopMargin = Math.max(0, (ImageBackgroundConfig.editAreaHeight - height) / 2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.width = on ? width : LayoutParams.MATCH_PARENT;
        params.height = on ? height : LayoutParams.MATCH_PARENT;
        params.topMargin = on ? fixedTopMargin : 0;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > totalHeight) {
            totalHeight = h;
        }
        handler.post(new KeyboardLayoutRunnable(this, w, h - panelLayout.getHeight()));
    }
}
