/*
 * Fills a trial's foils with other words from the target's own category by running the inherited
 * query hooks in rounds until enough foils are collected. Its generate ignores the cursor and
 * category maps passed to it.
 */
package com.zennedex.categorytherapy.util.play;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zennedex.categorytherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FoilGeneratorExclude extends FoilGenerator {

	public FoilGeneratorExclude(Context context, SQLiteDatabase database,
			String modeDifficulty) {
		super(context, database, modeDifficulty);
	}

	protected void setWhereClause(SQLiteQueryBuilder queryBuilder,
			Trial currentTrial) {
		// Keeps rows whose category plural sound print equals the target's category name and
		// leaves out the target word itself; the difficulty comes from the exclude setting, not
		// mDifficultyMode.
		String extendedWhereClause = "category.Sound_Print_Plural= "
				+ DatabaseUtils.sqlEscapeString(currentTrial.getTargetWord().getCategoryName())
				+ " AND difficulty="
				+ PrefUtil.getDifficultyLevel(mContext,
						PrefUtil.CAT_TYPE_EXCLUDE)
				+ " AND Word != "
				+ DatabaseUtils.sqlEscapeString(currentTrial.getTargetWord()
						.getWord());
		queryBuilder.appendWhere(extendedWhereClause);
		if (PrefUtil.isChildMode(mContext)) {
			queryBuilder.appendWhere(" AND All_ages=1");
		}
	}

	public void generate(Trial currentTrial, int totalFoils, Cursor cursor,
			HashMap<Integer, ArrayList<String>> categories,
			HashMap<String, Integer> catNames) {
		do {
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			onBeforeFoilQuery(currentTrial, totalFoils, queryBuilder);
			Cursor resCursor = execQuery(queryBuilder, currentTrial, totalFoils);
			// Read before onAfterFoilQuery, so it reflects an earlier round: an empty result ends
			// the loop on the following pass, and a flag left set by an earlier generate call
			// stops the loop after one round.
			boolean isLastEmpty = isLastQueryEmpty();
			onAfterFoilQuery(currentTrial, resCursor, totalFoils);
			resCursor.close();
			if (isLastEmpty) {
				break;
			}
		} while (currentTrial.getFoilList().size() < totalFoils);
		onFoilListReady(currentTrial);
	}
}
