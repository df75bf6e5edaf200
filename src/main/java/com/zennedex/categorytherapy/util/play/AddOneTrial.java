/*
 * Trial variant that also holds a list of top foils, supplied through the setTopFoils override and
 * read back by getTopFoils.
 */
package com.zennedex.categorytherapy.util.play;

import java.util.ArrayList;

public class AddOneTrial extends Trial {
    private ArrayList<TrialItem> mTopFoils = new ArrayList<>();

    public AddOneTrial(){
    }

    /**
     * Copy constructor
     *
     * @param trial existing Trial
     */
    public AddOneTrial(Trial trial, int size) {
        super(trial, size);
    }

    public AddOneTrial(AddOneTrial addOneTrial) {
        super(addOneTrial);
        // The copy shares the same list object, so changes made through either trial are visible
        // in both.
        mTopFoils = addOneTrial.mTopFoils;
    }

    @Override
    public void setTopFoils(ArrayList<TrialItem> topFoils) {
        mTopFoils = topFoils;
    }

    public ArrayList<TrialItem> getTopFoils(){
        return mTopFoils;
    }

}
