package com.zennedex.categorytherapy.database.model;

import androidx.annotation.Nullable;

/**
 * A category's selection state at one difficulty level. Only the category id takes part in equals.
 */
public class CategorySelection {
    /**
     * The difficulty levels are 0 to 2. The constructor accepts any int without checking.
     */
    public final static int DIFFICULTY_EASY = 0;
    public final static int DIFFICULTY_MEDIUM = 1;
    public final static int DIFFICULTY_HARD = 2;

    private int mDifficulty;
    private String mCategoryId;
    private boolean isSelected;

    public CategorySelection(int difficulty, String categoryId, boolean isSelected) {
        mDifficulty = difficulty;
        mCategoryId = categoryId;
        this.isSelected = isSelected;
    }

    public int getDifficulty() {
        return mDifficulty;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Selections that differ in difficulty or selected state still compare equal, and hash alike.
     * mCategoryId on this object must be non-null, or this throws NullPointerException.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof CategorySelection) {
            return mCategoryId.equals(((CategorySelection) obj).mCategoryId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return mCategoryId.hashCode();
    }
}
