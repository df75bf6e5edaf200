/*
 * Merges several per-category cursors into one sequence that takes one row from each category in
 * turn, optionally capped at a row limit. Cursors are added with addCategoryCursor and then read
 * with moveToNext. The delegating getters read from whichever source cursor last moved, and close
 * closes every source. Position can only advance, and only through moveToNext.
 */
package com.zennedex.categorytherapy.database;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class EvenlyDistributedWordCursor implements Cursor {

  /**
   * Source cursors, in the order they take turns. Add all of them before the first moveToNext,
   * because the shared ArrayList iterator is fail-fast.
   */
  private List<Cursor> categorizedWordList = new ArrayList<>();
  /**
   * Kept between calls, so each moveToNext resumes with the source after the one that produced the
   * previous row.
   */
  private ListIterator<Cursor> wordListIterator;
  /**
   * Null until the first moveToNext, so call that before any getter.
   */
  private Cursor currentCursor;
  private int cursorLimit;
  /**
   * Counts moveToNext calls that passed the limit check, including a final one that finds no more
   * rows.
   */
  private int currentPosition;

  public EvenlyDistributedWordCursor(int limit) {
    cursorLimit = limit;
  }

  public void addCategoryCursor(Cursor cursor) {
    categorizedWordList.add(cursor);
  }

  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public int getPosition() {
    return currentPosition;
  }

  @Override
  public boolean move(int offset) {
    return false;
  }

  @Override
  public boolean moveToPosition(int position) {
    return false;
  }

  @Override
  public boolean moveToFirst() {
    return false;
  }

  @Override
  public boolean moveToLast() {
    return false;
  }

  /**
   * Takes the next row from the category cursors in turn, skipping exhausted ones.
   * A limit of 0 means no limit.
   */
  @Override
  public boolean moveToNext() {
    // With a limit of 2, the third call returns false here because two calls have already advanced
    // the count.
    if (cursorLimit != 0 && currentPosition == cursorLimit) {
      return false;
    }
    currentPosition++;
    // Tries at most one full round of sources. With sources A (2 rows) and B (1 row) and no limit,
    // calls yield A1, B1, A2. The fourth call tries B, wraps to A, finds both exhausted after two
    // tries and returns false.
    for (int index = 0; index < categorizedWordList.size(); index++) {
      if (wordListIterator == null || !wordListIterator.hasNext()) {
        wordListIterator = categorizedWordList.listIterator();
      }
      currentCursor = wordListIterator.next();
      if (currentCursor.moveToNext()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean moveToPrevious() {
    return false;
  }

  @Override
  public boolean isFirst() {
    return false;
  }

  @Override
  public boolean isLast() {
    return false;
  }

  @Override
  public boolean isBeforeFirst() {
    return false;
  }

  @Override
  public boolean isAfterLast() {
    return false;
  }

  @Override
  public int getColumnIndex(String columnName) {
    // Resolves the name against the source that last moved, so the index is only meaningful for
    // that source.
    return currentCursor.getColumnIndex(columnName);
  }

  @Override
  public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
    return 0;
  }

  @Override
  public String getColumnName(int columnIndex) {
    return currentCursor.getColumnName(columnIndex);
  }

  @Override
  public String[] getColumnNames() {
    return new String[0];
  }

  @Override
  public int getColumnCount() {
    return currentCursor.getColumnCount();
  }

  @Override
  public byte[] getBlob(int columnIndex) {
    return new byte[0];
  }

  @Override
  public String getString(int columnIndex) {
    return currentCursor.getString(columnIndex);
  }

  @Override
  public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {

  }

  @Override
  public short getShort(int columnIndex) {
    return currentCursor.getShort(columnIndex);
  }

  @Override
  public int getInt(int columnIndex) {
    return currentCursor.getInt(columnIndex);
  }

  @Override
  public long getLong(int columnIndex) {
    return currentCursor.getLong(columnIndex);
  }

  @Override
  public float getFloat(int columnIndex) {
    return 0;
  }

  @Override
  public double getDouble(int columnIndex) {
    return 0;
  }

  @Override
  public int getType(int columnIndex) {
    return 0;
  }

  @Override
  public boolean isNull(int columnIndex) {
    return false;
  }

  @Override
  public void deactivate() {

  }

  @Override
  public boolean requery() {
    return false;
  }

  @Override
  public void close() {
    // Closes every added source, including any that were never read.
    for (Cursor cursor : categorizedWordList) {
      cursor.close();
    }
  }

  @Override
  public boolean isClosed() {
    return false;
  }

  @Override
  public void registerContentObserver(ContentObserver observer) {

  }

  @Override
  public void unregisterContentObserver(ContentObserver observer) {

  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public void setNotificationUri(ContentResolver cr, Uri uri) {

  }

  @Override
  public Uri getNotificationUri() {
    return null;
  }

  @Override
  public boolean getWantsAllOnMoveCalls() {
    return false;
  }

  @Override
  public void setExtras(Bundle extras) {

  }

  @Override
  public Bundle getExtras() {
    return null;
  }

  @Override
  public Bundle respond(Bundle extras) {
    return null;
  }
}
