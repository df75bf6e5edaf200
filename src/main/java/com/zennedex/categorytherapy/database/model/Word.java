/*
 * Holds one word's name, its image and sound file names, and its all-ages and lite-target flags.
 * The constructor sets every field once and getters only read them, with no checks for null or
 * empty strings.
 */
package com.zennedex.categorytherapy.database.model;

public class Word {

    private String mWordName;
    private String mImageFileName;
    private String mSoundFileName;
    private boolean isAllAges;
    private boolean isLiteTarget;

    public Word(String wordName, String imageFileName, String soundFileName, boolean allAges, boolean liteTarget) {
        mWordName = wordName;
        mImageFileName = imageFileName;
        mSoundFileName = soundFileName;
        isAllAges = allAges;
        isLiteTarget = liteTarget;
    }

    public String getWordName() {
        return mWordName;
    }

    public String getImageFileName() {
        return mImageFileName;
    }

    public String getSoundFileName() {
        return mSoundFileName;
    }

    public boolean isAllAges() {
        return isAllAges;
    }

    public boolean isLiteTarget() {
        return isLiteTarget;
    }
}
