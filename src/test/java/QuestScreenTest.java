/*
 * Drives QuestScreen along the player's path: Phone.open picks a place from the list through
 * GameWorld.commandAction, Phone.press goes through keyPressed, and Phone.paint paints one frame
 * of the canvas. Frames are checked by colour counts or against text rendered alone. Phone.start
 * clears the static quest slots, offers, shop stages, gold and item counts before each test, since
 * every screen shares them. The tests cover rolling offers, the detail panel, accepting, handing
 * in at each giver, cancelling from the quest log, the enhancement board's shop tasks 29 to 40 in
 * order, and the group flags those actions keep.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The quest screens, driven from the places list through the GameWorld canvas's keys.
 */
public class QuestScreenTest {

    /**
     * Colour of the hand-in result notices and of the blinking cursor on the offer list.
     */
    private static final int YELLOW = 0xFFFF00;
    /**
     * Top y of each of the five list rows, used by marked and the blink checks.
     */
    private static final int[] ROW_Y = {54, 90, 128, 165, 202};

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    /**
     * All 40 pixels of a 20x2 strip must match, so a partly drawn marker counts as absent.
     */
    private static boolean marked(int[] px, int row) {
        // The ready marker spans x 5 to 234; its left end lies outside the row's text box
        return Phone.count(px, Phone.MARKER, 5, ROW_Y[row], 20, 2) == 40;
    }

