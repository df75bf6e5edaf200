package com.zennedex.categorytherapy.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import au.com.bytecode.opencsv.CSVReader

import com.zennedex.categorytherapy.R
import com.zennedex.categorytherapy.database.model.Category
import com.zennedex.categorytherapy.database.model.CategorySelection
import com.zennedex.categorytherapy.database.model.Word
import com.zennedex.categorytherapy.database.model.WordCategories

import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

/**
 * Imports a CSV containing database data.
 *
 * @param applicationContext Application context.
 *
 * Usage:
 * val dbi = DatabaseImporter(applicationContext)
 * dbi.start()
 */
class DatabaseImporter(private val applicationContext: Context) : DatabaseHelper.OnDatabaseUpgradeListener {

    // Whether this is the Lite build; it adds a trial category and marks lite-target words.
    private val mIsLite: Boolean = "categoryLite".contains("Lite")

    // Category selection from before a database upgrade, restored when the categories are reimported.
    private var mPrevSelected: MutableList<CategorySelection> = mutableListOf()

    /**
     * Initializes the SQLite database from the included CSV files.
     */
    fun start() {
        // Opening the writable database is what lets the helper run onCreate or onUpgrade on this
        // listener; the connection is closed at once because only that import is wanted.
        val db = DatabaseHelper(applicationContext, this)
        db.writableDatabase.close()
        db.close()
    }

