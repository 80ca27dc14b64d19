/*
 * Tests each FloatingEffect routine by painting it onto the cleared 240x320 image that Phone
 * provides, then counting pixels of the colour each loaded effect image draws in. Before every
 * test, Phone.start resets the shared statics (gold, life, item counts, camera, player,
 * bonusTexts), because the effects read and write GameWorld and PlayerStats fields that persist
 * between tests. draw sends each call to one of the five draw methods. scrollFrames steps a bonus
 * text until it finishes and requires it to rise on each frame. The tests check stat changes,
 * caps, collision geometry, edge checks, digit counts and frame timing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import org.junit.Before;
import org.junit.Test;

/**
 * The effects, called as the fighting code would, with the images GameWorld loaded at start.
 */
public class FloatingEffectTest {

    // Placeholder colours of the images GameWorld loads for the effects
    private static final int COLLISION = 0xE00000;
    private static final int CORNER = 0x203040;
    private static final int DIGIT = 0x00C0FF;
    private static final int BIG_DIGIT = 0x0080FF;
    private static final int COUNTER_DIGIT = 0xFFFF80;
    private static final int PANEL = 0x404040;
    private static final int COMBO_DIGIT = 0x80FF80;
    /**
     * Colour of GameWorld.damageDigits, which the damage number draws from instead of a
     * FloatingEffect field.
     */
    private static final int DAMAGE_DIGIT = 0xFF8080;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts from zero gold, zero camera and no pending bonus
        // texts.
        Phone.start();
    }

    /**
     * Kind 0 is the bonus text, 1 the damage number, 2 the counter, 3 the digit popup, and
     * anything else the combo frame animation.
     */
    private static int[] draw(FloatingEffect e, int kind) {
        // Clearing first means the returned pixels hold only what this one call drew.
        Graphics g = Phone.clear();
        switch (kind) {
            case 0:
                e.drawBonusText(g);
                break;
            case 1:
                e.updateAndDrawNumber(g);
                break;
            case 2:
                e.drawCounter(g);
                break;
            case 3:
                e.drawDigitPopup(g);
                break;
            default:
                e.drawFrameAnimation(g);
                break;
        }
        return Phone.pixels(Phone.image);
    }

    private static int all(int[] px, int rgb) {
        return Phone.count(px, rgb, 0, 0, 240, 320);
    }

    // Frames the bonus text scrolls for, checking that it rises while on screen.
    private static int scrollFrames(FloatingEffect e) {
        // Counts draw calls up to and including the one that sets finished.
        int frames = 0;
        int last = 320;
        // The 100-frame cap ends the loop even if finished is never set.
        while (!e.finished && frames < 100) {
            int[] px = draw(e, 0);
            int lowest = -1;
            for (int y = 0; y < 320; y++) {
                if (Phone.count(px, Phone.BONUS_TEXT, 0, y, 240, 1) > 0) {
                    lowest = y;
                }
            }
            // The first frame must show the text. After that, a frame with no BONUS_TEXT row is
            // allowed, so text that has left the screen does not fail.
            if (frames == 0 || lowest >= 0) {
                // A strictly smaller y means the lowest red row moved up since the last visible
                // frame.
                assertTrue(lowest >= 0 && lowest < last);
                last = lowest;
            }
            frames++;
        }
        return frames;
    }

    // Bonus text
    @Test
    public void bonusAppliesItsGainAndItsTextRises() {
        FloatingEffect e = new FloatingEffect();
        // Type 1 is small health potions, as the next assert shows.
        e.applyStatBonus(3, 1, 0, true);
        assertEquals(3, PlayerStats.smallHealthPotions);
        assertFalse(e.finished);
        // The fifth draw is the one that sets finished.
        assertEquals(5, scrollFrames(e));
    }

    @Test
    public void countsAreCappedAt98WhileGoldAndLifeAreNot() {
        // With 95 tails, a gain of 5 would reach 100, above 98, so the whole gain is dropped
        // rather than trimmed. A gain of 3 lands exactly on 98 and is kept.
        PlayerStats.lionTails = 95;
        FloatingEffect dropped = new FloatingEffect();
        dropped.applyStatBonus(5, 4, 0, true);
        assertEquals(95, PlayerStats.lionTails);
        // A dropped gain shows no text
        assertTrue(dropped.finished);
        new FloatingEffect().applyStatBonus(3, 4, 0, true);
        assertEquals(98, PlayerStats.lionTails);

        // 99990 + 500 = 100490 and 98 + 500 = 598, so neither gold (type 0) nor max life (type 13)
        // stops at 98.
        GameWorld.gold = 99990;
        new FloatingEffect().applyStatBonus(500, 0, 0, true);
        assertEquals(100490, GameWorld.gold);
        GameWorld.maxLife = 98;
        new FloatingEffect().applyStatBonus(500, 13, 0, true);
        assertEquals(598, GameWorld.maxLife);
    }

    @Test
    public void lossesApplyOnlyToGoldAndPotions() {
        // Gold 100 − 30 = 70 and potions 5 − 2 = 3, while lion tails (type 4) ignore the loss and
        // stay at 5.
        GameWorld.gold = 100;
        new FloatingEffect().applyStatBonus(30, 0, 0, false);
        assertEquals(70, GameWorld.gold);
        PlayerStats.smallHealthPotions = 5;
        new FloatingEffect().applyStatBonus(2, 1, 0, false);
        assertEquals(3, PlayerStats.smallHealthPotions);
        PlayerStats.lionTails = 5;
        new FloatingEffect().applyStatBonus(2, 4, 0, false);
        assertEquals(5, PlayerStats.lionTails);
    }

    @Test
    public void lifeBonusScrollsLonger() {
        FloatingEffect e = new FloatingEffect();
        e.applyStatBonus(10, 13, 0, true);
        // Compared with the 5 frames of a potion bonus above.
        assertEquals(25, scrollFrames(e));
    }

    // Collision sprite
    @Test
    public void collisionSpriteStepsAndHitsThePlayer() {
        GameWorld.cameraX = 40;
        GameWorld.cameraY = 10;
        // With camera (40, 10), world position (100, 50) maps to screen (60, 40). The first call
        // draws a 20x20 block there (400 pixels), and the second draws it 20 px further right, so
        // each call draws and then moves.
        FloatingEffect e = new FloatingEffect(false, 100, 50);
        e.drawAndMove(Phone.clear());
        int[] px = Phone.pixels(Phone.image);
        assertEquals(400, Phone.count(px, COLLISION, 60, 40, 20, 20));
        e.drawAndMove(Phone.clear());
        px = Phone.pixels(Phone.image);
        assertEquals(400, Phone.count(px, COLLISION, 80, 40, 20, 20));

        // Now at x 140: the player's box reaches 15 px left of player.x
        GameWorld.player.x = 160;
        // The sprite now spans world x 140 to 159. With player.x 160 the box starts at 145 and
        // overlaps it; with 200 it starts at 185 and does not.
        GameWorld.player.y = 90;
        assertTrue(e.collidesWithPlayer());
        GameWorld.player.x = 200;
        assertFalse(e.collidesWithPlayer());
        // Moving the camera moves both boxes alike
        GameWorld.player.x = 160;
        GameWorld.cameraX = -300;
        GameWorld.cameraY = 200;
        assertTrue(e.collidesWithPlayer());
    }

    @Test
    public void offScreenOnlyPastTheEdgeItHeadsFor() {
        // With the flag false only the right edge counts (x 241 is past 240, −50 is not). With it
        // true only the left edge counts (−1 is past 0, 300 is not).
        assertTrue(new FloatingEffect(false, 241, 0).isOffScreen());
        assertFalse(new FloatingEffect(false, 240, 0).isOffScreen());
        assertFalse(new FloatingEffect(false, -50, 0).isOffScreen());
        assertTrue(new FloatingEffect(true, -1, 0).isOffScreen());
        assertFalse(new FloatingEffect(true, 0, 0).isOffScreen());
        assertFalse(new FloatingEffect(true, 300, 0).isOffScreen());
        // cameraX 100 shifts both edges: the right one to 340 and the left one to 100.
        GameWorld.cameraX = 100;
        assertFalse(new FloatingEffect(false, 300, 0).isOffScreen());
        assertTrue(new FloatingEffect(true, 99, 0).isOffScreen());
    }

    // Damage number
    @Test
    public void damageNumberBouncesAndHidesAfterTenFrames() {
        // Only the last argument, 1234, is the amount. On the first frame its four 8x10 digits (80
        // pixels each) sit 15 px apart from x 92, y 90.
        FloatingEffect e = new FloatingEffect(100, 100, 1, 2, 3, 4, 0, 1234);
        int[] px = draw(e, 1);
        for (int digit = 0; digit < 4; digit++) {
            assertEquals(80, Phone.count(px, DAMAGE_DIGIT, 92 + 15 * digit, 90, 8, 10));
        }
        // On frames 2 to 10 all 320 digit pixels are still drawn, wherever the bounce puts them.
        // The eleventh draw shows none.
        for (int frame = 2; frame <= 10; frame++) {
            assertEquals(320, all(draw(e, 1), DAMAGE_DIGIT));
        }
        assertEquals(0, all(draw(e, 1), DAMAGE_DIGIT));
    }

    @Test
    public void damageNumberDrawsTwoToFourDigits() {
        int[] amounts = {50, 500, 5000, 50000};
        // Expected digit counts, checked as 80 pixels per digit: 50000 is asserted to draw 2
        // digits, like 50.
        int[] digits = {2, 3, 4, 2};
        for (int i = 0; i < amounts.length; i++) {
            FloatingEffect e = new FloatingEffect(100, 100, 1, 2, 3, 4, 1, amounts[i]);
            assertEquals("amount " + amounts[i], digits[i] * 80, all(draw(e, 1), DAMAGE_DIGIT));
        }
    }

    // Rising counter
    @Test
    public void counterDrawsItsDigitsAndRises() {
        FloatingEffect e = new FloatingEffect();
        // Value 305 gives three 8x12 digits (96 pixels each) 10 px apart from x 85, which is 15
        // left of x 100.
        e.setCounterPosition(100, 200, 305);
        int[] px = draw(e, 2);
        for (int digit = 0; digit < 3; digit++) {
            assertEquals(96, Phone.count(px, COUNTER_DIGIT, 85 + 10 * digit, 200, 8, 12));
        }
        // On the second draw all 288 pixels fit in rows 197 to 208, so the digits rose 3 px.
        assertEquals(96 * 3, Phone.count(draw(e, 2), COUNTER_DIGIT, 85, 197, 28, 12));
    }

    @Test
    public void counterDrawsOneToThreeDigits() {
        // One, two and three digits for 7, 42 and 999.
        int[] values = {7, 42, 999};
        for (int i = 0; i < values.length; i++) {
            FloatingEffect e = new FloatingEffect();
            e.setCounterPosition(100, 200, values[i]);
            assertEquals(96 * (i + 1), all(draw(e, 2), COUNTER_DIGIT));
        }
    }

    // Digit popup
    @Test
    public void digitPopupShowsCornersAndEnlargesNearTheEnd() {
        FloatingEffect e = new FloatingEffect();
        e.setDigitPopup(100, 150, 1, 2, 3, 4, 1, 1234);
        // Corners show on all ten frames. Only frames 8 and 9 swap the small digit sheet for the
        // big one.
        for (int frame = 1; frame <= 10; frame++) {
            int[] px = draw(e, 3);
            assertEquals(CORNER, Phone.at(px, 0, 0));
            assertEquals(CORNER, Phone.at(px, 239, 319));
            boolean enlarged = frame == 8 || frame == 9;
            assertEquals("frame " + frame, enlarged, all(px, BIG_DIGIT) > 0);
            assertEquals("frame " + frame, !enlarged, all(px, DIGIT) > 0);
        }
        // The eleventh draw shows neither corners nor digits.
        int[] px = draw(e, 3);
        assertEquals(0, all(px, CORNER) + all(px, DIGIT));
    }

    // Combo panel
    @Test
    public void comboPanelShowsAfterFrameDelayCalls() {
        FloatingEffect e = new FloatingEffect();
        // Here two consecutive true calls are needed before the panel appears.
        e.advanceFrame(true);
        assertEquals(0, all(draw(e, 4), PANEL));
        e.advanceFrame(true);
        int[] px = draw(e, 4);
        // Panel pixel and combo digit pixel at fixed screen spots near the top right.
        assertEquals(PANEL, Phone.at(px, 161, 64));
        assertEquals(COMBO_DIGIT, Phone.at(px, 210, 70));

        // A pause resets the run, so the panel hides again until frameDelay calls
        e.advanceFrame(false);
        assertEquals(0, all(draw(e, 4), PANEL));
        e.advanceFrame(true);
        assertEquals(0, all(draw(e, 4), PANEL));

        // A long run stops at 129 and keeps drawing
        for (int i = 0; i < 200; i++) {
            e.advanceFrame(true);
        }
        assertEquals(PANEL, Phone.at(draw(e, 4), 161, 64));
    }
}
