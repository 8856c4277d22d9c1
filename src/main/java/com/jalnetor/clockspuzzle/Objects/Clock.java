/*
 * Actor that draws a clock from four sprites and animates its hour hand one hour, 30 degrees, per
 * step with the Universal Tween Engine. The hour lives in the hour hand's rotation: setTime and
 * rotateHand change it, getTime reads it back, and isHandRotating reads the minute hand. Tweens
 * run on this clock's own TweenManager, advanced only from act. The actor's size stays zero until
 * setClockBounds copies the scaled frame size.
 */
package com.jalnetor.clockspuzzle.Objects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

public class Clock extends Actor  {
    int hour;

    Sprite frame;
    Sprite minHand;
    Sprite hourHand;
    Sprite centerPoint;

    TweenManager tweenManager;

    public Clock(
            TextureRegion frame,
            TextureRegion minHand,
            TextureRegion hourHand,
            TextureRegion centerPoint) {
        this.frame = Assets.initSprite(frame);
        this.minHand = Assets.initSprite(minHand);
        this.hourHand = Assets.initSprite(hourHand);
        this.centerPoint = Assets.initSprite(centerPoint);

        tweenManager = new TweenManager();

        // Registration is global to Tween, so each new clock re-registers the same accessor for
        // Sprite.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        setTouchable(Touchable.disabled);
        setName("clock");
    }

    /**
     * widthScale scales widths and heightScale scales heights. The position comes from originalX
     * and originalY against an 800-unit design height, and shiftX is added to x. Example: 100, 200
     * with HEIGHT 800 gives y 200 and x 100 before the shift.
     */
    public void setClockBounds(float originalX, float originalY, float widthScale, float heightScale, float shiftX) {

        // Sizes multiply the current size, so a second call compounds the scale.
        frame.setSize(frame.getWidth() * widthScale, frame.getHeight() * heightScale);
        minHand.setSize(minHand.getWidth() * widthScale, minHand.getHeight() * heightScale);
        hourHand.setSize(hourHand.getWidth() * widthScale, hourHand.getHeight() * heightScale);
        centerPoint.setSize(centerPoint.getWidth() * widthScale, centerPoint.getHeight() * heightScale);

        // Origins are set after resizing so the hands pivot about the centre of their new size.
        minHand.setOriginCenter();
        hourHand.setOriginCenter();

        float ratioY = originalY / (800.0f);
        // An originalY of 0 makes this ratio infinite or NaN, so x becomes NaN.
        float innerRatio = originalX / originalY;
        float y = ratioY * Constants.HEIGHT;
        float x = innerRatio * y;

        this.setX(x + shiftX);
        this.setY(y);
        setWidth(frame.getWidth());
        setHeight(frame.getHeight());
    }

    public void setTime(int hour) {
        this.hour = hour;
        // Adds to the existing rotation rather than replacing it; from 0, setTime(3) gives -90
        // degrees.
        hourHand.rotate(-30 * hour);
    }

    public int getTime() {
        // Traces: -90 gives 3; -360 gives 12, then 0, reported as 12; +30 gives -1, reported as
        // 11; mid-tween -45 truncates to 1.
        float t = hourHand.getRotation() / (-30);
        int tInt = (int) t;
        int real = tInt % 12;
        if (real == 0) real = 12;
        else if (real < 0) real += 12;
        return real;
    }

    public void rotateHand(boolean clockWise) {
        if (clockWise) {
            // The set pins the start value, and the target is fixed now from the current rotation;
            // the minute hand restarts at 0 and sweeps a full turn in the same second.
            Tween.set(hourHand, SpriteAccessor.ROTATION).target(hourHand.getRotation()).start(tweenManager);
            Tween.to(hourHand, SpriteAccessor.ROTATION, 1.0f).target(hourHand.getRotation() - 30).start(tweenManager);
            Tween.set(minHand, SpriteAccessor.ROTATION).target(0).start(tweenManager);
            Tween.to(minHand, SpriteAccessor.ROTATION, 1.0f).target(-360).start(tweenManager);
        } else {
            Tween.set(hourHand, SpriteAccessor.ROTATION).target(hourHand.getRotation()).start(tweenManager);
            Tween.to(hourHand, SpriteAccessor.ROTATION, 1.0f).target(hourHand.getRotation() + 30).start(tweenManager);
            Tween.set(minHand, SpriteAccessor.ROTATION).target(0).start(tweenManager);
            Tween.to(minHand, SpriteAccessor.ROTATION, 1.0f).target(360).start(tweenManager);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // respect scale and rotation
        batch.draw(frame, getX(), getY(), frame.getWidth(), frame.getHeight());
        // Hands are centred horizontally with their bottom at the clock's y and rotate about their
        // own origin.
        batch.draw(minHand, getX() + getWidth() / 2 - minHand.getWidth()/2,  getY(), minHand.getOriginX(), minHand.getOriginY(),
                minHand.getWidth() ,  minHand.getHeight() , minHand.getScaleX(), minHand.getScaleY(), minHand.getRotation());
        batch.draw(hourHand, getX()+ getWidth() / 2 - hourHand.getWidth()/2,  getY(), hourHand.getOriginX(), hourHand.getOriginY(),
                hourHand.getWidth() ,  hourHand.getHeight(), hourHand.getScaleX(), hourHand.getScaleY(), hourHand.getRotation());
        batch.draw(centerPoint, getX() + getWidth() / 2 - centerPoint.getWidth()/2,
                       getY() + getHeight() / 2 - centerPoint.getHeight()/2, centerPoint.getWidth(), centerPoint.getHeight());
    }

    public Rectangle getClockRectangle() {
        return new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    public boolean isHandRotating() {
        // At rest the minute hand sits exactly at 0, 360 or -360, so any other value counts as
        // mid-sweep; a fresh clock reports false.
        return (minHand.getRotation() != 360 && minHand.getRotation() != -360 && minHand.getRotation() != 0);
    }

    @Override
    public void act(float delta) {
        // Only tweens advance here; super.act is not called, so scene2d Actions added to this
        // actor are not run.
        tweenManager.update(delta);
    }

}
