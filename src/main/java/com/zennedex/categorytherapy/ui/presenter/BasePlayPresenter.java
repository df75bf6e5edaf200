/*
 * Runs one play session of category trials for a PlayActivity. On a fresh start it deletes the old
 * recordings file, queries target words (lite or full), turns them into Trial objects, repeats
 * them up to the trial-count limit and stores them in TrialTable; on restore it reads its counters
 * from the Bundle instead. Each trial change reloads the trial from the database, rebuilds its
 * foils when the field size no longer fits, marks it seen and updates the activity. Answers go
 * through onPlayItemSelected and onPlayItemScored with SoundPool feedback, while MediaPlayer
 * completion listeners are swapped to chain the prompt, category sound and auto-advance. Active
 * time builds up between onResume and onPause, and the results dialog leads to email, zipped
 * recordings, retry or finish.
 */
package com.zennedex.categorytherapy.ui.presenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.DatabaseHelper;
import com.zennedex.categorytherapy.database.EvenlyDistributedWordCursor;
import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.util.EmailUtils;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.AutoFieldSizeController;
import com.zennedex.categorytherapy.util.play.FoilGenerator;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.recordings.NoRecordingException;
import com.zennedex.categorytherapy.util.recordings.RecordingPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * Base presenter that subclasses complete by supplying difficulty, title, field size, trial limit,
 * overlay mode and fragments. It is also the listener for the results dialog, the automatic
 * field-size controller, overlay hiding and the recording zip task.
 */
