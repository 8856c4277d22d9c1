/*
 * Runs one puzzle level. It loads the level's assets and data, slides the previous screen's
 * snapshot out while the level's stage root slides in, and then checks each frame whether the
 * level is complete or failed, fading in the matching overlay and button. Completion is handled
 * once: progress is saved, and a timer later sets the solved flag that drives the falling hands,
 * the ringing sound and the next-level overlay. The restart, reload and next buttons each replace
 * this screen with a new PlayScreen built from a screenshot and a slide direction, and the back
 * key goes to the menu. Input reaches the level stage first and this screen second.
 */
package com.jalnetor.clockspuzzle.Screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.clockspuzzle.GameMain;
import com.jalnetor.clockspuzzle.Objects.FallingHands;
import com.jalnetor.clockspuzzle.Objects.Gear;
import com.jalnetor.clockspuzzle.Objects.Level;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.AudioManager;
import com.jalnetor.clockspuzzle.Utils.Constants;
import com.jalnetor.clockspuzzle.Utils.GamePreferences;
import com.jalnetor.clockspuzzle.Utils.GroupAccessor;
import com.jalnetor.clockspuzzle.Utils.JsonLevel;
import com.jalnetor.clockspuzzle.Utils.SpriteAccessor;

public class PlayScreen extends BaseScreen implements InputProcessor {

    /**
     * Full-screen backdrop behind the next button. Its visibility doubles as the flag in render
     * that marks its fade as already started.
     */
    Image nextLevelBG;
    /**
     * Starts at alpha 0. Its alpha decides both when render requests the ringing sound and whether
     * its listener accepts a touch.
     */
    NextLevelButton nextLevelButton;

    /**
     * Full-screen "red" backdrop for a failed level. As with nextLevelBG, its visibility marks
     * that its fade has been started.
     */
    Image failedBG;
    ReloadButton reloadButton;

    /**
     * Undo and restart sit on the right edge of the level stage, sized from an 800-pixel-high
     * reference.
     */
    Image undo;
    Image restart;

    SpriteBatch spriteBatch;
    TweenManager tweenManager;
    Level level;
    /**
     * Index of the level being played. lastLevel treats 349 as the final one, since 349 + 1 ==
     * 350.
     */
    int currentLevel;
    FallingHands fallingHands;

    /**
     * hasBonus is set in show when any top-level stage actor is named "bonus". bonusRemoved is set
     * when those actors were stripped, and then no star is awarded on completion.
     */
    boolean hasBonus = false;
    boolean bonusRemoved = false;
    /**
     * Makes the completion block in render run a single time, even if getCompletionState keeps
     * returning true on later frames.
     */
    boolean completionHandled = false;
    /**
     * "sliding_1" moves the snapshot left and brings the level in from the right, and "sliding_2"
     * does the reverse. Any other value starts no tweens.
     */
    String effect;

    /**
     * prvScreenSprite is a screenshot of the screen being left. It is drawn under the level,
     * tweened off screen, and its texture is disposed by this screen.
     */
    public PlayScreen(GameMain gameMain,Sprite prvScreenSprite,String effect,int currentLevel){
        super(gameMain,prvScreenSprite);
        this.effect = effect;
        this.currentLevel = currentLevel;
    }

