/*
 * Shows the rationale image for the game picked on the main screen, then forwards to category
 * selection. The launching button id arrives in the intent. From it the activity derives the
 * image, the mode name used as a preference key, and whether the "don't show" option appears. Next
 * and "don't show" both start ChooseCategoryActivity with the same button id and the incoming
 * targets array, then close this screen. Prev just closes it.
 */
package com.zennedex.categorytherapy.ui.activity.rationality;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.NtActivityExplanationBinding;
import com.zennedex.categorytherapy.ui.activity.BaseTherapyActivity;
import com.zennedex.categorytherapy.ui.activity.ChooseCategoryActivity;
import com.zennedex.categorytherapy.ui.activity.MainActivity;
import com.zennedex.categorytherapy.util.PrefUtil;

public class ExplanationActivity extends BaseTherapyActivity {

    public static String ARG_NOT_SHOW = "ARG_NOT_SHOW" ;

    private NtActivityExplanationBinding binding;
    private boolean isNotShowEnabled;
    private int mViewId;
    private String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NtActivityExplanationBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        // Only on API levels at or above VANILLA_ICE_CREAM does the root view fit system windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            root.setFitsSystemWindows(true);
        }
        mViewId = getIntent().getIntExtra(MainActivity.ARG_CHOOSE, -1);

        // Only the main game buttons offer "don't show"; the hint variants always hide it.
        isNotShowEnabled = isNotShowEnabled(mViewId);
        mMode = getModeName(mViewId);
        bindContent();
    }

    /**
     * An id that matches no game button gives 0, so no valid drawable is passed to the image
     * loader.
     */
    private int getResId() {
        if (mViewId == R.id.btn_find || mViewId == R.id.btn_find_hint) return R.drawable.catrationalefind;
        if (mViewId == R.id.btn_classify_hint || mViewId == R.id.btn_classify) return R.drawable.catrationaleclassify;
        if (mViewId == R.id.btn_add_one_hint || mViewId == R.id.btn_add_one) return R.drawable.catrationaleaddone;
        if (mViewId == R.id.btn_exlude_hint || mViewId == R.id.btn_exlude) return R.drawable.catrationaleexclude;
        return 0;
    }

    public String resourceToUri(int resID) {
        return "drawable://" + resID;
    }

    private void bindContent() {
        ImageLoader.getInstance().displayImage(resourceToUri(getResId()), binding.ivTarget);

        if (!isNotShowEnabled) {
            binding.dontShow.setVisibility(View.GONE);
        }

        binding.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.dontShow.setOnClickListener(view -> onDontShow());
        binding.nextBtn.setOnClickListener(view -> moveToNext());
    }

    void onPrevClick() {
        finish();
    }

    void onDontShow() {
        // The flag is stored per mode name, so hiding the find rationale leaves the other games'
        // rationales on.
        PrefUtil.setExplanationEnabled(this, mMode, false);
        moveToNext();
    }

    void moveToNext() {
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        intent.putExtra(MainActivity.ARG_CHOOSE, mViewId);
        intent.putExtra("ARG_TARGETS", getIntent().getStringArrayExtra("ARG_TARGETS"));
        startActivity(intent);
        // Closing here means back from category selection skips this screen.
        finish();
    }

    /**
     * These names are the keys passed to setExplanationEnabled; an unknown id returns null.
     */
    public static String getModeName(int id) {
        if (id == R.id.btn_find || id == R.id.btn_find_hint) return "FIND";
        if (id == R.id.btn_classify_hint || id == R.id.btn_classify) return "CLASSIFY";
        if (id == R.id.btn_add_one_hint || id == R.id.btn_add_one) return "ADD ONE";
        if (id == R.id.btn_exlude_hint || id == R.id.btn_exlude) return "EXCLUDE";
        return null;
    }

    public static boolean isNotShowEnabled(int id) {
        return id == R.id.btn_find || id == R.id.btn_classify || id == R.id.btn_add_one || id == R.id.btn_exlude;
    }
}
