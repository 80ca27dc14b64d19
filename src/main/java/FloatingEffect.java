/*
 * Keeps the state of several separate screen effects, each set up by a constructor or setter and
 * then moved and drawn by repeated per-frame calls: a sprite that slides 20 pixels a call and is
 * tested against the player's box, a bouncing damage number, a digit popup with corner
 * decorations, a rising counter, a two-digit combo panel and a scrolling bonus message. Some
 * effects end themselves through a visibility flag, a countdown or the public finished flag, while
 * the sliding sprite relies on the caller checking isOffScreen. The images are static fields
 * shared by every instance and must be assigned before any draw method reads them. The damage
 * number and the digit popup share the amount field. The combo panel needs advanceFrame to store
 * the active flag that drawFrameAnimation reads. applyStatBonus changes gold, the life limit and
 * item counts in GameWorld and PlayerStats at once, and drawBonusText only scrolls the message.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * Holds the state of several kinds of on-screen effects:
 *   - a moving sprite that can hit the player
 *   - bouncing damage numbers
 *   - a rising counter and a combo counter
 *   - scrolling bonus text that also applies the stat change
 */
public final class FloatingEffect {

    // Floating collision sprite
    public static Image collisionSprite;

    // Static shared resources
    public static Image cornerImage;
    /**
     * Sheets read by SpriteDrawer.drawFrame: digitSheet and bigDigitSheet give the digit popup's
     * normal and enlarged digits, and counterDigitSheet gives the rising counter's digits.
     */
    public static Image digitSheet;
    public static Image bigDigitSheet;
    public static Image counterDigitSheet;
    /**
     * panelImage and comboDigitSheet are drawn by drawFrameAnimation. Like every static image
     * here, they are shared by all instances and must be set before the method that draws them
     * runs.
     */
    public static Image panelImage;
    public static Image comboDigitSheet;
    public static Image effectImageH;
    public static Image effectImageI;
    public static Image hudImage;
    public static Image auxImage;

    // === COLLISION EFFECT STATE ===
    private int posX = 0;
    /**
     * Sprite position in world coordinates. Drawing and hit tests subtract the GameWorld camera
     * offset to get screen positions.
     */
    private int posY = 0;
    /**
     * Picks both the sign of the 20-pixel step in drawAndMove and which screen edge isOffScreen
     * tests.
     */
    private boolean movingLeft;

    // === DAMAGE POPUP STATE ===
    private int numberX = 0;
    /**
     * Damage number position in screen pixels. No camera offset is applied when it is drawn.
     */
    private int numberY = 0;
    /**
     * 0 moves the number left and 1 moves it right. Any other value leaves it still, and since
     * bounceStep then never drops, it never hides itself.
     */
    private int direction = 0;
    /**
     * Counts down from 20 and sets the rise per call as bounceStep - 10. It is put back to 20 when
     * the number hides.
     */
    public int bounceStep = 20;
    private boolean numberVisible;

    // === DIGIT POPUP STATE ===
    private int popupX = 0;
    private int popupY = 0;
    private int moveDirection = 0;
    /**
     * Works like bounceStep for the digit popup, and also decides when the enlarged digits are
     * shown.
     */
    public int popupTimer = 20;
    private boolean popupVisible;
    /**
     * True only on the last two moving calls of a popup run, when the enlarged sheet is drawn.
     */
    private boolean flashing;