    override fun onCreate(database: SQLiteDatabase) {
        // Categories are imported before words, and their selections are restored from
        // mPrevSelected, which is empty on a fresh create.
        val catStream = applicationContext.resources.openRawResource(R.raw.catcategories)
        try {
            val reader = InputStreamReader(catStream)
            importCategories(database, reader)
            // The trial category is added after the CSV rows, so it sits after them in insertion
            // order.
            if(mIsLite) {
                CategoriesTable.insert(
                    database,
                    Category(
                        "*Trial*",
                        "Basic",
                        "",
                        "",
                        "*Trial*",
                        "",
                        "",
                        7,
                        false,
                        "",
                        7
                    )
                )
                // Level 0 is the same value importCategory gives to the "Basic" type.
                CategorySelectionTable.insert(
                    database,
                    CategorySelection(
                        CategorySelection.DIFFICULTY_EASY,
                        "*Trial*",
                        false
                    )
                )
            }
        }
        catch (e: IOException) {
            // A read failure is only logged, and the word import below still runs.
            Log.e(TAG, "Importing csv file to DB failed", e)
        }

        // This close runs after an IOException too, but any other exception, such as a
        // NumberFormatException from parseCsvInt, skips it and propagates.
        try {
            catStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }


        val stream = applicationContext.resources.openRawResource(R.raw.catdata)
        try {
            val reader = InputStreamReader(stream)
            importWords(database, reader)
        }
        catch (e: IOException) {
            Log.e(TAG, "Importing csv file to DB failed", e)
        }

        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Parses each row of the CSV file and inserts the parsed data in to the WORD and
     * WORD_CATEGORIES tables.
     *
     * @param isr CSV file input stream reader.
     * @throws IOException Failed to read file.
     */
    private fun importWords(db: SQLiteDatabase, isr: Reader) {
        Log.d(TAG, "Import DB from CSV START")

        val reader = CSVReader(isr)

        // Skip column line by reading out the first line.
        reader.readNext()
        var line: Array<String>?

        // Parse words and import them.
        while (true) {
            // readNext returns null at end of input, so a file holding only the header imports
            // nothing.
            line = reader.readNext()
            if(line != null) {
                importWord(db, line)
            }
            else {
                break;
            }
        }
        Log.d(TAG, "Import DB from CSV END")
    }

    /**
     * Parses a line in the CSV file and creates Word and WordCategory entries.
     *
     * @param line One line in the CSV file.
     */
    private fun importWord(
        db: SQLiteDatabase,
        line: Array<String>
    ) {
        // Column 10 is always read, but column 11 only in the Lite build, so a shorter row fails
        // with an index error.
        val word = Word(
            line[CSV_COLUMN_WORD_NAME_WORD],
            line[CSV_COLUMN_IMAGE_FILE_NAME_WORD],
            line[CSV_COLUMN_SOUND_FILENAME_WORD],
            parseCsvBool(line[CSV_COLUMN_IS_ALL_AGES_WORD]),
            if(mIsLite) parseCsvBool(line[CSV_COLUMN_IS_LITE_TARGET]) else false
        )
        val id = WordsTable.insert(db, word).toInt()

        // Columns 1 to 7 hold category names, and the stored level is i - 1, so column 1 gives 0
        // and column 7 gives 6. Empty cells add no link.
        for (i in CSV_COLUMN_EASY_CAT ..CSV_COLUMN_HARD4_CAT) {
            if (line[i]?.let { it.length > 0 } == true) {
                val wc = WordCategories(id, line[i], i - 1)
                WordsCategoriesTable.insert(db, wc)
            }
        }
    }

    /**
     * Parses each row of the CSV file and inserts the parsed data in to the CATEGORIES table.
     *
     * @param isr CSV file input stream reader.
     * @throws IOException Failed to read file.
     */
    private fun importCategories(db: SQLiteDatabase, isr: Reader) {
        Log.d(TAG, "Import DB from CSV START")

        val reader = CSVReader(isr)

        // Skip column line by reading out the first line.
        reader.readNext()
        var line: Array<String>?

        // Parse categories and import them.
        while (true) {
            line = reader.readNext()
            if(line != null) {
                importCategory(db, line)
            }
            else {
                break;
            }
        }
        Log.d(TAG, "Import DB from CSV END")
    }

    /**
     * Parses a line in the CSV file and creates a Category entry.
     *
     * @param line One line in the CSV file.
     */
    private fun importCategory(db: SQLiteDatabase, line: Array<String>) {
        CategoriesTable.insert(
            db,
            Category(
                line[CSV_COLUMN_CATEGORY],
                line[CSV_COLUMN_TYPE],
                line[CSV_COLUMN_IMAGE_FILE_NAME],
                line[CSV_COLUMN_SOUND_FILENAME],
                line[CSV_COLUMN_SOUND_PRINT_PLURAL],
                line[CSV_COLUMN_SOUND_PRINT_SINGULAR],
                line[CSV_COLUMN_PLURAL_SHORT_TEXT],
                parseCsvInt(line[CSV_COLUMN_NUM_OF_ITEMS]),
                parseCsvBool(line[CSV_COLUMN_USE_FIND_OR_TOUCH]),
                line[CSV_COLUMN_PARENT_CATEGORY],
                parseCsvInt(line[CSV_COLUMN_NUM_OF_ITEMS_CHILD])
            )
        )
        // Selection level is derived from the category type.

            val difficulty = when(line[CSV_COLUMN_TYPE]) {
                "Basic" -> CategorySelection.DIFFICULTY_EASY
                "Sub"   -> CategorySelection.DIFFICULTY_MEDIUM
                else    -> CategorySelection.DIFFICULTY_HARD
            }


            // The selection is built with selected = false before the lookup, so contains compares
            // it in that state through CategorySelection's equals.
            val selection = CategorySelection(difficulty, line[CSV_COLUMN_CATEGORY], false)

            // Keep the selection state from before the upgrade.
            val containsPrevSelected = mPrevSelected.contains(selection)
            selection.setSelected(containsPrevSelected)

        CategorySelectionTable.insert(
            db,
            selection
            )

    }

    /**
     * Converts a CSV number into an integer.
     *
     * @param csvInt String containing an integer or an empty string.
     * @return Integer equivalent of a CSV cell.
     */
    private fun parseCsvInt(csvInt: String?): Int {
        // Null or "" gives 0, "12" gives 12, and non-numeric text throws NumberFormatException.
        return if (!csvInt.isNullOrEmpty()) Integer.parseInt(csvInt) else 0
    }

    /**
     * Convert a CSV Y/N string into a boolean.
     * Valid Inputs are Y or N (case insensitive).
     *
     * @param csvBool Y or N. (Case insensitive)
     * @return TRUE for Y and FALSE for N.
     */
    private fun parseCsvBool(csvBool: String): Boolean {
        // Anything other than "y" or "Y", including "" and "yes", gives false.
        return csvBool.equals("y", ignoreCase = true)
    }

    /**
     * The selection is stored first so a reimport can restore it. From version 4 on, nothing is
     * reimported.
     */
    override fun onUpgrade(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
        selected: ArrayList<CategorySelection>
    ) {
        // Set the previous selection
        mPrevSelected = selected
        Log.d(TAG, "onUpgradeDatabase: $oldVersion -> $newVersion")

        // Older databases are reimported the same way as on create.
        if (oldVersion < 4) {
            // This relies on mPrevSelected having been assigned just above.
            onCreate(database)
        }
    }

    /**
     * Word and category indexes point into different files, so shared values such as 8 do not
     * clash.
     */
    private companion object {
        // Indexes for Word CSV columns.
        const val CSV_COLUMN_WORD_NAME_WORD = 0
        /**
         * TYPE, PLURAL_SHORT_TEXT and USE_FIND_OR_TOUCH index the category file, as used in
         * importCategory.
         */
        const val CSV_COLUMN_TYPE = 1
        const val CSV_COLUMN_PLURAL_SHORT_TEXT = 6
        const val CSV_COLUMN_USE_FIND_OR_TOUCH = 8
        const val CSV_COLUMN_IMAGE_FILE_NAME_WORD = 8
        const val CSV_COLUMN_SOUND_FILENAME_WORD = 9

        // Indexes for Category CSV columns.
        const val CSV_COLUMN_CATEGORY = 0
        /**
         * EASY_CAT through HARD4_CAT must stay contiguous from 1 to 7, with MEDIUM1 and MEDIUM2
         * filling 2 and 3, because importWord walks them as a range.
         */
        const val CSV_COLUMN_EASY_CAT = 1
        const val CSV_COLUMN_HARD1_CAT = 4
        const val CSV_COLUMN_HARD2_CAT = 5
        const val CSV_COLUMN_HARD3_CAT = 6
        const val CSV_COLUMN_HARD4_CAT = 7
        const val CSV_COLUMN_IS_ALL_AGES_WORD = 10
        const val CSV_COLUMN_IS_LITE_TARGET = 11
        const val CSV_COLUMN_IMAGE_FILE_NAME = 2
        const val CSV_COLUMN_SOUND_PRINT_PLURAL = 4
        const val CSV_COLUMN_SOUND_PRINT_SINGULAR = 5
        const val CSV_COLUMN_MEDIUM1_CAT = 2
        const val CSV_COLUMN_MEDIUM2_CAT = 3
        const val CSV_COLUMN_NUM_OF_ITEMS = 7
        const val CSV_COLUMN_SOUND_FILENAME = 3
        const val CSV_COLUMN_PARENT_CATEGORY = 9
        const val CSV_COLUMN_NUM_OF_ITEMS_CHILD = 10

        const val TAG = "DatabaseImporter"
    }
}
