/*
 * Assembles the text of a play-results report in one StringBuilder. Each add or append method
 * formats a string resource with the given values and appends it, so the order of calls is the
 * order of the text, and build returns everything appended so far. The parts cover session times,
 * score totals with percentages, hint use, the chosen categories, field size, per-choice-count
 * breakdowns, an error list and the settings. clear empties the text for reuse; destroy drops the
 * Context, after which any method that reads it throws NullPointerException.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;
import com.zennedex.categorytherapy.util.EmailUtils;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PlayResultsMessageBuilder {
	/**
	 * Its two characters are what getSelectedCategoriesList trims from the end of the list.
	 */
	protected static final String COMA = ", ";
	protected static final String AND = "and";
	protected static final String SPACE = " ";
	private Context mContext;
	private StringBuilder mBuilder = new StringBuilder();

	public PlayResultsMessageBuilder(Context context) {
		mContext = context;
	}

	public void addDescriptionBeginPart(final int res, final String userName,
			final long importTime, final long playTime) {
		String name = mContext.getString(R.string.category_therapy);
		// The resource receives, in this order, user name, app name, import time, current time,
		// active play time and import date.
		String message = mContext.getString(res, userName, name,
				getTimeString(importTime), getTimeString(System.currentTimeMillis()),
				getActiveTimeString(playTime), getDateString(importTime));
		mBuilder.append(message);
	}

	public void addResultsSummaryTotal(int res, int totalCorrect,
			int total) {
		int percent = getPercent(totalCorrect, total);
		String text = mContext.getString(res, totalCorrect,
				total, percent);
		mBuilder.append(text);
	}

	public static int getPercent(int totalCorrect, int total) {
		int percent;
		if (total == 0) {
			percent = 0;
		} else {
			// Integer division truncates, e.g. 2 of 3 gives 66; a total of 0 gives 0 instead of
			// dividing by zero.
			percent = (totalCorrect * 100 / total);
		}
		return percent;
	}

	public void addResultsWithHint(ArrayList<Trial> trials) {
		int totalCorrectGot = 0;
		boolean isHintUsed = false;

		for (Trial trial : trials) {
			if (trial.isHintUsed()) {
				isHintUsed = true;
				if (trial.isGotCorrectAnswer()) {
					totalCorrectGot++;
				}
			}
		}
		// Nothing is appended unless some trial used a hint; when hints were used but none led to
		// a correct answer, a count of 0 is still written.
		if (!isHintUsed && (totalCorrectGot == 0)) {
			return;
		}
		String text = mContext.getString(R.string.correct_with_hint,
				totalCorrectGot);
		mBuilder.append(text);
	}

	public void addSignature() {
		mBuilder.append('\n');
		// The signature resource is filled with the current year.
		String signature = mContext.getString(R.string.play_result_email_signature, EmailUtils.getCurrentYear());
		mBuilder.append(signature);
	}

	public void addIndent() {
		mBuilder.append("\n\n");
	}

	public String build() {
		return mBuilder.toString();
	}

	protected String getTimeString(long timeMils) {
		// The date should be passed as a long.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMils);
		SimpleDateFormat dateFormat;
		if (DateFormat.is24HourFormat(CategoryApplication.getInstance())) {
			dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
		} else {
			dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		}

		// Clock time in the device's 12- or 24-hour style, e.g. 14:05 or 02:05 PM.
		return dateFormat.format(cal.getTime());
	}

	protected String getActiveTimeString(long playTime) {
		// The date should be passed as a long.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(playTime);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss",
				Locale.ENGLISH);
		// Formatting in GMT makes a duration in milliseconds read as elapsed time, e.g. 3725000
		// gives 01:02:05; the hour field starts again from 00 after 24 hours.
		dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
		return dateFormat.format(cal.getTime());
	}

	protected String getDateString(long timeMils) {
		// The date should be passed as a long.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMils);
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy",
				Locale.ENGLISH);
		return sdf.format(cal.getTime());
	}

	public void destroy() {
		mContext = null;
	}

	public void addStimuliPart(int res, final String userName,
			final List<Category> checkedCategories, SQLiteDatabase database,
							   int userId) {
		mBuilder.append(mContext.getString(res, userName.toLowerCase(),
				getSelectedCategoriesList(checkedCategories, database, userId)));
	}

	private String getSelectedCategoriesList(List<Category> checkedCategories,
											 SQLiteDatabase database, int userId) {
		Cursor c = ChooseCategoryView.queryAll(mContext, database, userId);
		c.moveToFirst();
		// Only the row count is used: when every category in the view is checked, the
		// all-categories wording replaces the list.
		int total = c.getCount();
		c.close();
		StringBuilder sb = new StringBuilder();
		if (total == checkedCategories.size()) {
			return sb
					.append(mContext.getString(R.string.email_all_categories))
					.append(mContext.getString(R.string.categories_email)
							.trim()).toString();
		}
		// Appends every name except the last, each followed by COMA; with a single name the loop
		// does nothing.
		for (int i = 0; i < checkedCategories.size() - 1; i++) {
			sb.append(getEmailCategoryName(checkedCategories.get(i))).append(
					PlayResultsMessageBuilder.COMA);
		}
		// One name gives that name, a space and the singular category word; several give the
		// plural prefix, then the names with the last COMA removed and " and " before the final
		// one, e.g. Fruits, Tools and Birds.
		if (checkedCategories.size() == 1) {

			sb.append(getEmailCategoryName(checkedCategories.get(0))).append(
					PlayResultsMessageBuilder.SPACE).append(
					mContext.getString(R.string.category));
		} else {
			sb.insert(0, mContext.getString(R.string.categories_email));
			sb.delete(sb.length() - 2, sb.length());
			sb.append(PlayResultsMessageBuilder.SPACE).append(
							PlayResultsMessageBuilder.AND).append(
							PlayResultsMessageBuilder.SPACE).append(
							getEmailCategoryName(checkedCategories
									.get(checkedCategories.size() - 1)));
		}
		// The email_the prefix goes in front in both of these cases, but not in the all-categories
		// case.
		sb.insert(0, mContext.getString(R.string.email_the));
		return sb.toString();
	}

	public void addFieldSize(int numberOfChoices, String fieldSizeKey) {
		mBuilder.append(getFieldSize(numberOfChoices, fieldSizeKey));
	}

	private String getFieldSize(int numberOfChoices, String fieldSizeKey) {
		String result;
		// A value of 0 stands for the varied setting. Otherwise the stored preference must be a
		// numeric index into FIELD_SIZES, or the parse or the lookup throws.
		if (numberOfChoices == 0) {
			result = mContext.getString(R.string.email_varied);
		} else {
			int resFieldSize = Integer
					.valueOf(PrefUtil.getValue(fieldSizeKey));
			// Exclude stores its size index reversed (PrefUtil.getFieldSize).
			if (PrefUtil.DIFFICULTY_EXCLUDE.equals(fieldSizeKey)) resFieldSize = 4 - resFieldSize;
			do {
				result = mContext.getString(R.string.was_set,
						PrefUtil.FIELD_SIZES[resFieldSize], numberOfChoices);
			} while (false);
		}
		return result;
	}

	protected String getEmailCategoryName(Category category) {
		return category.getSoundPrintPlural();
	}

	public void addChoicesPart(ArrayList<Trial> trialsList, int totalCorrect,
							   int totalWrong, int difficulty, boolean isChildMode) {
		// The overall score is always written; the breakdown by number of choices follows only
		// when difficulty is 0.
		addIndent();
		mBuilder.append(mContext.getString(R.string.final_result, totalCorrect,
				totalCorrect + totalWrong,
				getPercent(totalCorrect, totalCorrect + totalWrong)));
		mBuilder.append("\n");
		if (difficulty != 0)
			return;
		int countChoices2Trial = 0;
		int countChoices2Correct = 0;
		int countChoices3Trial = 0;
		int countChoices3Correct = 0;
		int countChoices4Trial = 0;
		int countChoices4Correct = 0;
		int countChoices6Trial = 0;
		int countChoices6Correct = 0;
		// Only dirty trials count. The number of choices is the foils plus the target, and a trial
		// counts as correct here only when its first answer was right and no hint was shown.
		// Trials with any other number of choices appear in no line.
		for (int i = 0; i < trialsList.size(); i++) {
			Trial trial = trialsList.get(i);
			if (!trial.isDirty()) {
				continue;
			}
			if (2 == (trial.getFoilList().size() + 1)) {
				countChoices2Trial++;
				if (trial.isFirstCorrectAnswer() && !trial.isHintDisplayed()) {
					countChoices2Correct++;
				}
			}
			if (3 == (trial.getFoilList().size() + 1)) {
				countChoices3Trial++;
				if (trial.isFirstCorrectAnswer() && !trial.isHintDisplayed()) {
					countChoices3Correct++;
				}
			}
			if (4 == (trial.getFoilList().size() + 1)) {
				countChoices4Trial++;
				if (trial.isFirstCorrectAnswer() && !trial.isHintDisplayed()) {
					countChoices4Correct++;
				}
			}
			if (6 == (trial.getFoilList().size() + 1)) {
				countChoices6Trial++;
				if (trial.isFirstCorrectAnswer() && !trial.isHintDisplayed()) {
					countChoices6Correct++;
				}
			}
		}
		mBuilder.append("\n");
		// Child mode reports the 3, 4 and 6 choice lines; otherwise it reports 2, 3 and 4, using
		// the _small labels for 3 and 4.
		if (!isChildMode) {
			mBuilder
					.append(mContext.getString(R.string.choice_of_2_small))
					.append(
							mContext.getString(R.string.final_result,
									countChoices2Correct,
									countChoices2Trial,
									getPercent(countChoices2Correct,
											countChoices2Trial))).append("\n");
		}
		mBuilder
				.append(mContext.getString(isChildMode ? R.string.choice_of_3
						: R.string.choice_of_3_small))
				.append(
						mContext.getString(R.string.final_result,
								countChoices3Correct, countChoices3Trial,
								getPercent(countChoices3Correct,
										countChoices3Trial))).append("\n");
		mBuilder
				.append(mContext.getString(isChildMode ? R.string.choice_of_4
						: R.string.choice_of_4_small))
				.append(
						mContext.getString(R.string.final_result,
								countChoices4Correct, countChoices4Trial,
								getPercent(countChoices4Correct,
										countChoices4Trial))).append("\n");
		if (isChildMode) {
			mBuilder
					.append(mContext.getString(R.string.choice_of_6))
					.append(
							mContext.getString(R.string.final_result,
									countChoices6Correct, countChoices6Trial,
									getPercent(countChoices6Correct,
											countChoices6Trial))).append("\n");
		}
	}

	public void addSettingsPart(String difficulty, String fieldSize,
			String feedback, String autoAdjust,
			String chosenCategories, String keyboard,
			boolean scoreFeedback, boolean gamePlay, boolean sound) {
		// The settings resource is converted from HTML through DeprecatedWrapper.fromHtml before
		// it is appended, and the flags appear as On or Off.
		mBuilder
				.append("\n")
				.append(DeprecatedWrapper.fromHtml(mContext.getString(
						R.string.settings_email, difficulty, fieldSize,
						feedback, autoAdjust, chosenCategories,
						keyboard, getOnOff(scoreFeedback),
						getOnOff(gamePlay), getOnOff(sound))));
	}

	private String getOnOff(boolean isOn) {
		return isOn ? "On" : "Off";
	}

	public void addErrorList(ArrayList<Trial> trialsList) {
		StringBuilder builderErrorList = new StringBuilder();
		// A trial where a hint was shown always gets a hint line; any other trial gets a line only
		// when bindError finds a wrong selection.
		for (int i = 0; i < trialsList.size(); i++) {
			Trial trial = trialsList.get(i);
			if (trial.isHintDisplayed()) {
				appendHintRequested(builderErrorList, trial);
			} else {
				bindError(builderErrorList, trial);
			}
		}
		// The errors heading is added only when some line was written, but the leading newline is
		// added every time.
		if (builderErrorList.length() > 0) {
			builderErrorList.insert(0, "\n").insert(0,
					mContext.getString(R.string.errors));
		}
		builderErrorList.insert(0, "\n");
		mBuilder.append(builderErrorList);
	}

	private void appendHintRequested(StringBuilder builderErrorList, Trial trial) {
		builderErrorList.append(trial.getId());
		builderErrorList.append(". ");
		builderErrorList.append(mContext.getString(R.string.email_used_hint));
		builderErrorList.append(mContext.getString(R.string.email_for));
		builderErrorList.append(trial.getTargetWord().getCategoryName());
		builderErrorList.append(" [").append(
				trial.getTargetWord().getWord()).append("]");
		builderErrorList.append("\n");
	}

	private void bindError(StringBuilder builderErrorList,
			Trial trial) {
		int select = trial.getUserSelect();
		// A selection of -1 means no choice was made and a selection equal to getTargetPosition is
		// correct, so neither writes anything. Otherwise the line reads like 3. Hammer for Fruits
		// [Apple], where select indexes the texts from generateTextTrial.
		if ((-1 != select) && (select != trial.getTargetPosition())) {
			builderErrorList.append(trial.getId());
			builderErrorList.append(". ");
			builderErrorList.append(trial.generateTextTrial()[select]);
			builderErrorList.append(" for ");
			builderErrorList.append(trial.getTargetWord().getCategoryName());
			builderErrorList.append(" [").append(
					trial.getTargetWord().getWord()).append("]");
			builderErrorList.append("\n");
		}
	}

	public void appendAdditionalSettings(boolean isDifferent, boolean isVaried) {

		mBuilder.append(DeprecatedWrapper.fromHtml(mContext.getString(R.string.settings_email_extended,
						getOnOff(isDifferent), 
						getOnOff(isVaried))));
	}

	public boolean isEmpty() {
		return mBuilder.length() > 0 ? false : true;
	}

	public void clear() {
		// Empties the text but keeps the Context, so unlike destroy the builder can still be used.
		mBuilder.delete(0, mBuilder.length());
	}
}
