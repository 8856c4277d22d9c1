/*
 * Box2D scene of 50 falling clock hands, drawn with its own SpriteBatch and a camera in world
 * units of PPM pixels each. The constructor creates the hands and a static ground line at y 0.
 * Each render draws every hand at its body's position and angle, then advances the world one fixed
 * 1/60 s step, so the fall speed follows the frame rate. createClockBody adds static circles for
 * hands to land on; its bodies are tracked only through setClocksBodies. dispose releases the
 * world and the batch.
 */
package com.jalnetor.clockspuzzle.Objects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.clockspuzzle.Utils.Assets;
import com.jalnetor.clockspuzzle.Utils.Constants;

public class FallingHands {

    /**
     * Example: HEIGHT 800 gives PPM 80, so the view is always 10 world units tall.
     */
    static final float PPM = 0.1f * Constants.HEIGHT;

    World world = new World(new Vector2(0, -5f), true);
    OrthographicCamera camera = new OrthographicCamera((Constants.WIDTH) / PPM, (Constants.HEIGHT) / PPM);
    SpriteBatch batch;

    Array<Body> handBodies;
    Array<Body> clocksBodies;

    Sprite handSprite;

    public FallingHands() {
        // Centring the camera on half its viewport puts world origin at the bottom-left of the
        // screen.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();

        batch = new SpriteBatch();
        handBodies = new Array<>();
        // Must exist before the loop below, because createHandBody sizes each box from this
        // sprite.
        handSprite = Assets.initSprite(Assets.getTextureRegion(
                Assets.getTextureAtlas("level/ffitems.atlas"), "fallinghand"));
        // Converts the sprite to world units so it matches body positions.
        handSprite.setSize(handSprite.getWidth() / PPM, handSprite.getHeight() / PPM);
        handSprite.setOriginCenter();

        // All 50 bodies share the single handSprite as user data and for drawing.
        for (int i = 0; i < 50; i++) {
            handBodies.add(createHandBody());
        }

        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();

        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);

        Body groundBody = world.createBody(bodyDef);

        ChainShape groundShape = new ChainShape();
        // Spans -WIDTH to WIDTH world units, far wider than the WIDTH/PPM-wide view, so hands
        // can't slide off its ends on screen.
        groundShape.createChain(new Vector2[] {new Vector2(-Constants.WIDTH, 0), new Vector2(Constants.WIDTH, 0)});

        fixtureDef.shape = groundShape;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.0f;

        groundBody.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so disposing it here is allowed.
        groundShape.dispose();
    }

    public void render() {
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // The one shared sprite is moved and rotated to each body before it is drawn.
        for (Body body : handBodies) {
            handSprite.setPosition(body.getPosition().x - handSprite.getWidth() / 2,
                    body.getPosition().y - handSprite.getHeight() / 2);
            handSprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
            handSprite.draw(batch);
        }
        batch.end();
        // The step runs after drawing, so each frame shows the state from before the step.
        world.step(1 / 60f, 6, 2);
    }

    public Body createHandBody() {

        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();

        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape shape = new PolygonShape();
        // Half-extents of size/2.5 make the box 80% of the sprite; a 2-unit-wide sprite gets a
        // 1.6-unit box.
        shape.setAsBox(handSprite.getWidth() / 2.5f, handSprite.getHeight() / 2.5f);

        fixtureDef.shape = shape;
        fixtureDef.density = 4.0f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0.2f;

        // x spans 19% to 85% of the view width; with WIDTH 480 and HEIGHT 800, y falls between 6
        // and 12 units against a 10-unit view.
        float x = MathUtils.random(0.19f * Constants.WIDTH / PPM, 0.85f * Constants.WIDTH / PPM);
        float y = MathUtils.random(Constants.WIDTH / PPM, 2 * Constants.WIDTH / PPM);
        float angle = MathUtils.random(0f, 360f) * MathUtils.degreesToRadians;

        bodyDef.position.set(x, y);
        bodyDef.angle = angle;

        Body handBody = world.createBody(bodyDef);
        handBody.createFixture(fixtureDef);

        // flip toggles the shared sprite each time, so the last call decides how every hand is
        // drawn.
        handSprite.flip(MathUtils.randomBoolean(), false);
        handBody.setUserData(handSprite);
        shape.dispose();

        return handBody;
    }

    /**
     * Takes a pixel rectangle, converts it to world units and centres a circle on it with radius
     * half the width; the height only shifts the centre.
     */
    public Body createClockBody(Rectangle rectangle) {

        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();

        bodyDef.type = BodyDef.BodyType.StaticBody;

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(rectangle.getWidth() / 2 / PPM);

        fixtureDef.shape = circleShape;
        fixtureDef.density = 7.0f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0f;

        bodyDef.position.set(rectangle.getX() / PPM + rectangle.getWidth() / 2 / PPM,
                rectangle.getY() / PPM + rectangle.getHeight() / 2 / PPM);

        Body circleBody = world.createBody(bodyDef);
        circleBody.createFixture(fixtureDef);

        circleShape.dispose();

        return circleBody;
    }

    public Array<Body> getHandBodies() {
        return handBodies;
    }

    public Array<Body> getClocksBodies() {
        return clocksBodies;
    }

    public void setClocksBodies(Array<Body> clocksBodies) {
        this.clocksBodies = clocksBodies;
    }

    public void dispose() {
        world.dispose();
        batch.dispose();
    }
}