    @Override
    public void show() {

        //inform ad handler to disable foreground ads
        try {
            // A NullPointerException here, for instance when no ads handler is set, is swallowed
            // so the level still opens.
            gameMain.getAdsHandler().showAds(false);
        } catch (NullPointerException e) {
        }

        spriteBatch = new SpriteBatch();
        tweenManager = new TweenManager();

        //tween prvScreenSprite
        if (effect.equals("sliding_1")) {
            // set pins the snapshot at (0,0), then it slides for 3 s after a 0.1 s delay. It ends
            // at x = -WIDTH, one of the two positions isPrvScreenSpriteOutOfScreen accepts.
            Tween.registerAccessor(Sprite.class, new SpriteAccessor());
            Tween.set(prvScreenSprite, SpriteAccessor.POS_XY).target(0.0f,0.0f).start(tweenManager);
            Tween.to(prvScreenSprite, SpriteAccessor.POS_XY, 3).target(-Constants.WIDTH,0).delay(0.1f).start(tweenManager);
        }
        else if (effect.equals("sliding_2")) {
            // Mirror of the sliding_1 case: the snapshot ends at x = WIDTH.
            Tween.registerAccessor(Sprite.class, new SpriteAccessor());
            Tween.set(prvScreenSprite, SpriteAccessor.POS_XY).target(0.0f,0.0f).start(tweenManager);
            Tween.to(prvScreenSprite, SpriteAccessor.POS_XY, 3).target(Constants.WIDTH,0).delay(0.1f).start(tweenManager);
        }


        // loadAssets blocks until everything queued is loaded, so the atlas lookups in the init
        // methods below find their regions.
        loadAssets();

        level = JsonLevel.getLevel(currentLevel);

        for (Actor actor : level.getStage().getActors()) {
            if (actor.getName().equalsIgnoreCase("bonus")) {
                hasBonus = true;
            }
        }

        // The bonus is stripped only when the removeBonus preference is 1, the level has a bonus,
        // and currentLevel is at most 349. clear drops the actor's actions and listeners before
        // remove detaches it.
        if (GamePreferences.getInteger("removeBonus") == 1 && hasBonus && currentLevel <= 349) {
            for (Actor actor : level.getStage().getActors()) {
                if (actor.getName().equalsIgnoreCase("bonus")) {
                    actor.clear();
                    actor.remove();
                    bonusRemoved = true;
                }
            }
        }

        // The root starts one screen width away, on the side opposite the snapshot's exit, and
        // uses the same 3 s timing, so both move together. Example: with sliding_1 the root goes
        // from x = WIDTH to 0 while the snapshot goes from 0 to -WIDTH.
        if (effect.equals("sliding_1")) {
            Group group = level.getStage().getRoot();
            Tween.registerAccessor(Group.class, new GroupAccessor());
            Tween.set(group, GroupAccessor.POS_XY).target(Constants.WIDTH, 0.0f).start(tweenManager);
            Tween.to(group, GroupAccessor.POS_XY, 3).target(0, 0.0f).delay(0.1f).start(tweenManager);
        } else if (effect.equals("sliding_2")) {
            Group group = level.getStage().getRoot();
            Tween.registerAccessor(Group.class, new GroupAccessor());
            Tween.set(group, GroupAccessor.POS_XY).target(-Constants.WIDTH, 0.0f).start(tweenManager);
            Tween.to(group, GroupAccessor.POS_XY, 3).target(0, 0.0f).delay(0.1f).start(tweenManager);
        }

        // The level stage sees each event first. This screen gets whatever the stage leaves
        // unhandled and acts only on the back key.
        Gdx.input.setInputProcessor(new InputMultiplexer(level.getStage(), this));
        // Paired with removeLevelListener in render, which detaches it once the level is complete.
        level.addLevelListener();

        // One physics body is made per clock rectangle. FallingHands is rendered only after the
        // solved flag is set.
        fallingHands = new FallingHands();
        Array<Body> bodies = new Array<Body>();

        for (int i = 0; i < level.getClocks().length; i++) {
            bodies.add(fallingHands.createClockBody(level.getClocks()[i].getClockRectangle()));
        }
        fallingHands.setClocksBodies(bodies);

        // These must run after the level exists because each adds actors to its stage. Stage draw
        // order follows add order, so each backdrop draws over undo and restart, and each button
        // draws over its own backdrop.
        initUndoButton();
        initRestartButton();
        initNextLevelButton();
        initReloadButton();
    }

