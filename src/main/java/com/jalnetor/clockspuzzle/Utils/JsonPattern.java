/*
 * Places a level's gears and clocks from seven grid layouts, 2x2 to 3x5, each stored as JSON and
 * parsed once when the class is initialized. Each layout has three static methods that work
 * together. The TransformedX method scales the layout's "rectangle" from a reference screen 800
 * units high to HEIGHT and returns the horizontal shift that centres it in WIDTH. The gear method
 * and the clock method copy slot coordinates and sizes into Gear and Clock objects and pass that
 * shift along. Callers give 1-based pattern order arrays that say which slot each object takes,
 * and all TransformedX methods write into one shared static Rectangle.
 */
package com.jalnetor.clockspuzzle.Utils;

import static com.jalnetor.clockspuzzle.Utils.Constants.HEIGHT;
import static com.jalnetor.clockspuzzle.Utils.Constants.WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jalnetor.clockspuzzle.Objects.Clock;
import com.jalnetor.clockspuzzle.Objects.Gear;
import com.jalnetor.clockspuzzle.Objects.Level;

/*
    Each pattern has some configuration files (stored as json). Gears and Clocks
    in any pattern are places in specific pre-defined places (see json config files parameters).
    In this class, functions are defined to apply these patterns to clocks and gears.
*/

public class JsonPattern {

    /**
     * Scratch rectangle shared by all seven TransformedX methods. Each call overwrites both its
     * size and its position before reading it, so no value survives from one call to the next, and
     * nothing else should rely on its contents.
     */
    private static Rectangle rectangle = new Rectangle();

    /**
     * Loading happens during static initialization through Gdx.files, so the class must first be
     * used after libGDX has set up file access. If any of the seven files cannot be read or
     * parsed, initialization fails and none of the methods can be used.
     */
    private static FileHandle patternFile2x2 = Gdx.files.internal("json/patterns/2x2.json");
    private static String patternText2x2 = patternFile2x2.readString();
    /**
     * Parsed 2x2 tree. The methods below read from it on every call. They expect the keys
     * rectangle (x, y, width, height), gearsX, gearsY, gearsWidth, gearsHeight, rotatingClocks,
     * clocksX, clocksY, clocksWidth and clocksHeight.
     */
    private static JsonValue patternJson2x2 = new JsonReader().parse(patternText2x2);

    private static FileHandle patternFile2x3 = Gdx.files.internal("json/patterns/2x3.json");
    private static String patternText2x3 = patternFile2x3.readString();
    private static JsonValue patternJson2x3 = new JsonReader().parse(patternText2x3);

    private static FileHandle patternFile2x4 = Gdx.files.internal("json/patterns/2x4.json");
    private static String patternText2x4 = patternFile2x4.readString();
    private static JsonValue patternJson2x4 = new JsonReader().parse(patternText2x4);

    private static FileHandle patternFile2x5 = Gdx.files.internal("json/patterns/2x5.json");
    private static String patternText2x5 = patternFile2x5.readString();
    private static JsonValue patternJson2x5 = new JsonReader().parse(patternText2x5);

    private static FileHandle patternFile3x3 = Gdx.files.internal("json/patterns/3x3.json");
    private static String patternText3x3 = patternFile3x3.readString();
    /**
     * Each tree, this 3x3 one included, is read only by the three methods under its matching grid
     * comment, so one layout's coordinates never mix with another's.
     */
    private static JsonValue patternJson3x3 = new JsonReader().parse(patternText3x3);

    private static FileHandle patternFile3x4 = Gdx.files.internal("json/patterns/3x4.json");
    private static String patternText3x4 = patternFile3x4.readString();
    private static JsonValue patternJson3x4 = new JsonReader().parse(patternText3x4);

    private static FileHandle patternFile3x5 = Gdx.files.internal("json/patterns/3x5.json");
    private static String patternText3x5 = patternFile3x5.readString();
    private static JsonValue patternJson3x5 = new JsonReader().parse(patternText3x5);

