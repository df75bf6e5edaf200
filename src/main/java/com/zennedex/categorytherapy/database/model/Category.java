/*
 * Holds one category's data as a plain object: name, type, image and sound file names, plural and
 * singular sound-print text, a short plural text, an item count, a find flag, a parent category
 * name and a child item count. The constructor sets every field and getters read them back. The
 * child item count is the only value that can be changed afterwards.
 */
package com.zennedex.categorytherapy.database.model;

public class Category {

    private String mName;
    private String mType;
    private String mImageFilename;
    private String mSoundFilename;
    private String mSoundPrintPlural;
    private String mSoundPrintSingular;
    private String mPluralShortText;
    private int mNumOfItems;
    private boolean isUseFind;
    private String mParentCategory;
    /**
     * The only field with a setter, so it may no longer match the value passed to the constructor.
     */
    private int mNumOfItemsChild;

    /**
     * Stores each argument as given, with no null, empty or range checks, so either count may be
     * zero or negative.
     */
    public Category(String name, String type, String imageFilename, String soundFileName, String soundPrintPlural, String soundPrintSingular, String pluralShortText, int numOfItems, boolean useFind, String parentCategory, int numOfItemsChild) {
        mName = name;
        mType = type;
        mImageFilename = imageFilename;
        mSoundFilename = soundFileName;
        mSoundPrintPlural = soundPrintPlural;
        mSoundPrintSingular = soundPrintSingular;
        mPluralShortText = pluralShortText;
        mNumOfItems = numOfItems;
        isUseFind = useFind;
        mParentCategory = parentCategory;
        mNumOfItemsChild = numOfItemsChild;
    }

    public String getName() {
        return mName;
    }

    public String getImageFilename() {
        return mImageFilename;
    }
    public String getSoundFilename() {
        return mSoundFilename;
    }
    public String getSoundPrintPlural(){
        return mSoundPrintPlural;
    }
    public String getSoundPrintSingular(){
        return mSoundPrintSingular;
    }
    public String getPluralShortText() {
        return mPluralShortText;
    }

    public int getNumOfItems() {
        return mNumOfItems;
    }

    public boolean isUseFind() {
        return isUseFind;
    }

    public String getParentCategory(){
        return mParentCategory;
    }

    public String getType(){
        return mType;
    }

    public int getmNumOfItemsChild() {
        return mNumOfItemsChild;
    }

    public void setmNumOfItemsChild(int mNumOfItemsChild) {
        this.mNumOfItemsChild = mNumOfItemsChild;
    }
}
