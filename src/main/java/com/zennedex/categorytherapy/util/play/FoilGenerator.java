/*
 * Picks wrong-answer words (foils) for a trial and attaches them with Trial.addFoil. The base
 * generate reads a cursor of word rows that are laid out as consecutive category blocks, and picks
 * random 1-based positions in them through FoilsBinder. The query hooks onBeforeFoilQuery,
 * execQuery and onAfterFoilQuery build, run and drain a randomly ordered SQL query, and subclasses
 * drive them in rounds. Both paths end in onFoilListReady. saveCurrentItem and getTrialItem let
 * subclasses change how rows are handled. mLastQueryEmpty and isFirstFoilComplete carry state from
 * one query round to the next on the same instance.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class FoilGenerator {
	/**
	 * Set once the first non-empty query result has been drained; until then each row is also
	 * passed to saveCurrentItem.
	 */
	protected boolean isFirstFoilComplete;
	protected String mPrevItem;
	protected String mDifficultyMode;

	protected boolean mIsLite;
	/**
	 * Set to true when a query returns no rows; no method here sets it back to false, so it stays
	 * true for the rest of this instance's life.
	 */
	protected boolean mLastQueryEmpty;
	protected Context mContext;
	protected SQLiteDatabase mDatabase;

	public FoilGenerator(Context context, SQLiteDatabase database,
			String modeDifficulty) {
		isFirstFoilComplete = false;
		mIsLite = true;
		mContext = context;
		mDatabase = database;
		mDifficultyMode = modeDifficulty;
	}

	public void generate(Trial currentTrial, int totalFoils, Cursor cursor,
			HashMap<Integer, ArrayList<String>> categories,
			HashMap<String, Integer> catNames) {
		String currentParentCategory = currentTrial.getParentCategory();
		// Holds the chosen positions so later draws can exclude them; -1 marks an unused slot and
		// lies below every range start (at least 1), so getRandomInt ignores it.
		int[] positions = new int[totalFoils];
		for (int i = 0; i < totalFoils; i++) {
			positions[i] = -1;
		}
		// Copies the list for this category type, so the shuffle and removals below leave the
		// shared map unchanged.
		ArrayList<String> categoryNames = new ArrayList<String>(
				categories.get(currentTrial.getCategoryType()));
		Collections.shuffle(categoryNames);
		categoryNames.remove(currentTrial.getTargetWord().getCategoryName());
		if (PrefUtil.isChildMode(mContext)) {
			categoryNames.remove("Weapon");
			categoryNames.remove("Weapons");

		}
		// Rooms and buildings are too close to be foils for each other
		if (currentTrial.getTargetWord().getCategoryName().equals(
				"Room")
				|| currentTrial.getTargetWord().getCategoryName().equals(
						"Rooms")) {
			categoryNames.remove("Building");
			categoryNames.remove("Buildings");
		}
		if (currentTrial.getTargetWord().getCategoryName().equals(
				"Building")
				|| currentTrial.getTargetWord().getCategoryName().equals(
						"Buildings")) {
			categoryNames.remove("Room");
			categoryNames.remove("Rooms");
		}
		Random rand = new Random();
		int randomNum = FoilsBinder.getRandomInt(rand, 0,
				categoryNames.size() - 1);
		// The first foil comes from a random category and, unlike the later ones, is not checked
		// against the trial's parent category.
		positions[0] = FoilsBinder.getPositionInCategory(categoryNames
				.get(randomNum), catNames, cursor, PrefUtil
				.isChildMode(mContext));
		// Later categories are visited round-robin, starting just after the first; e.g. with 5
		// names and randomNum 4, index wraps to 0.
		int index = randomNum + 1;
		index = index % categoryNames.size();
		int k = 1;
		// Positions are 1-based, so the cursor moves to position - 1.
		cursor.moveToPosition(positions[0] - 1);
		TrialItem item = WordsTable.fromCursor(cursor);
		currentTrial.addFoil(item);
		// A draw is kept only when its row has the trial's Parent_Category; k advances only on a
		// match, and the loop ends only when totalFoils positions are filled.
		while (k < totalFoils) {
			int nextPosition = FoilsBinder.getPositionInCategory(categoryNames
					.get(index), catNames, cursor, PrefUtil
					.isChildMode(mContext), positions);
			cursor.moveToPosition(nextPosition - 1);
			String tmp = cursor.getString(cursor
					.getColumnIndex("Parent_Category"));
			if (currentParentCategory.equals(tmp)) {
				positions[k++] = nextPosition;
				currentTrial.addFoil(WordsTable.fromCursor(cursor));
			}
			index++;

			index = index % categoryNames.size();
		}
		onFoilListReady(currentTrial);
	}

	protected Cursor execQuery(SQLiteQueryBuilder queryBuilder,
			Trial currentTrial, int totalFoils) {
		// Rows come back in random order, limited to the number of foils still missing.
		return queryBuilder.query(mDatabase, null, null, null, null,
				null, "RANDOM()", getFoilCountLimit(currentTrial,
						totalFoils));
	}

	protected String getFoilCountLimit(Trial currentTrial, int totalFoils) {
		// E.g. totalFoils 3 with one foil already attached gives "2".
		return Integer.toString(totalFoils - currentTrial.getFoilList().size());
	}

	protected void onBeforeFoilQuery(Trial currentTrial, int totalFoils,
			SQLiteQueryBuilder queryBuilder) {
		// Joins each word to its categories, the selection table and the category table, so the
		// WHERE clause can filter on sound prints, difficulty and All_ages.
		queryBuilder
				.setTables("words INNER JOIN words_categories ON words._id=words_categories.Word_id"
						+ " INNER JOIN Category_Selection ON words_categories.category_name=Category_Selection.category_name"
						+ " INNER JOIN category ON category.Category=words_categories.category_name");
		setWhereClause(queryBuilder, currentTrial);

	}

	protected void setWhereClause(SQLiteQueryBuilder queryBuilder,
									 Trial currentTrial) {
		// Drops rows whose category's singular or plural sound print equals the target's category
		// name and keeps only the difficulty stored for mDifficultyMode; sqlEscapeString quotes
		// the names so quotes inside them stay literal.
		String extendedWhereClause = "category.Sound_Print_Singular != "
				+ DatabaseUtils.sqlEscapeString(currentTrial.getTargetWord().getCategoryName())
				+ " AND Sound_Print_Plural!= "
				+ DatabaseUtils.sqlEscapeString(currentTrial.getTargetWord().getCategoryName())
				+ " AND difficulty="
				+ PrefUtil.getDifficultyLevel(mContext, mDifficultyMode);
		queryBuilder.appendWhere(extendedWhereClause);
		if (PrefUtil.isChildMode(mContext)) {
			queryBuilder.appendWhere(" AND All_ages=1");
		}
	}

	private String getWordIdList(Trial currentTrial) {
		StringBuilder sbIds = new StringBuilder();
		// The target id always goes first, so there is always a trailing comma for deleteCharAt to
		// drop; e.g. ids 7 and 12 give "7,12".
		sbIds.append(currentTrial.getTargetWord().getId()).append(',');
		for (TrialItem item : currentTrial.getFoilList()) {
			sbIds.append(item.getId()).append(',');
		}
		sbIds.deleteCharAt(sbIds.length() - 1);
		return sbIds.toString();
	}

	protected void onAfterFoilQuery(Trial currentTrial, Cursor cursor,
			int totalFoils) {
		// An empty result only sets the flag; the foils and isFirstFoilComplete are left as they
		// were.
		if (!cursor.moveToFirst()) {
			mLastQueryEmpty = true;
			return;
		}
		do {
			if (!isFirstFoilComplete) {
				saveCurrentItem(cursor);
			}
			currentTrial.addFoil(getTrialItem(cursor));
		} while (cursor.moveToNext());
		isFirstFoilComplete = true;
	}

	protected TrialItem getTrialItem(Cursor cursor) {
		return WordsTable.fromCursor(cursor);
	}

	/**
	 * Empty hook, called for each row of the first non-empty result before that row is added as a
	 * foil.
	 */
	protected void saveCurrentItem(Cursor cursor) {
	}

	public boolean isLastQueryEmpty() {
		return mLastQueryEmpty;
	}

	/**
	 * Intended for override
	 * 
	 * @param currentTrial
	 */
	protected void onFoilListReady(Trial currentTrial) {
	}
}