    private static boolean same(int[] a, int[] b, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                if (a[j * 240 + i] != b[j * 240 + i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Every row must hold a real id. An unfilled row (−1) fails, as does a repeat within the
     * offers or an id already active.
     */
    private static void assertOffersValid() {
        int[] offers = GameWorld.offeredQuests;
        for (int i = 0; i < 5; i++) {
            assertTrue(offers[i] >= 1 && offers[i] <= 28);
            for (int j = 0; j < i; j++) {
                assertTrue(offers[i] != offers[j]);
            }
            for (int j = 0; j < 5; j++) {
                assertTrue(offers[i] != GameWorld.activeQuests[j]);
            }
        }
    }

    // Offers
    @Test
    public void offersRollFiveNewQuestsThatScrollAndBlink() throws Exception {
        // With quests 3 and 7 active, the roll must avoid both.
        GameWorld.activeQuests[0] = 3;
        GameWorld.activeQuests[1] = 7;
        QuestScreen screen = Phone.open(Phone.OFFERS);
        assertOffersValid();

        // The cursor wraps both ways: UP from row 0 goes to row 4, and DOWN from row 4 goes back
        // to row 0.
        Phone.press(Phone.UP);
        assertEquals(4, screen.selectedRow);
        Phone.press(Phone.DOWN);
        assertEquals(0, screen.selectedRow);

        // Two paints differ only on the selected row, since only its text scrolls. Row 1 stays
        // identical.
        int[] a = Phone.paint();
        int[] b = Phone.paint();
        assertFalse(same(a, b, 26, ROW_Y[0], 189, 17));
        assertTrue(same(a, b, 26, ROW_Y[1], 189, 17));

        // blinkFrame changes only when the test sets it: the loop in GameWorld.run stopped once
        // Phone.start called destroyApp. A value of 0 puts the yellow pixel at x 25, and 1 moves
        // it to x 27.
        GameWorld.blinkFrame = 0;
        assertEquals(YELLOW, Phone.at(Phone.paint(), 25, ROW_Y[0] + 5));
        GameWorld.blinkFrame = 1;
        int[] c = Phone.paint();
        assertFalse(Phone.at(c, 25, ROW_Y[0] + 5) == YELLOW);
        assertEquals(YELLOW, Phone.at(c, 27, ROW_Y[0] + 5));

        // In state 0, RIGHT_SOFT goes back to the list. Reopening builds a fresh QuestScreen
        // through commandAction, and with it a fresh roll.
        Phone.press(Phone.RIGHT_SOFT);
        assertNotSame(screen, Phone.open(Phone.OFFERS));
    }

    @Test
    public void offersNeverRepeatAnActiveQuestOrEachOther() {
        int[] active = {2, 9, 14, 22, 28};
        System.arraycopy(active, 0, GameWorld.activeQuests, 0, 5);
        // A fixed seed makes the 200 rolls repeatable. Five active ids leave 23 of the 28 to
        // choose from.
        GameWorld.random.setSeed(7);
        for (int i = 0; i < 200; i++) {
            new QuestScreen((byte) 0);
            assertOffersValid();
        }
    }

    // Detail panel
    @Test
    public void detailPanelShowsTheOfferUnderTheCursor() throws Exception {
        QuestScreen screen = Phone.open(Phone.OFFERS);
        // Set after opening, so the panel shows whatever row 0 holds when it is drawn.
        GameWorld.offeredQuests[0] = 10;
        GameWorld.monsterKills = 25;
        // LEFT_SOFT reaches handleKey here and opens the panel (state 1).
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(1, screen.screenState);
        int[] a = Phone.paint();
        assertTrue(Phone.count(a, Phone.PANEL_MARKER_A, 45, 21, 144, 8) > 0);
        assertTrue(Phone.shows(a, Phone.small, "Nhiệm vụ", 45));
        // Quest 10 counts monster kills against 20 and shows 25/20 even past the target.
        assertTrue(Phone.shows(a, Phone.small, "25/20", 140));
        assertTrue(Phone.shows(a, Phone.small, "Mẹo NV", 155));
        assertTrue(Phone.shows(a, Phone.small, "100 Kim tiền", 250));
        // The task text rises
        assertFalse(same(a, Phone.paint(), 54, 45, 133, 50));

        // While the panel is open, RIGHT_SOFT goes to handleKey instead of back(), and it only
        // closes the panel.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, screen.screenState);
        GameWorld.offeredQuests[0] = -1;
        // An empty row still draws the panel frame, but its 140x240 body stays black.
        Phone.press(Phone.LEFT_SOFT);
        int[] empty = Phone.paint();
        assertTrue(Phone.count(empty, Phone.PANEL_MARKER_A, 45, 21, 144, 8) > 0);
        assertTrue(Phone.blank(empty, 46, 30, 140, 240));
    }

    // Accept
    @Test
    public void acceptMovesTheOfferIntoTheFirstFreeSlot() throws Exception {
        // Slot 0 is taken, so slot 1 is the first free one.
        GameWorld.activeQuests[0] = 3;
        Phone.open(Phone.OFFERS);
        Phone.press(Phone.DOWN);
        int id = GameWorld.offeredQuests[1];
        Phone.press(Phone.FIRE);
        assertEquals(id, GameWorld.activeQuests[1]);
        assertEquals(1, GameWorld.acceptCount);
        // The first accept is stored at index 1 of the history.
        assertEquals(id, GameWorld.acceptHistory[1]);
        assertEquals(-1, GameWorld.offeredQuests[1]);
    }

    @Test
    public void acceptWithFiveActiveQuestsChangesNothing() throws Exception {
        // With no free slot, the accept leaves slots, offers and acceptCount untouched.
        int[] active = {1, 2, 3, 4, 5};
        System.arraycopy(active, 0, GameWorld.activeQuests, 0, 5);
        Phone.open(Phone.OFFERS);
        int[] offers = GameWorld.offeredQuests.clone();
        Phone.press(Phone.FIRE);
        assertArrayEquals(active, GameWorld.activeQuests);
        assertArrayEquals(offers, GameWorld.offeredQuests);
        assertEquals(0, GameWorld.acceptCount);
    }

    // Hand in
    @Test
    public void handInPaysGoldWhoseTextRises() throws Exception {
        GameWorld.activeQuests[2] = 1;
        PlayerStats.boarItems = 10;
        Phone.open(Phone.BOARD_HAND_IN);
        // The notice board's hand-in place maps to group 10 through HAND_IN_GROUPS[0].
        assertEquals(10, GameWorld.questGroup);
        // Quest 1 with 10 boar items is ready, so its row is marked.
        assertTrue(marked(Phone.paint(), 2));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // Quest 1 pays 100 gold and frees its slot, yet leaves the 10 boar items in place.
        assertEquals(100, GameWorld.gold);
        assertEquals(0, GameWorld.activeQuests[2]);
        assertEquals(10, PlayerStats.boarItems);

        int[] px = Phone.paint();
        assertTrue(Phone.shows(px, Phone.plain, YELLOW, "<Nhiệm vụ hoàn thành>", 122));
        // Five paints in total, counting the one above: the gold text stays below y 250 and rises
        // each frame. After the fifth paint, paint has already removed it from bonusTexts.
        int last = 320;
        for (int frame = 0; frame < 5; frame++) {
            if (frame > 0) {
                px = Phone.paint();
            }
            int lowest = 0;
            for (int y = 0; y < 320; y++) {
                if (Phone.count(px, Phone.BONUS_TEXT, 0, y, 240, 1) > 0) {
                    lowest = y;
                }
            }
            assertTrue(lowest > 250 && lowest < last);
            last = lowest;
        }
        assertEquals(0, GameWorld.bonusTexts.size());
    }

    @Test
    public void questNotReadyFailsAtTheNoticeBoardOnly() throws Exception {
        // Quest 2 is not ready with 10 boar items, so the notice board shows the failure notice
        // and keeps the quest.
        GameWorld.activeQuests[0] = 2;
        PlayerStats.boarItems = 10;
        Phone.open(Phone.BOARD_HAND_IN);
        Phone.press(Phone.FIRE);
        assertEquals(2, GameWorld.activeQuests[0]);
        assertTrue(Phone.shows(Phone.paint(), Phone.plain, YELLOW, "<Nhiệm vụ thất bại>", 122));

        // Quest 7 with 5 wings is short of its 10. Mễ tứ đại thẩm shows neither notice and pays
        // nothing.
        GameWorld.activeQuests[0] = 7;
        PlayerStats.batWingItems = 5;
        Phone.open(Phone.ME_TU);
        Phone.press(Phone.FIRE);
        assertEquals(7, GameWorld.activeQuests[0]);
        int[] px = Phone.paint();
        assertFalse(Phone.shows(px, Phone.plain, YELLOW, "<Nhiệm vụ thất bại>", 122));
        assertFalse(Phone.shows(px, Phone.plain, YELLOW, "<Nhiệm vụ hoàn thành>", 122));
        assertEquals(0, GameWorld.gold);
    }

    @Test
    public void handInUsesUpItemsAndResetsKills() throws Exception {
        // Each FIRE hands in the row under the cursor, and DOWN moves to the next slot, because
        // handing in zeroes a slot instead of shifting the others.
        int[] active = {5, 13, 16, 0, 0};
        System.arraycopy(active, 0, GameWorld.activeQuests, 0, 5);
        PlayerStats.herbItems = 35;
        PlayerStats.dragonTendons = 25;
        PlayerStats.flyingDragonKills = 20;
        Phone.open(Phone.THO_REN);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // Herbs drop by 30 and tendons by 20, while flying-dragon kills go to 0. Together the
        // three quests pay 1000 gold.
        assertEquals(5, PlayerStats.herbItems);
        assertEquals(5, PlayerStats.dragonTendons);
        assertEquals(0, PlayerStats.flyingDragonKills);
        assertEquals(400 + 300 + 300, GameWorld.gold);

        GameWorld.activeQuests[0] = 10;
        GameWorld.monsterKills = 25;
        Phone.open(Phone.HAC_Y);
        Phone.press(Phone.FIRE);
        // Quest 10 resets all 25 kills to 0 rather than subtracting its 20, and adds 100 gold.
        assertEquals(0, GameWorld.monsterKills);
        assertEquals(1100, GameWorld.gold);
    }

    @Test
    public void shopTaskIsHandedInAtTheBlacksmith() throws Exception {
        // Sets up the state left after task 29: stage 0 done, one task completed and a purchase
        // pending.
        GameWorld.activeQuests[0] = 30;
        GameWorld.stageDone[0] = true;
        GameWorld.questsCompleted = 1;
        GameWorld.buyPending = true;
        GameWorld.gold = 2500;
        // purchaseCount is not reset by Phone.start, so it is checked relative to its value here.
        int purchases = GameWorld.purchaseCount;
        Phone.open(Phone.THO_REN);
        assertTrue(marked(Phone.paint(), 0));
        Phone.press(Phone.FIRE);
        // 2500 − 2000 = 500. The hand-in marks stage 1 done, raises the completed count to 2 and
        // clears the pending flag.
        assertEquals(500, GameWorld.gold);
        assertTrue(GameWorld.stageDone[1]);
        assertEquals(2, GameWorld.questsCompleted);
        assertFalse(GameWorld.buyPending);
        assertEquals(0, GameWorld.activeQuests[0]);
        assertEquals(purchases + 1, GameWorld.purchaseCount);
    }

    @Test
    public void pickedUpItemsCountTowardTheirQuests() throws Exception {
        // bonus type, the quest that needs the item, its target
        int[][] cases = {{5, 7, 10}, {6, 1, 10}, {9, 4, 10}, {10, 19, 20}, {11, 13, 20}};
        // Opened once. Phone.start leaves world.screen and place alone, so every later paint still
        // draws the quest log.
        Phone.open(Phone.QUEST_LOG);
        for (int i = 0; i < cases.length; i++) {
            Phone.start();
            GameWorld.activeQuests[0] = cases[i][1];
            // One short of the target leaves the row unmarked. The last pickup reaches it exactly
            // and marks it, so readiness is target reached, not exceeded.
            GameWorld.addReward(cases[i][2] - 1, cases[i][0], 0, true);
            assertFalse("type " + cases[i][0], marked(Phone.paint(), 0));
            GameWorld.addReward(1, cases[i][0], 0, true);
            assertTrue("type " + cases[i][0], marked(Phone.paint(), 0));
        }
    }

    // Quest log
    @Test
    public void questLogMarksReadyQuestsAndCancels() throws Exception {
        int[] active = {1, 29, 0, 7, 0};
        System.arraycopy(active, 0, GameWorld.activeQuests, 0, 5);
        PlayerStats.boarItems = 10;
        QuestScreen screen = Phone.open(Phone.QUEST_LOG);
        int[] px = Phone.paint();
        // Only quest 1 is ready. Task 29 and quest 7 are not, since gatePassed and the bat-wing
        // count are both zero.
        assertTrue(marked(px, 0));
        assertFalse(marked(px, 1));
        assertFalse(marked(px, 3));

        Phone.press(Phone.LEFT_SOFT);
        assertTrue(screen.optionsOpen);
        // The options panel shows quest 1's progress, 10 of 10 boar items.
        assertTrue(Phone.shows(Phone.paint(), Phone.small, "10/10", 140));
        // The second LEFT_SOFT, with options open, runs cancelQuest on row 0.
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, GameWorld.activeQuests[0]);
        assertFalse(screen.optionsOpen);
        assertTrue(Phone.shows(Phone.paint(), Phone.plain, "<Hủy nhiệm vụ thành công>", 122));

        // A shop task is main-line and stays
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(29, GameWorld.activeQuests[1]);
        assertTrue(screen.roleLocked);
        assertTrue(Phone.shows(Phone.paint(), Phone.plain, "<Nv chủ tuyến không thể hủy bỏ>", 122));

        // An empty slot is not cancelled
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(screen.optionsOpen);

        // The first RIGHT_SOFT only closes the options. The second goes back to the list and
        // clears world.screen.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(screen.optionsOpen);
        Phone.press(Phone.RIGHT_SOFT);
        assertNull(Phone.world.screen);
    }

    // Enhancement board
    @Test
    public void enhancementBoardHandsOutTheNextShopTask() throws Exception {
        GameWorld.activeQuests[0] = 1;
        Phone.open(Phone.ENHANCE);
        // The first task's text, wrapped to 134 px from (54, 120) in 15 px lines.
        assertTrue(Phone.showsWrapped(Phone.paint(), Phone.plain,
                "Đến Thiên Đình————————qua màn", 134, 54, 120, 15));
        Phone.press(Phone.LEFT_SOFT);
        // Slot 0 holds quest 1, so task 29 lands in slot 1, the first free one.
        assertEquals(29, GameWorld.activeQuests[1]);
        assertTrue(GameWorld.buyPending);
        int[] px = Phone.paint();
        assertTrue(Phone.showsWrapped(px, Phone.plain, "<Nhận thành công>", 138, 50, 160, 20));
        assertTrue(Phone.showsWrapped(px, Phone.plain, "<Đang cường hóa>", 138, 50, 94, 20));

        // Pending: nothing more is handed out
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, GameWorld.activeQuests[2]);
    }

    @Test
    public void enhancementBoardFailsWithAllSlotsTaken() throws Exception {
        int[] active = {1, 2, 3, 4, 5};
        System.arraycopy(active, 0, GameWorld.activeQuests, 0, 5);
        Phone.open(Phone.ENHANCE);
        // With every slot full, no task is handed out and nothing becomes pending.
        Phone.press(Phone.LEFT_SOFT);
        assertArrayEquals(active, GameWorld.activeQuests);
        assertFalse(GameWorld.buyPending);
        assertTrue(Phone.showsWrapped(Phone.paint(), Phone.plain, "<Nhận thất bại>", 138, 50, 160, 20));
    }

    @Test
    public void enhancementBoardIsDoneAfterTwelveTasks() throws Exception {
        // Twelve completed tasks mark the board as finished and set the static maxedOut, which
        // Phone.start clears.
        GameWorld.questsCompleted = 12;
        Phone.open(Phone.ENHANCE);
        assertTrue(Phone.showsWrapped(Phone.paint(), Phone.plain, "<Cường hóa thành công>", 138, 50, 94, 20));
        assertTrue(QuestScreen.maxedOut);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, GameWorld.activeQuests[0]);
    }

