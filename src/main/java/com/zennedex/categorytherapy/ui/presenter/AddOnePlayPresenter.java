/*
 * Runs the "add one" play mode: it turns stored trials into play fragments, picks and saves the
 * top foils shown beside each target, and plays spoken prompts through the shared media player
 * after a handler delay. The base presenter supplies the database, the cursors, the scores, the
 * handler and the media player. getTrialFragment loads a trial, builds its foil lists and then
 * picks the fragment variant for the target-type preference. Hint presses count toward the
 * incorrect score once per trial, and onBuildEmailResults reads every stored trial back to write
 * the emailed report.
 */
package com.zennedex.categorytherapy.ui.presenter;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.database.ChooseCategoryView;
import com.zennedex.categorytherapy.database.TrialItemTable;
import com.zennedex.categorytherapy.database.TrialTable;
import com.zennedex.categorytherapy.database.WordsTable;
import com.zennedex.categorytherapy.database.model.Category;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.activity.PlayActivity;
import com.zennedex.categorytherapy.ui.fragment.AddOnePlayFragment;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddInstructions;
import com.zennedex.categorytherapy.ui.view.overlay.MessageAddTransparentView;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayHelper;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayPresenter;
import com.zennedex.categorytherapy.ui.view.overlay.OverlayUtil;
import com.zennedex.categorytherapy.util.PrefUtil;
import com.zennedex.categorytherapy.util.play.AddOneTrial;
import com.zennedex.categorytherapy.util.play.AutoFieldSizeController;
import com.zennedex.categorytherapy.util.play.FoilsBinder;
import com.zennedex.categorytherapy.util.play.PlayResultsMessageBuilder;
import com.zennedex.categorytherapy.util.play.Trial;
import com.zennedex.categorytherapy.util.play.TrialItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * AddOnePlayPresenter
 * 
 * Presenter class for the Add One activity.
 * 
 */
public class AddOnePlayPresenter extends BasePlayPresenter {

    /**
     * Tags pair each transparent overlay region with its instruction text in sendOverlayViews;
     * TAG_HINT covers the hint container.
     */
    private static final String TAG_HINT = "TAG_HINT";
	private static final String TAG_TARGETS = "TAG_TARGETS";
	
	/**
	 * Found once in the constructor; sendOverlayViews reads its on-screen bounds for the hint
	 * overlay.
	 */
	private View mHintContainer;
	
	public AddOnePlayPresenter(PlayActivity playActivity, Bundle savedInstanceState) {
        super(playActivity, savedInstanceState);
        
        mHintContainer = playActivity.findViewById(R.id.hintContainer);
	}
    
	@Override
    protected String getDifficulty() {
        return PrefUtil.CAT_TYPE_ADD_ONE;
    }
    
	@Override
	public Fragment getTrialFragment(int position) {	    
        String targetType = PrefUtil.getTargetType(mPlayActivity, PrefUtil.TARGET_TYPE_ADD_ONE);
        Fragment frag;

        // position is zero-based, so the trial number given to AddOneTrial is position + 1; trial
        // 0 is shown as trial 1.
        AddOneTrial trial = new AddOneTrial(TrialTable.load(position, mDatabase), position + 1);
        // generateFoilList runs before getTopFoils so the trial already has its foil list when the
        // top foils are loaded or picked; targetCursor and numItemsInCategory are inherited
        // fields.
        generateFoilList(trial, position);
        getTopFoils(trial, targetCursor, numItemsInCategory);

        if (PrefUtil.TARGET_TYPE_PICTURES.equals(targetType)) {        	
        	frag = AddOnePlayFragment.newImageInstance(trial.getCategorySound(), trial, trial.getTopFoils());
        	
        } else if (PrefUtil.TARGET_TYPE_WORDS_PICTURES.equals(targetType)) {
        	frag = AddOnePlayFragment.newImageTextInstance(trial.getCategorySound(), trial, trial.getTopFoils());
        	
        } else {
        	// Any target type other than pictures or words-with-pictures, including an unknown
        	// value, falls back to the text-only fragment.
        	frag = AddOnePlayFragment.newTextInstance(trial.getCategorySound(), trial, trial.getTopFoils());
        }
        
        return frag;
	}
	
