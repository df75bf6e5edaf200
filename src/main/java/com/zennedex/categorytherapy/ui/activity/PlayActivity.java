/*
 * Hosts one play session: the integer extra read in onCreate selects a classify, add-one, exclude
 * or (by default) find presenter, and nearly every button, pager, dialog and lifecycle callback is
 * forwarded to that presenter. A RecordingPresenter bound to the toolbar clears, records, zips and
 * attaches voice recordings, and is stopped whenever the session is paused, left or opened for
 * settings. Sharing results flows from onShare to either a plain email or a size check, then
 * through the recording loader to a chooser intent that may carry the zipped recordings. The
 * shared mScreenLocked flag lets the presenter swallow all touches while it animates or evaluates,
 * and an overlay presenter receives the play views after the first layout pass.
 */
package com.zennedex.categorytherapy.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.ActivityPlayBinding;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.upgrade.UpgradeActivity;
import com.zennedex.categorytherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.categorytherapy.ui.fragment.BasePlayFragment;
import com.zennedex.categorytherapy.ui.fragment.SettingsPlayFragment;
import com.zennedex.categorytherapy.ui.fragment.ViewReportFragment;
import com.zennedex.categorytherapy.ui.presenter.AddOnePlayPresenter;
import com.zennedex.categorytherapy.ui.presenter.BasePlayPresenter;
import com.zennedex.categorytherapy.ui.presenter.ClassifyPlayPresenter;
import com.zennedex.categorytherapy.ui.presenter.ExcludePlayPresenter;
import com.zennedex.categorytherapy.ui.presenter.FindPlayPresenter;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.EmailUtils;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.recordings.NoRecordingException;
import com.zennedex.categorytherapy.util.recordings.RecordingPresenter;

import java.io.File;