    @Test
    public void shopTasksComeInTheBoardsOrder() throws Exception {
        // With the gate passed and plenty of gold, each task can be handed in as soon as it is
        // given.
        GameWorld.gatePassed = true;
        GameWorld.gold = 1000000;
        for (int k = 0; k < 12; k++) {
            Phone.open(Phone.ENHANCE);
            Phone.press(Phone.LEFT_SOFT);
            // Each hand-in frees slot 0, so task k goes there and marks stage k done.
            assertEquals(29 + k, GameWorld.activeQuests[0]);
            Phone.open(Phone.THO_REN);
            Phone.press(Phone.FIRE);
            assertTrue(GameWorld.stageDone[k]);
            assertEquals(k + 1, GameWorld.questsCompleted);
        }
    }

    // Group flags
    @Test
    public void groupFlagsFollowTheActiveQuests() throws Exception {
        Phone.open(Phone.OFFERS);
        // Set after opening so the test controls which quests row 0 and row 1 accept.
        GameWorld.offeredQuests[0] = 7;
        GameWorld.offeredQuests[1] = 8;
        Phone.press(Phone.FIRE);
        assertTrue(GameWorld.needGroup7to9);
        assertTrue(GameWorld.missing7to9);
        // With 10 wings, accepting quest 8 finds quest 7 ready, and the 7-to-9 group is no longer
        // missing.
        PlayerStats.batWingItems = 10;
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertFalse(GameWorld.missing7to9);

        Phone.open(Phone.ENHANCE);
        // Task 29 joins the 4-to-40 group, which is now both needed and missing.
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(GameWorld.needGroup4to40);
        assertTrue(GameWorld.missing4to40);

        Phone.open(Phone.ME_TU);
        Phone.press(Phone.FIRE);
        Phone.paint();
        // After quest 7 is handed in, quest 8 is still active, so the group is still needed and
        // counts as missing again.
        assertTrue(GameWorld.needGroup7to9);
        assertTrue(GameWorld.missing7to9);

        Phone.open(Phone.QUEST_LOG);
        // Row 1 holds quest 8. Cancelling it removes the last 7-to-9 quest, while task 29 in slot
        // 2 keeps the 4-to-40 group needed.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.LEFT_SOFT);
        Thread.sleep(450);
        Phone.paint();
        assertFalse(GameWorld.needGroup7to9);
        assertTrue(GameWorld.needGroup4to40);
    }
}
