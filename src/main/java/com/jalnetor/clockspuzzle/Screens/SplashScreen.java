package com.jalnetor.clockspuzzle.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.clockspuzzle.GameMain;
import com.jalnetor.clockspuzzle.Utils.Constants;

/**
 * The initial splash screen for the game. Fades the splash image in and out, then switches to the menu screen.
 */
public class SplashScreen extends BaseScreen{

    Stage stage;
    Image splash;
    Texture splashTexture;


    public SplashScreen(GameMain gameMain ){
        // No previous screen snapshot exists for the first screen.
        super(gameMain, null);
    }
    @Override
    public void show() {

        //inform ad handler to disable foreground ads
        try {
            gameMain.getAdsHandler().showAds(false);
        } catch (NullPointerException e) {
        }

        stage = new Stage();

        splashTexture = new Texture(Gdx.files.internal("splash.png"));
        // Linear filtering smooths the texture, because the image is rescaled to the screen height
        // below.
        splashTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        splash = new Image(splashTexture);


        //scale the image from an 800 high reference screen to the current height, keeping its aspect ratio
        float imgHeightRatio = splash.getHeight() / 800f;
        float imgWidthHeightRatio = splash.getWidth() / splash.getHeight();
        float height = imgHeightRatio * Constants.HEIGHT;
        float width = imgWidthHeightRatio * height;

        splash.setSize(width, height);

        // The image is centred on the screen.
        splash.setPosition((Constants.WIDTH / 2f) - splash.getWidth() / 2, (Constants.HEIGHT / 2f) - splash.getHeight() / 2);

        stage.addActor(splash);

        // Initial alpha value.
        splash.getColor().a = 0f;
        // Fade in for 1 second, hold for 2 seconds, fade out for 1 second, then show the menu.
        splash.addAction(Actions.sequence(Actions.fadeIn(1f), Actions.delay(2.0f), Actions.fadeOut(1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The menu is opened without a snapshot and with true.
                gameMain.setScreen(new MenuScreen(gameMain,null, true));
            }
        })));
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The colour set here applies to the next frame's clear, since this frame has already
        // cleared.
        Gdx.gl20.glClearColor(0f, 0f, 0f, 1);

        // Acting before drawing advances the fade. The menu appears about 4 seconds after show().
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
        splashTexture.dispose();
    }
}