	@Override
	protected List<Category> getSelectedCategories() {
	    return ChooseCategoryView.getSelectedCategoriesFull(getDatabase(), 
                PrefUtil.getDifficultyLevel(CategoryApplication.getInstance(), PrefUtil.CAT_TYPE_ADD_ONE));
	}
	
	@Override
    protected String getTargetType() {
         // The stored target-type preference is parsed as an integer index into TARGET_TYPE_EMAIL,
         // so it must be a numeric string within that array's bounds.
         return PrefUtil.TARGET_TYPE_EMAIL[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, 
                PrefUtil.TARGET_TYPE_ADD_ONE))];
    }

	@Override
	protected ArrayList<Trial> bindCursor(Cursor cursor) {
        AddOneTrial trial;
        
        // targetCursor is rewound here, but the loop below steps through the cursor passed in,
        // starting from wherever that cursor currently sits.
        targetCursor.moveToFirst();
        ArrayList<Trial> listTrial = new ArrayList<Trial>();
        TrialItem item;

        int count = 0;
        // count is one-based, so the first row read becomes target 1 in setTargetWord.
        while (cursor.moveToNext()) {
        	count++;
            trial = new AddOneTrial();
            item = WordsTable.fromCursor(cursor);
            trial.setTargetWord(item, count);
            trial.setParentCategory(cursor.getString(cursor.getColumnIndex("Parent_Category")));
            trial.setTargetName(cursor.getString(cursor.getColumnIndex("Word")));
            item.setCategoryName(cursor.getString(cursor.getColumnIndex("Sound_Print_Plural")));

			// The target's place among the choices is bound against the foil count limit only
			// after the target word is set.
			trial.bindTargetPosition(getFoilCountLimit());
			listTrial.add(trial);
        }
        
        return listTrial;
	}

	/**
	 * Top foils are picked once per trial and stored; later calls for the same trial id read them
	 * back from TrialItemTable instead of picking again.
	 */
	private void getTopFoils  (AddOneTrial trial, Cursor cursor, HashMap<String, Integer> catMap) {
        
        //read the foils from the database if it is there
        bindTopFoils (trial);
        
        //if we already have them, great!  We are done.
        if (!(trial.getTopFoils().isEmpty())) {
            return ;
        }
      
        ArrayList<TrialItem> topFoils = new ArrayList<TrialItem>();  

        //get the category name of the target
        String cat = trial.getTargetWord().getCategoryName();
        
        //pick the top foils
        boolean checkSpelling = PrefUtil.isChildMode(mPlayActivity);
        // Four draws are made because one may land on the target word; a draw that does is
        // skipped, and any extra fourth foil is trimmed below, leaving at most three.
        int num_items = 4;
        int[] recentPositions = new int[num_items];
        //no positions picked yet
        for (int c = 0; c < num_items; c++) {
            // -1 marks a slot with no position drawn yet; the array is handed to
            // getPositionInCategory as the list of recent picks.
            recentPositions[c] = -1;
        }
        int rand=-1;
        for (int c = 0; c < num_items; c++) {
            rand = FoilsBinder.getPositionInCategory(cat, catMap, cursor, checkSpelling, recentPositions);
            // The returned position is treated as one-based: a result of 5 moves the cursor to row
            // 4.
            cursor.moveToPosition(rand-1);
            // The position is recorded before the target check, so a draw that hit the target is
            // still listed as a recent pick for the later draws.
            recentPositions[c] = rand;

          //if the cursor's word  is the same then skip it
            if (cursor.getString(cursor.getColumnIndex("Word")).equals(trial.getTargetWord().getWord())) {
                continue;
            }
            
          //create a foil
            TrialItem topFoil = WordsTable.fromCursor(cursor);
            // Each foil is tagged with the target's trial id, which is the key bindTopFoils uses
            // to load them again.
            topFoil.setmTrialId(trial.getTargetWord().getTrialId());	           
            topFoils.add(topFoil);   
        }
      //quick check that we aren't over our foilcountlimit!
        if (topFoils.size()> 3) {
            //remove the last item
            topFoils.remove(3);
        }   
      

        //write the foils to the database
        TrialItemTable.insertAll(topFoils, mDatabase, true);
        //add the foils to the trial itself
        trial.setTopFoils(topFoils);
   }
	
   /**
    * Loads foils saved under the target's trial id, passing the same true flag that getTopFoils
    * uses when inserting them.
    */
   private void bindTopFoils  (AddOneTrial trial) {
       trial.setTopFoils(TrialItemTable.loadAll(trial.getTargetWord().getTrialId(), mDatabase, true));
   }
   
   @Override
   public void playFind(boolean playInstruction, int delay, final boolean lock) {
      // With no instruction requested, the screen lock is left unchanged and nothing is played.
      if (!playInstruction) {
          return;
      }
      
      // The lock is applied at once and again after the player is prepared, so the requested state
      // holds through the delay.
      mPlayActivity.lockScreen(lock);
      
      AssetFileDescriptor afd = null;
      try {
          afd = mPlayActivity.getAssets().openFd("sounds/ui/touch_the_one_that_goes_with_the_others.m4a");
      } catch (IOException e1) {
          e1.printStackTrace();
      }

      final AssetFileDescriptor finalAfd = afd;
      mHandler.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			// The player is reset first because setDataSource may only be called while the player
			// is idle; reusing it after an earlier sound would otherwise throw
			// IllegalStateException.
			mMediaPlayer.reset();
              try {
                  mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(),
                          finalAfd.getLength());
                  // The player holds its own reference to the file descriptor, so the asset
                  // descriptor is closed right after setDataSource and before prepare.
                  finalAfd.close();
                  mMediaPlayer.prepare();
              } catch (IOException | IllegalStateException e) {
                  handleIllegalStateException(e, "sounds/ui/touch_the_one_that_goes_with_the_others.m4a");
              }
              
              mPlayActivity.lockScreen(lock);

		}
	}, delay);
        
   }
   
    @Override
    protected int getFieldSize() {
        // Small, medium and large map to 2, 3 and 4 choices; any other stored value returns 0,
        // which createAutoSizeController treats as automatic sizing.
        switch(PrefUtil.getFieldSize(mPlayActivity, PrefUtil.DIFFICULTY_ADD_ONE)) {
        case PrefUtil.FIELD_SIZE_SMALL:
            return 2;
        case PrefUtil.FIELD_SIZE_MEDIUM:
            return 3;
        case PrefUtil.FIELD_SIZE_LARGE:
            return 4;
        default: 
            return 0;
        }
    }
    
    @Override
    protected void createAutoSizeController() {
        // The automatic controller is created only when no fixed field size is set, so a fixed
        // size leaves mFieldSizeController unchanged.
        if(getFieldSize() == 0) {
            mFieldSizeController = new AutoFieldSizeController(this, AutoFieldSizeController.FIELD_SIZE_ARRAY_CLASSIFY);
        }
    }

	@Override
	protected String getTitle() {
		return mPlayActivity.getString(R.string.add_one);
	}

	@Override
	protected int getTrialCountLimit() {
		return PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_ADD_ONE);
	}
	
	@Override	
	protected void onPlayWrongItemSelected(int cursorPosition) {
		//announce question
	    playFind(mShownTrial < GUIDED_FLOW_SIZE || !PrefUtil.isInstructionsFaded(mPlayActivity), 0, false);
	}

	@Override
    protected void onPlayCorrectItemSelected(int cursorPosition) {
	    // Without audio reinforcement of the category, nothing is played, and the next trial
	    // starts at once only when auto-advance is on.
	    if(!PrefUtil.isAudioReinforcementOfCategory(mPlayActivity, PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE)) {
	    	if(PrefUtil.isAutoAdvance(mPlayActivity)) {
	    		onNextButton();
	    	}
	    	
	        return;
	    }
	    
        AssetFileDescriptor afd = null;
        try {
            afd = mPlayActivity.getAssets().openFd("sounds/ui/right_these_are_all.m4a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // The completion handler is bound before the sound is scheduled, so it is in place when
        // the "right, these are all" clip, loaded 250 ms later, ends.
        bindMediaPlayerCompletion();
        
        final AssetFileDescriptor finalAfd = afd;
        mHandler.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				mMediaPlayer.reset();
		        try {
		            mMediaPlayer.setDataSource(finalAfd.getFileDescriptor(), finalAfd.getStartOffset(),
		                    finalAfd.getLength());
		            finalAfd.close();
		            mMediaPlayer.prepare();
		        } catch (IOException | IllegalStateException e) {
		            handleIllegalStateException(e, "sounds/ui/right_these_are_all.m4a");
		        }
			}
		}, 250);        
	}

	@Override
	public void onHintButton() {
	    // A hint is marked as used only while the trial is still unanswered, so asking for it
	    // after a correct answer leaves the result unchanged.
	    super.onHintButton();
	    
        //mark the hint as used unless already answered correctly
        if(!mTrial.isGotCorrectAnswer()) {
        	mTrial.setHintUsed(true);
        }

		mPlayActivity.updateCategory(mTrial.getTargetWord().getCategoryName());
		
		//show the category hint
        onHintVisibleChanged(true);
        
        //have we counted this hint before?
        if(mTrial.isHintDisplayed()) {
            return;
        }
        
        //prevent duplicate counting
        mTrial.setHintDisplayed();
        TrialTable.update(mTrial, mDatabase, (int)mTrial.getId());
        
        //sanity check only
        if(mTrial.isDirty()) {
            return;
        }
 
        //update incorrect score
        ++mIncorrectScore;
    	mPlayActivity.setIncorrectScore(mIncorrectScore);

	}

	@Override
	protected void onBuildEmailResults(PlayResultsMessageBuilder messageBuilder) {
	    super.onBuildEmailResults(messageBuilder);
	    
	    ArrayList<Trial> trials = TrialTable.loadAll(mDatabase);

	    //Description portion
        String difficultyAsString = null;
        // Difficulty levels 0, 1 and 2 map to concrete, subcategory and abstract; any other level
        // leaves the description text null.
        switch(PrefUtil.getDifficultyLevel(mPlayActivity, PrefUtil.CAT_TYPE_ADD_ONE)) {
        case 0:
            difficultyAsString = mPlayActivity.getString(R.string.play_result_email_concrete);
            break;
        case 1:
            difficultyAsString = mPlayActivity.getString(R.string.play_result_email_subcategory);
            break;
        case 2:
            difficultyAsString = mPlayActivity.getString(R.string.play_result_email_abstract);
            break;
        }
        
        messageBuilder.addDescriptionBeginPart(R.string.add_one_play_result_email_begin, 
                difficultyAsString, mStartTime, mActiveTime);
        
        messageBuilder.addStimuliPart(R.string.email_stimuli, getTargetType(),
                getSelectedCategories(), mDatabase, 
                PrefUtil.getDifficultyLevel(mPlayActivity, getDifficulty()));

        //number of trials
        messageBuilder.addFieldSize(getFieldSize(), PrefUtil.DIFFICULTY_ADD_ONE);
        
        //results
        messageBuilder.addResultsSummaryTotal(R.string.add_one_play_result_email_total, mCorrectScore, 
                mCorrectScore + mIncorrectScore);
        messageBuilder.addResultsWithHint(trials);
        
	    //Choices portion
        int numberTrials = PrefUtil.getNumberTrials(mPlayActivity, PrefUtil.NUMBER_TRIALS_ADD_ONE);
        messageBuilder.addChoicesPart(trials, mCorrectScore, mIncorrectScore, 
                getFieldSize(), false);

	    //Settings portion
	    messageBuilder.addSettingsPart(mPlayActivity.getString(R.string.add_one), 
                PrefUtil.CATEGORY_TYPE_VALUES_EMAIL[PrefUtil.getCategoryType(mPlayActivity, getDifficulty())], //subcategoryType,
                PrefUtil.FIELD_SIZE_SMALL_VALUES[Integer.valueOf(PrefUtil.getValue(PrefUtil.DIFFICULTY_ADD_ONE))], //fieldSize, 
                numberTrials == 0 ? mPlayActivity.getString(R.string.settings_number_trials_all) : String.valueOf(numberTrials), // numberTrialsOfField,
                PrefUtil.TARGET_TYPE_VALUES[Integer.valueOf(PrefUtil.getTargetType(mPlayActivity, 
                		PrefUtil.TARGET_TYPE_ADD_ONE))], //targetPicturesTopics, 
                PrefUtil.INSTRUCTIONS_VALUES[Integer.valueOf(PrefUtil.getInstructions(mPlayActivity))], //instructionFading, 
                PrefUtil.isShowScore(mPlayActivity), //showScore, 
                PrefUtil.isAutoAdvance(mPlayActivity), //autoAdvance, 
                PrefUtil.isChildMode(mPlayActivity)); //checkSpelling

	    messageBuilder.appendAdditionalSettings(PrefUtil.getBooleanValue(PrefUtil.HINT_ADD_ONE),
                PrefUtil.getBooleanValue(PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE));
	    
	    //Errors portion
	    messageBuilder.addErrorList(trials);
	    
	    //add signature
	    messageBuilder.addSignature();
	}

    @Override
    protected long getCorrectDuration() {
        // With audio reinforcement on, the correct-answer pause is 1000 ms, since the spoken
        // reinforcement follows; with it off the pause is 2000 ms.
        return PrefUtil.isAudioReinforcementOfCategory(mPlayActivity, PrefUtil.REINFORCEMENT_OF_CATEGORY_ADD_ONE) ?
                1000 : 2000;
    }

    @Override
    public void sendOverlayViews(OverlayPresenter presenter) {
        super.sendOverlayViews(presenter);
        
        Rect viewPosition = new Rect();
        View view = null;
        // The first fragment in the support fragment manager is taken to be the play fragment that
        // holds the overlay_targets view.
        view = mPlayActivity.getSupportFragmentManager().getFragments().get(0).getView();
        
    	// getGlobalVisibleRect fills viewPosition with screen coordinates, which are passed in
    	// right, bottom, left, top order.
    	view.findViewById(R.id.overlay_targets).getGlobalVisibleRect(viewPosition);
    	presenter.addTargetsPosition(new MessageAddTransparentView(viewPosition.right, viewPosition.bottom, 
    			viewPosition.left, viewPosition.top, 4, TAG_TARGETS));
        TextView mesgTextView = OverlayUtil.getTextView(R.string.overlay_add_one, 
                mPlayActivity, R.dimen.tl_overlay_text_size_large);
        mesgTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lParams = OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, 
                R.dimen.tl_overlay_text_height);

        // The instruction is linked to the region above by TAG_TARGETS and placed centered above
        // it.
        presenter.onInstructionsAdded(new MessageAddInstructions(lParams, mesgTextView, TAG_TARGETS, 
                    OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_ABOVE));
        
        //hint
    	mHintContainer.getGlobalVisibleRect(viewPosition);
        presenter.addTargetsPosition(new MessageAddTransparentView(viewPosition.right, viewPosition.bottom, 
        		viewPosition.left, viewPosition.top, 4, TAG_HINT));
		
        mesgTextView = OverlayUtil.getTextView(R.string.see_the_category, mPlayActivity, 
				R.dimen.tl_overlay_text_size_large);
		mesgTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lParams = OverlayUtil.createParams(mPlayActivity, R.dimen.tl_overlay_text_width, 
				R.dimen.tl_overlay_text_height);

		presenter.onInstructionsAdded(new MessageAddInstructions(lParams, mesgTextView, TAG_HINT,
					OverlayHelper.GRAVITY_CENTER, OverlayHelper.GRAVITY_ABOVE));
    }

    @Override
    public void applySettings() {
        super.applySettings();
 
        //Hint
        if(getHintPreference()) {
            // With hints enabled, onCategoryClick receives the negation of the trial's hint
            // visibility; with hints disabled, the container and the button are both hidden and
            // keep their layout space.
            onCategoryClick(mPlayActivity.findViewById(R.id.hintContainer), mPlayActivity.findViewById(R.id.hintButton), 
                    !mTrial.isHintVisible());
        } else {
        	mPlayActivity.findViewById(R.id.hintContainer).setVisibility(View.INVISIBLE);
        	mPlayActivity.findViewById(R.id.hintButton).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean getHintPreference() {
        return PrefUtil.getBooleanValue(PrefUtil.HINT_ADD_ONE);
    }


    @Override
    public String getOverlayMode() {
        // Names the overlay mode that this presenter reports for the add one game.
        return "OVERLAY_MODE_ADD_ONE";
    }
}
