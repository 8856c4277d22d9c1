/*
 * Builds a Level object from json/levels.json. The file is read and parsed on every call, and the
 * level is picked by its position in the top-level array. Fields are applied in a fixed order:
 * pattern name and wall, number, required hour, bonus, then clocks, front gears and back gears.
 * For each of the three groups, the JSON entries are split into parallel lists and handed to the
 * JsonPattern overload named by the level's pattern to place them; the per-item values are then
 * assigned by index.
 */
package com.jalnetor.clockspuzzle.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jalnetor.clockspuzzle.Objects.Level;

public class JsonLevel {

    public static Level getLevel(int levelNum){
        FileHandle file = Gdx.files.internal("json/levels.json");
        String readFile = file.readString();
        JsonValue levelsJson = new JsonReader().parse(readFile);
        // levelNum is a zero-based index into the JSON array, separate from the levelNum field
        // read below. An index past the end makes get return null, and the next line then fails
        // with a NullPointerException.
        JsonValue levelJson = levelsJson.get(levelNum);
        Level level = new Level();
        //set pattern name
        level.setPatternName(levelJson.getString("patternName"));
        //init wall based on level pattern name
        level.initWall();
        //initiate level number
        level.initLevelNum(levelJson.getInt("levelNum"));
        //initiate level required hour
        level.initRequiredHour(levelJson.getInt("requiredHour"));
        //does level has bonus
        if(levelJson.getBoolean("hasBonus"))
            level.initBonus();
        //init level clocks count
        level.setClocksCount(levelJson.getInt("clocksCount"));
        //get clocks json
        JsonValue clocksJson = levelJson.get("clocks");
        //init clocks
        level.initClocks();
        //extract clocks Positions and Time
        Array<Integer> clocksPos = new Array<Integer>();
        Array<Integer> time = new Array<Integer>();
        // Positions and times are collected in JSON order, so entry i of clocksPos and entry i of
        // time describe the same clock; for clocks [{pos:0,time:3},{pos:2,time:9}] the lists
        // become [0,2] and [3,9].
        for(JsonValue clock : clocksJson.iterator()){
            clocksPos.add(clock.getInt("pos"));
            time.add(clock.getInt("time"));
        }
        //distribute clocks on pattern according to its name found in json file
        if(level.getPatternName().equals("IIxII")){
            JsonPattern.IIxII(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIxIII")){
            JsonPattern.IIxIII(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIxIV")){
            JsonPattern.IIxIV(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIxV")){
            JsonPattern.IIxV(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIIxIII")){
            JsonPattern.IIIxIII(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIIxIV")){
            JsonPattern.IIIxIV(level.getClocks(),clocksPos);
        }
        else if(level.getPatternName().equals("IIIxV")){
            JsonPattern.IIIxV(level.getClocks(),clocksPos);
        }
        //set clocks time
        for(int i=0;i<level.getClocksCount();i++){
            level.getClocks()[i].setTime(time.get(i));
        }
        //init frGears count
        level.setFrGearCount(levelJson.getInt("frGearCount"));
        //get frGears json
        JsonValue frGearsJson = levelJson.get("frGears");
        //init frGears
        level.initFrGears();
        //extract frGears positions and permitted clicks
        Array<Integer> frGearsPos = new Array<Integer>();
        Array<Integer> frGearPermittedClicks = new Array<Integer>();
        // pC is read before pos here, the reverse of the back-gear loop, but both lists still stay
        // index-aligned per gear.
        for(JsonValue gear : frGearsJson.iterator()){
            frGearPermittedClicks.add(gear.getInt("pC"));
            frGearsPos.add(gear.getInt("pos"));
        }
        //distribute gears on level
        if(level.getPatternName().equals("IIxII")){
            // The gear overloads also receive the level itself, unlike the clock placement above.
            JsonPattern.IIxII(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIxIII")){
            JsonPattern.IIxIII(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIxIV")){
            JsonPattern.IIxIV(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIxV")){
            JsonPattern.IIxV(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIIxIII")){
            JsonPattern.IIIxIII(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIIxIV")){
            JsonPattern.IIIxIV(level,level.getFrGears(),frGearsPos);
        }
        else if(level.getPatternName().equals("IIIxV")){
            JsonPattern.IIIxV(level,level.getFrGears(),frGearsPos);
        }
        //set permitted clicks to frGears
        for(int i=0;i<level.getFrGearCount();i++){
            // Both calls receive the same pC value. As with clocks, frGearCount must not exceed
            // the number of frGears entries in the JSON.
            level.getFrGears()[i].setPermittedClicks(frGearPermittedClicks.get(i));
            level.getFrGears()[i].initPermittedClicks(frGearPermittedClicks.get(i));
        }
        //init bkGears count
        level.setBkGearCount(levelJson.getInt("bkGearCount"));
        //get bkGears json
        JsonValue bkGearsJson = levelJson.get("bkGears");
        //init bkGears
        level.initBkGears();
        //extract bkGears positions and permitted clicks
        Array<Integer> bkGearsPos = new Array<Integer>();
        Array<Integer> bkGearPermittedClicks = new Array<Integer>();
        for(JsonValue gear : bkGearsJson.iterator()){
            bkGearsPos.add(gear.getInt("pos"));
            bkGearPermittedClicks.add(gear.getInt("pC"));
        }
        //distribute gears on level
        if(level.getPatternName().equals("IIxII")){
            JsonPattern.IIxII(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIxIII")){
            JsonPattern.IIxIII(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIxIV")){
            JsonPattern.IIxIV(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIxV")){
            JsonPattern.IIxV(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIIxIII")){
            JsonPattern.IIIxIII(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIIxIV")){
            JsonPattern.IIIxIV(level,level.getBkGears(),bkGearsPos);
        }
        else if(level.getPatternName().equals("IIIxV")){
            JsonPattern.IIIxV(level,level.getBkGears(),bkGearsPos);
        }
        //set permitted clicks to bkGears
        for(int i=0;i<level.getBkGearCount();i++){
            // The same index alignment and count rule as the front gears applies here.
            level.getBkGears()[i].setPermittedClicks(bkGearPermittedClicks.get(i));
            level.getBkGears()[i].initPermittedClicks(bkGearPermittedClicks.get(i));
        }
        return level;
    }
}
