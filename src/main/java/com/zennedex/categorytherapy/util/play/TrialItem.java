/*
 * Serializable value holder for one item shown in a trial, with plain getters and setters for each
 * field. The copy constructor makes a second holder with the same item data and a different trial
 * id. This lets one item appear under several trials without the copies' ids interfering.
 */
package com.zennedex.categorytherapy.util.play;

import java.io.Serializable;

/**
 * One item shown in a trial: a word, or a category in Classify. The fields are the columns of
 * TrialItemTable.
 */
public class TrialItem implements Serializable {
    private long id;

    private String word;

    private String image;

    private String sound;

    private String categoryName;

    private int categoryType;

    private boolean shortSound;

    /**
     * Set only through the copy constructor or setmTrialId. The no-arg constructor leaves it 0.
     */
    private int mTrialId;

    public TrialItem() {
    }

    /**
     * Copies every field of src and tags the copy with trialId.
     */
    public TrialItem(TrialItem src, int trialId) {
        // Field-by-field copy: the String fields share their references with src, and every other
        // value is copied.
        this.id = src.id;
        this.word = src.word;
        this.image = src.image;
        this.sound = src.sound;
        this.categoryName = src.categoryName;
        this.categoryType = src.categoryType;
        this.shortSound = src.shortSound;
        this.mTrialId = trialId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isShortSound() {
        return shortSound;
    }

    public void setShortSound(boolean shortSound) {
        this.shortSound = shortSound;
    }

    public int getTrialId() {
        return mTrialId;
    }

    /**
     * Only the trial id changes, so an existing item can be moved to another trial.
     */
    public void setmTrialId(int trialId) {
        this.mTrialId = trialId;
    }
}
