/*
 * Shows a category list read from a database that the host activity supplies, lets the user toggle
 * categories, and keeps a select-all checkbox in step with the selection. The host must implement
 * ChooseCategoryListener, because onAttach casts the activity to it to get the database.
 * onCreateView builds the adapter from that database and the first target name, and after the
 * first layout pass the list scrolls to the first selected row. The adapter stores its selection
 * on every pause and again on destroy.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.CategoriesFragmentBinding;
import com.zennedex.categorytherapy.ui.adapter.ChooseCategoryAdapter;
import com.zennedex.categorytherapy.ui.adapter.ChooseCategoryLiteAdapter;
import com.zennedex.categorytherapy.util.LiteUtil;

public class ChooseCategoryFragment extends Fragment {

    public static final String CATEGORY_TRIAL = "*Trial*";

    private ChooseCategoryAdapter mListAdapter;
    private CategoriesFragmentBinding binding;
    private String[] TARGETS;

    private ChooseCategoryListener mListener;
    /**
     * Starts true and nothing in this class changes it, so the lite adapter and the first-row-only
     * rule in onCategoryClick apply.
     */
    private boolean mIsLite = true;

    SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CategoriesFragmentBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        bindView();

        // Fetches the database again if db is still null here; onDetach clears it.
        if (db == null) {
            mListener = (ChooseCategoryListener) getActivity();
            db = mListener.getDatabase();
        }

        TARGETS = getArguments().getStringArray(BaseSettingsFragment.ARG_TARGETS);
        // Only TARGETS[0] is used, so the argument array must hold at least one name.
        mListAdapter = mIsLite ? new ChooseCategoryLiteAdapter(getActivity(), db, TARGETS[0]) : new ChooseCategoryAdapter(getActivity(), db, TARGETS[0]);

        binding.listview.setAdapter(mListAdapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCategoryClick(view, position, id);
                updateSelectAllCheckBox();
            }
        });

        updateSelectAllCheckBox();

        // Scrolling waits for the first layout pass, when the list has its rows; the listener
        // removes itself so later layouts do not scroll again.
        binding.listview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                goToFirstSelected();
                binding.listview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mListener = (ChooseCategoryListener) getActivity();
        db = mListener.getDatabase();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        db = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindView() {
        binding.selectAllCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.selectAllCheckBox.setOnClickListener(view -> onSelectAllClick());
        binding.selectAllCheckBoxText.setOnClickListener(view -> onSelectAllText());
    }

    private void goToFirstSelected() {
        // Scrolls to the lowest-index selected row; with nothing selected the list stays where it
        // is.
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            if (mListAdapter.isChildSelected(i)) {
                binding.listview.smoothScrollToPosition(i);
                break;
            }
        }
    }

    void onCheckedChanged(CompoundButton compoundButton, boolean isNowChecked) {
        binding.selectAllCheckBoxText.setText(isNowChecked ? R.string.deselect_all : R.string.select_all);
    }

    void onSelectAllClick() {
        // Runs after the checkbox has toggled itself, so isChecked already holds the new state:
        // checked selects every category, unchecked clears them all.
        mListAdapter.selectAll(binding.selectAllCheckBox.isChecked());
    }

    void onSelectAllText() {
        // The label sends the checkbox a synthetic tap, so the checkbox toggles and fires
        // onSelectAllClick just as a direct tap would.
        performClick(binding.selectAllCheckBox);
    }

    private void onCategoryClick(View v, int position, long id) {
        // In lite mode only the first row can be toggled; tapping any other row opens the
        // full-version dialog and leaves the selection as it was.
        if (mIsLite) {
            if (position == 0) {
                mListAdapter.toggleChildSelection(v, position);
                updateSelectAllCheckBox();
                return;
            }
            LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(), R.string.full_version_category_message);
        } else {
            mListAdapter.toggleChildSelection(v, position);
            updateSelectAllCheckBox();
        }
    }

    private void updateSelectAllCheckBox() {
        // A checked box stays checked until nothing is selected, and an unchecked box turns on
        // only once every category is selected. With five categories, deselecting three leaves it
        // checked and deselecting all five unchecks it; starting unchecked, selecting four leaves
        // it off and the fifth turns it on. setChecked also updates the label through
        // onCheckedChanged.
        boolean shouldBeChecked = binding.selectAllCheckBox.isChecked() ? !isSelectionEmpty() : mListAdapter.isAllCategoriesSelected();
        binding.selectAllCheckBox.setChecked(shouldBeChecked);
    }

    private boolean isSelectionEmpty() {
        for (int i = 0; i < mListAdapter.getCount(); i++)
            if (mListAdapter.isChildSelected(i))
                return false;
        return true;
    }

    void onLiteClick() {
        LiteUtil.showFullOnlyDialog(getActivity(), getChildFragmentManager(), R.string.full_version_dialog_message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListAdapter.storeCurrentSelection();
    }

    private void performClick(View clickView) {
        // Down and up use coordinates (0, 0) and nearly the same time, so the checkbox handles
        // them as a tap inside its bounds.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        clickView.dispatchTouchEvent(down);

        MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0);
        clickView.dispatchTouchEvent(up);
    }

    @Override
    public void onPause() {
        super.onPause();
        storeSelection();
    }

    /**
     * Target names go under the same ARG_TARGETS key that BaseSettingsFragment uses, and
     * onCreateView reads them back.
     */
    public static ChooseCategoryFragment newInstance(String[] targetNames) {
        ChooseCategoryFragment fragment = new ChooseCategoryFragment();
        Bundle args = new Bundle();
        args.putStringArray(BaseSettingsFragment.ARG_TARGETS, targetNames);
        fragment.setArguments(args);
        return fragment;
    }

    public void storeSelection() {
        mListAdapter.storeCurrentSelection();
    }
}