    // 2x2
    public static float IIxIITransformedX(){
        // All four rectangle values are read fresh from the tree on each call, in layout units
        // that assume a screen 800 units high.
        JsonValue tempRec = patternJson2x2.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        // Height scales by HEIGHT / 800 and width keeps the rectangle's aspect ratio, so both
        // sides are multiplied by the same factor. For example, a rectangle 300 wide and 400 high
        // with HEIGHT 1000 gives tmpH 0.5 * 1000 = 500 and newWidth 0.75 * 500 = 375. A height of
        // 0 in the file makes innerRatio infinite or NaN.
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        // The position follows the same route: x is recX / recY times the scaled y, which equals
        // recX * HEIGHT / 800. The rectangle's y in the file must therefore be nonzero, or x
        // becomes NaN.
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        // Returns how far the scaled rectangle's centre must move to sit at WIDTH / 2. For
        // example, with WIDTH 1000, x 200 and width 400, the centre is 400 and the result is 100.
        // A negative result moves the layout left.
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * Sizes and positions the first gearsPatternOrder.size gears and gives each the group of level
     * clocks it turns. Slot data and clock groups come from the 2x2 tree.
     */
    public static void IIxII(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        // Coordinates are indexed by slot number minus one, so gearsX and gearsY need at least as
        // many entries as the highest slot in gearsPatternOrder.
        float[] gearsX = patternJson2x2.get("gearsX").asFloatArray();
        float[] gearsY = patternJson2x2.get("gearsY").asFloatArray();
        float gearW = patternJson2x2.getFloat("gearsWidth");
        float gearH = patternJson2x2.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        // Each rotatingClocks entry belongs to the slot at the same position in the array. It
        // lists 0-based indexes into level.getClocks(), unlike the 1-based slot numbers used for
        // positions. If the key is missing, get returns null and the loop throws
        // NullPointerException.
        JsonValue rotatingClocksJson = patternJson2x2.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            // Resolves the indexes into the Clock objects themselves, once for every entry,
            // including slots no gear uses. An index beyond the level's clock array throws
            // ArrayIndexOutOfBoundsException.
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        // Gear i takes slot gearsPatternOrder.get(i). For example, order [2, 1] gives gears[0] the
        // second coordinates and clock group, and gears[1] the first. gears must hold at least
        // gearsPatternOrder.size elements, and a slot value of 0 becomes index -1 and throws.
        for (i=0; i< gearsPatternOrder.size; i++){
            // Width and height are stored through their own setters and are also passed to
            // setGearBounds below.
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // The centring shift is recomputed for each gear. It depends only on the 2x2
            // rectangle, so every gear gets the same value.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIxIITransformedX());
            // The gear receives the same Clock objects that level.getClocks() returned. A slot
            // repeated in the order gives two gears the same Clock array.
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * Positions the first clocksPatternOrder.size clocks using the 2x2 clock slots. It needs no
     * Level, because clocks carry no links to other objects here.
     */
    public static void IIxII(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson2x2.get("clocksX").asFloatArray();
        float[] clocksY = patternJson2x2.get("clocksY").asFloatArray();
        float clockW = patternJson2x2.getFloat("clocksWidth");
        float clockH = patternJson2x2.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            // Clock i takes slot clocksPatternOrder.get(i) under the same 1-based rule and with
            // the same shift as the gears, so gears and clocks of one layout stay aligned. Only
            // setClockBounds is called; no separate width or height setter is used for clocks.
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIxIITransformedX());
        }
    }

    // 2x3
    public static float IIxIIITransformedX(){
        // Same scaling as the 2x2 version but from the 2x3 file's rectangle, so each layout is
        // centred by the size of its own block.
        JsonValue tempRec = patternJson2x3.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 2x3 gear placement follows the 2x2 steps exactly with another tree, so any change to the
     * placement logic has to be repeated in every grid's copy.
     */
    public static void IIxIII(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson2x3.get("gearsX").asFloatArray();
        float[] gearsY = patternJson2x3.get("gearsY").asFloatArray();
        float gearW = patternJson2x3.getFloat("gearsWidth");
        float gearH = patternJson2x3.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        // Slot numbers for 2x3 gears follow the order of entries in this file's rotatingClocks
        // array.
        JsonValue rotatingClocksJson = patternJson2x3.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // Uses the 2x3 shift, recomputed for each gear as in the other layouts.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIxIIITransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 2x3 clock placement, using the same 1-based slots and the same shift as the 2x3 gears.
     */
    public static void IIxIII(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson2x3.get("clocksX").asFloatArray();
        float[] clocksY = patternJson2x3.get("clocksY").asFloatArray();
        float clockW = patternJson2x3.getFloat("clocksWidth");
        float clockH = patternJson2x3.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIxIIITransformedX());
        }
    }

  // 2x4
  public static float IIxIVTransformedX(){
      // 2x4 rectangle. As in the other layouts, a y or height of 0 here yields NaN or infinite
      // values.
      JsonValue tempRec = patternJson2x4.get("rectangle");
      float recX = tempRec.getFloat("x");
      float recY = tempRec.getFloat("y");
      float recW = tempRec.getFloat("width");
      float recH = tempRec.getFloat("height");
      float ratioY = recH / 800f;
      float innerRatio = recW / recH;
      float tmpH = ratioY * HEIGHT;
      float newWidth = innerRatio * tmpH;
      rectangle.setSize(newWidth, tmpH);
      ratioY = recY / 800f;
      innerRatio = recX / recY;
      tmpH = ratioY * HEIGHT;
      rectangle.setPosition(innerRatio * tmpH, tmpH);
      return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 2x4 gear placement. The gear order array, the clock groups in the file and level.getClocks()
     * must all agree in size for this layout.
     */
    public static void IIxIV(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson2x4.get("gearsX").asFloatArray();
        float[] gearsY = patternJson2x4.get("gearsY").asFloatArray();
        float gearW = patternJson2x4.getFloat("gearsWidth");
        float gearH = patternJson2x4.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        // Clock group entries for 2x4 are resolved against the level's clocks, so that array must
        // already hold every index listed here.
        JsonValue rotatingClocksJson = patternJson2x4.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // Uses the 2x4 shift, so every gear moves by the same amount as the 2x4 clocks.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIxIVTransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 2x4 clock placement. A clocksPatternOrder longer than clocks[] throws before the later
     * clocks are placed, leaving the earlier ones already moved.
     */
    public static void IIxIV(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson2x4.get("clocksX").asFloatArray();
        float[] clocksY = patternJson2x4.get("clocksY").asFloatArray();
        float clockW = patternJson2x4.getFloat("clocksWidth");
        float clockH = patternJson2x4.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIxIVTransformedX());
        }
    }

    // 2x5
    public static float IIxVTransformedX(){
        // 2x5 rectangle, scaled to HEIGHT through the same 800-unit reference.
        JsonValue tempRec = patternJson2x5.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 2x5 gear placement. Clock groups are built from the 2x5 tree only, even when the level's
     * clocks were placed with another layout.
     */
    public static void IIxV(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson2x5.get("gearsX").asFloatArray();
        float[] gearsY = patternJson2x5.get("gearsY").asFloatArray();
        float gearW = patternJson2x5.getFloat("gearsWidth");
        float gearH = patternJson2x5.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        JsonValue rotatingClocksJson = patternJson2x5.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // The 2x5 shift is recomputed for each gear.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIxVTransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 2x5 clock placement, with slot indexes into clocksX and clocksY taken as order value minus
     * one.
     */
    public static void IIxV(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson2x5.get("clocksX").asFloatArray();
        float[] clocksY = patternJson2x5.get("clocksY").asFloatArray();
        float clockW = patternJson2x5.getFloat("clocksWidth");
        float clockH = patternJson2x5.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIxVTransformedX());
        }
    }

    // 3x3
    public static float IIIxIIITransformedX(){
        // 3x3 rectangle. Its shift serves both the 3x3 gears and the 3x3 clocks.
        JsonValue tempRec = patternJson3x3.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 3x3 gear placement. An empty gearsPatternOrder leaves every gear unchanged but still reads
     * the JSON and resolves all clock groups.
     */
    public static void IIIxIII(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson3x3.get("gearsX").asFloatArray();
        float[] gearsY = patternJson3x3.get("gearsY").asFloatArray();
        float gearW = patternJson3x3.getFloat("gearsWidth");
        float gearH = patternJson3x3.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        JsonValue rotatingClocksJson = patternJson3x3.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // Each gear gets the 3x3 shift and the coordinates of its chosen slot.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIIxIIITransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 3x3 clock placement. An empty clocksPatternOrder changes no clock.
     */
    public static void IIIxIII(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson3x3.get("clocksX").asFloatArray();
        float[] clocksY = patternJson3x3.get("clocksY").asFloatArray();
        float clockW = patternJson3x3.getFloat("clocksWidth");
        float clockH = patternJson3x3.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIIxIIITransformedX());
        }
    }

    // 3x4
    public static float IIIxIVTransformedX(){
        // 3x4 rectangle, read and scaled on every call to this method.
        JsonValue tempRec = patternJson3x4.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 3x4 gear placement, in the same order of steps: read slots, build clock groups, then assign
     * them to gears.
     */
    public static void IIIxIV(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson3x4.get("gearsX").asFloatArray();
        float[] gearsY = patternJson3x4.get("gearsY").asFloatArray();
        float gearW = patternJson3x4.getFloat("gearsWidth");
        float gearH = patternJson3x4.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        JsonValue rotatingClocksJson = patternJson3x4.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // Uses the 3x4 shift, identical for every gear in this loop.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIIxIVTransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 3x4 clock placement using the 3x4 slot arrays and sizes.
     */
    public static void IIIxIV(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson3x4.get("clocksX").asFloatArray();
        float[] clocksY = patternJson3x4.get("clocksY").asFloatArray();
        float clockW = patternJson3x4.getFloat("clocksWidth");
        float clockH = patternJson3x4.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIIxIVTransformedX());
        }
    }

    // 3x5
    public static float IIIxVTransformedX(){
        // 3x5 rectangle, the last of the seven layouts, handled in the same way.
        JsonValue tempRec = patternJson3x5.get("rectangle");
        float recX = tempRec.getFloat("x");
        float recY = tempRec.getFloat("y");
        float recW = tempRec.getFloat("width");
        float recH = tempRec.getFloat("height");
        float ratioY = recH / 800f;
        float innerRatio = recW / recH;
        float tmpH = ratioY * HEIGHT;
        float newWidth = innerRatio * tmpH;
        rectangle.setSize(newWidth, tmpH);
        ratioY = recY / 800f;
        innerRatio = recX / recY;
        tmpH = ratioY * HEIGHT;
        rectangle.setPosition(innerRatio * tmpH, tmpH);
        return WIDTH / 2f - (rectangle.getX() + rectangle.getWidth() / 2f);
    }

    /**
     * 3x5 gear placement. The clock groups hold shared Clock objects, so turning a gear affects
     * the same clocks the level holds.
     */
    public static void IIIxV(Level level, Gear[] gears, Array<Integer> gearsPatternOrder){
        float[] gearsX = patternJson3x5.get("gearsX").asFloatArray();
        float[] gearsY = patternJson3x5.get("gearsY").asFloatArray();
        float gearW = patternJson3x5.getFloat("gearsWidth");
        float gearH = patternJson3x5.getFloat("gearsHeight");

        Clock[] gearClocks;
        Array<Clock[]> rotatingClocksPerGear = new Array<>();
        int[] clockIndexes;
        Array<int[]> rotatingClocksIndexPerGear = new Array<>();
        JsonValue rotatingClocksJson = patternJson3x5.get("rotatingClocks");
        for(JsonValue entry : rotatingClocksJson.iterator()) {
            rotatingClocksIndexPerGear.add(entry.get("clocks").asIntArray());
        }

        int i, k;
        // convert to actual Clock type
        for (i=0; i<rotatingClocksIndexPerGear.size; i++){
            gearClocks = new Clock[rotatingClocksIndexPerGear.get(i).length];
            clockIndexes = rotatingClocksIndexPerGear.get(i);
            for (k=0; k < gearClocks.length; k++){
                gearClocks[k] = level.getClocks()[clockIndexes[k]];
            }
            rotatingClocksPerGear.add(gearClocks);
        }

        for (i=0; i< gearsPatternOrder.size; i++){
            gears[i].setW(gearW);
            gears[i].setH(gearH);
            // Uses the 3x5 shift, computed again for each gear.
            gears[i].setGearBounds(gearsX[gearsPatternOrder.get(i)-1], gearsY[gearsPatternOrder.get(i)-1], gearW, gearH, IIIxVTransformedX());
            gears[i].setRotatingClocks(rotatingClocksPerGear.get(gearsPatternOrder.get(i)-1));
        }
    }

    /**
     * 3x5 clock placement. Each clock gets the coordinates of its slot and the same shift as the
     * 3x5 gears.
     */
    public static void IIIxV(Clock[] clocks, Array<Integer> clocksPatternOrder){
        float[] clocksX = patternJson3x5.get("clocksX").asFloatArray();
        float[] clocksY = patternJson3x5.get("clocksY").asFloatArray();
        float clockW = patternJson3x5.getFloat("clocksWidth");
        float clockH = patternJson3x5.getFloat("clocksHeight");
        int i;

        for (i=0; i< clocksPatternOrder.size; i++){
            clocks[i].setClockBounds(
                    clocksX[clocksPatternOrder.get(i)-1],
                    clocksY[clocksPatternOrder.get(i)-1],
                    clockW, clockH, IIIxVTransformedX());
        }
    }
}
