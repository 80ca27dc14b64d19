import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The game's full-screen canvas and the game state that every screen shares. A list of places
 * stands in for walking to the quest givers; each place shows one view of a QuestScreen.
 */
public final class GameWorld extends Canvas implements Runnable, CommandListener {

    // === QUESTS ===
    /**
     * The quest ids the notice board offers from: 1 to 28.
     */
    public static int[] questPool = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
        21, 22, 23, 24, 25, 26, 27, 28};
    // -1 is an empty offer row
    public static int[] offeredQuests = {-1, -1, -1, -1, -1};
    // 0 is a free slot
    public static int[] activeQuests = new int[5];
    // Index 0 is never written
    public static int[] acceptHistory = new int[1000];
    public static int acceptCount;
    public static boolean foundDuplicate;
    // The giver being handed in to: 10 Bảng thông báo, 1 Mễ tứ đại thẩm, 2 Hắc Y Nhân, 3 Thợ rèn
    public static int questGroup;
    public static int blinkFrame;

    // === ENHANCEMENT BOARD ===
    public static boolean[] stageDone = new boolean[12];
    public static int questsCompleted;
    public static boolean buyPending;
    public static int purchaseCount;

    // === PLAYER PROGRESS ===
    public static int gold;
    public static int maxLife;
    public static int monsterKills;
    public static boolean gatePassed;
    public static boolean lordShopDone;
    public static boolean scorpionShopDone;
    public static boolean lionKingShopDone;
    public static boolean beastShopDone;
    public static boolean dragonShopDone;
    public static boolean taLongShopDone;

    // === GROUP FLAGS (set by QuestScreen) ===
    public static boolean needGroup7to9;
    public static boolean needGroup10to12;
    public static boolean needGroup4to40;
    public static boolean needGroup1to3;
    public static boolean missing7to9 = true;
    public static boolean missing10to12 = true;
    public static boolean missing4to40 = true;
    public static boolean missing1to3 = true;

    // === FIGHTING (read by FloatingEffect) ===
    public static int cameraX;
    public static int cameraY;
    public static Player player = new Player();
    public static Image damageDigits;

    static Random random = new Random();
    // Bonus texts still scrolling
    static Vector bonusTexts = new Vector();

    /**
     * List order: the notice board's offers, handing in at the notice board, at Mễ tứ đại thẩm,
     * at Hắc Y Nhân and at Thợ rèn, the enhancement board, the quest log.
     */
    private static final String[] PLACES = {
        "Bảng thông báo",
        "Bảng thông báo - hoàn thành",
        "Mễ tứ đại thẩm",
        "Hắc Y Nhân",
        "Thợ rèn",
        "Thợ rèn - cường hóa",
        "Nhiệm vụ"
    };
    // questGroup of the hand-in places 1 to 4
    private static final int[] HAND_IN_GROUPS = {10, 1, 2, 3};

    private Display display;
    List places;
    QuestScreen screen;
    int place;
    boolean running = true;

    GameWorld(MIDlet midlet) {
        setFullScreenMode(true);
        FloatingEffect.collisionSprite = loadImage("/game/j10.png");
        FloatingEffect.cornerImage = loadImage("/game/j11.png");
        FloatingEffect.digitSheet = loadImage("/game/j12.png");
        FloatingEffect.bigDigitSheet = loadImage("/game/j13.png");
        FloatingEffect.counterDigitSheet = loadImage("/game/j14.png");
        FloatingEffect.panelImage = loadImage("/game/j15.png");
        FloatingEffect.comboDigitSheet = loadImage("/game/j16.png");
        damageDigits = loadImage("/game/j17.png");
        this.places = new List(null, List.IMPLICIT, PLACES, null);
        this.places.setCommandListener(this);
        this.display = Display.getDisplay(midlet);
        this.display.setCurrent(this.places);
        new Thread(this).start();
    }

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            System.out.println("missing image " + path);
            return null;
        }
    }

    // 0 to n - 1
    public static int randomInt(int n) {
        return random.nextInt(n);
    }

    // True when the two rectangles overlap.
    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // Applies the change and keeps its text for paint until it has scrolled.
    public static void addReward(int value, int type, int subtype, boolean isGain) {
        FloatingEffect effect = new FloatingEffect();
        effect.applyStatBonus(value, type, subtype, isGain);
        if (!effect.finished) {
            bonusTexts.addElement(effect);
        }
    }

    // A place picked from the list
    public void commandAction(Command c, Displayable d) {
        this.place = this.places.getSelectedIndex();
        if (this.place == 0) {
            this.screen = new QuestScreen((byte) 0);
        } else {
            this.screen = new QuestScreen();
        }
        if (this.place >= 1 && this.place <= 4) {
            questGroup = HAND_IN_GROUPS[this.place - 1];
        }
        this.display.setCurrent(this);
    }

    private void back() {
        QuestScreen s = this.screen;
        this.screen = null;
        s.releaseImages();
        this.display.setCurrent(this.places);
    }

    protected void keyPressed(int key) {
        QuestScreen s = this.screen;
        if (s == null) {
            return;
        }
        if (this.place == 0) {
            // Offers
            if (key == -7 && s.screenState == 0) {
                back();
            } else {
                s.handleKey(key);
            }
        } else if (this.place <= 4) {
            // Hand in
            if (key == -7) {
                back();
            } else if (key == -1 || key == -2 || key == -5) {
                s.handleAction(key);
            }
        } else if (this.place == 5) {
            // Enhancement board
            if (key == -7) {
                back();
            } else if (key == -6) {
                s.handleSoftKey(key);
            }
        } else {
            // Quest log
            if (key == -1 || key == -2) {
                s.handleAction(key);
            } else if (key == -6) {
                if (!s.optionsOpen) {
                    s.optionsOpen = true;
                } else {
                    cancelQuest(s);
                }
            } else if (key == -7) {
                if (s.optionsOpen) {
                    s.optionsOpen = false;
                } else {
                    back();
                }
            }
        }
    }

    // Cancels the quest under the cursor; shop tasks 29 to 40 are main-line and stay.
    private void cancelQuest(QuestScreen s) {
        int id = activeQuests[s.selectedRow];
        if (id == 0) {
            return;
        }
        s.roleLocked = id >= 29 && id <= 40;
        if (!s.roleLocked) {
            activeQuests[s.selectedRow] = 0;
        }
        s.optionsOpen = false;
        s.showMissionNotice();
    }

    protected void paint(Graphics g) {
        g.setClip(0, 0, 240, 320);
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(0xFFFFFF);
        QuestScreen s = this.screen;
        if (s != null) {
            if (this.place == 0) {
                s.paintOffers(g);
            } else if (this.place <= 4) {
                s.paintHandIn(g);
            } else if (this.place == 5) {
                s.paintShopBoard(g);
            } else {
                s.paintQuestLog(g);
            }
        }
        for (int i = 0; i < bonusTexts.size();) {
            FloatingEffect effect = (FloatingEffect) bonusTexts.elementAt(i);
            effect.drawBonusText(g);
            if (effect.finished) {
                bonusTexts.removeElementAt(i);
            } else {
                i++;
            }
        }
    }

    // About ten frames a second
    public void run() {
        while (this.running) {
            blinkFrame++;
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
