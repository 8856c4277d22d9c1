package com.jalnetor.clockspuzzle.Objects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

/**
 * Common base for all gears. It turns its own sprite by 90 degrees per click and turns the hands
 * of the clocks it is linked to in the same direction.
 */
public class Gear extends Actor {
    // Base class shared by FrGear and BkGear
    // Represents all the common details between all the gears

    Sprite gearSprite, permittedCSprite;
    int permittedClicks;
    TweenManager tweenManager = new TweenManager();
    boolean clockWise;
    Clock[] rotatingClocks;
    float w, h;

    /**
     * The Sprite accessor is registered again each time a gear is built.
     */
    public Gear(TextureRegion gearTR, boolean clockWise){
        // Register a tween accessor for moving and rotating the gear sprite objects
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

        this.clockWise = clockWise;
        this.gearSprite = Assets.initSprite(gearTR);
    }

    public void setGearBounds(float originalX, float originalY, float widthScale, float heightScale, float shiftX){

        // The size is scaled before the origin is centred so that the sprite rotates about the
        // centre of its new size.
        gearSprite.setSize(gearSprite.getWidth() * widthScale, gearSprite.getHeight() * heightScale);
        gearSprite.setOriginCenter();

        // The position is given against an 800-unit design height.
        float ratioY = originalY/800;
        float innerRatio = originalX/originalY;

        float y = ratioY * Constants.HEIGHT;
        // Both axes come from Constants.HEIGHT. For example, originalX 100, originalY 200 and
        // HEIGHT 1600 give ratioY 0.25, y 400, innerRatio 0.5 and x 200, so X is 200 + shiftX and
        // Y is 400.
        float x = innerRatio * y;

        setX(x + shiftX);
        setY(y);

        // Change actor width and height to gearSprite's
        setWidth(gearSprite.getWidth());
        setHeight(gearSprite.getHeight());
    }

    public void setW(float w) {
        this.w = w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setPermittedClicks(int permittedClicks){
        this.permittedClicks = permittedClicks;
    }

    public int getPermittedClicks(){ return this.permittedClicks; }

    public void setRotatingClocks(Clock[] rClocks){
        this.rotatingClocks = rClocks;
    }

    public Clock[] getRotatingClocks(){ return rotatingClocks; }

    /**
     * Each clock in rClocks is turned once in this gear's direction, so rClocks must not be null.
     */
    public void rotateHands(Clock[] rClocks){
        for (Clock rotatingClock : rClocks) {
            rotatingClock.rotateHand(clockWise);
        }
    }

    /**
     * This reverses rotateHands and gives back the click that rotateGear used. Writing 0 to
     * lastClickedX and lastClickedY makes Level.lastClickedGear find no gear.
     */
    public void undoClick(Clock[] rClocks){
        for (Clock rotatingClock : rClocks) {
           rotatingClock.rotateHand(!clockWise);
        }

        // Add points to permitted clicks
        setPermittedClicks(getPermittedClicks() + 1);
        // Change the permitted clicks text
        initPermittedClicks(getPermittedClicks());

        GamePreferences.setFloat("lastClickedX", 0);
        GamePreferences.setFloat("lastClickedY", 0);

    }

    /**
     * A clockwise gear turns by -90 degrees and an anticlockwise gear by +90, each over 1 second.
     * Tween.set first fixes the starting angle at the current rotation.
     */
    public void rotateGear(){
        if(clockWise) {
            Tween.set(gearSprite, SpriteAccessor.ROTATION).target(gearSprite.getRotation()).start(tweenManager);
            Tween.to(gearSprite, SpriteAccessor.ROTATION, 1).target(gearSprite.getRotation() - 90).start(tweenManager);
        } else {
            Tween.set(gearSprite, SpriteAccessor.ROTATION).target(gearSprite.getRotation()).start(tweenManager);
            Tween.to(gearSprite, SpriteAccessor.ROTATION, 1).target(gearSprite.getRotation() + 90).start(tweenManager);
        }
        permittedClicks--;
    }

    /**
     * The atlas region is named by the count in decimal, so 3 looks up "3". Call setW and setH
     * first, because they start at 0 and would size the sprite to nothing.
     */
    public void initPermittedClicks(int pC){
        permittedCSprite = Assets.
                initSprite(Assets.getTextureAtlas
                        ("numbers/1/1.atlas").findRegion(pC +""));

        // scale the numbers according to gear image
        permittedCSprite.setSize(permittedCSprite.getWidth() * w
                , permittedCSprite.getHeight() * h);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Must set the batch color or alpha animation will not work
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a
                * parentAlpha);

        // The gear is drawn at the actor's position, and its rotation comes from the sprite that
        // the tween changes.
        batch.draw(gearSprite, getX()
                ,getY()
                ,gearSprite.getOriginX()
                ,gearSprite.getOriginY()
                ,gearSprite.getWidth()
                ,gearSprite.getHeight()
                ,gearSprite.getScaleX()
                ,gearSprite.getScaleY()
                , gearSprite.getRotation());

        try{
            batch.draw(permittedCSprite, getX() + gearSprite.getWidth()/2 - permittedCSprite.getWidth()/2
                    , getY() + gearSprite.getHeight()/2 - permittedCSprite.getHeight()/2, permittedCSprite.getWidth()
                    , permittedCSprite.getHeight());
        } catch (NullPointerException ignored) {
            // permittedCSprite is null until initPermittedClicks is called
        }
    }

    public boolean areClocksRotating(){
        boolean clocksRotating = false;

        for (Clock rotatingClock : rotatingClocks) {
            if (rotatingClock.isHandRotating()) {
                clocksRotating = true;
                break;
            }
        }

        return clocksRotating;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Rotation tweens only move forward while this actor is acting.
        tweenManager.update(delta);
    }
}