    @Override
    public void render(float delta) {

        // Tweens advance before drawing, so the snapshot and the level root use this frame's
        // positions.
        tweenManager.update(delta);

        // The snapshot is drawn first, beneath everything level.render draws.
        spriteBatch.begin();
        prvScreenSprite.draw(spriteBatch);
        spriteBatch.end();

        // The started sound is requested while the root's x is within 0.1 of zero but not exactly
        // zero, which happens near the end of a slide from either side.
        if (level.getStage().getRoot().getX() < 0.1f && level.getStage().getRoot().getX() > 0) {
            AudioManager.started();
        } else if (level.getStage().getRoot().getX() < 0 && level.getStage().getRoot().getX() > -0.1f) {
            AudioManager.started();
        }

        level.render(delta);
        // Once, on completion, the next level is stored as progress, and a star is added only if
        // the bonus was not stripped. Input to the level is detached, and the solved state is set
        // 0.5 s later.
        if (level.getCompletionState() && !completionHandled) {
            completionHandled = true;
            GamePreferences.setInteger("currentLevel",currentLevel + 1);
            if (hasBonus && !bonusRemoved)
                level.getBonus().addStar();
            level.removeLevelListener();
            // Until this 0.5 s timer fires, the level is complete but not yet solved, so the
            // falling hands, the ringing and the next overlay all wait for it.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    level.levelSolved();
                    level.setLevelSolvedBool(true);
                }
            }, 0.5f);
        }

        if (level.getLevelSolvedBool()) {
            fallingHands.render();
        }

        // The button is set to alpha 0 at init, so ringing is requested on every solved frame from
        // the first one until the button's fade begins 4 s later.
        if (nextLevelButton.getColor().a == 0 && level.getLevelSolvedBool()) {
            AudioManager.ringing();
        }

        // Runs on the first solved frame only, because it makes the backdrop visible. The backdrop
        // fades in over 3 s after a 2 s delay, and the button over 3 s after 4 s. The fade is
        // linear, so the button passes the 0.6 alpha gate about 1.8 s into its fade, roughly 5.8 s
        // after solving.
        if (level.getLevelSolvedBool() && !nextLevelBG.isVisible()) {
            nextLevelBG.setVisible(true);
            nextLevelBG.getColor().a = 0;
            nextLevelBG.addAction(Actions.sequence(Actions.delay(2f), Actions.fadeIn(3f)));
            nextLevelButton.setVisible(true);
            nextLevelButton.addAction(Actions.sequence(Actions.delay(4f), Actions.fadeIn(3f)));
        }

        // failedBG keeps its default alpha of 1 until the block below zeroes it on the first
        // failed frame. So the failed sound is requested from the next frame until the fade starts
        // 1.5 s later.
        if (failedBG.getColor().a == 0 && level.getLevelFailedBool()) {
            AudioManager.failed();
        }

        // The backdrop fades over 2 s after 1.5 s, and the reload button over 2 s after 4 s. The
        // button passes 0.6 alpha about 1.2 s into its fade, roughly 5.2 s after failing.
        if (level.getLevelFailedBool() && !failedBG.isVisible()) {
            failedBG.setVisible(true);
            failedBG.getColor().a = 0;
            failedBG.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeIn(2f)));
            reloadButton.setVisible(true);
            reloadButton.addAction(Actions.sequence(Actions.delay(4f), Actions.fadeIn(2f)));
        }

        // Once the final level is solved, comingsoon is set to 1 again on every following frame.
        if (lastLevel()) {
            GamePreferences.setInteger("comingsoon", 1);
        }
    }

    /**
     * Queues shared atlases and sounds plus one clock atlas chosen by the currentClock preference:
     * A through G, with G also loading a wall texture. Any other value queues no clock atlas.
     * finishLoading then blocks until all queued assets are ready.
     */
    public void loadAssets() {
        Assets.manager.load("level/startitems.atlas", TextureAtlas.class);
        Assets.manager.load("numbers/1/1.atlas", TextureAtlas.class);
        if (GamePreferences.getString("currentClock").equals("A")) {
            Assets.manager.load("clocks/a/a.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("B")) {
            Assets.manager.load("clocks/b/b.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("C")) {
            Assets.manager.load("clocks/c/c.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("D")) {
            Assets.manager.load("clocks/d/d.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("E")) {
            Assets.manager.load("clocks/e/e.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("F")) {
            Assets.manager.load("clocks/f/f.atlas", TextureAtlas.class);
        } else if (GamePreferences.getString("currentClock").equals("G")) {
            Assets.manager.load("clocks/g/g.atlas", TextureAtlas.class);
            Assets.manager.load("clocks/g/wall.png",Texture.class);
        }

        Assets.manager.load("sound/gear.mp3", Sound.class);
        Assets.manager.load("sound/started.mp3", Sound.class);

        Assets.manager.load("sound/btn.mp3", Sound.class);
        Assets.manager.load("sound/fool.ogg", Sound.class);
        Assets.manager.load("level/ffitems.atlas", TextureAtlas.class);
        Assets.manager.load("sound/ringing.mp3", Music.class);
        Assets.manager.load("sound/failed.mp3", Music.class);

        Assets.manager.finishLoading();
    }

    public void initUndoButton() {
        undo = new Image(Assets.getTextureRegion(Assets.getTextureAtlas("level/startitems.atlas"), "undo"));

        //scale the image from an 800 high reference screen to the current height, keeping its aspect ratio
        float imgHeightRatio = undo.getHeight() / 800f;
        // Example: a 100x50 region on a 1200-high screen gives a height ratio of 50/800 = 0.0625,
        // an aspect of 2, a height of 75 and a width of 150.
        float imgWidthHeightRatio = undo.getWidth() / undo.getHeight();
        float newHeight = imgHeightRatio * Constants.HEIGHT;
        float newWidth = imgWidthHeightRatio * newHeight;

        undo.setSize(newWidth, newHeight);

        // Undo's bottom edge sits two thirds of its height above the vertical centre. Restart's
        // top edge sits exactly at the centre, which leaves that gap between them.
        undo.setPosition(Constants.WIDTH - undo.getWidth(), (Constants.HEIGHT / 2f) + undo.getHeight() / 1.5f);

        undo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Undo does nothing once the level is complete or failed, or while clocks rotate.
                // Otherwise it reverts the last clicked gear along with its rotating clocks, or
                // plays the fool sound when there is no such gear.
                if (level.getCompletionState() || level.getLevelFailedBool() || level.areClocksRotating())
                    return;
                else {
                    Gear g = level.lastClickedGear();
                    if (g != null) {
                        AudioManager.btn();
                        g.undoClick(g.getRotatingClocks());
                    } else {
                        AudioManager.fool();
                    }
                }
            }
        });

        level.getStage().addActor(undo);
    }

    public void initRestartButton() {
        restart = new Image(Assets.getTextureRegion(Assets.getTextureAtlas("level/startitems.atlas"), "restart"));

        //scale the image from an 800 high reference screen to the current height, keeping its aspect ratio
        float imgHeightRatio = restart.getHeight() / 800f;
        float imgWidthHeightRatio = restart.getWidth() / restart.getHeight();
        float newHeight = imgHeightRatio * Constants.HEIGHT;
        float newWidth = imgWidthHeightRatio * newHeight;

        restart.setSize(newWidth, newHeight);

        restart.setPosition(Constants.WIDTH - restart.getWidth(), (Constants.HEIGHT / 2f) - restart.getHeight());

        restart.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch is accepted only while the level is neither complete nor failed and the
                // snapshot has finished sliding off. Returning true is what makes the stage
                // deliver touchUp here, so a rejected touch never restarts. Accepting the touch
                // resets lastClickedX and lastClickedY to 0.
                if (!level.getCompletionState() && !level.getLevelFailedBool() && isPrvScreenSpriteOutOfScreen()) {
                    AudioManager.btn();
                    GamePreferences.setFloat("lastClickedX", 0f);
                    GamePreferences.setFloat("lastClickedY", 0f);
                    return true;
                } else
                    return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Reached only after an accepted touchDown. It rebuilds the same level with
                // sliding_1, using a screenshot of the current frame.
                gameMain.setScreen(new PlayScreen(gameMain, takeScreenShot(),"sliding_1", currentLevel));
            }
        });
        level.getStage().addActor(restart);
    }

    /**
     * Uses an exact float comparison, so it relies on the tween landing exactly on ±WIDTH. During
     * the 0.1 s delay and the 3 s slide, restart and back do nothing.
     */
    public boolean isPrvScreenSpriteOutOfScreen() {
        float prvScreenCurrentX = prvScreenSprite.getX();
        if (prvScreenCurrentX == -Constants.WIDTH || prvScreenCurrentX == Constants.WIDTH) {
            return true;
        } else
            return false;
    }

    public void initNextLevelButton() {
        nextLevelBG = new Image(Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "background"));
        nextLevelBG.setBounds(0, 0, Constants.WIDTH, Constants.HEIGHT);
        // The backdrop ignores touches, so touches pass through it to the button and to the actors
        // beneath.
        nextLevelBG.setTouchable(Touchable.disabled);
        nextLevelBG.setVisible(false);
        level.getStage().addActor(nextLevelBG);

        TextureRegion buttonUp = Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "next");
        TextureRegion buttonDown = Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "next_clicked");

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.imageUp = new TextureRegionDrawable(buttonUp);
        buttonStyle.imageDown = new TextureRegionDrawable(buttonDown);
        nextLevelButton = new NextLevelButton(buttonStyle);
        nextLevelButton.getColor().a = 0;
        nextLevelButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches are ignored until the fade-in pushes alpha above 0.6, so the invisible
                // button cannot be pressed early.
                if (nextLevelButton.getColor().a > 0.6f) {
                    AudioManager.btn();
                    GamePreferences.setFloat("lastClickedX", 0);
                    GamePreferences.setFloat("lastClickedY", 0);
                    return true;
                } else
                    return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // After the final level this goes to ComingSoonScreen. Otherwise it opens the next
                // level with sliding_2, which enters from the left.
                if (!lastLevel()) {
                    gameMain.setScreen(new PlayScreen(gameMain, takeScreenShot(), "sliding_2", currentLevel + 1));
                } else {
                    gameMain.setScreen(new ComingSoonScreen(gameMain, takeScreenShot(), "sliding_1"));
                }
            }
        });
        nextLevelButton.setVisible(false);

        // Sizing uses the up region's pixel size. The region sizes are ints, so the cast keeps the
        // aspect ratio from being truncated by integer division.
        float imgHeightRatio = buttonUp.getRegionHeight() / 800f;
        float imgWidthHeightRatio = (float) buttonUp.getRegionWidth() / buttonUp.getRegionHeight();
        float newHeight = imgHeightRatio * Constants.HEIGHT;
        float newWidth = imgWidthHeightRatio * newHeight;

        nextLevelButton.setSize(newWidth, newHeight);
        // The button is centred vertically against the right edge.
        nextLevelButton.setPosition(Constants.WIDTH - nextLevelButton.getWidth(), (Constants.HEIGHT / 2f) - nextLevelButton.getHeight() / 2);

        level.getStage().addActor(nextLevelButton);

    }

    public void initReloadButton() {
        // Same setup as the next-level overlay, but the reload button is centred on the screen and
        // restarts the current level.
        failedBG = new Image(Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "red"));
        failedBG.setBounds(0, 0, Constants.WIDTH, Constants.HEIGHT);
        failedBG.setTouchable(Touchable.disabled);
        failedBG.setVisible(false);
        level.getStage().addActor(failedBG);

        TextureRegion buttonUp = Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "reload");
        TextureRegion buttonDown = Assets.getTextureRegion(Assets.getTextureAtlas("level/ffitems.atlas"), "reload_clicked");

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.imageUp = new TextureRegionDrawable(buttonUp);
        buttonStyle.imageDown = new TextureRegionDrawable(buttonDown);
        reloadButton = new ReloadButton(buttonStyle);
        reloadButton.getColor().a = 0;
        reloadButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (reloadButton.getColor().a > 0.6f) {
                    AudioManager.btn();
                    GamePreferences.setFloat("lastClickedX", 0);
                    GamePreferences.setFloat("lastClickedY", 0);
                    return true;
                } else
                    return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                gameMain.setScreen(new PlayScreen(gameMain, takeScreenShot(),"sliding_1", currentLevel));
            }
        });
        reloadButton.setVisible(false);

        float imgHeightRatio = buttonUp.getRegionHeight() / 800f;
        float imgWidthHeightRatio = (float) buttonUp.getRegionWidth() / buttonUp.getRegionHeight();
        float newHeight = imgHeightRatio * Constants.HEIGHT;
        float newWidth = imgWidthHeightRatio * newHeight;

        reloadButton.setSize(newWidth, newHeight);
        reloadButton.setPosition((Constants.WIDTH / 2f) - reloadButton.getWidth() / 2, (Constants.HEIGHT / 2f) - reloadButton.getHeight() / 2);

        level.getStage().addActor(reloadButton);
    }

    /**
     * True only for index 349, and only once the delayed solved flag is set, not at the moment of
     * completion.
     */
    public boolean lastLevel() {
        if (((currentLevel + 1) == 350) && level.getLevelSolvedBool())
            return true;
        else
            return false;
    }

    /**
     * Besides the level and batch, this also frees the snapshot texture handed in by the previous
     * screen, the falling-hands physics, and the Assets.
     */
    @Override
    public void dispose() {
        level.clear();
        spriteBatch.dispose();
        prvScreenSprite.getTexture().dispose();
        fallingHands.dispose();
        Assets.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back opens the menu only after the snapshot has slid off. The method still returns
        // false, so the event is not reported as handled.
        if ((keycode == Input.Keys.BACK) && isPrvScreenSpriteOutOfScreen())
            gameMain.setScreen(new MenuScreen(gameMain, takeScreenShot(), false));
        return false;
    }

    /**
     * This method and every InputProcessor method after it return false, leaving those events to
     * any later processor.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Gives a hit area with round ends. rad is half the width, so each corner zone is tested
     * against a quarter circle of that radius. A square button therefore responds as its inscribed
     * circle, and a taller one as a capsule.
     */
    private class ReloadButton extends ImageButton
    {

        public ReloadButton(ImageButtonStyle imageButtonStyle) {
            super(imageButtonStyle);
        }

        @Override
        public Actor hit (float x, float y, boolean touchable) {
            float rad = getWidth() / 2f;

            // super.hit already returns null outside the bounds, so the corner test only trims
            // hits inside the rectangle.
            Actor hit = super.hit(x,y,touchable);

            if(hit != null) {

                //Ignore touches in the corners that fall outside the rounded button shape
                boolean keep = true;
                if (x < rad) {
                    if (y < rad) {
                        // Example: for a 100x100 button, a touch at (5,5) gives dx = dy = -45 and
                        // 4050 > 2500, so it is rejected.
                        keep = inCircle(x, y, rad, rad, rad);
                    } else if (y > getHeight() - rad) {
                        keep = inCircle(x, y, rad, getHeight() - rad, rad);
                    }
                } else if (x > getWidth() - rad) {

                    if (y < rad) {
                        keep = inCircle(x, y, getWidth() - rad, rad, rad);
                    } else if (y > getHeight() - rad) {
                        keep = inCircle(x, y, getWidth() - rad, getHeight() - rad, rad);
                    }
                }
                if (!keep) {
                    hit = null;
                }

            }

            return hit;
        }
    }

    private class NextLevelButton extends ImageButton
    {

        public NextLevelButton(ImageButtonStyle imageButtonStyle) {
            super(imageButtonStyle);
        }

        @Override
        public Actor hit (float x, float y, boolean touchable) {
            // Same corner test as ReloadButton, but done before super.hit. Points outside the
            // bounds still get null from super.hit.
            float rad = getWidth() / 2f;
            //Ignore touches in the corners that fall outside the rounded button shape
            boolean keep = true;
            if (x < rad) {
                if (y < rad) {
                    keep = inCircle(x, y, rad, rad, rad);
                } else if (y > getHeight() - rad) {
                    keep = inCircle(x, y, rad, getHeight() - rad, rad);
                }
            } else if (x > getWidth() - rad) {

                if (y < rad) {
                    keep = inCircle(x, y, getWidth() - rad, rad, rad);
                } else if (y > getHeight() - rad) {
                    keep = inCircle(x, y, getWidth() - rad, getHeight() - rad,rad);
                }
            }
            if (!keep) {
                return null;

            } else {
                return super.hit(x,y,touchable);
            }
        }
    }

    /**
     * Helper function to see if a point is inside a circle.
     *
     * @param x Point's x-coordinate.
     * @param y Point's y-coordinate.
     * @param centerX Center circle's x-coordinate.
     * @param centerY Center circle's y-coordinate.
     * @param radius The radius of circle.
     * @return True if point is inside the circle, otherwise false.
     */
    private boolean inCircle(float x, float y, float centerX, float centerY, float radius) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Compares squared distances, which avoids a square root. A point exactly on the circle
        // counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
