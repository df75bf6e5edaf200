/*
 * Runs the app's main menu screen. Eight mode buttons share one handler, which opens either an
 * explanation screen or the category chooser and passes along the preference keys for that mode.
 * Each onStart refreshes the child-mode state of the buttons and starts a background download of a
 * review-criteria JSON file. When the file parses, processReview compares local usage counts with
 * its thresholds and may start the Play in-app review flow. onStop cancels the download, so the
 * review check only runs while the screen is visible.
 */
package com.zennedex.categorytherapy.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.databinding.ActivityMainBinding;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.rationality.ExplanationActivity;
import com.zennedex.categorytherapy.ui.activity.review.CatReview;
import com.zennedex.categorytherapy.ui.activity.review.ReviewUtil;
import com.zennedex.categorytherapy.ui.dialog.ConnectSocialDialog;
import com.zennedex.categorytherapy.util.AppStoreUtil;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseTherapyActivity {

    private static final int REQUEST_RATE = 42;

    /**
     * Intent extra key whose value is the id of the clicked mode button, not an index.
     */
    public static String ARG_CHOOSE = "ARG_CHOOSE";
    private static final String TAG_REVIEW = "TAG_REVIEW";
    /**
     * Only read in onCreate, where true shows the buy button and false hides it with INVISIBLE,
     * which keeps its space in the layout.
     */
    private boolean mIsLite = true;

    private ConnectSocialDialog dialog;

    private ActivityMainBinding binding;
    /**
     * A new task is created in each onStart and cancelled in onStop.
     */
    private NetTask netTask;

    private void bindView() {
        // The four mode buttons and their hint variants all route to onChooseStart, which tells
        // the mode apart by view id.
        final List<View> buttonList = Arrays.asList(
                binding.btnFind,
                binding.btnFindHint,
                binding.btnExlude,
                binding.btnExludeHint,
                binding.btnAddOne,
                binding.btnAddOneHint,
                binding.btnClassify,
                binding.btnClassifyHint
        );

        for (View button : buttonList) {
            button.setOnClickListener(this::onChooseStart);
        }

        binding.connectButton.setOnClickListener(view -> onConnectClick());
        binding.toolbarMain.actionSettings.setOnClickListener(view -> onSettingsClick());
        binding.toolbarMain.actionInfo.setOnClickListener(view -> onInfoClick());
        binding.buyNowButton.setOnClickListener(view -> onBuyClick());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is cleared before the custom view's own onDestroy is called.
        binding.otherAppsButton.clearAnimation();
        binding.otherAppsButton.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        final View rootView = binding.getRoot();
        setContentView(rootView);

        // From API 35 edge-to-edge display is enforced, so the root view is set to pad itself by
        // the system bar insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            rootView.setFitsSystemWindows(true);
        }

        // Set before bindView and before child mode can disable the button in onStart.
        binding.buyNowButton.setVisibility(mIsLite ? View.VISIBLE : View.INVISIBLE);
        bindView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs in onStart rather than onCreate, so a child-mode change made in settings takes
        // effect when the user returns.
        updateChildFriendlyMode();
        // An AsyncTask instance can execute only once, so each start needs a fresh one.
        netTask = new NetTask();
        netTask.execute();
    }

    void onChooseStart(View v) {
        final int choose = v.getId();
        final Class clazz;
        // The explanation screen opens if its preference is on for this mode or if
        // isNotShowEnabled returns false. The category chooser opens only when the preference is
        // off and isNotShowEnabled is true.
        if (PrefUtil.isExplanationEnabled(MainActivity.this, ExplanationActivity.getModeName(choose)) ||
                !ExplanationActivity.isNotShowEnabled(choose)) {
            clazz = ExplanationActivity.class;
        } else {
            clazz = ChooseCategoryActivity.class;
        }

        final Intent intent = new Intent(this, clazz);
        // Four preference keys, in the order category type, difficulty, number of trials and
        // target type.
        intent.putExtra("ARG_TARGETS", getSettingArg(choose));
        intent.putExtra(ARG_CHOOSE, choose);

        startActivity(intent);
    }

    /**
     * Each mode button and its hint button map to the same keys. Any id that matches none of the
     * exclude, add one or classify ids falls through to the find keys, and btnFind and btnFindHint
     * take this path.
     */
    private String[] getSettingArg(int id) {
        if (id == binding.btnExlude.getId() || id == binding.btnExludeHint.getId()) {
            return new String[] {
                    PrefUtil.CAT_TYPE_EXCLUDE,
                    PrefUtil.DIFFICULTY_EXCLUDE,
                    PrefUtil.NUMBER_TRIALS_EXCLUDE,
                    PrefUtil.TARGET_TYPE_EXCLUDE
            };
        } else if (id == binding.btnAddOne.getId() || id == binding.btnAddOneHint.getId()) {
            return new String[] {
                    PrefUtil.CAT_TYPE_ADD_ONE,
                    PrefUtil.DIFFICULTY_ADD_ONE,
                    PrefUtil.NUMBER_TRIALS_ADD_ONE,
                    PrefUtil.TARGET_TYPE_ADD_ONE
            };
        } else if (id == binding.btnClassify.getId() || id == binding.btnClassifyHint.getId()) {
            return new String[] {
                    PrefUtil.CAT_TYPE_CLASSIFY,
                    PrefUtil.DIFFICULTY_CLASSIFY,
                    PrefUtil.NUMBER_TRIALS_CLASSIFY,
                    PrefUtil.TARGET_TYPE_CLASSIFY
            };
        } else {
            return new String[] {
                    PrefUtil.CAT_TYPE_FIND,
                    PrefUtil.DIFFICULTY_FIND,
                    PrefUtil.NUMBER_TRIALS_FIND,
                    PrefUtil.TARGET_TYPE_FIND
            };
        }
    }

    void onConnectClick() {
        // Repeated taps while the popup is showing do nothing, so popups do not stack.
        if (dialog != null && dialog.isShown()) return;
        dialog = new ConnectSocialDialog(this, binding.connectButton);
        dialog.loadPopup();
    }

    protected void onSettingsClick() {
        final Intent intent = new Intent(this, SettingsActivityName.class);
        startActivity(intent);
    }

    protected void onInfoClick() {
        final Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    private void updateChildFriendlyMode() {
        final boolean isChildMode = PrefUtil.isChildMode(this);

        // Child mode disables the connect, buy and other-apps buttons, and the buy button text
        // switches to a faded colour.
        binding.connectButton.setEnabled(!isChildMode);
        binding.buyNowButton.setEnabled(!isChildMode);

        DeprecatedWrapper.setTextColorForTextView(binding.buyNowButton,
                (!isChildMode ? R.color.text_btn_selector : R.color.main_link_faded), this);
        binding.otherAppsButton.setEnabled(!isChildMode);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so processReview does
        // not run after the screen stops.
        if (netTask != null && !netTask.isCancelled()) {
            netTask.cancel(true);
        }
    }

    /**
     * Non-static inner class, so onPostExecute can call the activity's processReview on the UI
     * thread.
     */
    public class NetTask extends AsyncTask<Void, Void, JSONObject> {
        private static final String REVIEW_URL = "http://static.example/config/review.criteria.txt";

        @Override
        protected JSONObject doInBackground(Void... params) {
            return loadUrl();
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // loadUrl returns null on any open or parse failure, and the review step is then
            // skipped entirely.
            if (json == null) return;
            final CatReview review = new CatReview(json);
            processReview(review);
        }


        /**
         * Reads the whole response line by line, joining lines with newlines, then parses it. If a
         * read error occurs partway, the stream is closed and the partial text is still parsed.
         */
        private JSONObject loadUrl() {
            URL url = null;
            try {
                url = new URL(REVIEW_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(url.openStream()));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            final StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    // The newline is kept because the cleanup pattern below matches a brace, a
                    // comma, a newline and a brace in sequence.
                    sb.append(line).append("\n");
                }
                br.close();
            } catch (IOException e) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            JSONObject json = null;
            try {
                // Drop a trailing comma before the closing brace so the config parses
                String jsonString = sb.toString().replaceAll("\\}\\,\n\\}", "}\n}");
                // Example: text ending in {"k":1},\n} becomes {"k":1}\n}. replaceAll rewrites
                // every such occurrence, not only the last one.
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    /**
     * A prompt needs isAskAndroid, all three local counts at or above the file's thresholds, and
     * no earlier prompt. Example: thresholds 10 trials, 3 sessions and 70 percent against local
     * values of 12, 3 and 65 give no prompt, because 65 is below 70.
     */
    private void processReview(final CatReview review) {
        ReviewUtil reviewUtil = new ReviewUtil(CategoryApplication.getInstance());
        int numTrials = reviewUtil.getNumTrials();
        int numberSessions = PrefUtil.getNumberSessions();
        int percentage = reviewUtil.getPercentage();
        if (review.isAskAndroid()) {
            if (numTrials >= review.getNumTrials()
                    && numberSessions >= review.getNumCompletedSession()
                    && percentage >= review.getPercentage()
                    && !PrefUtil.isReviewShowed()) {
                // Requests a ReviewInfo first and launches the flow only if that request succeeds.
                // The shown flag is set when the launch task succeeds, which does not show that
                // the user left a review.
                final ReviewManager manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            //The flow has finished. The API does not indicate whether the user reviewed or not, or even whether the review dialog was shown
                            if (task2.isSuccessful()) {
                                PrefUtil.setReviewShowed();
                            }
                        });
                    } else {
                        // There was some problem, continue regardless of the result.
                        task.getException().toString();
                    }
                });
            }
        }


        Log.d("MainActivity", "processReview");

        // Runs straight after the listeners are registered, without waiting for the review flow,
        // and runs whether or not a prompt was requested.
        reviewUtil.deleteSessions();
        reviewUtil.destroy();
    }

    protected void onBuyClick() {
        // Sends the user to the store page for the full version.
        AppStoreUtil.openStoreForFull(this);
    }
}
