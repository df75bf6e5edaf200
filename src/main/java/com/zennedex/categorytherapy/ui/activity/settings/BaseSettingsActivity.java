/*
 * Hosts a column of collapsible settings sections, each a fragment in its own container under a
 * tappable title, inside a ConstraintLayout in a ScrollView. onCreate takes the layout and section
 * data from the subclass, then bindContentView looks up the views; mScrollView must already be
 * assigned, since mRoot is found inside it. Each section index i ties together
 * FRAGMENT_CONTAINERS[i], the fragment tagged TAG_FRAGMENT + i and the title view tagged "i". A
 * tap scrolls and toggles the section by rewriting constraints under a ChangeBounds transition.
 * With isShowPrevious true only one section is open at a time, tracked in mCurrentFragment; with
 * it false each section toggles on its own, tracked in mActiveTabs.
 */
package com.zennedex.categorytherapy.ui.activity.settings;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.ui.fragment.SettingsFragment;
import com.zennedex.categorytherapy.ui.view.preferences.OnButtonPreferenceClick;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseSettingsActivity extends BaseTherapyActivity implements OnButtonPreferenceClick {
	/**
	 * Boolean intent extra, read with a default of true; false switches to independent toggling
	 * and swaps the home icon for a back button.
	 */
	public static final String ARG_CLOSE_PREVIOUS = "ARG_CLOSE_PREVIOUS";
	/**
	 * Stored in mCurrentFragment after any section closes, so getScrollByTag then scrolls to the
	 * top.
	 */
	protected static final String TAG_CLOSED = "TAG_CLOSED";
	protected static final String TAG_FRAGMENT = "TAG_FRAGMENT";

	protected int[] FRAGMENT_CONTAINERS;
	/**
	 * Index strings of the expanded sections; changed only when isShowPrevious is false.
	 */
	protected Set<String> mActiveTabs = new HashSet<>();
	protected String[][] fragmentInfo;
	/**
	 * Holds "0", "1", …, so indexOf turns a section tag into its position for the scroll offset.
	 */
	protected List<String> LIST_TITLES = new ArrayList<>();
	protected List<Fragment> fragments = new ArrayList<>();
	protected List<View> titles = new ArrayList<>();
	/**
	 * In single-open mode, the index string of the open section, TAG_CLOSED, or null before any
	 * tap.
	 */
	protected String mCurrentFragment;
	protected boolean isShowPrevious;
	protected ImageView mHome;
	protected TextView mTitle;
	protected ConstraintLayout mRoot;
	protected ScrollView mScrollView;
	protected int[] activityTitles;
	protected FragmentManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getActivityLayout());
		// Read before the loop below, because its length sets how many sections get a fragment, a
		// title tag and a click handler.
		fragmentInfo = getFragmentInfo();
		bindContentView();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) findViewById(R.id.root).setFitsSystemWindows(true);

		manager = getSupportFragmentManager();

		fragments.clear();
		for (int i = 0; i < fragmentInfo.length; i++) {
			LIST_TITLES.add(String.valueOf(i));
			// After recreation the fragment manager has already restored the tagged fragments, so
			// reusing them avoids adding a second copy to the container.
			Fragment fragment = manager.findFragmentByTag(TAG_FRAGMENT + i);
			if (fragment != null) {
				fragments.add(fragment);
			} else {
				fragment = getSettingsFragment(i);
				fragments.add(fragment);
				manager.beginTransaction()
						.replace(FRAGMENT_CONTAINERS[i], fragment, TAG_FRAGMENT + i)
						.commit();
			}

			mRoot.findViewWithTag(String.valueOf(i))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String tag = view.getTag().toString();
							// The title's tag is its section index, parsed back here to pick the
							// matching container.
							onTitle(view, FRAGMENT_CONTAINERS[Integer.valueOf(tag)], tag);
						}
					});
		}

		mTitle.setText(R.string.settings);
		DeprecatedWrapper.setTextColorForTextView(mTitle, getMainTitleColor(), this);
		isShowPrevious = getIntent().getBooleanExtra(ARG_CLOSE_PREVIOUS, true);
		if (!isShowPrevious) {
			mHome.setImageResource(R.drawable.catbackbutton);
		}

		// Auto-opens sections on a fresh start only. Single-open mode: at 500 ms section 0 opens.
		// Other mode: at 300 ms section 1 is added and opened, at 500 ms section 0 too, so at
		// least two sections must exist.
		if (savedInstanceState == null) {
			mTitle.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isShowPrevious) onTitleWithoutAnimation(titles.get(1), FRAGMENT_CONTAINERS[1], "1");

					mTitle.postDelayed(new Runnable() {
						@Override
						public void run() {
							onTitleWithoutAnimation(titles.get(0), FRAGMENT_CONTAINERS[0], "0");
						}
					}, 200);
				}
			}, 300);
		}
	}

	protected Fragment getSettingsFragment(int i) {
		return SettingsFragment.newInstance(getSettingsArg(i));
	}

	protected void bindContentView() {
		FRAGMENT_CONTAINERS = getFragmentContainers();
		activityTitles = getActivityTitles();
		for (int titleId : activityTitles) {
			titles.add(findViewById(titleId));
		}
		mHome = (ImageView) findViewById(R.id.action_home);
		mTitle = (TextView) findViewById(R.id.title);
		mRoot = (ConstraintLayout) mScrollView.findViewById(R.id.root);

		mHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onHome();
			}
		});
	}

	protected abstract int getActivityLayout();

	protected abstract String[] getSettingsArg(int i);

	protected abstract String[][] getFragmentInfo();

	protected abstract int getMainTitleColor();

	protected abstract int[] getFragmentContainers();

	protected abstract int[] getActivityTitles();

	/**
	 * bindOpenedFragment runs first, so the contains check below sees the toggled state: a section
	 * missing from mActiveTabs here was just closed. The child tagged "-1" in each title is the
	 * checkbox showing "+" when collapsed and "-" when open.
	 */
	void onTitleWithoutAnimation(View view, int fragmentView, String fragmentId) {
		bindOpenedFragment(fragmentId);
		AppCompatCheckBox checkbox = (AppCompatCheckBox) view.findViewWithTag("-1");
		if (isShowPrevious) {
			setAllCollapsed();
		} else {
			setFragmentCollapsed(checkbox);
		}

		if ((fragmentId.equals(mCurrentFragment) && isShowPrevious)
				|| (!isShowPrevious && !mActiveTabs.contains(fragmentId))) {
			mCurrentFragment = TAG_CLOSED;
			applyCloseAnimation(view, fragmentView);
		} else {
			mCurrentFragment = fragmentId;
			toggleFilter(view.getId(), fragmentView);
			checkbox.setText("-");
		}
	}

	/**
	 * The delay condition is checked before onTitleWithoutAnimation changes state: true when the
	 * tapped section is the open one in single-open mode, or not yet active in the other mode,
	 * giving 575 ms; otherwise 0. The posted runnable always runs after the toggle, so
	 * getScrollByTag reads the new state.
	 */
	private void onTitle(View view, int fragmentView, final String fragmentId) {
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.smoothScrollTo(0, getScrollByTag(fragmentId));
			}
		}, getScrollDelay(fragmentId.equals(mCurrentFragment)
				&& isShowPrevious || !isShowPrevious && !mActiveTabs.contains(fragmentId)));

		onTitleWithoutAnimation(view, fragmentView, fragmentId);
	}



	private void setFragmentCollapsed(CheckBox checkbox) {
		checkbox.setText("+");
	}

	/**
	 * With section height h, tag "2" gives 2h. In the other mode, with more than one active
	 * section and tag "1", 9h is added: h + 9h = 10h.
	 */
	private int getScrollByTag(String fragmentId) {
		if (TAG_CLOSED.equals(mCurrentFragment)) {
			return 0;
		}

		int defaultHeight = 0;
		if (!isShowPrevious && mActiveTabs.size() > 1 && fragmentId.equals("1")) {
			defaultHeight = getResources().getDimensionPixelOffset(R.dimen.settings_category_height) * 9;
		}

		return LIST_TITLES.indexOf(fragmentId)
				* getResources().getDimensionPixelOffset(R.dimen.settings_category_height)
				+ defaultHeight;

	}

	private void setAllCollapsed() {
		for (View view : titles) {
			CheckBox checktext = (CheckBox) view.findViewWithTag("-1");
			checktext.setText("+");
		}
	}

	/**
	 * Collapses every section in single-open mode, only the tapped one otherwise, animating the
	 * change over 500 ms.
	 */
	private void applyCloseAnimation(View title, int fragmentView) {
		ConstraintSet cs = new ConstraintSet();
		cs.clone(mRoot);

		if (isShowPrevious) {
			resetAllConstraints(cs);
		} else {
			resetConstraints(cs, title.getId(), fragmentView);
		}
		ChangeBounds transition = new ChangeBounds();
		transition.setDuration(500);
		TransitionManager.beginDelayedTransition(mRoot, transition);
		cs.applyTo(mRoot);
	}

	/**
	 * Only the independent-toggle mode keeps a set; each call flips membership of the id.
	 */
	private void bindOpenedFragment(String fragmentId) {
		if (isShowPrevious) {
			return;
		}
		if (mActiveTabs.contains(fragmentId)) {
			mActiveTabs.remove(fragmentId);
		} else {
			mActiveTabs.add(fragmentId);
		}
	}

	protected void onHome() {
		finish();
	}

	/**
	 * 575 ms outlasts the 500 ms bounds transition, so the scroll starts after the layout has
	 * settled.
	 */
	private long getScrollDelay(boolean isOpen) {
		return isOpen ? 575 : 0;
	}

	private void toggleOldFilter(int titleId, int fragmentView) {
		ConstraintSet cs = new ConstraintSet();
		cs.clone(mRoot);

		if (isShowPrevious) {
			resetAllConstraints(cs);
		}
		cs.clear(fragmentView, ConstraintSet.BOTTOM);
		cs.connect(fragmentView, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM);

		cs.applyTo(mRoot);
	}

	/**
	 * Opens a section: the container's top is tied to its title's bottom with no bottom
	 * constraint, so it hangs below the title; in single-open mode all others collapse first.
	 */
	private void toggleFilter(int titleId, int fragmentView) {
		ConstraintSet cs = new ConstraintSet();
		cs.clone(mRoot);

		if (isShowPrevious) {
			resetAllConstraints(cs);
		}
		cs.clear(fragmentView, ConstraintSet.BOTTOM);
		cs.connect(fragmentView, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM);

		ChangeBounds transition = new ChangeBounds();
		transition.setDuration(500);
		TransitionManager.beginDelayedTransition(mRoot, transition);
		cs.applyTo(mRoot);
	}

	private void resetAllConstraints(ConstraintSet constraintSet) {
		for (int i = 0; i < FRAGMENT_CONTAINERS.length; i++) {
			resetConstraints(constraintSet, mRoot.findViewWithTag(String.valueOf(i)).getId(),
					FRAGMENT_CONTAINERS[i]);
		}
	}

	/**
	 * The collapsed position: the container has no top constraint and its bottom is pinned to its
	 * title's bottom.
	 */
	private void resetConstraints(ConstraintSet cs, int titleId, int fragmentView) {
		cs.clear(fragmentView, ConstraintSet.TOP);
		cs.connect(fragmentView, ConstraintSet.BOTTOM, titleId, ConstraintSet.BOTTOM);
	}

	private void performClick(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * A value of -1 keeps every section; otherwise the result has two entries, e.g. 3 gives
	 * {fragmentInfo[0], fragmentInfo[3]}.
	 */
	protected String[][] bindFragmentInfo(String[][] fragmentInfo, int selectedCategrory) {
		if (selectedCategrory == -1) {
			return fragmentInfo;
		}

		String[][] newInfo = new String[2][];
		newInfo[0] = fragmentInfo[0];
		newInfo[1] = fragmentInfo[selectedCategrory];

		return newInfo;
	}

	/**
	 * Leaves the first two titles visible and hides the rest; their containers are not touched.
	 */
	protected void hideSettings() {
		for (int i = 2; i < titles.size(); i++) {
			titles.get(i).setVisibility(View.GONE);
		}
	}
}
