package org.dorvatia.lib.image.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, that scrolls with the pager and underlines the
 * current tab. A page adapter that is a TabViewProvider gives each tab as a view; otherwise the
 * page title is shown.
 */
public class VepImgPagerSlidingTabStrip extends HorizontalScrollView {

	/** The current tab, kept across a configuration change. */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte ignored) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}

	final LinearLayout tabsContainer;
	ViewPager pager;
	ViewPager.OnPageChangeListener pageListener;
	OnTabReselectedListener tabReselectedListener;
	int tabCount;
	int currentPosition;
	int selectedPosition;
	float positionOffset;
	boolean centerTabs;
	int paddingLeft;
	int paddingRight;
	int scrollOffset;
	private final Paint indicatorPaint = new Paint();
	private final StripDataObserver adapterObserver = new StripDataObserver(this, (byte) 0);
	private int lastScrollX;

	public VepImgPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(0xFF42A5F5);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.getAdapter().registerDataSetObserver(adapterObserver);
		pager.addOnPageChangeListener(new PageChangeListener(this, (byte) 0));
		updateTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	/** Builds one tab per page again, after the pages changed. */
	void updateTabs() {
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			if (pager.getAdapter() instanceof TabViewProvider) {
				tab = ((TabViewProvider) pager.getAdapter()).getTabView();
			} else {
				TextView title = new TextView(getContext());
				title.setText(pager.getAdapter().getPageTitle(i));
				title.setGravity(Gravity.CENTER);
				title.setPadding(24, 0, 24, 0);
				tab = title;
			}
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			if (i == selectedPosition) {
				selectTab(tabsContainer.getChildAt(i));
			} else {
				unselectTab(tabsContainer.getChildAt(i));
			}
		}
	}

	void selectTab(View tab) {
		if (tab != null) {
			tab.setSelected(true);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(Color.WHITE);
			}
		}
	}

	void unselectTab(View tab) {
		if (tab != null) {
			tab.setSelected(false);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(Color.GRAY);
			}
		}
	}

	void highlightTab(int position) {
		for (int i = 0; i < tabCount; i++) {
			tabsContainer.getChildAt(i).setActivated(i == position);
		}
	}

	/** Scrolls so that the tab at position, moved on by offset pixels, stands scrollOffset from the left. */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		int x = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			x -= scrollOffset;
		}
		if (x != lastScrollX) {
			lastScrollX = x;
			scrollTo(x, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (positionOffset > 0 && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = left + positionOffset * (next.getLeft() - left);
			right = right + positionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - 6, right, getHeight(), indicatorPaint);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPosition = currentPosition;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPosition = saved.currentPosition;
		requestLayout();
	}
}