public abstract class BasePlayPresenter implements
        PlayResultsDialog.PlayResultsDialogListener,
        AutoFieldSizeController.OnAutoFieldSizeChangeListener,
        OverlayPresenter.HideListener,
        RecordingPresenter.LoadingListener {
    /**
     * Bundle keys written by onSaveState and read back by the constructor when state is restored.
     */
    private static final String ARG_CURRENT_TRIAL = "ARG_CURRENT_TRIAL";
    private static final String ARG_SIZE = "ARG_SIZE";
    private static final String ARG_SHOWN_TRIAL = "ARG_SHOWN_TRIAL";
    private static final String ARG_CORRECT_SCORE = "ARG_CORRECT_SCORE";
    private static final String ARG_INCORRECT_SCORE = "ARG_INCORRECT_SCORE";
    private static final String ARG_ACTIVE_TIME = "ARG_ACTIVE_TIME";
    private static final String ARG_START_TIME = "ARG_START_TIME";
    private static final String ARG_TRIALS = "ARG_TRIALS";
    protected static final String TAG = "Wewewe";

    /**
     * The first this-many trials shown always get the short-variant find prompt, whether or not
     * instructions have faded.
     */
    protected static final int GUIDED_FLOW_SIZE = 2;
    /**
     * Delays in milliseconds for the posted Runnables and for the gaps between chained sounds.
     */
    protected static final int DELAY_LARGE = 1000;
    protected static final int DELAY_SMALL = 250;

    protected PlayActivity mPlayActivity;
    protected Trial mTrial;
    protected Cursor targetCursor;
    protected FoilGenerator mFoilGenerator;
    /**
     * Zero-based index of the trial on screen; TrialTable rows for it use the one-based id
     * mCurrentTrial + 1.
     */
    protected int mCurrentTrial = 0;
    protected Handler mHandler = new Handler();
    protected AutoFieldSizeController mFieldSizeController;
    protected MediaPlayer mMediaPlayer;
    protected SQLiteDatabase mDatabase;
    /**
     * Milliseconds of play added up so far; each onPause adds the time passed since
     * mActiveTimeCounter.
     */
    protected long mActiveTime;
    protected long mStartTime;
    protected int mSize;
    /**
     * Incremented each time onCurrentTrialChange decides whether to play the find prompt, and
     * compared with GUIDED_FLOW_SIZE.
     */
    protected int mShownTrial = 0;
    protected int mIncorrectScore = 0;
    protected int mCorrectScore = 0;
    private long mActiveTimeCounter;

    /**
     * Two prompt clips each; playFind picks one at random, using mShortFind when the trial asks
     * for the short sound.
     */
    protected String mFullFind[] = new String[]{
            "sounds/ui/find_the.m4a",
            "sounds/ui/touch_the.m4a"
    };
    protected String mShortFind [] = new String[]{
            "sounds/ui/find.m4a",
            "sounds/ui/touch.m4a"
    };

    private SoundPool mSoundPool;
    private int mCorrectSoundId ;

    private int mIncorrectSoundId;

    /**
     * Set by onFieldSizeChanged after the next trial is rebuilt; onCurrentTrialChange consumes it
     * and clears it.
     */
    private boolean mFieldSizeChanged;

    /**
     * Chooses the lite word query in getCursor, is passed to FoilsBinder, and adds the
     * full-version icon to the results dialog.
     */
    protected boolean mIsLite = true;
    /**
     * Filled by FoilsBinder.bindCategoriesMaps from the target cursor and handed to
     * FoilGenerator.generate; LinkedHashMap keeps insertion order.
     */
    protected HashMap<String, Integer> numItemsInCategory = new LinkedHashMap<>();
    protected HashMap<Integer, ArrayList<String>> difficultySet = new LinkedHashMap<>();

    private PlayResultsMessageBuilder messageBuilder;
    /**
     * True between onPreLoadRecords and onPostLoadRecords, so onPause adds no active time while
     * recordings are being zipped.
     */
    private boolean isRecordingsProcessing = false;

    /**
     * Order matters: the size controller must exist before getFoilCountLimit can run, and the
     * database must be open before the target cursor, foil generator and new trials are built.
     */
    public BasePlayPresenter(PlayActivity playActivity, Bundle savedInstanceState) {
        mPlayActivity = playActivity;
        createAutoSizeController();
        createMediaPlayer();
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
        // deprecated constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
        initSoundPool();
        mDatabase = new DatabaseHelper(mPlayActivity).getReadableDatabase();
        bindTargetCursor();
        mFoilGenerator = createFoilGenerator();
        // A null Bundle means a new session; otherwise the trials are already in the database and
        // only the counters are restored.
        if (savedInstanceState == null) {
            // Removes the previous session's recordings so a later zip holds only this session's
            // files.
            File file = mPlayActivity.getRecordings();
            if(file.exists()) {
                file.delete();
            }
            generateNewPlay();
            mActiveTime = 0;
            mStartTime = System.currentTimeMillis();
            mActiveTimeCounter = System.currentTimeMillis();
        } else {
            mCurrentTrial = savedInstanceState.getInt(ARG_CURRENT_TRIAL);
            mSize = savedInstanceState.getInt(ARG_SIZE);
            mShownTrial = savedInstanceState.getInt(ARG_SHOWN_TRIAL);
            mCorrectScore = savedInstanceState.getInt(ARG_CORRECT_SCORE);
            mIncorrectScore = savedInstanceState.getInt(ARG_INCORRECT_SCORE);
            mActiveTime = savedInstanceState.getLong(ARG_ACTIVE_TIME);
            mStartTime = savedInstanceState.getLong(ARG_START_TIME);
        }
        messageBuilder = new PlayResultsMessageBuilder(mPlayActivity);
    }

    /**
     * Hint visibility is saved to the trial row at once so it survives reloads of the trial.
     */
    public void onHintVisibleChanged(boolean isHintDisplay) {
        mTrial.setHintVisible(isHintDisplay);
        TrialTable.update(mTrial, mDatabase, (int) mTrial.getId());
    }

    /**
     * The hint view and its button are toggled in opposite ways: with isHintDisplayed true the
     * hint is hidden and the button shown.
     */
    public void onCategoryClick(final View hintView, final View hintButton, boolean isHintDisplayed) {
        hintView.setVisibility(isHintDisplayed ? View.INVISIBLE : View.VISIBLE);
        hintButton.setVisibility(isHintDisplayed ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFieldSizeChanged() {
        Log.d(TAG, "onFieldSizeChanged: ");
        int nextTrial = mCurrentTrial + 1;
        if (nextTrial >= mSize) {
            return;
        }
        Trial nextT = TrialTable.load(nextTrial, mDatabase);
        Log.d(TAG, "onFieldSizeChanged: next trial = " + nextT);
        Log.d(TAG, "onFieldSizeChanged: trial.isDirty()" + nextT.isDirty());
        if (!nextT.isDirty()
                && !nextT.isSeen()) {
            nextT.reset(mDatabase, getFoilCountLimit());
            generateFoilList(nextT, nextTrial);
            TrialTable.update(nextT, mDatabase, (int) nextT.getId());
            mFieldSizeChanged = true;
        }

    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    @Override
    public void onOverlayHide() {
        // The first time the overlay for this mode is hidden, the flag is stored and the find
        // prompt plays at once with no delay.
        if(!PrefUtil.isOverlayShowed(getOverlayMode())) {
            PrefUtil.setOverlayShowed(getOverlayMode());
            playFind(true, 0, false);
        }
    }

    public void applySettings() {
        mPlayActivity.findViewById(R.id.scoring_container)
                .setVisibility(PrefUtil.isShowScore(mPlayActivity) ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Takes back the time since the counter was last reset: with the counter at 10,000 and the
     * clock at 13,000, 3,000 ms is removed from mActiveTime.
     */
    public void correctPickerTime() {
        mActiveTime -= System.currentTimeMillis() - mActiveTimeCounter;
    }

    /**
     * Builds a new message builder, lets the subclass fill it, then emails the body with the
     * recordings file attached.
     */
    protected void onZipComplete() {
        this.messageBuilder = new PlayResultsMessageBuilder(mPlayActivity);
        onBuildEmailResults(messageBuilder);
        sendEmailWithAttachment(messageBuilder.build(), mPlayActivity.getRecordings());

    }

    /**
     * The activity is finished right after the chooser is launched, so the session ends once an
     * email is sent.
     */
    private void sendEmailWithAttachment(String body, File zip) {
        EmailUtils emailUtils = new EmailUtils();
        Intent emailIntent = emailUtils.sendEmailWithAttachment(PrefUtil.getEmailResultsTo(mPlayActivity),
                body, getSendResultsEmailSubject(), zip, mPlayActivity);
        mPlayActivity.startActivity(Intent.createChooser(emailIntent, ""));
        mPlayActivity.finish();
    }

    /**
     * The controller exists only when the subclass reports field size 0 (automatic sizing);
     * elsewhere mFieldSizeController stays null and its callers check for that.
     */
    protected void createAutoSizeController() {
        if (getFieldSize() == 0) {
            mFieldSizeController = new AutoFieldSizeController(this, AutoFieldSizeController.FIELD_SIZE_ARRAY);
        }
    }
    /**
     * The cursor is moved to its first row before FoilsBinder reads it to fill the category and
     * difficulty maps.
     */
    protected void bindTargetCursor() {
        targetCursor = bindTarget(); // set the target cursor
        targetCursor.moveToFirst();
        FoilsBinder.bindCategoriesMaps(targetCursor, numItemsInCategory, difficultySet, "Sound_Print_Plural", mDatabase, mIsLite);
    }

    /**
     * Unfiltered query over every ChooseCategoryView table, ordered by Sound_Print_Plural.
     */
    protected Cursor bindTarget() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        ChooseCategoryView.setAllTables(builder);
        return builder.query(mDatabase, null, null, null, null, null, "Sound_Print_Plural");
    }

    protected FoilGenerator createFoilGenerator() {
        return new FoilGenerator(mPlayActivity, mDatabase, getDifficulty());
    }

    /**
     * Pending callbacks are removed first so none can run against the released players or the
     * cleared activity; the presenter can't be used after this.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mDatabase.close();
        mMediaPlayer.release();
        mMediaPlayer = null;
        mSoundPool.release();
        mPlayActivity = null;
        targetCursor.close();
        this.messageBuilder.destroy();
        this.messageBuilder = null;
    }

    /**
     * Scores are shown again on every resume, but while the results or report dialog is open the
     * time counter is not restarted.
     */
    public void onResume() {
        mPlayActivity.setCorrectScore(mCorrectScore);
        mPlayActivity.setIncorrectScore(mIncorrectScore);
        if (isResultsShow()) {
            return;
        }
        mActiveTimeCounter = System.currentTimeMillis();
    }

    /**
     * Adds the time since the counter was last set and restarts the counter: counter 20,000 and
     * clock 50,000 add 30,000 ms. Nothing is added while results show or recordings are zipping.
     */
    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);
        mPlayActivity.lockScreen(false);
        stopMedia();
        if(!isResultsShow()&&!isRecordingsProcessing){
            long time = System.currentTimeMillis();
            mActiveTime += (time - mActiveTimeCounter);
            mActiveTimeCounter = time;
        }
    }

    /**
     * The find prompt plays only for a new session, not when the activity is recreated from saved
     * state.
     */
    public void loadContentView(Bundle savedInstanceState) {
            onCurrentTrialChange(savedInstanceState == null, true);
    }

    /**
     * Pending callbacks and the current clip are stopped first so the last trial's sound or
     * auto-advance can't fire on the new trial.
     */
    protected void onCurrentTrialChange(boolean playFind,
                                        boolean openKeyboard) {
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            resetMediaPlayerCompletion();
            mMediaPlayer.reset();
        }
        validateNavigationButtons();
        mTrial = TrialTable.load(mCurrentTrial, mDatabase);
        // An unseen trial in automatic mode is rebuilt when its target lies outside the field or
        // its foil count differs from the limit. With a field of 4 the limit is 3; a stored trial
        // with 5 foils gives 4 ≠ 6 and is rebuilt.
        if (mFieldSizeController != null
                && (mTrial.getTargetPosition() > getFoilCountLimit() + 1
                || getFoilCountLimit() + 1 != mTrial.getFoilList().size() + 1)
                && !mTrial.isSeen()) {
            mTrial.reset(mDatabase, getFoilCountLimit());
            generateFoilList(mTrial, mCurrentTrial);
            mPlayActivity.setCurrentView(mCurrentTrial - 3);
        }
        // Once seen, a trial keeps its foils: both this check and generateFoilList skip seen
        // trials.
        mTrial.setSeen(true);
        TrialTable.update(mTrial, mDatabase, (int) mTrial.getId());
        mPlayActivity.updateCategory(mTrial.getTargetWord().getCategoryName());

        if (mFieldSizeChanged) {
            Log.d(TAG, "onCurrentTrialChange: onFieldSizeChanged");
            mPlayActivity.setCurrentView(mCurrentTrial - 3);
            mFieldSizeChanged = false;
        }
        mPlayActivity.setCurrentView(mCurrentTrial);
        mPlayActivity.updateProgress(mCurrentTrial + 1, mSize);
        mPlayActivity.setupRecording(mTrial.getTargetWord().getWord(), mCurrentTrial);

        // The prompt plays only when asked for, when the trial isn't already answered correctly,
        // and after this mode's overlay has been shown; before that, onOverlayHide plays it. The
        // post-increment gives true for shown counts 0 and 1.
        if (playFind && !mTrial.isGotCorrectAnswer()) {
            if (PrefUtil.isOverlayShowed(getOverlayMode())) {
                playFind(mShownTrial++ < GUIDED_FLOW_SIZE || !PrefUtil.isInstructionsFaded(mPlayActivity), DELAY_LARGE, false);
            }
        }
        // For presenters other than FindPlayPresenter, the hint state is applied again: a visible
        // hint passes false, which shows the hint view and hides its button.
        if(!(this instanceof FindPlayPresenter) && getHintPreference()) {
            onCategoryClick(mPlayActivity.findViewById(R.id.hintContainer), mPlayActivity.findViewById(R.id.hintButton), !mTrial.isHintVisible());
        }
    }

    private void validateNavigationButtons() {
        mPlayActivity.hidePrevButton(mCurrentTrial == 0);
    }

    public int getTrialCount() {
        return mSize;
    }

    /**
     * Each prepare() call in the play methods starts playback through the prepared listener, which
     * returns early once the player has been cleared.
     */
    private void createMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);    //Tells the MediaPlayer the type of arget that will be used.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i("TAG", "MediaPlayer onPrepared()");
                if (mMediaPlayer == null) {
                    return;
                }
                mMediaPlayer.start();
            }
        });

        resetMediaPlayerCompletion();
    }

    /**
     * Two-stage chain: when the current clip ends, the category sound plays after 250 ms and the
     * listener is replaced; when that ends, the default listener is restored, and after one more
     * second the screen unlocks and the session advances if auto-advance is on.
     */
    protected void bindMediaPlayerCompletion() {
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playSoundCategory(DELAY_SMALL, false);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        resetMediaPlayerCompletion();
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPlayActivity.lockScreen(false);
                                if (PrefUtil.isAutoAdvance(mPlayActivity)) {
                                    onNextButton();
                                }
                            }
                        }, DELAY_LARGE);
                    }
                });
            }
        });

    }

    /**
     * Default completion behaviour: unlock the screen once any clip finishes.
     */
    protected void resetMediaPlayerCompletion() {
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayActivity.lockScreen(false);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setAudioAttributes(audioAttrib);
        mSoundPool = builder.build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {

        // At most 5 streams play at once on the music stream; the quality argument is 0.
        mSoundPool = new SoundPool(5,
                AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * The returned ids are what onPlayItemScored plays for right and wrong answers.
     */
    private void initSoundPool() {
        mCorrectSoundId = mSoundPool.load(mPlayActivity, R.raw.catcorrect, 1);
        mIncorrectSoundId = mSoundPool.load(mPlayActivity, R.raw.catincorrect, 1);
    }

    protected abstract String getDifficulty();

    protected abstract String getTitle();

    protected abstract List<Category> getSelectedCategories();

    protected abstract int getFieldSize();

    /**
     * Returns early when foils exist and the trial is seen or its foils plus target already fill
     * the field. In automatic mode getFieldSize is 0, so only the seen check can cause a skip.
     * Otherwise old foils are deleted, new ones generated, the trial row is rewritten, then the
     * foils and target are inserted.
     */
    protected void generateFoilList(Trial newTrial, int location) {
        if (newTrial.getFoilList().size() != 0 && (newTrial.isSeen() || getFieldSize() == newTrial.getFoilList().size() + 1)) {
            return;
        }
        newTrial.reset(mDatabase, getFoilCountLimit());
        TrialItemTable.deleteFoils(newTrial, mDatabase);
        newTrial.getFoilList().clear();
        newTrial.bindTargetPosition(getFieldSize());
        mFoilGenerator.generate(newTrial, getFoilCountLimit(), targetCursor, difficultySet, numItemsInCategory);
        refreshTrial(location, newTrial);
        TrialItemTable.insertAll(newTrial.getFoilList(), mDatabase, false);
        TrialItemTable.insert(newTrial.getTargetWord(), mDatabase, false);
    }

    /**
     * Rewrites the trial row with id location + 1 by deleting it and inserting it again at the
     * same id. Only the first trial, while not dirty, is left as it is.
     */
    private void refreshTrial(int location, Trial newTrial) {
        if (newTrial != null && !(location == 0 && !newTrial.isDirty())) {
            mDatabase.delete("TrialTable", "_id=" + (location + 1), null);
            TrialTable.insertInPosition(newTrial, mDatabase, location + 1);
        }
    }

    /**
     * Foils per screen are the field size minus the target: a fixed field of 6 gives 5 foils. Size
     * 0 asks the automatic controller, which exists only in that case.
     */
    public int getFoilCountLimit() {
        int size = getFieldSize();
        if (size == 0) {
            size = mFieldSizeController.getFieldSize();
        }
        return size - 1;
    }

    /**
     * Clears all trial and trial item rows, builds and pads the new trials, then inserts them in
     * one transaction with ids 1 to n; mSize becomes the padded count.
     */
    protected void generateNewPlay() {
        Log.d(TAG, "deleteSessions generateNewPlay");
        TrialTable.deleteAll(mDatabase);
        TrialItemTable.deleteAll(mDatabase);
        Cursor cursor = getCursor();

        ArrayList<Trial> trials = bindCursor(cursor);
        cursor.close();

        populateTrialsToLimit(trials);
        Log.d(TAG, "generateNewPlay: begin");
        mDatabase.beginTransaction();
        int count = 0;
        for (Trial trial : trials) {
            count++;
            // One-based ids here match the location + 1 ids that refreshTrial and TrialTable.load
            // expect.
            TrialTable.insert(trial, mDatabase, count);
        }
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        mSize = trials.size();
        trials.clear();
        Log.d(TAG, "generateNewPlay: end");
    }

    private Cursor getCursor() {
        Cursor result;

        if (mIsLite) {
            result = getLiteCursor();
        } else {
            result = getFullCursor();
        }
        return result;
    }

    /**
     * Takes the selected categories at the current difficulty in random order, queries each
     * category's words in random order, and hands every word cursor to an
     * EvenlyDistributedWordCursor sized by the trial limit.
     */
    private Cursor getFullCursor() {
        SQLiteQueryBuilder builderCat = new SQLiteQueryBuilder();
        builderCat.setTables("Category_Selection");
        builderCat.appendWhere("is_selected=1 AND difficulty="
                + PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));

        Cursor cursorCat = builderCat.query(mDatabase, null, null, null, null, null, "RANDOM()");
        EvenlyDistributedWordCursor cursor = new EvenlyDistributedWordCursor(getTrialCountLimit());
        while (cursorCat.moveToNext()) {
            SQLiteQueryBuilder builder = getWordsQueryBuilder(cursorCat.getLong(0));
            Cursor tempCursor = builder.query(mDatabase, null, null, null, null, null, "RANDOM()");
            Log.d("TAG", "getCursor: ");
            cursor.addCategoryCursor(tempCursor);
        }
        cursorCat.close();
        return cursor;
    }

    /**
     * Joins words to their categories through words_categories; appendWhere joins its fragments
     * together, so the " AND " joiner must be added on its own before the child-mode filter.
     */
    private SQLiteQueryBuilder getWordsQueryBuilder(long categoryId) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("words INNER JOIN words_categories"
                + " ON words_categories.Word_id=words._id"
                + " INNER JOIN category"
                + " ON words_categories.category_name=category.Category");
        builder.appendWhere("category._id=" + categoryId);
        if (PrefUtil.isChildMode(mPlayActivity)) {
            builder.appendWhere(" AND ");
            builder.appendWhere("All_ages=1");
        }
        return builder;
    }

    /**
     * A trial limit of 0 passes a null limit, so the query returns every matching row in random
     * order.
     */
    private Cursor getLiteCursor() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        ChooseCategoryView.setAllTables(builder);
        setWhereLiteParams(builder);
        return builder.query(mDatabase, null, null, null, null, null,
                "RANDOM()", getTrialCountLimit() == 0 ? null : String.valueOf(getTrialCountLimit()));
    }

    protected abstract int getTrialCountLimit();

    /**
     * Each row becomes a trial numbered from 1, with its parent category and a target position
     * chosen against the foil limit.
     */
    protected ArrayList<Trial> bindCursor(Cursor cursor) {
        Log.d(TAG, "bindCursor: begin");
        int count = 0;
        ArrayList<Trial> trials = new ArrayList<>();
        while (cursor.moveToNext()) {
            count++;
            Trial trial = new Trial();
            trial.setTargetWord(WordsTable.fromCursor(cursor), count);
            trial.setParentCategory(cursor.getString(cursor.getColumnIndex("Parent_Category")));
            trial.bindTargetPosition(getFoilCountLimit());
            trials.add(trial);
        }
        Log.d(TAG, "bindCursor: end");
        return trials;
    }

    /**
     * Builds "difficulty=N AND Lite_Target=1", with "All_ages=1" placed between the two parts in
     * child mode.
     */
    protected void setWhereLiteParams(SQLiteQueryBuilder builder) {
        builder.appendWhere("difficulty=" + PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));
        if (PrefUtil.isChildMode(mPlayActivity)) {
            builder.appendWhere(" AND ");
            builder.appendWhere("All_ages=1");
        }
        builder.appendWhere(" AND ");
        builder.appendWhere("Lite_Target=1");

    }

    /**
     * On the last trial (index 9 when mSize is 10) the trial is saved and results are shown;
     * otherwise it is saved and the next trial is loaded with its find prompt.
     */
    public void onNextButton() {
        if (mCurrentTrial == mSize - 1) {
            mPlayActivity.setupRecording(mTrial.getTargetWord().getWord(), mCurrentTrial);
            refreshTrial(mCurrentTrial, mTrial);
            showResult();
        } else {
            refreshTrial(mCurrentTrial, mTrial);
            mCurrentTrial++;
            onCurrentTrialChange(true, false);
        }
    }

    /**
     * Does nothing on the first trial; otherwise it saves the current trial before moving back.
     */
    public void onPrevButton() {
        if (mCurrentTrial == 0) {
            return;
        }
        refreshTrial(mCurrentTrial, mTrial);
        mCurrentTrial--;
        onCurrentTrialChange(true, false);
    }

    /**
     * The screen is locked at once to block further taps, and scoring runs half a second later.
     */
    public void onPlayItemSelected(final int position, final Trial trial) {
        mPlayActivity.lockScreen(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPlayItemScored(position, trial);
            }
        }, 500L);
    }

    /**
     * A tap is correct when it matches the target position. Correct answers wait
     * getCorrectDuration (600 ms by default) and wrong ones 1000 ms before the follow-up runs. If
     * the hint is shown, the choice is stored on both trials but not scored.
     */
    public void onPlayItemScored(final int selected, Trial trial) {
        Log.d(TAG, "onPlayItemScored selected = " + selected + " position=" + trial.getRawTargetPosition());
        // Dropping the listener stops a pending prompt chain from going on after the answer.
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.stop();

        final boolean correctAnswer;

        long duration;
        if (trial.getTargetPosition() == selected) {
            duration = getCorrectDuration();
            correctAnswer = true;
        } else {
            duration = 1000L;
            correctAnswer = false;
        }

        int sound = correctAnswer ? mCorrectSoundId : mIncorrectSoundId;
        // Feedback plays at full left and right volume, priority 0, no loop, normal rate.
        mSoundPool.play(sound, 1, 1, 0, 0, 1);

        if(!trial.isHintDisplayed()){
            if (correctAnswer) {
                increaseCorrectScore(selected);
            } else {
                increaseIncorrectScore(selected);
            }
        }else{
           trial.setUserSelect(selected);
           mTrial.setUserSelect(selected);
        }

        mPlayActivity.lockScreen(true);
                // The target position is copied to mTrial and the answered trial is saved before
                // the delayed follow-up.
                mTrial.setTargetPosition(trial.getTargetPosition());
                TrialTable.update(trial, mDatabase, (int) trial.getId());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlayActivity.lockScreen(false);

                if (correctAnswer) {
                    onPlayCorrectItemSelected(selected);
                } else {
                    mMediaPlayer.setOnCompletionListener(null);
                    onPlayWrongItemSelected(selected);
                }
            }
        }, duration);
    }

    /**
     * By default a correct answer advances only when auto-advance is on.
     */
    protected void onPlayCorrectItemSelected(int selected) {
        if (PrefUtil.isAutoAdvance(mPlayActivity)) {
            onNextButton();
        }
    }

    /**
     * By default a wrong answer replays the category sound after 400 ms.
     */
    protected void onPlayWrongItemSelected(final int selected) {
        playSoundCategory(400, false);
    }

    protected long getCorrectDuration() {
        return 600L;
    }

    /**
     * A false result from setUserSelect leaves the score unchanged. The size controller hears
     * about the answer only in automatic mode and only when a later trial remains.
     */
    protected void increaseIncorrectScore(int selected) {
        if(!mTrial.setUserSelect(selected)){
            return;
        }
        mIncorrectScore++;
        mPlayActivity.setIncorrectScore(mIncorrectScore);
        if (mCurrentTrial + 1 < mSize && mFieldSizeController != null) {
            mFieldSizeController.notifyTrialAnswered(false, getDifficulty());
        }
    }

    private void increaseCorrectScore(int selected) {
        if(!mTrial.setUserSelect(selected)){
            return;
        }
        mCorrectScore++;
        mPlayActivity.setCorrectScore(mCorrectScore);
        if (mCurrentTrial + 1 < mSize && mFieldSizeController != null) {
            mFieldSizeController.notifyTrialAnswered(true, getDifficulty());
        }
    }

    /**
     * Repeats the original trials in order until the limit is reached, giving each copy the next
     * number: 3 trials with limit 8 gain copies of 1, 2, 3, 1, 2 numbered 4 to 8. An empty list, a
     * list already at the limit, or limit 0 is left as it is.
     */
    protected void populateTrialsToLimit(ArrayList<Trial> trials) {
        int limit = getTrialCountLimit();
        if (trials.size() < limit && trials.size() != 0) {
            List<Trial> popList = new ArrayList<>(trials);
            while (true) {
                for (Trial trial : popList) {
                    trials.add(new Trial(trial, trials.size() + 1));
                    if (trials.size() >= limit) {
                        return;
                    }
                }
            }

        }
    }

    public void playSoundCategory(int duration, final boolean lockScreen) {
        // First we replace all spaces, '-', '_' '/' with empty screen and then downcase the category name to
        // match a valid file location
        mMediaPlayer.setOnCompletionListener(null);

        // For example, category "Farm Animals" gives "sounds/database/cat_catfarmanimals.m4a".
        final String path = "sounds/database/cat_cat" + mTrial.getTargetWord().getCategoryName().replaceAll("[\\s\\-_\\/ ]", "").toLowerCase() + ".m4a";

        AssetFileDescriptor afd = null;
        try {
            // The asset is opened now; the player only reads it once the delayed Runnable runs.
            afd = mPlayActivity.getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final AssetFileDescriptor finalAfd = afd;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mMediaPlayer.reset();
                    // prepare() is synchronous, so the prepared listener starts playback before
                    // the screen lock is applied.
                    mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(), finalAfd.getLength());
                    finalAfd.close();
                    mMediaPlayer.prepare();
                    mPlayActivity.lockScreen(lockScreen);
                } catch (IOException | IllegalStateException e) {
                    handleIllegalStateException(e, path);
                }
            }
        }, duration);
    }

    /**
     * With shortVariant false only the category sound plays, after one second. With true, one of
     * two prompt clips plays after the delay, then the category sound follows 150 ms (250 * 3 / 5)
     * after it ends.
     */
    public void playFind(boolean shortVariant, int delay, final boolean lockScreen) {
        mPlayActivity.lockScreen(lockScreen);

        if (!shortVariant) {
            playSoundCategory(1000, lockScreen);
            return;
        }
        mMediaPlayer.setOnCompletionListener(null);
        final String path;
        if (mTrial.isUseShortSound()) {
            path = mShortFind[new Random().nextInt(2)];
        } else {
            path = mFullFind[new Random().nextInt(2)];
        }
        AssetFileDescriptor afd = null;
        try {
            afd = mPlayActivity.getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final AssetFileDescriptor finalAfd = afd;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMediaPlayer.reset();
                try {
                    mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(), finalAfd.getLength());
                    finalAfd.close();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            resetMediaPlayerCompletion();
                            playSoundCategory(DELAY_SMALL * 3 / 5, lockScreen);
                        }
                    });
                    mMediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    handleIllegalStateException(e, path);
                }
                mPlayActivity.lockScreen(lockScreen);
            }
        }, delay);
    }

    /**
     * Plays a single word's clip at once, with no delay or chaining, and unlocks the screen
     * afterwards.
     */
    public void playHint(String word) {
        String path = getSoundPath(word.toLowerCase());

        AssetFileDescriptor afd = null;
        try {
            afd = mPlayActivity.getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mMediaPlayer.prepare();
        } catch (IOException | IllegalStateException e) {
            handleIllegalStateException(e, path);
        }
        mPlayActivity.lockScreen(false);
    }

    /**
     * Removes whitespace, hyphens, slashes and apostrophes, then lowercases: "Ice Cream" becomes
     * "sounds/database/cat_icecream.m4a".
     */
    protected String getSoundPath(String word) {
        return "sounds/database/cat_" + word.replaceAll("[\\s\\-\\/\\' ]", "").toLowerCase() + ".m4a";
    }

    /**
     * Back does not leave directly; it stops audio, saves the trial and opens the results dialog.
     */
    public void onBackPressed() {
        stopMedia();
        refreshTrial(mCurrentTrial, mTrial);
        showResult();
    }

    /**
     * Stops playback and restores the default completion listener, but does not reset the player.
     */
    public void stopMedia() {

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            resetMediaPlayerCompletion();
        }

    }

    /**
     * An open results dialog is removed first so only one is shown. Icons go in display order, and
     * the percentage uses integer division: 7 correct out of 9 gives 700 / 9 = 77.
     */
    private void showResult() {
        if (isResultsShow()) {
            mPlayActivity.getSupportFragmentManager().beginTransaction().remove(mPlayActivity.getSupportFragmentManager().findFragmentByTag("TAG_RESULTS")).commit();
        }
        float size = mPlayActivity.getRecordSize();
        String title = mPlayActivity.getString(R.string.what_next_title);

        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.catresultspopupcontinueicon);
        list.add(R.drawable.catresultspopupreporticon);

        //If there are no recordings (record size is -1) or attaching them is off, the email holds only the text
        if(size!=-1.0f&& PrefUtil.isAttachRecordings(CategoryApplication.getInstance())) {
            list.add(R.drawable.catresultspopupemailrecordingicon);
        } else {
            list.add(R.drawable.catresultspopupemailicon);
        }

        list.add(R.drawable.catresultspopuptryagainicon);

        if (mIsLite) {
            list.add(R.drawable.catresultspopupfullversionicon);
        }
        list.add(R.drawable.catresultspopuphomeicon);
        int percentage = 0;
        int count = mIncorrectScore + mCorrectScore;
        if (count != 0) {
            percentage = mCorrectScore * 100 / (count);
        }

        PlayResultsDialog.newInstance(title, CategoryApplication.getInstance().getString(R.string.final_result, mCorrectScore, mCorrectScore + mIncorrectScore, percentage),
                true, list, mIsLite, R.layout.wt_result_dialog_list, R.drawable.bg_round_blue, size, mPlayActivity.getString(R.string.play_results_get_full))
                .show(mPlayActivity.getSupportFragmentManager(), "TAG_RESULTS");
        // Runs the pause steps: pending callbacks and audio stop and the screen unlocks.
        onPause();
    }

    /**
     * Either the results dialog or the report view counts as results showing, which stops time
     * tracking in onResume and onPause.
     */
    protected boolean isResultsShow() {
        return mPlayActivity.getSupportFragmentManager().findFragmentByTag("TAG_RESULTS") != null
                || mPlayActivity.getSupportFragmentManager().findFragmentByTag("TAG_VIEW_REPORT") != null;
    }

    @Override
    public void onPlayResultsContinue() {
    }

    public abstract Fragment getTrialFragment(int position);

    /**
     * Restarts the counter so time spent in the dialog is not counted after it closes.
     */
    @Override
    public void beforeDismissPlayResults() {
        mActiveTimeCounter = System.currentTimeMillis();
    }

    /**
     * Counts a new session and restarts the same activity with its original intent.
     */
    @Override
    public void onPlayResultsTryAgain() {
        PrefUtil.increaseSessions();

        mPlayActivity.startActivity(mPlayActivity.getIntent());
        mPlayActivity.finish();
    }

    @Override
    public void onPlayResultsGetFull() {
    }

    /**
     * Sends the text results only, with no attachment.
     */
    @Override
    public void onPlayResultsSendEmail() {
        onBuildEmailResults(messageBuilder);
        sendEmailResults(messageBuilder.build());
    }

    @Override
    public void onPlayResultsSendEmailRecordings(boolean isBigAttachment, float size) {

        Log.d(TAG, "onPlayResultsSendEmailRecordings() called with: " + "isBigAttachment = [" + isBigAttachment + "], size = [" + size + "]");
        startZipTask();
    }
    /**
     * The loading task calls back onPreLoadRecords, doLoadRecords and onPostLoadRecords on this
     * presenter.
     */
    public void startZipTask() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        new RecordingPresenter.LoadingTask(this, null).execute();
    }

    @Override
    public void onPlayResultsDone() {
        mPlayActivity.finish();
    }

    @Override
    public void onViewReport() {
    }

    /**
     * The base version only clears the builder; subclasses call this and then append their
     * results.
     */
    protected void onBuildEmailResults(PlayResultsMessageBuilder messageBuilder) {
        messageBuilder.clear();
    }

    protected void sendEmailResults(String body) {
        EmailUtils emailUtils = new EmailUtils();
        Intent emailIntent = emailUtils.sendEmailResults(PrefUtil.getEmailResultsTo(mPlayActivity), body, getSendResultsEmailSubject());
        mPlayActivity.startActivity(Intent.createChooser(emailIntent, ""));
        mPlayActivity.finish();
    }

    /**
     * Clears and rebuilds the message each time, so repeated calls don't duplicate text.
     */
    public String getEmail() {
        this.messageBuilder.clear();
        onBuildEmailResults(messageBuilder);
        return messageBuilder.build();
    }

    protected abstract String getTargetType();

    public String getSendResultsEmailSubject() {
        return mPlayActivity.getString(R.string.play_result_email_subject, getTitle());
    }


    /**
     * In automatic mode, opening the hint counts as a wrong answer for sizing while a later trial
     * remains.
     */
    public void onHintButton() {
        if (mCurrentTrial + 1 < mSize && !isLastTrial()
                && mFieldSizeController != null) {
            mFieldSizeController.notifyTrialAnswered(false,  getDifficulty());
        }
    }

    public void sendOverlayViews(OverlayPresenter presenter) {

    }

    protected boolean getHintPreference() {
        return true;
    }

    private boolean isLastTrial() {
        return mCurrentTrial >= mSize - 1;
    }

    /**
     * mActiveTimeCounter is not saved; onResume sets it again.
     */
    public void onSaveState(Bundle outState) {
        outState.putInt(ARG_CURRENT_TRIAL, mCurrentTrial);
        outState.putInt(ARG_SHOWN_TRIAL, mShownTrial);
        outState.putInt(ARG_CORRECT_SCORE, mCorrectScore);
        outState.putInt(ARG_INCORRECT_SCORE, mIncorrectScore);
        outState.putInt(ARG_SIZE, mSize);
        outState.putLong(ARG_START_TIME, mStartTime);
        outState.putLong(ARG_ACTIVE_TIME, mActiveTime);
    }

    @Override
    public void onPreLoadRecords() {

        isRecordingsProcessing = true;
    }

    @Override
    public void doLoadRecords() {
        zipRecordings();
    }

    @Override
    public void onPostLoadRecords(String result) {
        isRecordingsProcessing = false;
        onZipComplete();
    }

    public abstract String getOverlayMode();

    /**
     * A missing-recordings exception is only logged, so doLoadRecords returns normally.
     */
    protected void zipRecordings() {
        try {
            mPlayActivity.zipRecordings();
        } catch (NoRecordingException e) {
            e.printStackTrace();
        }
    }

    /**
     * An IllegalStateException is thrown again with the player state and the asset path added; an
     * IOException is only logged.
     */
    protected void handleIllegalStateException(Exception e, String path){
        if(e instanceof  IllegalStateException){
            throw new IllegalStateException("MediaPlayer.isPlaying() = " + mMediaPlayer.isPlaying()+"\n path = "+path, e);
        }
        e.printStackTrace();
    }
}
