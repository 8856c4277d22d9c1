package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.clockspuzzle.Objects.BkGear;
import com.jalnetor.clockspuzzle.Objects.FrGear;
import com.jalnetor.clockspuzzle.Objects.Level;

/**
 * A single listener serves the whole level. It finds the actor under the click and compares it by
 * identity against every gear.
 */
public class LevelListener extends ClickListener {
	
	Level level;
	
	public LevelListener(Level level){
		this.level = level;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		//actor under the clicked position
		Actor actor = level.getStage().hit(x, y, true);
		//check all frGears array for clicking
		for(FrGear frGear : level.getFrGears()){
			// A gear is ignored while its clocks are still rotating, so repeated taps cannot start
			// overlapping animations.
			if(actor == frGear && !frGear.areClocksRotating()){
				// Clicks do nothing once this gear has no permitted clicks left or the level is
				// complete.
				if(frGear.getPermittedClicks() > 0 && !level.getCompletionState()){
					//play sound
					AudioManager.gear();
					//clocks animation
					frGear.rotateHands(frGear.getRotatingClocks());
					//gear animation
					frGear.rotateGear();
					//update gears permitted clicks
					frGear.initPermittedClicks(frGear.getPermittedClicks());
					//save coordinates of clicked gears
					GamePreferences.setFloat("lastClickedX", frGear.getX());
					GamePreferences.setFloat("lastClickedY", frGear.getY());
				}
			}
		}
		//check all bkGears array for clicking
		for(BkGear bkGear : level.getBkGears()){
			if(actor == bkGear && !bkGear.areClocksRotating()){
				if(bkGear.getPermittedClicks() > 0 && !level.getCompletionState()){
					//play sound
					AudioManager.gear();
					//clocks animation
					bkGear.rotateHands(bkGear.getRotatingClocks());
					//gear animation
					bkGear.rotateGear();
					//update gears permitted clicks
					bkGear.initPermittedClicks(bkGear.getPermittedClicks());
					//save coordinates of clicked gears
					GamePreferences.setFloat("lastClickedX", bkGear.getX());
					GamePreferences.setFloat("lastClickedY", bkGear.getY());
				}
			}
		}
	}

}
