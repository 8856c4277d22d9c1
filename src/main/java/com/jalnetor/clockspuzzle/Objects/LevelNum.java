/*
 * Shows the current level number as text centred on a background sprite, as an untouchable actor
 * placed near the top-left of the screen by fractions of the screen width and height. The
 * constructor builds a font from a TrueType file, sized to the screen height, and measures the
 * number's text once. draw uses that measured width and height to centre the text inside the
 * actor's bounds. The generated font is owned by this actor and is released by dispose, which
 * Level.clear calls before it disposes the stage.
 */
package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.Constants;

public class LevelNum extends Actor{
    // This class widget gives detail on which level the user is playing

    BitmapFont myFont;
    float w, h;
    /**
     * The constructor copies this sprite's size into the actor's size, so the background also sets
     * the box the number is centred in.
     */
    Sprite background = Assets.
            initSprite(Assets.getTextureRegion(
                    Assets.getTextureAtlas("level/startitems.atlas"), "levelnumbg"));
    String number;

    public LevelNum(int levelNumber){
        setTouchable(Touchable.disabled);
        setName("level number");

        // Set position
        setX(0.0390625f * Constants.WIDTH); // set the X && Y position
        setY(0.93125f * Constants.HEIGHT);
        setSize(background.getWidth(), background.getHeight());

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BEBAS___.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        float fontSizeWithRespectToHeight = 0.035f;

        // The pixel size is 3.5% of the screen height, cut down to an int; for example, a HEIGHT
        // of 1600 gives 56.
        parameter.size = (int)(fontSizeWithRespectToHeight * Constants.HEIGHT);
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        myFont = generator.generateFont(parameter);
        generator.dispose();

        number = levelNumber + "";

        // The text is measured only here because number does not change after construction; draw
        // reuses w and h to centre it.
        GlyphLayout layout = new GlyphLayout();
        layout.setText(myFont, number);
        w = layout.width;
        h = layout.height;
    }

    /**
     * The text's baseline y is getY() + getHeight()/2 + h/2, which puts the glyphs' vertical
     * middle on the actor's middle.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Must set the batch and font colors or alpha animation will not work
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a
                * parentAlpha);
        // The font keeps its own colour apart from the batch, so it needs the same alpha for a
        // fade to apply to the text.
        myFont.setColor(color.r, color.g, color.b, color.a
                * parentAlpha);

        // draw the image sprite
        batch.draw(background, getX(), getY(), background.getWidth(), background.getHeight());

        // draw the number
        myFont.draw(batch, number, getX() + getWidth()/2 - w/2,
                getY() + h + getHeight()/2 - h/2);

    }

    /**
     * Frees the font made in the constructor.
     */
    public void dispose(){
        myFont.dispose();
    }
}