    // === DAMAGE NUMBER DIGITS ===
    private int digitFrames[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Each digit indexes digitFrames, an identity table of 11 entries, so every digit must lie in
     * 0..10.
     */
    private int firstDigit = 0, secondDigit = 0, thirdDigit = 0, fourthDigit = 0;
    /**
     * Shared by the damage number and the digit popup. It only decides how many digits are drawn,
     * while the digit values come from separate fields.
     */
    private int amount = 0;

    // === COUNTER STATE ===
    private int baseX;
    /**
     * baseX is the left edge of the leftmost counter digit. baseY drops 3 pixels on each
     * drawCounter call.
     */
    private int baseY;
    private int onesDigit;
    private int tensDigit;
    private int hundredsDigit;
    /**
     * The counter's frame indexes are the decimal digits of value, used directly with no lookup
     * table.
     */
    private int value;

    // === DIGIT SLOT STATE (for digit popup) ===
    private int smallDigitFrames[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Digit popup frame indexes into smallDigitFrames, which both the normal and enlarged sheets
     * use, so each must be 0..10.
     */
    private int firstSlot = 0, secondSlot = 0, thirdSlot = 0, fourthSlot = 0;

    // === FRAME ANIMATION STATE ===
    private int counterFrames[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Number of active advanceFrame calls before the panel shows and counting starts. It is also
     * the value unitFrame is reset to.
     */
    private int frameDelay = 2;
    private int frameCounter;
    private boolean animating;
    /**
     * Combo value held as separate tens and units frames. It starts at 02, matching the reset in
     * drawFrameAnimation.
     */
    private int unitFrame = 2, tensFrame = 0;

    // === BONUS TEXT STATE ===
    private int textY = 290;
    /**
     * textY is the text's bottom edge and is only ever changed by adding textScroll. textScroll
     * grows by -2 per drawBonusText call.
     */
    private int textScroll = 0;
    private int bonusValue = 0;
    private int bonusType = 0;
    private int bonusSubtype = 0;
    /**
     * Overwritten on every drawBonusText call: -50 for type 13 and -10 for the rest.
     */
    private int fadeLimit = -10;
    /**
     * Chooses the gain branch or the loss branch in both applyStatBonus and drawBonusText.
     */
    private boolean isGain;

    // === SPAWN TIME ===
    long spawnTime;

    // === EFFECT CONTROL ===
    public boolean finished;
    /**
     * startX and startY are filled only by the (int, int, boolean) constructor.
     */
    public int startX;
    int startY;
    boolean showing;

    // =========================================================
    // CONSTRUCTORS (6 variants)
    // =========================================================

    // Empty constructor
    FloatingEffect(byte b) {
    }

    // Collision effect constructor: (direction, x, y)
    FloatingEffect(boolean moveLeft, int x, int y) {
        // A world position. The camera is subtracted only when drawing or testing.
        movingLeft = moveLeft;
        posX = x;
        posY = y;
    }

    // Empty constructor
    FloatingEffect(char c) {
    }

    // Records the creation time
    FloatingEffect() {
        // Milliseconds from System.currentTimeMillis. This constructor sets no other state.
        spawnTime = System.currentTimeMillis();
    }

    // Start position constructor: (startX, startY, showing)
    FloatingEffect(int startX, int startY, boolean showing) {
        // The given point is shifted 50 left and 80 up, so (100, 200) is stored as (50, 120).
        this.startX = startX - 50;
        this.startY = startY - 80;
        this.showing = showing;
    }

    // Damage number constructor: (x, y, firstDigit, secondDigit, thirdDigit,
    // fourthDigit, direction, amount)
    FloatingEffect(int x, int y, int firstDigit, int secondDigit, int thirdDigit, int fourthDigit, int direction,
            int amount) {
        // Screen position. With direction 0 or 1, the number starts moving on the first
        // updateAndDrawNumber call.
        numberX = x;
        numberY = y;
        this.direction = direction;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.thirdDigit = thirdDigit;
        this.fourthDigit = fourthDigit;
        this.amount = amount;
        // Visible from creation, and no other method sets this flag back to true.
        numberVisible = true;
    }

    // =========================================================
    // COLLISION EFFECT
    // =========================================================

    // Check if effect is off-screen.
    public final boolean isOffScreen() {
        // Tests the screen x of the sprite's left edge. A leftward sprite counts as gone once that
        // edge passes 0, and a rightward one once it passes the 240-pixel screen width.
        if (movingLeft) {
            if (posX - GameWorld.cameraX < 0)
                return true;
        } else {
            if (posX - GameWorld.cameraX > 240)
                return true;
        }
        return false;
    }

    // Check collision with player.
    public final boolean collidesWithPlayer() {
        // The sprite box takes collisionSprite's size, so that image must be set or getWidth
        // fails. The player box is 15 wide and 50 tall, starting 15 left of player.x and 40 above
        // player.y, so it spans from 40 above to 10 below the player's y.
        if (GameWorld.intersects(
                posX - GameWorld.cameraX, posY - GameWorld.cameraY,
                collisionSprite.getWidth(), collisionSprite.getHeight(),
                (GameWorld.player.x - GameWorld.cameraX) - 15,
                (GameWorld.player.y - GameWorld.cameraY) - 40,
                15, 50)) {
            return true;
        }
        return false;
    }

    // Draw and move collision effect.
    public final void drawAndMove(Graphics g) {
        // MIDP treats anchor 0 as TOP|LEFT. Drawing comes before the move, so each frame shows the
        // position reached on the previous call.
        g.drawImage(collisionSprite,
                posX - GameWorld.cameraX, posY - GameWorld.cameraY, 0);
        if (movingLeft) {
            // A 20-pixel step per call. isOffScreen sees the new position only on its next check.
            posX -= 20;
        } else {
            posX += 20;
        }
    }

    // =========================================================
    // DAMAGE NUMBER POPUP
    // =========================================================

    // Update and draw damage number bouncing animation.
    public final void updateAndDrawNumber(Graphics g) {
        // Once hidden, nothing more is drawn by this instance, because no method re-arms
        // numberVisible.
        if (!numberVisible) {
            return;
        }

        switch (direction) {
            case 0:
                // Trace from bounceStep 20: the number rises 10, 9, ... 1 pixels over ten calls,
                // 55 in total, while moving 80 sideways. The call that brings bounceStep down to
                // 10 hides it and resets it to 20.
                numberX -= 8;
                numberY -= bounceStep - 10;
                bounceStep--;
                if (bounceStep <= 10) {
                    bounceStep = 20;
                    numberVisible = false;
                }
                break;
            case 1:
                // Same steps as case 0, mirrored to the right.
                numberX += 8;
                numberY -= bounceStep - 10;
                bounceStep--;
                if (bounceStep <= 10) {
                    bounceStep = 20;
                    numberVisible = false;
                }
                break;
            default:
                break;
        }

        // Draw digits
        g.setClip(0, 0, 240, 320);
        // The first two digits are always drawn, from 8 by 10 frames at 15-pixel spacing. They are
        // still drawn on the call that hides the number.
        SpriteDrawer.drawFrame(GameWorld.damageDigits,
                numberX, numberY, 8, 10, digitFrames[firstDigit], g);
        SpriteDrawer.drawFrame(GameWorld.damageDigits,
                numberX + 15, numberY, 8, 10, digitFrames[secondDigit], g);
        // Amounts 100 to 999 add a third digit, and 1000 to 9999 add a third and a fourth. Any
        // other amount, including under 100, shows two.
        if (amount >= 100 && amount <= 999) {
            SpriteDrawer.drawFrame(GameWorld.damageDigits,
                    numberX + 15 + 15, numberY, 8, 10, digitFrames[thirdDigit], g);
        }
        if (amount >= 1000 && amount <= 9999) {
            SpriteDrawer.drawFrame(GameWorld.damageDigits,
                    numberX + 15 + 15, numberY, 8, 10, digitFrames[thirdDigit], g);
            SpriteDrawer.drawFrame(GameWorld.damageDigits,
                    numberX + 15 + 15 + 15, numberY, 8, 10, digitFrames[fourthDigit], g);
        }
    }

    // =========================================================
    // RISING COUNTER
    // =========================================================

    // Set counter position and value.
    public final void setCounterPosition(int x, int y, int val) {
        // The given x is moved 15 pixels left. value is not range-checked here.
        baseX = x - 15;
        baseY = y;
        value = val;
    }

    // Draw counter with one to three digits, then move it up.
    public final void drawCounter(Graphics g) {
        // Example: 347 draws 7 at baseX+20, 4 at baseX+10 and 3 at baseX, so digits sit 10 pixels
        // apart.
        if (value >= 100 && value <= 999) {
            onesDigit = value % 10;
            tensDigit = (value / 10) % 10;
            hundredsDigit = value / 100;
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX + 20, baseY, 8, 12, onesDigit, g);
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX + 10, baseY, 8, 12, tensDigit, g);
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX, baseY, 8, 12, hundredsDigit, g);
        }
        // Two-digit values put the ones digit at baseX+10 and the tens at baseX.
        if (value >= 10 && value <= 99) {
            onesDigit = value % 10;
            tensDigit = (value / 10) % 10;
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX + 10, baseY, 8, 12, onesDigit, g);
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX, baseY, 8, 12, tensDigit, g);
        }
        // Every value under 10 takes this branch. Values from 1000 up match no branch and draw
        // nothing, though the counter still moves.
        if (value < 10) {
            onesDigit = value;
            SpriteDrawer.drawFrame(counterDigitSheet,
                    baseX, baseY, 8, 12, onesDigit, g);
        }
        // Rises 3 pixels per call with no end condition, so the caller decides when to stop
        // drawing.
        baseY -= 3;
    }

    // =========================================================
    // DIGIT POPUP
    // =========================================================

    // Set digit popup state.
    public final void setDigitPopup(int x, int y, int dig0, int dig1, int dig2, int dig3, int direction, int amount) {
        // Unlike the damage number, this can re-arm the same instance. popupTimer is not set here,
        // so it relies on the reset to 20 at the end of the previous run, and amount is shared
        // with the damage number fields.
        popupX = x;
        popupY = y;
        moveDirection = direction;
        firstSlot = dig0;
        secondSlot = dig1;
        thirdSlot = dig2;
        fourthSlot = dig3;
        this.amount = amount;
        popupVisible = true;
    }

    // Update and draw digit popup.
    public final void drawDigitPopup(Graphics g) {
        // While hidden, neither the corner decorations nor the digits are drawn.
        if (!popupVisible) {
            return;
        }

        g.setClip(0, 0, 240, 320);

        // Draw corner decorations
        g.drawRegion(cornerImage,
                0, 0, cornerImage.getWidth(), cornerImage.getHeight(),
                Sprite.TRANS_NONE, 240 - cornerImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
        // The same corner image goes in each screen corner, using a different Sprite transform for
        // each. Subtracting the image size places the copies flush with the right and bottom
        // edges.
        g.drawRegion(cornerImage,
                0, 0, cornerImage.getWidth(), cornerImage.getHeight(),
                Sprite.TRANS_MIRROR_ROT180, 240 - cornerImage.getWidth(), 320 - cornerImage.getHeight(),
                Graphics.TOP | Graphics.LEFT);
        g.drawRegion(cornerImage,
                0, 0, cornerImage.getWidth(), cornerImage.getHeight(),
                Sprite.TRANS_MIRROR, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(cornerImage,
                0, 0, cornerImage.getWidth(), cornerImage.getHeight(),
                Sprite.TRANS_ROT180, 0, 320 - cornerImage.getHeight(), Graphics.TOP | Graphics.LEFT);

        // Move and fade
        switch (moveDirection) {
            // Timer trace from 20: calls 1 to 7 leave the timer at 19 down to 13 and draw small
            // digits. Calls 8 and 9 leave it at 12 and 11 and set flashing, so enlarged digits are
            // drawn. Call 10 reaches 10, resets and hides the popup, yet still draws small digits.
            case 0:
                popupX -= 8;
                popupY -= popupTimer - 10;
                popupTimer--;
                if (popupTimer <= 12) {
                    flashing = true;
                }
                // Checked after the flashing test so that the final call clears the flag the two
                // calls before it set.
                if (popupTimer <= 10) {
                    flashing = false;
                    popupTimer = 20;
                    popupVisible = false;
                }
                break;
            case 1:
                // Same steps as case 0, moving right. Any other direction leaves the popup still
                // and visible, because its timer never drops.
                popupX += 8;
                popupY -= popupTimer - 10;
                popupTimer--;
                if (popupTimer <= 12) {
                    flashing = true;
                }
                if (popupTimer <= 10) {
                    flashing = false;
                    popupTimer = 20;
                    popupVisible = false;
                }
                break;
            default:
                break;
        }

        // Draw digits, enlarged near the end of the animation
        g.setClip(0, 0, 240, 320);

        // Both branches index smallDigitFrames. Small frames are 15 by 13 at 15-pixel spacing, and
        // enlarged ones are 21 by 19 at 19-pixel spacing, with the same amount rules as the damage
        // number.
        if (!flashing) {
            // Normal (small) digits
            SpriteDrawer.drawFrame(digitSheet,
                    popupX, popupY, 15, 13, smallDigitFrames[firstSlot], g);
            SpriteDrawer.drawFrame(digitSheet,
                    popupX + 15, popupY, 15, 13, smallDigitFrames[secondSlot], g);
            if (amount >= 100 && amount <= 999) {
                SpriteDrawer.drawFrame(digitSheet,
                        popupX + 15 + 15, popupY, 15, 13, smallDigitFrames[thirdSlot], g);
            }
            if (amount >= 1000 && amount <= 9999) {
                SpriteDrawer.drawFrame(digitSheet,
                        popupX + 15 + 15, popupY, 15, 13, smallDigitFrames[thirdSlot], g);
                SpriteDrawer.drawFrame(digitSheet,
                        popupX + 15 + 15 + 15, popupY, 15, 13, smallDigitFrames[fourthSlot], g);
            }
        } else {
            // Enlarged digits
            SpriteDrawer.drawFrame(bigDigitSheet,
                    popupX, popupY, 21, 19, smallDigitFrames[firstSlot], g);
            SpriteDrawer.drawFrame(bigDigitSheet,
                    popupX + 19, popupY, 21, 19, smallDigitFrames[secondSlot], g);
            if (amount >= 100 && amount <= 999) {
                SpriteDrawer.drawFrame(bigDigitSheet,
                        popupX + 19 + 19, popupY, 21, 19, smallDigitFrames[thirdSlot], g);
            }
            if (amount >= 1000 && amount <= 9999) {
                SpriteDrawer.drawFrame(bigDigitSheet,
                        popupX + 19 + 19, popupY, 21, 19, smallDigitFrames[thirdSlot], g);
                SpriteDrawer.drawFrame(bigDigitSheet,
                        popupX + 19 + 19 + 19, popupY, 21, 19, smallDigitFrames[fourthSlot], g);
            }
        }
    }

    // =========================================================
    // FRAME ANIMATION
    // =========================================================

    // Draw combo counter panel; resets the counter while inactive.
    public final void drawFrameAnimation(Graphics g) {
        // An inactive call resets the count to 02, so the next active run starts over. Nothing is
        // drawn.
        if (!animating) {
            frameCounter = 0;
            unitFrame = frameDelay;
            tensFrame = 0;
            return;
        }

        // Nothing shows until frameCounter reaches frameDelay, which takes two active advanceFrame
        // calls with the default delay of 2.
        if (frameCounter >= frameDelay) {
            // Panel at (160, 63), with the tens digit at x 203 and the units at x 218, drawn from
            // 20 by 20 frames of comboDigitSheet.
            g.drawImage(panelImage, 160, 63, 0);
            SpriteDrawer.drawFrame(comboDigitSheet,
                    203, 65, 20, 20, counterFrames[tensFrame], g);
            SpriteDrawer.drawFrame(comboDigitSheet,
                    218, 65, 20, 20, counterFrames[unitFrame], g);
        }
    }

    // Advance frame counter.
    public final void advanceFrame(boolean isActive) {
        // The flag is stored before the early return, so drawFrameAnimation sees the inactive
        // state and resets the count on its next call.
        animating = isActive;
        if (!animating) {
            return;
        }

        // frameCounter never resets while active, so after the first frameDelay calls the unit
        // digit rises on every call. With a delay of 2, the second call turns 02 into 03.
        // counterFrames holds 13 entries, so the count stops at 129.
        frameCounter++;
        if (frameCounter >= frameDelay) {
            // Holding at the cap keeps tensFrame at 12 at most, the last index of counterFrames,
            // which drawFrameAnimation reads.
            if (!animating || (tensFrame == counterFrames.length - 1 && unitFrame == 9)) {
                return;
            }

            // Carry: 09 becomes 10 by wrapping the units to 0 and raising the tens.
            unitFrame++;
            if (unitFrame > 9) {
                unitFrame = 0;
                tensFrame++;
            }
        }
    }

    // =========================================================
    // BONUS TEXT
    // =========================================================

    // Apply stat change and show text. Gains are capped at 98 per item.
    public final void applyStatBonus(int value, int type, int subtype, boolean isGain) {
        // Stored first so that drawBonusText later shows the same value, type and subtype.
        bonusValue = value;
        bonusType = type;
        bonusSubtype = subtype;
        // finished stays set until the change is applied, so a rejected gain shows no text.
        finished = true;
        this.isGain = isGain;
        // Gains change the stat immediately, and the text only reports it.
        if (this.isGain) {
            switch (bonusType) {
                case 0:
                    // Gold here and maxLife in type 13 have no cap.
                    GameWorld.gold += bonusValue;
                    break;
                case 1:
                    switch (bonusSubtype) {
                        case 0:
                            // Each capped item refuses a gain that would take it past 98. With 95
                            // held, +3 gives 98 and is applied, but +4 gives 99 and returns with
                            // nothing changed and finished still true.
                            if (PlayerStats.smallHealthPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.smallHealthPotions += bonusValue;
                            break;
                        case 1:
                            if (PlayerStats.mediumHealthPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.mediumHealthPotions += bonusValue;
                            break;
                        case 2:
                            if (PlayerStats.largeHealthPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.largeHealthPotions += bonusValue;
                            break;
                    }
                    break;
                case 2:
                    switch (bonusSubtype) {
                        case 0:
                            if (PlayerStats.smallManaPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.smallManaPotions += bonusValue;
                            break;
                        case 1:
                            if (PlayerStats.mediumManaPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.mediumManaPotions += bonusValue;
                            break;
                        case 2:
                            if (PlayerStats.largeManaPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.largeManaPotions += bonusValue;
                            break;
                    }
                    break;
                case 3:
                    switch (bonusSubtype) {
                        case 0:
                            if (PlayerStats.smallBurstPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.smallBurstPotions += bonusValue;
                            break;
                        case 1:
                            if (PlayerStats.mediumBurstPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.mediumBurstPotions += bonusValue;
                            break;
                        case 2:
                            if (PlayerStats.largeBurstPotions + bonusValue > 98) {
                                return;
                            }
                            PlayerStats.largeBurstPotions += bonusValue;
                            break;
                    }
                    break;
                case 4:
                    if (PlayerStats.lionTails + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.lionTails += bonusValue;
                    break;
                case 5:
                    if (PlayerStats.batWingItems + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.batWingItems += bonusValue;
                    break;
                case 6:
                    if (PlayerStats.boarItems + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.boarItems += bonusValue;
                    break;
                case 7:
                    if (PlayerStats.returnScrolls + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.returnScrolls += bonusValue;
                    break;
                case 8:
                    if (PlayerStats.tuyKyPho + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.tuyKyPho += bonusValue;
                    break;
                case 9:
                    if (PlayerStats.herbItems + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.herbItems += bonusValue;
                    break;
                case 10:
                    if (PlayerStats.dragonHeads + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.dragonHeads += bonusValue;
                    break;
                case 11:
                    if (PlayerStats.dragonTendons + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.dragonTendons += bonusValue;
                    break;
                case 12:
                    if (PlayerStats.flyingDragonTendons + bonusValue > 98) {
                        return;
                    }
                    PlayerStats.flyingDragonTendons += bonusValue;
                    break;
                case 13:
                    GameWorld.maxLife += bonusValue;
                    break;
            }
        } else {
            // Losses cover types 0 to 3 only and subtract without comparing against the current
            // count.
            switch (bonusType) {
                case 0:
                    GameWorld.gold -= bonusValue;
                    break;
                case 1:
                    switch (bonusSubtype) {
                        case 0:
                            PlayerStats.smallHealthPotions -= bonusValue;
                            break;
                        case 1:
                            PlayerStats.mediumHealthPotions -= bonusValue;
                            break;
                        case 2:
                            PlayerStats.largeHealthPotions -= bonusValue;
                            break;
                    }
                    break;
                case 2:
                    switch (bonusSubtype) {
                        case 0:
                            PlayerStats.smallManaPotions -= bonusValue;
                            break;
                        case 1:
                            PlayerStats.mediumManaPotions -= bonusValue;
                            break;
                        case 2:
                            PlayerStats.largeManaPotions -= bonusValue;
                            break;
                    }
                    break;
                case 3:
                    switch (bonusSubtype) {
                        case 0:
                            PlayerStats.smallBurstPotions -= bonusValue;
                            break;
                        case 1:
                            PlayerStats.mediumBurstPotions -= bonusValue;
                            break;
                        case 2:
                            PlayerStats.largeBurstPotions -= bonusValue;
                            break;
                    }
                    break;
            }
        }
        // Every path without an early return ends here, including types or subtypes no case
        // matches. Those change no stat yet still clear finished.
        finished = false;
    }

    // Draw bonus text scrolling.
    public final void drawBonusText(Graphics g) {
        // Clip, small system font and red colour are set on every call before any text is drawn.
        g.setClip(0, 0, 240, 320);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 0, 9);

        if (isGain) {
            // Gain text
            switch (bonusType) {
                case 0:
                    // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so the text is centred on x
                    // 120 with its bottom at textY. textY is moved by textScroll before the draw.
                    g.drawString("Kim tiền +" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 1:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Huyết bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Huyết bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Huyết bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
                case 2:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Lam bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Lam bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Lam bình + " + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
                case 3:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Bạo bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Bạo bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Bạo bình +" + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
                case 4:
                    // From type 4 on, the value follows the item name directly, with no space or
                    // separator.
                    g.drawString("+Sư Tử vĩ" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 5:
                    g.drawString("+Cánh dơi" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 6:
                    g.drawString("+Dã Trư bì" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 7:
                    g.drawString("+Hồi Thành phù" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 8:
                    g.drawString("+Tùy Kỵ phổ" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 9:
                    g.drawString("+Khô Mộc Chi" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 10:
                    g.drawString("+Long Cốt đầu" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 11:
                    g.drawString("+ Long Cân" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 12:
                    g.drawString("+Phi Long cân" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 13:
                    g.drawString("Thanh Long có thể làm tăng giới hạn sinh lực" + bonusValue,
                            120, textY += textScroll, 33);
                    break;
            }
        } else {
            // Loss text
            switch (bonusType) {
                // Loss text exists only for types 0 to 3, the types applyStatBonus subtracts.
                // Other types draw nothing but still scroll and finish.
                case 0:
                    g.drawString("- Kim tiền" + bonusValue, 120, textY += textScroll, 33);
                    break;
                case 1:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Huyết bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Huyết bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Huyết bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
                case 2:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Lam bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Lam bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Lam bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
                case 3:
                    switch (bonusSubtype) {
                        case 0:
                            g.drawString("Tiểu Bạo bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 1:
                            g.drawString("Trung Bạo bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                        case 2:
                            g.drawString("Đại Bạo bình -" + bonusValue, 120, textY += textScroll, 33);
                            break;
                    }
                    break;
            }
        }

        // Trace for a new instance: textScroll goes 0, -2, -4, -6, -8, so textY goes 290, 288,
        // 284, 278, 270. On the fifth call textScroll hits -10 and the text ends, while type 13
        // needs 25 calls to reach -50.
        textScroll -= 2;
        if (bonusType == 13) {
            fadeLimit = -50;
        } else {
            fadeLimit = -10;
        }
        // textScroll is reset but textY is not, so drawing again on this instance starts from the
        // last textY.
        if (textScroll <= fadeLimit) {
            textScroll = 0;
            // This method never checks finished itself, so the caller must stop calling it once
            // the flag is set.
            finished = true;
        }
    }
}
