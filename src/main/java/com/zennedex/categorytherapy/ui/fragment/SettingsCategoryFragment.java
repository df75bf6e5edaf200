/*
 * Hosts the category settings screen. It inflates a container layout and, when created, places a
 * SettingsFragment built from its own ARG_TARGETS argument into settings_container through the
 * activity's fragment manager. While attached, it keeps the activity as its ChooseCategoryListener
 * and holds the database that listener returns.
 */
package com.zennedex.categorytherapy.ui.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;

public class SettingsCategoryFragment extends Fragment {

    private static final String TAG_SETTINGS = "TAG_SETTINGS";
    SQLiteDatabase db;
    private ChooseCategoryListener mListener;
    private boolean mIsLite = true;

    public static SettingsCategoryFragment newInstance(String[] targets) {
        SettingsCategoryFragment fragment = new SettingsCategoryFragment();
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.categories_setting_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ChooseCategoryListener; otherwise this cast throws
        // ClassCastException.
        mListener = (ChooseCategoryListener) getActivity();
        db = mListener.getDatabase();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the fragment keeps no reference to the activity or its database.
        mListener = null;
        db = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the same targets through to the nested settings fragment.
        Fragment fragment = SettingsFragment.newInstance(getArguments().getStringArray("ARG_TARGETS"));

        // replace swaps out any fragment already in settings_container; commit schedules the
        // transaction rather than running it at once.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, fragment, TAG_SETTINGS)
                .commit();
    }
}
