package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.LevelListener;

import java.util.Arrays;

/**
 * Owns the stage and every actor of one level. Set the counts before calling initClocks,
 * initFrGears and initBkGears, and call initLevelNum before initRequiredHour.
 */
public class Level {
    int clocksCount;
    Clock[] clocks;  // all clocks for level
    Clock requiredHour;
    int requiredHourInt, frGearCount, bkGearCount;
    FrGear[] frGears;  // all the frGears for level
    BkGear[] bkGears; // all the bkGears for level
    Wall wall;
    String patternName;
    boolean isCompleted = false;
    boolean levelSolvedBool = false, levelFailed = false;
    Stage stage = new Stage();
    LevelListener levelListener = new LevelListener(this);
    LevelNum levelNum;
    Bonus bonus;

    public Level(){

    }

    public void initLevelNum(int levelNumber){

        levelNum = new LevelNum(levelNumber);
        stage.addActor(levelNum);
    }

    public void initBonus(){
        bonus = new Bonus();
        stage.addActor(bonus);
    }

    public void initRequiredHour(int hour){
        // Creates the required hour widget: a scaled, untouchable clock of the current clock type
        // placed below the level number and showing the required time

        requiredHourInt = hour;

        // The reference clock uses the same theme as the playing clocks, so both look alike.
        requiredHour = ClockFactory.create(GamePreferences.getString("currentClock"));
        // add to stage
        stage.addActor(requiredHour);

        // scale to required size
        float scale = 0.54f;
        // Every part is scaled by the same factor, so a 200-wide frame becomes 108.
        requiredHour.frame.setSize(requiredHour.frame.getWidth() * scale, requiredHour.frame.getHeight() * scale);
        requiredHour.minHand.setSize(requiredHour.minHand.getWidth() * scale, requiredHour.minHand.getHeight() * scale);
        requiredHour.hourHand.setSize(requiredHour.hourHand.getWidth() * scale, requiredHour.hourHand.getHeight() * scale);
        requiredHour.centerPoint.setSize(requiredHour.centerPoint.getWidth() * scale, requiredHour.centerPoint.getHeight() * scale);

        // Set the hands originCenter
        requiredHour.minHand.setOriginCenter();
        requiredHour.hourHand.setOriginCenter();

        // Change clock height and width to the frame's obviously
        requiredHour.setWidth(requiredHour.frame.getWidth());
        requiredHour.setHeight(requiredHour.frame.getHeight());

        requiredHour.setX(levelNum.getX() + levelNum.getWidth()/2 - requiredHour.getWidth()/2);
        // This places the clock below the level number, with a gap of 1% of HEIGHT.
        requiredHour.setY(levelNum.getY() - requiredHour.getHeight() - 0.01f * Constants.HEIGHT);

        requiredHour.setName("requiredHour");
        requiredHour.setTouchable(Touchable.disabled); // disable touch for the required hour image

        // finally set the time for required hour clock
        requiredHour.setTime(hour);
    }

    public void initWall(){
        wall = WallFactory.create(GamePreferences.getString("currentClock"));
        stage.addActor(wall);
    }

    public void initClocks(){
       // A count of 0 gives an empty array, which canCheck treats as allowed.
       clocks = new Clock[clocksCount];
        for(int i = 0; i < clocks.length; i++){
            clocks[i] = ClockFactory.create(GamePreferences.getString("currentClock"));
            stage.addActor(clocks[i]);
        }
    }

    public void initFrGears(){
        frGears = new FrGear[frGearCount];

        for(int i = 0; i < frGears.length; i++){
            frGears[i] = new FrGear();
            stage.addActor(frGears[i]);
        }
    }

    public void initBkGears(){
        bkGears = new BkGear[bkGearCount];

        for(int i = 0; i < bkGears.length; i++){
            bkGears[i] = new BkGear();
            stage.addActor(bkGears[i]);
        }
    }

    /**
     * Actors act and draw first, and the solution is checked only after the frame, against the
     * updated clock times.
     */
    public void render(float delta){

        stage.act(delta);

        stage.draw();

       // once stage is rendered, check the current state of the level
       checkSolution();

    }

    public void addLevelListener(){
        stage.addListener(levelListener);
    }

    public void removeLevelListener(){
        stage.removeListener(levelListener);
    }
    
