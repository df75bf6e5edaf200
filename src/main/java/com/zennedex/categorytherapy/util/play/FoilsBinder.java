/*
 * Static helpers that map categories to blocks of rows in a word cursor and draw random 1-based
 * row positions inside those blocks. bindCategoriesMaps fills a name-to-item-count map and a
 * type-to-names map by jumping from block to block. getDiapasonRand turns the count map into a
 * position range for one category. getPositionInCategory and getPositionExcludeCategory draw from
 * such a range with getRandomWithExclusion, and in child mode they draw again until the row has
 * All_ages set.
 */
package com.zennedex.categorytherapy.util.play;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.categorytherapy.database.CategoriesTable;
import com.zennedex.categorytherapy.database.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class FoilsBinder {

	/**
	 * 
	 * @param cursor
	 * @param catNames
	 *            <b>(Category_name, numberOfItems)</b>
	 * @param mainCategories
	 *            <b>(Category_type, Category_name)</b><br>
	 * <br>
	 *            Parse Cursor and load them into <b>catNames<b> and <b
	 *            >mainCategories<b> <br>
	 * <b>NOTE: Cursor is not closed after load<b>
	 */
	public static void bindCategoriesMaps(Cursor cursor,
			HashMap<String, Integer> catNames,
			HashMap<Integer, ArrayList<String>> mainCategories,
			String keyOfAuthCategoryName, SQLiteDatabase database,
			boolean isChildMode) {
		// The cursor must already be on the first row of a category block; each pass reads that
		// row, then jumps ahead by the block's item count (e.g. from position 0 past 12 items to
		// 12) and stops when the jump lands past the last row.
		int numberOfItems;
		do {
			Category cat = CategoriesTable.categoryFromCursor(cursor);
			numberOfItems = getNumItems(cat, database, isChildMode);
			String key = cursor.getString(cursor
					.getColumnIndex(keyOfAuthCategoryName));
			Integer type = cursor
					.getInt(cursor
							.getColumnIndex("words_categoriescategory_type"));
			// Names are grouped per category type in the order their blocks are met.
			if (mainCategories.get(type) == null) {
				mainCategories.put(type, new ArrayList<String>());
			}
			mainCategories.get(type).add(key);
			catNames.put(key, numberOfItems);
		} while (cursor.moveToPosition(numberOfItems + cursor.getPosition()));
	}

	private static int getNumItems(Category currCategory, SQLiteDatabase db,
			boolean isChildMode) {
		if (!isChildMode) {
			return currCategory.getNumOfItems();
		}
		// In child mode the count comes from the category's rows in words_categories instead of
		// the stored item count.
		String query = "words_categories WHERE category_name=?";
		Cursor cursor = db.rawQuery("SELECT * FROM " + query,
				new String[] { currCategory.getName() });
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	/**
	 * @param categories
	 *            <b>(Category_type, Category_name)</b><br>
	 * @param categoryType
	 * @param targetCategory
	 * @param catNames
	 *            <b>(Category_name, numberOfItems)</b>
	 * @param c
	 * @param parentCategory
	 * @return word id
	 */
	public static int getPositionExcludeCategory(
			HashMap<Integer, ArrayList<String>> categories, int categoryType,
			String targetCategory, HashMap<String, Integer> catNames,
			Cursor c, String parentCategory, boolean isChildMode) {
		ArrayList<String> categoryNames = new ArrayList<String>(categories
				.get(categoryType));
		// Works on a copy; the target's category is never a candidate, and Rooms and Buildings are
		// not used as foils for each other.
		categoryNames.remove(targetCategory);
		if (targetCategory.equals("Buildings")) {
			categoryNames.remove("Rooms");
		}
		if (targetCategory.equals("Rooms")) {
			categoryNames.remove("Buildings");
		}
		int[] diapazones = new int[2];
		boolean isGetOptional = true;
		Random rand = new Random();
		String parCurrCategory;
		int randomNum = 0;
		int index = -1;
		// In child mode the index of Weapons is excluded from the starting pick; indexOf gives -1
		// when it is absent, which lies outside the range and excludes nothing.
		if (isChildMode) {
			index = categoryNames.indexOf("Weapons");
		}
		randomNum = getRandomInt(rand, 0, categoryNames.size() - 1, index);
		int id = -1;
		// Categories are tried round-robin from the random start; the first one whose first row
		// has parentCategory as its Parent_Category (any category when parentCategory is null)
		// supplies the position.
		do {
			getDiapasonRand(diapazones, catNames, categoryNames.get(randomNum));
			c.moveToPosition(diapazones[0] - 1);
			parCurrCategory = c.getString(c
					.getColumnIndex("Parent_Category"));
			randomNum++;
			randomNum = randomNum % categoryNames.size();

			if ((parentCategory == null)
					|| (parCurrCategory.equals(parentCategory))) {
				if (!isChildMode) {
					id = getRandomWithExclusion(new Random(), diapazones[0],
							diapazones[1]);
					return id;
				} else {
					// Draws again until the row's All_ages is positive.
					while (isGetOptional) {
						id = getRandomWithExclusion(new Random(),
								diapazones[0], diapazones[1]);
						c.moveToPosition(id - 1);
						int childOption = c.getInt(c
								.getColumnIndex("All_ages"));
						isGetOptional = (childOption > 0) ? false : true;
					}
				}
				break;
			}
		} while (true);
		return id;
	}

	/**
	 * @return <b>!=0</b>
	 */
	public static int getRandomWithExclusion(Random rnd, int start, int end,
			int... exclort) {
		int random = getRandomInt(rnd, start, end, exclort);
		// A draw of 0 becomes 1, so a range starting at 0 never yields 0.
		return (random == 0) ? 1 : random;
	}

	/**
	 * it is in the range [start..end]<b> <b>exclort<b> is a group of integers
	 * that cannot be returned
	 * 
	 * @param rnd
	 * @param start
	 * @param end
	 * @param exclort
	 * @return
	 */
	public static int getRandomInt(Random rnd, int start, int end,
			int... exclort) {
		// Draws uniformly from [start, end] minus the excluded values inside it, so the draw size
		// is rangeCount minus those inside.
		int excCntOutOfRange = 0;
		int rangeCount = end - start + 1;
		int[] imutable = new int[exclort.length];
		for (int i = 0; i < exclort.length; i++) {
			int item = exclort[i];
			if (item < start || item > end) {
				excCntOutOfRange++;
			}
		}
		// The exclusions are sorted so the shift below meets them in ascending order; the copy
		// keeps the caller's array in its own order.
		System.arraycopy(exclort, 0, imutable, 0, exclort.length);
		Arrays.sort(imutable);
		int random = rnd.nextInt(rangeCount - (exclort.length - excCntOutOfRange))
				+ start;
		// Walks the sorted exclusions upward and moves the draw past each one it reaches; e.g.
		// with range 1..5 excluding 3, a draw of 3 becomes 4 and 4 becomes 5, while 1 and 2 stay.
		for (int i = 0; i < imutable.length; i++) {
			int item = imutable[i];
			if (item < start || item > end) {
				continue;
			}
			if (random < item) {
				break;
			}
			random++;
		}
		return random;
	}

	/**
	 * word id
	 */
	public static int getPositionInCategory(String category,
			HashMap<String, Integer> catNames, Cursor c, boolean isChildMode,
			int... exclort) {
		int[] diapazones = new int[2];
		getDiapasonRand(diapazones, catNames, category);
		int id = -1;
		if (isChildMode) {
			do {
				id = getRandomWithExclusion(new Random(), diapazones[0],
						diapazones[1],exclort);
				c.moveToPosition(id - 1);
				int childOption = c.getInt(c
						.getColumnIndex("All_ages"));
				if (childOption > 0) {
					break;
				}
			} while (true);
		} else {
			id = getRandomWithExclusion(new Random(), diapazones[0],
					diapazones[1],exclort);
		}
		return id;
	}

	/**
	 * diapazones[0] - lower limit, diapazones[1] - upper limit of the
	 * category's items
	 * 
	 * @param diapazones
	 * @param catNames
	 * @param catName
	 */
	private static void getDiapasonRand(int[] diapazones,
			HashMap<String, Integer> catNames, String catName) {
		// Adds up item counts in the map's iteration order: [1] ends as the total up to and
		// including catName, and [0] as the total before it plus 1; e.g. counts A=10 then B=5 give
		// B the range 11..15.
		diapazones[0] = 0;
		diapazones[1] = 0;
		Set<Map.Entry<String, Integer>> cats = catNames.entrySet();
		for (Map.Entry<String, Integer> entry : cats) {
			diapazones[1] += entry.getValue();
			if (entry.getKey().equals(catName))
				break;
			diapazones[0] += entry.getValue();
		}
		diapazones[0] = diapazones[0] + 1;

	}
}
