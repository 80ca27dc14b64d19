import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once without a display, then lets the tests open places, press keys
 * and paint frames of the GameWorld canvas into an off-screen 240x320 image.
 */
final class Phone {

    // Places in list order
    static final int OFFERS = 0;
    static final int BOARD_HAND_IN = 1;
    static final int ME_TU = 2;
    static final int HAC_Y = 3;
    static final int THO_REN = 4;
    static final int ENHANCE = 5;
    static final int QUEST_LOG = 6;

    // Keys
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    // Placeholder colours
    static final int MARKER = 0x00FF00;
    static final int FOOTER = 0x404080;
    static final int PANEL_MARKER_A = 0x8B4517;
    static final int BONUS_TEXT = 0xFF0009;

    // The detail panels' font, and the one a screen draws with when it sets none
    static Font small;
    static Font plain;

    static GameMIDlet midlet;
    static GameWorld world;
    static Image image;

    // Starts the game once and resets the state the tests use.
    static void start() throws InterruptedException {
        if (midlet == null) {
            // A 240x320 device, as in the window
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "GameMIDlet"});
            for (int i = 0; i < 500 && (midlet == null || midlet.world == null); i++) {
                midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
                Thread.sleep(10);
            }
            world = midlet.world;
            // The tests paint every frame themselves
            midlet.destroyApp(true);
            waitForCurrent(world.places);
            image = Image.createImage(240, 320);
            small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            plain = Font.getDefaultFont();
        }
        for (int i = 0; i < 5; i++) {
            GameWorld.activeQuests[i] = 0;
            GameWorld.offeredQuests[i] = -1;
        }
        for (int i = 0; i < 12; i++) {
            GameWorld.stageDone[i] = false;
        }
        GameWorld.acceptCount = 0;
        GameWorld.questsCompleted = 0;
        GameWorld.buyPending = false;
        GameWorld.gatePassed = false;
        GameWorld.gold = 0;
        GameWorld.maxLife = 0;
        GameWorld.monsterKills = 0;
        GameWorld.blinkFrame = 0;
        GameWorld.cameraX = 0;
        GameWorld.cameraY = 0;
        GameWorld.player.x = 0;
        GameWorld.player.y = 0;
        GameWorld.bonusTexts.removeAllElements();
        QuestScreen.maxedOut = false;
        PlayerStats.boarItems = 0;
        PlayerStats.herbItems = 0;
        PlayerStats.batWingItems = 0;
        PlayerStats.dragonTendons = 0;
        PlayerStats.flyingDragonKills = 0;
        PlayerStats.dragonHeads = 0;
        PlayerStats.smallHealthPotions = 0;
        PlayerStats.lionTails = 0;
    }

    static void waitForCurrent(Displayable d) throws InterruptedException {
        for (int i = 0; i < 300 && Display.getDisplay(midlet).getCurrent() != d; i++) {
            Thread.sleep(10);
        }
        // Lets the paint that comes with showing it pass
        Thread.sleep(50);
    }

    // Picks a place from the list, as the player does.
    static QuestScreen open(int place) throws InterruptedException {
        world.places.setSelectedIndex(place, true);
        world.commandAction(List.SELECT_COMMAND, world.places);
        waitForCurrent(world);
        return world.screen;
    }

    static void press(int key) {
        world.keyPressed(key);
    }

    // Paints one frame and returns its pixels as 0xRRGGBB.
    static int[] paint() {
        world.paint(image.getGraphics());
        return pixels(image);
    }

    static int[] pixels(Image img) {
        int[] px = new int[240 * 320];
        img.getRGB(px, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < px.length; i++) {
            px[i] &= 0xFFFFFF;
        }
        return px;
    }

    static int at(int[] px, int x, int y) {
        return px[y * 240 + x];
    }

    static int count(int[] px, int rgb, int x, int y, int w, int h) {
        int n = 0;
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                if (px[j * 240 + i] == rgb) {
                    n++;
                }
            }
        }
        return n;
    }

    // A blank Graphics for calling the effects directly.
    static Graphics clear() {
        Graphics g = image.getGraphics();
        g.setClip(0, 0, 240, 320);
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        return g;
    }

    // True when the frame holds the text drawn centred on x 120 with its bottom at y (white
    // unless rgb is given).
    static boolean shows(int[] px, Font font, String text, int y) {
        return shows(px, font, 0xFFFFFF, text, y);
    }

    static boolean shows(int[] px, Font font, int rgb, String text, int y) {
        Graphics g = scratch(font, rgb);
        g.drawString(text, 120, y, 33);
        return contains(px, rgb);
    }

    // The same for text that the screens wrap with QuestScreen.drawWrappedText.
    static boolean showsWrapped(int[] px, Font font, String text, int maxWidth, int x, int y, int lineHeight) {
        Graphics g = scratch(font, 0xFFFFFF);
        QuestScreen.drawWrappedText(g, text, maxWidth, x, y, lineHeight);
        return contains(px, 0xFFFFFF);
    }

    private static Image expected;

    private static Graphics scratch(Font font, int rgb) {
        if (expected == null) {
            expected = Image.createImage(240, 320);
        }
        Graphics g = expected.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(rgb);
        g.setFont(font);
        return g;
    }

    // Every pixel the text alone paints in its colour has that colour in the frame too.
    private static boolean contains(int[] px, int rgb) {
        int[] want = pixels(expected);
        int n = 0;
        for (int i = 0; i < want.length; i++) {
            if (want[i] == rgb) {
                if (px[i] != rgb) {
                    return false;
                }
                n++;
            }
        }
        return n > 0;
    }

    // True when nothing but black lies in the rectangle.
    static boolean blank(int[] px, int x, int y, int w, int h) {
        return count(px, 0, x, y, w, h) == w * h;
    }
}
