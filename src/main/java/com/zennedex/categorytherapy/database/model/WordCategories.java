/*
 * Pairs a word id with a category name and an int category type; all three are fixed at
 * construction and read through getters.
 */
package com.zennedex.categorytherapy.database.model;

public class WordCategories {

    private int mWordId;
    private String mCatName;
    private int mCatType;

    public WordCategories(int wordId, String catName, int catType) {
        mWordId = wordId;
        mCatName = catName;
        mCatType = catType;
    }

    public int getWordId() {
        return mWordId;
    }

    public String getCatName() {
        return mCatName;
    }

    public int getCatType() {
        return mCatType;
    }
}