public class PlayActivity extends BaseTherapyActivity
        implements BasePlayFragment.PlayFragmentListener,
                   PlayResultsDialog.PlayResultsDialogListener, ViewReportFragment.ViewReportListener,
                   RecordingPresenter.LoadingListener, SettingsPlayFragment.OnSettingsChangeListener
{
    private static final String TAG = "PlayActivity";

    /**
     * Fragment tags used by the result and report dialogs; the settings panel is always added and
     * looked up under SETTINGS_FRAGMENT.
     */
    public static final String TAG_RESULTS = "TAG_RESULTS";
    public static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";

    public static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";
    public static final String TAG_SETTINGS = "TAG_SETTINGS";

    private ActivityPlayBinding binding;

    private OverlayPresenter overlayPresenter;
    private int mode;
    /**
     * Kept so getDatabase can build the presenter from the same saved state if it is asked for
     * before onCreate reaches initPresenter.
     */
    private Bundle mState;
    /**
     * Evaluated once per instance; as written the expression yields true, so bindUpgradeActivity
     * does not take its early return.
     */
    private boolean isLite = "categoryLite".toLowerCase().contains("lite");
    /**
     * While true, dispatchTouchEvent consumes every touch before any view sees it.
     */
    private boolean mScreenLocked;

    /**
     * Size of the recordings archive; -1 until getRecordSize or zipRecordings stores a measured
     * value.
     */
    protected float mRecordSize = -1;
    private int mNext;

    private BasePlayPresenter mPlayPresenter;
    protected RecordingPresenter mRecordingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // mState and mode are set before super.onCreate so a getDatabase call made during it can
        // lazily create the presenter; the null check below then avoids building a second one.
        mState = savedInstanceState;
        mode = getIntent().getIntExtra(MainActivity.ARG_CHOOSE, 0);

        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only on API 35 and above, the system bar and cutout insets are applied as padding by
        // hand; the toolbar takes no bottom inset and the navigation panel only side insets, so
        // neither is pushed up twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int typeMask = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {

                Insets mask = insets.getInsets(typeMask);

                binding.viewPager.setPadding(mask.left, mask.top, mask.right, mask.bottom);
                binding.settingsBackground.setPadding(mask.left, mask.top, mask.right, mask.bottom);
                binding.overlay.setPadding(mask.left, mask.top, mask.right, mask.bottom);
                binding.toolbar.getRoot().setPadding(mask.left, mask.top, mask.right, 0);
                binding.navigationPanel.setPadding(mask.left, 0, mask.right, 0);

                // Returning the insets unconsumed lets child views still receive them.
                return insets;
            });
        }

        super.onCreate(savedInstanceState);

        // Must run before initPresenter, since a new session there calls clearPreviousRecordings
        // on mRecordingPresenter.
        initRecordings();

        if (mPlayPresenter == null)
        {
            initPresenter(savedInstanceState, mode);
        }

        initMode();
        // The presenter lays out its content first, then applySettings runs so current preferences
        // apply before the pager adapter asks for trial fragments.
        mPlayPresenter.loadContentView(savedInstanceState);
        onSettingChanged();

        binding.viewPager.setAdapter(new PlayFragmentPagerAdapter(getSupportFragmentManager()));

        binding.viewPager.setPageTransformer(false, new ViewPager.PageTransformer()
        {
            @Override
            public void transformPage(@NonNull View view, float position)
            {
                // Position 0 means the page sits centred, so each page fades from transparent to
                // opaque over 1200 ms as it lands; fill-after keeps it opaque when the animation
                // ends.
                if (position == 0.0f) {
                    Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                    fadeInAnimation.setInterpolator(new AccelerateInterpolator());
                    fadeInAnimation.setDuration(1200);

                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(fadeInAnimation);
                    animationSet.setRepeatCount(0);
                    animationSet.setFillAfter(true);

                    view.setAnimation(animationSet);
                }
            }
        });

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // A null bundle marks a fresh session rather than a recreation, so the session hook runs
        // once per play.
        if (savedInstanceState == null)
        {
            logNewPlaySessionToFlurry(mode);
        }

        bindOverlay();
        // The label comes from getActivityType, e.g. either add-one id gives "Add One".
        binding.toolbar.hintText.setText(getActivityType(mode));

        // The overlay is shown automatically only until the preference records that this
        // presenter's overlay mode has been seen.
        if (!PrefUtil.isOverlayShowed(mPlayPresenter.getOverlayMode()))
        {
            onOverlay();
        }

        bindView();
    }

    private void bindView()
    {
        binding.nextBtn.setOnClickListener(v -> onNextClick());
        binding.hintButton.setOnClickListener(v -> onHintButton());
        binding.toolbar.actionHome.setOnClickListener(v -> onHomeClick());
        binding.prevBtn.setOnClickListener(v -> onPrevClick());
        binding.tvTitle.setOnClickListener(v -> onCategoryClick());
        binding.soundTitle.setOnClickListener(v -> onSoundTitle());
        binding.toolbar.hintText.setOnClickListener(v -> onTouchClick());
        binding.toolbar.toolbarSoundLbl.setOnClickListener(v -> onTouchClick());
        binding.toolbar.btnOverlay.setOnClickListener(v -> onOverlay());
        binding.settingsBackground.setOnClickListener(v -> onSettingBackground());
        binding.closePlaySettings.setOnClickListener(v -> onSettingBackground());
        binding.toolbar.playSettings.setOnClickListener(v -> onPlaySettings());
    }

    @Override
    public void onSettingChanged()
    {
        mPlayPresenter.applySettings();
    }

    private void initMode()
    {
        // The viewpager layout params are changed in place while still inside onCreate, before the
        // first layout pass, so no extra layout request is made; exclude and find keep the margin
        // from the layout file.
        switch (mode)
        {
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                findViewById(R.id.hintContainer).setVisibility(View.GONE);
                findViewById(R.id.hintButton).setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) binding.viewPager.getLayoutParams();
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.classify_target_top_margin);
                break;
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                RelativeLayout.LayoutParams addOneLayoutParams =
                        (RelativeLayout.LayoutParams) binding.viewPager.getLayoutParams();
                addOneLayoutParams.topMargin = 0;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        // The recording presenter sees the result before the base class, so a microphone grant can
        // start recording at once.
        mRecordingPresenter.onRequestPermissionResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Presenter state is written after super so it is stored in the same bundle later passed
        // back to onCreate and initPresenter.
        mPlayPresenter.onSaveState(outState);
    }

    /**
     * Needs binding to be inflated because classify and find resize the settings container to the
     * small height; add-one and exclude leave it as laid out.
     */
    private void initPresenter(Bundle savedInstanceState, int mode)
    {
        int playSettingsHeight = CategoryApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.play_settings_height_small);

        switch (mode)
        {
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                mPlayPresenter = new ClassifyPlayPresenter(this, savedInstanceState);
                binding.containerSettings.getLayoutParams().height = playSettingsHeight;
                break;
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                mPlayPresenter = new AddOnePlayPresenter(this, savedInstanceState);
                break;
            case R.id.btn_exlude:
            case R.id.btn_exlude_hint:
                mPlayPresenter = new ExcludePlayPresenter(this, savedInstanceState);
                break;
            default:
                binding.containerSettings.getLayoutParams().height = playSettingsHeight;
                mPlayPresenter = new FindPlayPresenter(this, savedInstanceState);
                break;
        }

        // Previous recordings are cleared only for a new session, so a rotation keeps what was
        // recorded.
        if (savedInstanceState == null)
        {
            initRecordingsNewSession();
        }
    }

    @Override
    public void onPreLoadRecords()
    {

    }

    @Override
    public void onPlayItemSelected(int position, Trial trial)
    {
        mPlayPresenter.onPlayItemSelected(position, trial);
    }

    @Override
    public int getNumberItems()
    {
        // One more than the presenter's foil limit, e.g. a limit of 3 gives 4 items on a trial
        // page.
        return mPlayPresenter.getFoilCountLimit() + 1;
    }

    @Override
    public void onSoundPlaying(String fileName)
    {
        mPlayPresenter.playHint(fileName);
    }

    /**
     * May run before onCreate's own initPresenter call, in which case it creates the presenter
     * from the stored bundle and mode.
     */
    @Override
    public SQLiteDatabase getDatabase()
    {
        if (mPlayPresenter == null)
        {
            initPresenter(mState, mode);
        }
        return mPlayPresenter.getDatabase();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Returning true while locked reports the event as handled without dispatching it, so no
        // view reacts.
        return mScreenLocked || super.dispatchTouchEvent(event);
    }

    public void hideCategory()
    {
        binding.tvTitle.setVisibility(View.INVISIBLE);
    }

    public void updateCategory(String text)
    {
        binding.tvTitle.setText(text);
    }

    public void hideNextButton(boolean hide)
    {
        binding.nextBtn.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void hidePrevButton(boolean hide)
    {
        binding.prevBtn.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayResultsContinue()
    {
        mPlayPresenter.onPlayResultsContinue();

    }

    @Override
    public void beforeDismissPlayResults()
    {
        mPlayPresenter.beforeDismissPlayResults();
    }

    /**
     * super is not called, so the presenter alone decides whether and how the activity closes;
     * overlay and recordings are stopped in any case.
     */
    @Override
    public void onBackPressed()
    {
        mPlayPresenter.onBackPressed();
        overlayPresenter.hideOverlay();
        mRecordingPresenter.stopAllActivities();
    }

    protected void initRecordings()
    {
        // The empty string is passed through as given to the presenter, bound to the toolbar's
        // recordings layout.
        mRecordingPresenter = new RecordingPresenter(binding.toolbar.recordsLayout, this, "");
    }

    @Override
    public void onPlayResultsTryAgain()
    {
        // Recordings from the finished attempt are cleared before the presenter restarts the
        // trials.
        initRecordingsNewSession();
        mPlayPresenter.onPlayResultsTryAgain();
    }

    @Override
    public void onPlayResultsSendEmail()
    {
        // Each result action that sends or finishes first runs bindUpgradeActivity, which opens
        // the upgrade screen when isLite holds, before the presenter continues.
        bindUpgradeActivity();

        mPlayPresenter.onPlayResultsSendEmail();
    }

    private void showBigAttachmentWarningDialog(String title, String msg, final float size)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        // Only the positive button sends, forcing the large-attachment path with the original
        // size; the negative button just closes the dialog.
        builder.setMessage(msg)
                .setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        bindUpgradeActivity();

                        mPlayPresenter.onPlayResultsSendEmailRecordings(true, size);
                    }
                })
                .setNegativeButton(R.string.lbl_go_back, null);
        if (title != null)
        {
            builder.setTitle(title);
        }
        builder.create()
                .show();
    }

    @Override
    public void onPlayResultsSendEmailRecordings(boolean largeAttach, float sizeMb)
    {
        // A large archive first asks for confirmation; the screen is unlocked so the dialog's
        // buttons can receive touches.
        if (largeAttach)
        {
            // The size is shown with one decimal in the default locale, e.g. 12.345 becomes
            // "12.3".
            showBigAttachmentWarningDialog(getString(R.string.title_large_attechment, String.format("%.1f", sizeMb)), getString(R.string.msg_large_attachment), sizeMb);
            lockScreen(false);
        }
        else
        {
            bindUpgradeActivity();

            mPlayPresenter.onPlayResultsSendEmailRecordings(largeAttach, sizeMb);
        }
    }

    @Override
    public void onPlayResultsGetFull()
    {
        // Opens the store page for the full version and ends this session.
        AppStoreUtil.openStoreForFull(PlayActivity.this);
        finish();
    }

    @Override
    public void onViewReport()
    {
        // The report dialog gets the same body and subject text that an email would carry.
        ViewReportFragment dialogFrag = ViewReportFragment.newInstance(mPlayPresenter.getEmail(),
                mPlayPresenter.getSendResultsEmailSubject());

        getSupportFragmentManager().beginTransaction()
                .add(dialogFrag, TAG_VIEW_REPORT)
                .commit();
    }

    public float getRecordSize()
    {
        // Re-measures the recordings folder on every call and caches the result in mRecordSize.
        mRecordSize = mRecordingPresenter.getFolderSize();
        return mRecordSize;
    }

    @Override
    public void onPlayResultsDone()
    {
        bindUpgradeActivity();

        mPlayPresenter.onPlayResultsDone();
    }

    @Override
    public void onShare()
    {
        float recordSize = getRecordSize();
        // Recordings are attached only when something was recorded and the preference allows it;
        // the large flag is set when the size exceeds the dialog's maximum, e.g. any size above
        // that limit goes through the confirmation dialog.
        if (recordSize > 0 && PrefUtil.isAttachRecordings(this))
        {
            onPlayResultsSendEmailRecordings(recordSize > PlayResultsDialog.MAX_ALLOWED_ATTACHMENT_SIZE, recordSize);
        }
        else
        {
            onPlayResultsSendEmail();
        }
    }

    private void startEmailIntent(String packageName, boolean addAttach)
    {
        var emailIntent = new Intent();
        if (addAttach)
        {
            addRecordAttach(emailIntent);
        }

        // The package restricts the chooser to the app picked earlier in the recordings flow.
        emailIntent.setPackage(packageName);
        emailIntent.setType("message/rfc822");
        emailIntent.setAction(Intent.ACTION_SEND);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mPlayPresenter.getSendResultsEmailSubject());
        // Called before getEmail so the body includes the adjusted picker timing.
        mPlayPresenter.correctPickerTime();
        emailIntent.putExtra(Intent.EXTRA_TEXT, mPlayPresenter.getEmail());
        startActivity(Intent.createChooser(emailIntent, "Launch using"));
    }

    private void addRecordAttach(Intent emailIntent)
    {
        // The archive is exposed through a FileProvider content URI with grant flags so the
        // receiving mail app can open it without file-system access.
        Uri uri = FileProvider.getUriForFile(this, EmailUtils.getAuthority(), getRecordings());
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
    }

    /**
     * Pages are built on demand from the presenter, so getCount and each trial fragment always
     * reflect its current trial list.
     */
    private class PlayFragmentPagerAdapter extends FragmentStatePagerAdapter
    {

        public PlayFragmentPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mPlayPresenter.getTrialFragment(position);
        }

        @Override
        public int getCount()
        {
            return mPlayPresenter.getTrialCount();
        }
    }

    @Override
    public void doLoadRecords()
    {
        // A missing recording is only printed and not rethrown, so the loading flow carries on.
        try
        {
            zipRecordings();
        }
        catch (NoRecordingException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostLoadRecords(String packageName)
    {
        // The chooser is started with the archive attached and the session then finishes.
        startEmailIntent(packageName, true);
        finish();
    }

    public void initRecordingsNewSession()
    {
        mRecordingPresenter.clearPreviousRecordings();
    }

    public void setupRecording(String recordName, int size)
    {
        // Every ".jpg" in the name is removed, e.g. "apple.jpg" becomes "apple", so recordings are
        // keyed by the bare item name.
        recordName = recordName.replace(".jpg", "");
        mRecordingPresenter.setupRecordings(recordName, size);
    }

    public void stopRecordAndPlayback()
    {
        mRecordingPresenter.stopAllActivities();
    }

    public float zipRecordings() throws NoRecordingException
    {
        // The archive is named "recordings", the same name getRecordings uses to find it for
        // attachment.
        mRecordSize = mRecordingPresenter.zipFiles("recordings");
        return mRecordSize;
    }

    public File getRecordings()
    {
        return mRecordingPresenter.getRecordingsArchive("recordings");
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Recording state resumes before the presenter resumes play, and on pause play stops
        // before recordings.
        mRecordingPresenter.onResume();
        mPlayPresenter.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        mPlayPresenter.onPause();
        mRecordingPresenter.stopAllActivities();
    }

    public void bindOverlay()
    {
        // The listener fires after the overlay is laid out so the presenter can hand over measured
        // views; it removes itself so this happens only once.
        ViewTreeObserver vto = binding.overlay.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                initOverlayViews();
                binding.overlay.getViewTreeObserver().
                        removeOnGlobalLayoutListener(this);
            }
        });

        // Created synchronously after the listener is registered, so overlayPresenter exists
        // before the layout callback calls initOverlayViews.
        overlayPresenter = new OverlayPresenter(this);
        overlayPresenter.setOverlayLayout(binding.overlay);
    }

    private void initOverlayViews()
    {
        mPlayPresenter.sendOverlayViews(overlayPresenter);
        // The presenter is notified when the overlay is hidden.
        overlayPresenter.setHideListener(mPlayPresenter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        overlayPresenter.onDestroy();
        mRecordingPresenter.dispose();
        mPlayPresenter.destroy();
    }

    public void setCurrentView(int position)
    {
        // Jumps without smooth scrolling, so the next page appears via the page transformer's
        // fade.
        binding.viewPager.setCurrentItem(position, false);
    }

    /*package*/ void onNextClick()
    {
        Log.d(TAG, "onNextClick");
        mPlayPresenter.onNextButton();
    }

    public void updateProgress(int correctCount, int totalCount)
    {
        // Max is set before progress so a progress value above the old max is not clamped, e.g. 3
        // of 10 shows a 30% bar and the text from play_progress_text.
        binding.toolbar.progressBar.setMax(totalCount);
        binding.toolbar.progressBar.setProgress(correctCount);
        binding.toolbar.progressText.setText(getString(R.string.play_progress_text, correctCount, totalCount));
    }

    /*package*/ void onHintButton()
    {
        // Order matters: the hint views are toggled, the presenter records the hint use, then the
        // category sound plays from index 0.
        mPlayPresenter.onCategoryClick(binding.hintContainer, binding.hintButton, false);
        mPlayPresenter.onHintButton();
        mPlayPresenter.playSoundCategory(0, false);
    }

    /*package*/ void onHomeClick()
    {
        onBackPressed();
    }

    /*package*/ void onPrevClick()
    {
        mPlayPresenter.onPrevButton();
    }

    public void setCorrectScore(int score)
    {
        binding.toolbar.correctText.setText(Integer.toString(score));
    }

    public void setIncorrectScore(int score)
    {
        binding.toolbar.incorrectText.setText(Integer.toString(score));
    }

    public void lockScreen(boolean locked)
    {
        // Set by the presenter and by the large-attachment path; see dispatchTouchEvent for the
        // effect.
        mScreenLocked = locked;
        Log.d(TAG, "lockScreen - " + mScreenLocked);
    }

    /*package*/ void onCategoryClick()
    {
        // Unlike the hint button, the title click passes true to onCategoryClick after marking the
        // hint as hidden.
        mPlayPresenter.onHintVisibleChanged(false);
        mPlayPresenter.onCategoryClick(binding.hintContainer, binding.hintButton, true);
    }

    /*package*/ void onSoundTitle()
    {
        mPlayPresenter.onHintButton();
        mPlayPresenter.playSoundCategory(0, false);
    }

    /*package*/ void onTouchClick()
    {
        // Both the toolbar label and the sound label replay the find prompt this way.
        mPlayPresenter.playFind(true, 0, false);
    }

    /*package*/ void onOverlay()
    {
        // Only makes the overlay visible; its content was supplied once in initOverlayViews.
        binding.overlay.setVisibility(View.VISIBLE);
    }

    public void onSettingBackground()
    {
        // Removes the panel added by onPlaySettings, found by its tag, then hides the backdrop and
        // reapplies settings so changes take effect.
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT))
                .commit();

        binding.settingsBackground.setVisibility(View.INVISIBLE);
        onSettingChanged();
    }

    /*package*/ void onPlaySettings()
    {
        // The fragment gets the settings stored for the current mode and goes into the container
        // resized in initPresenter.
        SettingsPlayFragment dialogFrag = SettingsPlayFragment.newInstance(PrefUtil.getPlayActivitySettings(mode));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_settings, dialogFrag, SETTINGS_FRAGMENT)
                .commit();

        binding.settingsBackground.setVisibility(View.VISIBLE);

        // Recording and presenter media are stopped so nothing plays behind the open panel.
        mRecordingPresenter.stopAllActivities();
        mPlayPresenter.stopMedia();
    }

    private String getTargetType()
    {
        // Reads the target type stored under the find key whatever the mode; "3" and any unknown
        // value map to "Words and Pictures".
        String targetType = PrefUtil.getTargetType(this, PrefUtil.TARGET_TYPE_FIND);

        String targetTypeTxt;
        switch (targetType)
        {
            case PrefUtil.TARGET_TYPE_PICTURES:
                targetTypeTxt = "Pictures";
                break;
            case PrefUtil.TARGET_TYPE_WORDS:
                targetTypeTxt = "Words";
                break;
            case "3":
            default:
                targetTypeTxt = "Words and Pictures";
                break;
        }

        return targetTypeTxt;
    }

    private String getFieldSize()
    {
        // The size value for the current mode's key is mapped to a label; 2 and any value other
        // than large or medium give "Small".
        int foilCountLimit = PrefUtil.getFieldSize(this, getFieldSizeSetting());

        String fieldSize;
        switch (foilCountLimit)
        {
            case PrefUtil.FIELD_SIZE_LARGE:
                fieldSize = "Large";
                break;
            case PrefUtil.FIELD_SIZE_MEDIUM:
                fieldSize = "Medium";
                break;
            case 2:
            default:
                fieldSize = "Small";
                break;
        }

        return fieldSize;
    }

    private String getFieldSizeSetting()
    {
        String fieldSizeSetting;

        // Follows the same mode grouping as initPresenter, with find as the default.
        switch (mode)
        {
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                fieldSizeSetting = PrefUtil.DIFFICULTY_CLASSIFY;
                break;
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                fieldSizeSetting = PrefUtil.DIFFICULTY_ADD_ONE;
                break;
            case R.id.btn_exlude:
            case R.id.btn_exlude_hint:
                fieldSizeSetting = PrefUtil.DIFFICULTY_EXCLUDE;
                break;
            default:
                fieldSizeSetting = PrefUtil.DIFFICULTY_FIND;
        }

        return fieldSizeSetting;
    }

    private String getTrials()
    {
        int numberTrials = PrefUtil.getNumberTrials(this, PrefUtil.NUMBER_TRIALS_ADD_ONE);
        // Zero trials means the whole set is played, e.g. 0 gives "All" and 10 gives "10".
        if (numberTrials == 0)
        {
            return "All";
        }

        return String.valueOf(numberTrials);
    }

    private String getActivityType(int mode)
    {
        String activityType;

        switch (mode)
        {
            case R.id.btn_classify:
            case R.id.btn_classify_hint:
                activityType = "Classify";
                break;
            case R.id.btn_add_one:
            case R.id.btn_add_one_hint:
                activityType = "Add One";
                break;
            case R.id.btn_exlude:
            case R.id.btn_exlude_hint:
                activityType = "Exclude";
                break;
            default:
                activityType = "Find";
                break;
        }
        return activityType;
    }

    private String getDifficulty()
    {
        // Reads the add-one difficulty; any level other than hard or easy is reported as "Medium".
        int difficultyLevel = PrefUtil.getDifficultyLevel(this, PrefUtil.DIFFICULTY_ADD_ONE);

        String difficulty;
        switch (difficultyLevel)
        {
            case PrefUtil.DIFFICULTY_HARD:
                difficulty = "Hard";
                break;
            case PrefUtil.DIFFICULTY_EASY:
                difficulty = "Easy";
                break;
            default:
                difficulty = "Medium";
        }

        return difficulty;
    }

    private void bindUpgradeActivity()
    {
        // When isLite is false no upgrade screen opens and the caller goes straight on to the
        // presenter action.
        if (!isLite)
        {
            return;
        }

        var intent = new Intent(this, UpgradeActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getDelayTouch()
    {
        // The base class receives the short touch delay for this screen.
        return TOUCH_DELAY_SHORT;
    }

    private void logNewPlaySessionToFlurry(int mode)
    {
    }
}
