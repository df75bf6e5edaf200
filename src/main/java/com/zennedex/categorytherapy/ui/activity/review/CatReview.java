/*
 * Holds the review-prompt thresholds read from a JSON object. The object used is the one nested
 * under the lite or full app key, chosen by the build flavour name. Callers read them through the
 * getters.
 */
package com.zennedex.categorytherapy.ui.activity.review;

import com.zennedex.categorytherapy.util.GlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CatReview {
    public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
    public static String CAT_NUM_TRIALS_REQUIRED = "CAT_NUM_TRIALS_REQUIRED";
    public static String CAT_CORRECT_PERCENTAGE_REQUIRED = "CAT_CORRECT_PERCENTAGE_REQUIRED";
    public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";
    public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";

    private int numCompletedSession;
    private int numTrials;
    private int percentage;
    private boolean isLite;
    private boolean isAskAndroid;
    private boolean isAskIos;

    public CatReview(JSONObject json) {
        // Any flavour name containing "lite", in any case, selects the CategoryTherapyLite block.
        isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
        try {
            JSONObject categoryReview = json.getJSONObject(isLite ? "CategoryTherapyLite" : "CategoryTherapy");
            this.numCompletedSession = categoryReview.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
            this.numTrials = categoryReview.getInt(CAT_NUM_TRIALS_REQUIRED);
            this.percentage = categoryReview.getInt(CAT_CORRECT_PERCENTAGE_REQUIRED);
            this.isAskAndroid = categoryReview.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
            this.isAskIos = categoryReview.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getNumCompletedSession() {
        return numCompletedSession;
    }

    public int getNumTrials() {
        return numTrials;
    }

    public boolean isAskAndroid() {
        return isAskAndroid;
    }

    public boolean isAskIos() {
        return isAskIos;
    }

    public int getPercentage() {
        return percentage;
    }
}