    /**
     * Results are compared as strings of Array.items, the backing array, which can hold trailing
     * null slots past size. Each pair of compared arrays is built with the same capacity and
     * count, so those slots match.
     */
    public void checkSolution() {

        if(canCheck()) {

            // array of current hours
            Array<Integer> currentHours = new Array<Integer>();
            for (int i = 0; i < clocks.length; i++) {
                currentHours.add(clocks[i].getTime());
            }

            // array of required hours
            Array<Integer> requiredHoursArray = new Array<Integer>();
            for (int i = 0; i < currentHours.size; i++) {
                requiredHoursArray.add(requiredHourInt);
            }

            // the level is completed when every clock shows the required hour
            String hoursStr = Arrays.toString(currentHours.items);
            String requiredHourStr = Arrays.toString(requiredHoursArray.items);
            if (hoursStr.equals(requiredHourStr)) {
                // Nothing in this class sets it back to false.
                isCompleted = true;
            }

            // array of permitted clicks for frgears and bkgears of this level

            Array<Integer> frGearPClicks = new Array<Integer>();
            Array<Integer> bkGearPClicks = new Array<Integer>();
            for (int i = 0; i < frGearCount; i++) {
                frGearPClicks.add(frGears[i].getPermittedClicks());
            }
            for (int i = 0; i < bkGearCount; i++) {
                bkGearPClicks.add(bkGears[i].getPermittedClicks());
            }

            // combine the both frgear and bkgear permitted array

            Array<Integer> currentPClicks = new Array<Integer>(frGearPClicks.size + bkGearPClicks.size);
            currentPClicks.addAll(frGearPClicks);
            currentPClicks.addAll(bkGearPClicks);

            String currentPClicksStr = Arrays.toString(currentPClicks.items);
            
            // we will create a array[value at zero] of same size as currentpclicks, and then compare the 
            // outputs. 
            
            Array<Integer> zeroArray = new Array<Integer>(currentPClicks.size);
            for(int i = 0; i < currentPClicks.size; i++){
                zeroArray.add(0);
            }
            
            String zeroArrayStr = Arrays.toString(zeroArray.items);

            // The level fails only if it is not solved and every gear has exactly 0 clicks left.
            // With no gears at all, both strings are "[]", so the level fails as soon as a check
            // runs while it is unsolved.
            if (!isCompleted && currentPClicksStr.equals(zeroArrayStr)) {
                levelFailed = true;
            }

        }
    }

    /**
     * Bonus is optional, but frGears and bkGears must already exist. The gears fade out over 1
     * second.
     */
    public void levelSolved() {

        if(bonus != null) {
            bonus.animate();
        }

        for (FrGear frGear : frGears) {
            frGear.addAction(Actions.fadeOut(1f));
        }
        for (BkGear bkGear : bkGears) {
            bkGear.addAction(Actions.fadeOut(1f));
        }
        levelSolvedBool = true;
    }

    /**
     * Returns true when the clocks array is empty, and clocks must not be null.
     */
    public boolean canCheck(){
        // check if all clocks are not rotating, which normally is the case anyways, but
        // there are secnarios in which the above might not happen, so this acts as protection

        boolean can = true;

       for(Clock clock : clocks){
           if(clock.isHandRotating()) {
                can = false;
               break;
           }
        }

        return can;
    }

    /**
     * A stored 0 means no gear was clicked. Both coordinates must be non-zero and match a gear's
     * position exactly, so a gear at x 0 or y 0 can never be found.
     */
    public Gear lastClickedGear(){
        // check for last clicked gear by using shared prefs and return that

        float x = GamePreferences.getFloat("lastClickedX");
        float y = GamePreferences.getFloat("lastClickedY");

        Array<Gear> allGears = new Array<Gear>();
        allGears.addAll(frGears);
        allGears.addAll(bkGears);

        if(x != 0 && y != 0){
            for(int i = 0; i < allGears.size; i++){
                if(allGears.get(i).getX() == x && allGears.get(i).getY() == y){
                    return allGears.get(i);
                }
            }
        }

        return  null;
    }

    public boolean areClocksRotating(){
        boolean clocksRotating = false;

        for (Clock rotatingClock : clocks) {
            if (rotatingClock.isHandRotating()) {
                clocksRotating = true;
                break;
            }
        }

        return clocksRotating;
    }

    public void clear(){
        // The level number's font is released separately from the stage, so levelNum must exist.
        this.levelNum.dispose();
        this.stage.clear();
        this.stage.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    public boolean getCompletionState(){
        return isCompleted;
    }

    public int getFrGearCount() { return frGearCount; }

    public FrGear[] getFrGears() {
        return frGears;
    }

    public BkGear[] getBkGears() {
        return bkGears;
    }

    public int getBkGearCount() { return  bkGearCount; }

    public Clock[] getClocks() {
        return clocks;
    }

    public int getClocksCount() { return clocksCount; }

    public void setFrGears(FrGear[] frGears) {
        this.frGears = frGears;
    }

    public void setFrGearCount(int frGearCount) {
        this.frGearCount = frGearCount;
    }

    public void setBkGears(BkGear[] bkGears) {
        this.bkGears = bkGears;
    }

    public void setBkGearCount(int bkGearCount) {
        this.bkGearCount = bkGearCount;
    }

    public void setClocks(Clock[] clocks) {
        this.clocks = clocks;
    }

    public void setClocksCount(int clocksCount) {
        this.clocksCount = clocksCount;
    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public boolean getLevelSolvedBool(){
        return this.levelSolvedBool;
    }

    public void setLevelSolvedBool(boolean state){
        this.levelSolvedBool = state;
    }

    public boolean getLevelFailedBool(){
        return this.levelFailed;
    }

    public Bonus getBonus(){
        return bonus;
    }

}
