/*
 * Models one multiple-choice trial: a target item and a list of foils, with the target inserted at
 * a random slot to form the list shown to the user. targetPosition is -1 until it is chosen.
 * generateTrial picks it lazily, and the image, text and sound arrays and getUserSelectWord all
 * index into that same list. The user's first pick is kept. gotCorrectAnswer, the hint flags, the
 * repeat count and the seen flag track progress, and the Force setters write them without the
 * usual guards.
 */
package com.zennedex.categorytherapy.util.play;

import android.database.sqlite.SQLiteDatabase;

import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Trial implements Serializable{
    /**
     * The correct answer; it must be set before addFoil, because foils copy its trial id.
     */
    private TrialItem targetWord;

    private List<TrialItem> foilList = new ArrayList<>();

    private String parentCategory;

    /**
     * Index of the target in the list built by generateTrial, in 0..foilList.size(), or -1 when
     * not yet chosen.
     */
    private int targetPosition = -1;

    /**
     * -1 until the first selection; later selections do not replace it.
     */
    private int userSelect = -1;

    private int repeatUsed = 0;

    private boolean seen = false;

    /**
     * Becomes true on any selection that matches the target, not only the first one.
     */
    private boolean gotCorrectAnswer;

    // Hint
    private boolean isHintDisplayed = false;

    private boolean hintVisible = false;

    private boolean isHintUsed = false;

    // Extra info
    private String targetName;

    private long id;


    public Trial() {

    }

    /**
     * Copies content but no progress state, so position stays -1 and id stays 0; the foil list
     * object is shared with the source, so a foil added to either shows in both.
     */
    public Trial(Trial trial) {
        this.targetWord = trial.targetWord;
        this.foilList = trial.foilList;
        this.parentCategory = trial.parentCategory;
        this.targetName = trial.targetName;
    }

    public Trial(Trial trial, int trialId){
        id = trialId;
        // The target is set before the foil loop because addFoil reads the target's trial id.
        targetWord = new TrialItem(trial.getTargetWord(), trialId);
        // The raw value is copied so that no position is chosen on the source; userSelect and
        // repeatUsed keep their defaults.
        targetPosition = trial.getRawTargetPosition();
        for(TrialItem item: trial.getFoilList()){
            addFoil(new TrialItem(item, trialId));
        }
        this.seen = trial.seen;
        this.gotCorrectAnswer = trial.isGotCorrectAnswer();
        this.hintVisible = trial.hintVisible;
        this.isHintUsed = trial.isHintUsed;
        this.isHintDisplayed = trial.isHintDisplayed;

        this.parentCategory = trial.parentCategory;
        this.targetName = trial.targetName;
    }

    public void setTopFoils(ArrayList<TrialItem> allItems){
    }

    public TrialItem getTargetWord() {
        return targetWord;
    }

    public void setTargetWord(TrialItem targetWord, int trialId) {
        this.targetWord = targetWord;
        targetWord.setmTrialId(trialId);
    }

    public List<TrialItem> getFoilList() {
        return foilList;
    }

    public void addFoil(TrialItem trialItem){
        // Throws NullPointerException if no target has been set yet.
        trialItem.setmTrialId(this.targetWord.getTrialId());
        this.foilList.add(trialItem);
    }

    public void setTargetPosition(int pos){
        this.targetPosition = pos;
    }

    public int getTargetPosition(){
        if(targetPosition == -1) {
            // nextInt(n + 1) yields 0..n inclusive; with 3 foils this gives one of 4 slots, 0 to
            // 3.
            targetPosition = new Random().nextInt(foilList.size() + 1);
        }

        return targetPosition;
    }

    /**
     * Like getTargetPosition but sized by the caller, for when foilList is not yet filled; a
     * position that is already set is kept.
     */
    public void bindTargetPosition(int sizeIfUnset) {
        if(targetPosition == -1) {
            targetPosition = new Random().nextInt(sizeIfUnset + 1);
        }
    }

    public boolean setUserSelect(int selected) {
        // Any select matching the target marks the answer as correct
        if(selected == targetPosition){
            this.gotCorrectAnswer = true;
        }

        if(userSelect != -1){
            return false;
        }

        this.userSelect = selected;

        return true;
    }

    public int getUserSelect(){
        return userSelect;
    }

    public TrialItem getUserSelectWord(){
        if (userSelect == -1) return null;

        // Rebuilds the list on each call, so the index matches what was shown only while the foils
        // and position are unchanged.
        return generateTrial().get(userSelect);
    }


    /**
     * Each result array is index-aligned with generateTrial, so a selection index applies to any
     * of them.
     */
    public String[] generateImageTrial(){
        List<TrialItem> trialWords = generateTrial();

        String[] images = new String[trialWords.size()];

        for(int i = 0; i < trialWords.size(); i++){
            images[i] = trialWords.get(i).getImage();
        }

        return images;
    }

    public String[] generateTextTrial(){
        List<TrialItem> trialWords = generateTrial();

        String[] texts = new String[trialWords.size()];

        for(int i = 0; i < trialWords.size(); i++){
            texts[i] = trialWords.get(i).getWord();
        }

        return texts;
    }

    public String[] generateSoundTrial(){
        List<TrialItem> trialWords = generateTrial();

        String[] sounds = new String[trialWords.size()];

        for(int i = 0; i < trialWords.size(); i++){
            sounds[i] = trialWords.get(i).getSound();
        }

        return sounds;
    }

    private List<TrialItem> generateTrial(){
        // A copy, so the insertion never changes foilList.
        List<TrialItem> trial = new ArrayList<>(foilList);

        // A stale position past the end of the list is regenerated
        if (targetPosition > foilList.size()){
            targetPosition = -1;
        }

        targetPosition = getTargetPosition();
        trial.add(targetPosition, this.targetWord);
        return trial;
    }

    public void setHintDisplayed(){
        // A hint counts as displayed only before the user has answered.
        if (userSelect == -1){
            this.isHintDisplayed = true;
        }
    }

    public boolean isDirty(){
        // if the user has picked a word from the trial (guessed)
        return userSelect != -1;
    }

    public boolean isFirstCorrectAnswer(){
        // Unlike gotCorrectAnswer, this is true only if the first pick was the target.
        return userSelect != -1 && userSelect == targetPosition;
    }

    public boolean isGotCorrectAnswer() {
        return gotCorrectAnswer;
    }

    public void reset(SQLiteDatabase db, int numFoils){
        foilList.clear();
        // Sized from numFoils, because foilList was just cleared; numFoils 3 gives 0..3.
        this.targetPosition = new Random().nextInt(numFoils + 1);
        TrialTable.resetFoils(db, this);
        TrialItemTable.resetFoilsForTrial(db, getId());
    }

    public void setRepeatUsed(){
        // Repeats are counted only before an answer is given.
        if (userSelect != -1){
            return;
        }

        repeatUsed++;
    }

    public int getRepeatUsed(){
        return repeatUsed;
    }

    public boolean isHintDisplayed() {
        return isHintDisplayed;
    }

    public String getCategorySound(){
        return targetWord.getCategoryName();
    }

    public String getParentCategory() { return parentCategory; }

    public void setParentCategory(String category){
        parentCategory = category;
    }

    public int getCategoryType(){
        return targetWord.getCategoryType();
    }


    public boolean isUseShortSound() {
        return targetWord.isShortSound();
    }

    public String getTargetName(){
        return targetName;
    }

    public void setTargetName(String name){
        this.targetName = name;
    }

    public boolean isHintVisible() {
        return hintVisible;
    }

    public void setForceHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
    }

    /**
     * These Force setters assign directly and skip the guards used by setUserSelect,
     * setHintDisplayed and setRepeatUsed.
     */
    public void setForceGotCorrect(boolean gotCorrectAnswer) {
        this.gotCorrectAnswer = gotCorrectAnswer;
    }

    public void setRepeatUsedForce(int repeatUsed) {
        this.repeatUsed = repeatUsed;
    }

    public void setHintDisplayedForce(boolean isHintDisplayed) {
        this.isHintDisplayed = isHintDisplayed;
    }

    public void setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
    }

    /**
     * Returns -1 when unset, whereas getTargetPosition would pick a slot.
     */
    public int getRawTargetPosition() {
        return targetPosition;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isHintUsed() {
        return isHintUsed;
    }

    public void setHintUsed(boolean hintUsed) {
        isHintUsed = hintUsed;
    }
}
