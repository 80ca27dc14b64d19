/*
 * Runs a quest board on a 240 by 320 MIDP screen: an offer list to accept quests from, up to five
 * active quests to hand in, a log with a detail panel, and a shop board that hands out twelve
 * staged tasks in order. Key handlers change static GameWorld and PlayerStats fields and the paint
 * methods read them each frame. A quest id from 1 to 46 selects its text, readiness test, detail
 * page and hand-in branch through parallel switches, and an active slot holding 0 is empty. After
 * slot changes, resetTaskFlags then updateTaskFlags rebuild the group flags, either at once or
 * while the following notice is painted.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One screen object serves the offer list (screenState 0/1), the active quest list (paintHandIn and
 * paintQuestLog) and the shop board. All quest state lives in GameWorld and PlayerStats statics, so
 * two instances share it. Quest ids run from 1 to 46.
 */
public final class QuestScreen {

    /**
     * Default font, used only by measureItemWidth to size the scrolling row text; the texts
     * themselves are drawn in whatever font the Graphics holds at that moment.
     */
    private Font font;

    /**
     * Ids 1 to 3, counted by PlayerStats.boarItems. Each task text is wired by id in three
     * separate switches (drawItemText, measureItemWidth and drawQuestDetail), so a new or renamed
     * text has to be added to all three or it will be missing from one view.
     */
    private String hunt10Board = "T\u00ecm 10 D\u00e3 Tr\u01b0 B\u00ec\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o";
    private String hunt30Board = "T\u00ecm 30 D\u00e3 Tr\u01b0 B\u00ec\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o";
    private String hunt50Board = "T\u00ecm 50 D\u00e3 Tr\u01b0 B\u00ec\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o";

    /**
     * Ids 4 to 6, counted by PlayerStats.herbItems; handing in 5 or 6 removes the target amount of
     * herbs.
     */
    private String forestHerb10 = "V\u00e0o r\u1eebng sinh m\u1ec7nh l\u1ea5y 10 c\u00e2y kh\u00f4 m\u1ed9c chi\u2014\u2014Th\u1ee3 r\u00e8n";
    private String forestHerb30 = "V\u00e0o r\u1eebng sinh m\u1ec7nh l\u1ea5y 30 c\u00e2y kh\u00f4 m\u1ed9c chi\u2014\u2014Th\u1ee3 r\u00e8n";
    private String forestHerb50 = "V\u00e0o r\u1eebng sinh m\u1ec7nh l\u1ea5y 50 c\u00e2y kh\u00f4 m\u1ed9c chi\u2014\u2014Th\u1ee3 r\u00e8n";

    /**
     * Ids 7 to 9, counted by PlayerStats.batWingItems, with targets 10, 20 and 30 rather than the
     * 10/30/50 of ids 1 to 6.
     */
    private String batWing10 = "T\u00ecm 10 c\u00e1nh d\u01a1i\u2014\u2014M\u1ec5 t\u1ee9 \u0111\u1ea1i th\u1eabm";
    private String batWing20 = "T\u00ecm 20 c\u00e1nh d\u01a1i\u2014\u2014M\u1ec5 t\u1ee9 \u0111\u1ea1i th\u1eabm";
    private String batWing30 = "T\u00ecm 30 c\u00e1nh d\u01a1i\u2014\u2014M\u1ec5 t\u1ee9 \u0111\u1ea1i th\u1eabm";

    /**
     * Ids 10 to 12, all counted by the shared GameWorld.monsterKills, which handleAction resets to
     * 0 on hand-in.
     */
    private String killBat20 = "Ti\u00eau di\u1ec7t 20 con d\u01a1i\u2014\u2014H\u1eafc Y Nh\u00e2n";
    private String killBat40 = "Ti\u00eau di\u1ec7t 40 con d\u01a1i\u2014\u2014H\u1eafc Y Nh\u00e2n";
    private String killBat60 = "Ti\u00eau di\u1ec7t 60 con d\u01a1i\u2014\u2014H\u1eafc Y Nh\u00e2n";

    /**
     * Ids 13 to 15, counted by PlayerStats.dragonTendons; the hand-in subtracts the target.
     */
    private String dragonTendon20 = "T\u00ecm 20 Long C\u00e2n\u2014\u2014Th\u1ee3 r\u00e8n";
    private String dragonTendon40 = "T\u00ecm 40 Long C\u00e2n\u2014\u2014Th\u1ee3 r\u00e8n";
    private String dragonTendon60 = "T\u00ecm 60 Long C\u00e2n\u2014\u2014Th\u1ee3 r\u00e8n";

    /**
     * Ids 16 to 18, counted by PlayerStats.flyingDragonKills; the hand-in subtracts the target.
     */
    private String defeatFlyingDragon20 = "\u0110\u00e1nh b\u1ea1i 20 phi long\u2014\u2014Th\u1ee3 r\u00e8n";
    private String defeatFlyingDragon40 = "\u0110\u00e1nh b\u1ea1i 40 phi long\u2014\u2014Th\u1ee3 r\u00e8n";
    private String defeatFlyingDragon60 = "\u0110\u00e1nh b\u1ea1i 60 phi long\u2014\u2014Th\u1ee3 r\u00e8n";

    /**
     * Ids 19 to 21, counted by PlayerStats.dragonHeads. These texts are long, so in the detail
     * panel they wrap over several lines and scroll up through the 50 px clip.
     */
    private String dragonHead20 = "Sau khi c\u1ef1 long ch\u1ebft, c\u1ed1t c\u1ee7a n\u00f3 h\u00f3a th\u00e0nh y\u00eau tinh c\u1ed1t long, h\u00e3y \u0111em 20 c\u00e1i \u0111\u1ea7u c\u1ed1t long v\u1ec1 \u0111\u00e2y \u0111\u1ec3 ch\u1ee9ng minh ng\u01b0\u01a1i l\u00e0 d\u0169ng s\u0129\u2014\u2014H\u1eafc Y Nh\u00e2n";
    private String dragonHead40 = "Sau khi c\u1ef1 long ch\u1ebft, c\u1ed1t c\u1ee7a n\u00f3 h\u00f3a th\u00e0nh y\u00eau tinh c\u1ed1t long, h\u00e3y \u0111em 40 c\u00e1i \u0111\u1ea7u c\u1ed1t long v\u1ec1 \u0111\u00e2y \u0111\u1ec3 ch\u1ee9ng minh ng\u01b0\u01a1i l\u00e0 d\u0169ng s\u0129\u2014\u2014 H\u1eafc Y Nh\u00e2n";
    private String dragonHead60 = "Sau khi c\u1ef1 long ch\u1ebft, c\u1ed1t c\u1ee7a n\u00f3 h\u00f3a th\u00e0nh y\u00eau tinh c\u1ed1t long, h\u00e3y \u0111em 60 c\u00e1i \u0111\u1ea7u c\u1ed1t long v\u1ec1 \u0111\u00e2y \u0111\u1ec3 ch\u1ee9ng minh ng\u01b0\u01a1i l\u00e0 d\u0169ng s\u0129\u2014\u2014H\u1eafc Y Nh\u00e2n";

    /**
     * Ids 22 to 27; their targets are the 1 and five 5s near the end of questTargets, each checked
     * against one PlayerStats kill counter.
     */
    private String defeatLordTask = "Ti\u00eau di\u1ec7t d\u00e3 tr\u01b0 v\u01b0\u01a1ng *1\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o ";
    private String defeatTreeDemonTask = "Ti\u00eau di\u1ec7t h\u1eafc \u00e1m th\u1ee5 y\u00eau *5\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o ";
    private String defeatRedBatTask = "Ti\u00eau di\u1ec7t d\u01a1i \u0111\u1ecf *5\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o ";
    private String defeatLionKingTask = "Ti\u00eau di\u1ec7t s\u01b0 v\u01b0\u01a1ng *5\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o ";
    private String defeatFireDragonTask = "Ti\u00eau di\u1ec7t h\u1ecfa long *5\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o";
    private String defeatBerserkFlyingDragonTask = "Ti\u00eau di\u1ec7t cu\u1ed3ng b\u1ea1o phi long *5\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o ";

    /**
     * Id 28, met once PlayerStats.dragonKingBones is above 0, which is why its target in
     * questTargets is 1.
     */
    private String volcanoCoreTask = "V\u00e0o n\u00fai l\u1eeda l\u1ea5y c\u1ed1t Long V\u01b0\u01a1ng*1\u2014\u2014B\u1ea3ng th\u00f4ng b\u00e1o";

    /**
     * Target count per quest, indexed by id minus one for ids 1 to 28; drawQuestDetail shows it as
     * the denominator of the progress line. The thresholds in isRequirementMet repeat these
     * numbers rather than reading this array, so both must change together. Example: id 14 reads
     * index 13, which holds 40, and isRequirementMet(14) asks for dragonTendons >= 40.
     */
    private int[] questTargets = {10,30,50, 10,30,50, 10,20,30, 20,40,60, 20,40,60, 20,40,60, 20,40,60, 1,5,5,5,5,5,1};

    /**
     * Hint texts shown under the hint heading of drawQuestDetail. The A, B and C fields of each
     * family go with the three tiers of one quest family: boarMapMarkA to C with ids 1 to 3,
     * treeDemonMapMarkA to C with 4 to 6, batMapMarkA to C with 7 to 9, allMapsBatA to C with 10
     * to 12, fireDragonMapMarkA to C with 13 to 15, flyingDragonMapMarkA to C with 16 to 18 and
     * legendHintA to C with 19 to 21.
     */
    private String boarMapMarkA = "D\u00e3 Tr\u01b0 c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String boarMapMarkB = "D\u00e3 Tr\u01b0 c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String boarMapMarkC = "D\u00e3 Tr\u01b0 c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";

    private String treeDemonMapMarkA = "Th\u1ee5 Y\u00eau c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String treeDemonMapMarkB = "Th\u1ee5 Y\u00eau c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String treeDemonMapMarkC = "Th\u1ee5 Y\u00eau c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";

    private String batMapMarkA = "D\u01a1i c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String batMapMarkB = "D\u01a1i c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String batMapMarkC = "D\u01a1i c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";

    private String allMapsBatA = "T\u1ea5t c\u1ea3 b\u1ea3n \u0111\u1ed3 \u0111\u1ec1u c\u00f3 d\u01a1i";
    private String allMapsBatB = "T\u1ea5t c\u1ea3 b\u1ea3n \u0111\u1ed3 \u0111\u1ec1u c\u00f3 d\u01a1i";
    private String allMapsBatC = "T\u1ea5t c\u1ea3 b\u1ea3n \u0111\u1ed3 \u0111\u1ec1u c\u00f3 d\u01a1i";

    private String fireDragonMapMarkA = "H\u1ecfa Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String fireDragonMapMarkB = "H\u1ecfa Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String fireDragonMapMarkC = "H\u1ecfa Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";

    private String flyingDragonMapMarkA = "Phi Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String flyingDragonMapMarkB = "Phi Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String flyingDragonMapMarkC = "Phi Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";

    private String legendHintA = "Theo truy\u1ec1n thuy\u1ebft Long C\u1ed1t ch\u1ec9 xu\u1ea5t hi\u1ec7n trong Long m\u1ed9";
    private String legendHintB = "Theo truy\u1ec1n thuy\u1ebft Long C\u1ed1t ch\u1ec9 xu\u1ea5t hi\u1ec7n trong Long m\u1ed9";
    private String legendHintC = "Theo truy\u1ec1n thuy\u1ebft Long C\u1ed1t ch\u1ec9 xu\u1ea5t hi\u1ec7n trong Long m\u1ed9";

    /**
     * Single hints for ids 22 to 28 in this order: firstGateHint 22, treeDemonMapMarkD 23,
     * twoGatesHint 24, lionKingMapMark 25, dragonMapMarkA 26, flyingDragonMapMarkD 27 and
     * lastGateHint 28.
     */
    private String firstGateHint = "Nh\u1ea5t \u0111\u1ea1i quan c\u1eeda \u1ea3i cu\u1ed1i ng\u01b0\u01a1i s\u1ebd g\u1eb7p D\u00e3 Tr\u01b0 V\u01b0\u01a1ng";
    private String treeDemonMapMarkD = "Th\u1ee5 Y\u00eau c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String twoGatesHint = "C\u1eeda hai \u1ea3i \u0111\u1ea1i quan s\u1ebd g\u1eb7p d\u01a1i";
    private String lionKingMapMark = "S\u01b0 V\u01b0\u01a1ng c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String dragonMapMarkA = "B\u1ea1o Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String flyingDragonMapMarkD = "B\u1ea1o Phi Long c\u00f3 m\u1eb7t \u1edf 1 s\u1ed1 n\u01a1i tr\u00ean b\u1ea3n \u0111\u1ed3";
    private String lastGateHint = "C\u1eeda \u1ea3i cu\u1ed1i c\u00f9ng c\u1ed1t Long v\u01b0\u01a1ng";

    /**
     * Task texts for ids 29 to 40, one per shop stage; stage k of GameWorld.stageDone is quest id
     * 29 + k. The gold figure written in each text equals the gold threshold in isRequirementMet
     * and the amount handleAction deducts for that id.
     */
    private String heavenPassTask = "\u0110\u1ebfn Thi\u00ean \u0110\u00ecnh\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014qua m\u00e0n";
    private String goldBuy2000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20142000";
    private String goldBuy3000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20143000";
    private String goldBuy5000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20145000";
    private String goldBuy5000bTask = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20145000";
    private String goldBuy10000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201410000";
    private String goldBuy3000cTask = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20143000";
    private String goldBuy20000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201420000";
    private String goldBuy22000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201422000";
    private String goldBuy25000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201425000";
    private String goldBuy40000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201440000";
    private String goldBuy50000Task = "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201450000";

    /**
     * The same twelve texts as heavenPassTask to goldBuy50000Task, in the same order, indexed by
     * GameWorld.questsCompleted on the shop board. Since handleAction raises questsCompleted by
     * one each time it sets a stageDone entry, index k here names the task handleSoftKey hands out
     * next, id 29 + k. The array length also caps the shop: at 12 completions paintShopBoard and
     * handleSoftKey stop offering anything.
     */
    private String[] shopItems = {
        "\u0110\u1ebfn Thi\u00ean \u0110\u00ecnh\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014qua m\u00e0n",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20142000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20143000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20145000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20145000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201410000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u20143000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201420000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201422000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201425000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201440000",
        "Mua kim ti\u1ec1n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u201450000"
    };

    /**
     * Texts for ids 41 to 46, whose progress is a single GameWorld flag each; questGroup 4 marks
     * them ready in paintHandIn, but handleAction returns in that group without handing them in.
     */
    private String defeatLordShopTask = "Ti\u00eau di\u1ec7t D\u00e3 Tr\u01b0 v\u01b0\u01a1ng";
    private String defeatScorpionShopTask = "Ti\u00eau di\u1ec7t b\u00f2 c\u1ea1p trong H\u00e0n B\u0103ng cung";
    private String defeatLionKingShopTask = "Ti\u00eau di\u1ec7t s\u01b0 t\u1eed v\u01b0\u01a1ng T\u00e2n Ba";
    private String defeatBeastShopTask = "Ti\u00eau di\u1ec7t qu\u00e1i v\u1eadt \u0110\u1ed9ng B\u0103ng Cung";
    private String defeatDragonShopTask = "Ti\u00eau di\u1ec7t c\u1ed1t Long v\u01b0\u01a1ng";
    private String defeatTaLongShopTask = "Ti\u00eau di\u1ec7t T\u00e0 Long v\u01b0\u01a1ng";

    /**
     * Images are loaded by the constructors and set to null by releaseImages; every paint method
     * dereferences several of them, so painting after releaseImages fails on the first null it
     * reaches.
     */
    private Image backgroundTile;
    private Image gridTile;
    private Image cellTile;
    private Image boardIcon;
    private Image footerImage;
    private Image rewardIcon;
    private Image readyMarker;
    private Image headerIcon;
    private Image panelTop;
    private Image panelSide;
    private Image panelCornerA;
    private Image panelCornerB;
    private Image panelMarkerA;
    private Image panelMarkerB;
    /**
     * Filled only by the no-argument constructor, from rewardIcon's width.
     */
    private int[] cornerOffsets = new int[2];

    /**
     * 0 shows the offer list and 1 shows the detail panel; paintOffers draws nothing for any other
     * value.
     */
    public int screenState;
    /**
     * Hand-in failure notice and its start time; handleAction sets them only in questGroup 10 when
     * no listed quest under the cursor is ready, and paintHandIn clears the flag 400 ms later.
     */
    private boolean taskFailed;
    private long failTime;
    /**
     * While this is set, paintHandIn also rebuilds the group flags on every frame, which is how a
     * hand-in done by handleAction reaches those flags.
     */
    private boolean taskDoneNotice;
    private long doneTime;
    /**
     * Set from outside this class; when true, paintQuestLog replaces the list with the detail
     * panel for activeQuests[selectedRow].
     */
    public boolean optionsOpen;
    /**
     * Set from outside this class; it only chooses which of the two cancel messages paintQuestLog
     * shows.
     */
    public boolean roleLocked;
    /**
     * Cleared by paintQuestLog, which rebuilds the group flags at that same moment, so after a
     * cancel the flags change only once the notice has shown for 400 ms.
     */
    private boolean questNoticeShown;
    private long noticeTime;
    /**
     * Static, so every instance and other classes see one value; paintShopBoard raises it once
     * questsCompleted reaches shopItems.length, and nothing in this class lowers it again.
     */
    public static boolean maxedOut;
    /**
     * Shop board notice state: handleSoftKey sets rewardDone when it assigns a task, or
     * rewardFailed when no slot is free, and stamps rewardTime; paintShopBoard shows whichever is
     * set and clears both after 400 ms.
     */
    private long rewardTime;
    private boolean rewardDone;
    private boolean rewardFailed;
    /**
     * Shifts every piece of the bordered panel up by this many pixels in paintOffers,
     * paintQuestLog and paintShopBoard; the text positions inside the panel are absolute and do
     * not move with it.
     */
    private int panelOffset = 10;
    /**
     * Quest id groups checked by updateTaskFlags. Each must list the same ids as the matching
     * questGroup case in paintHandIn.
     */
    private int[] linkedTo7 = {7, 8, 9};
    private int[] linkedTo10 = {10, 11, 12, 19, 20, 21};
    private int[] linkedTo1 = {1, 2, 3, 22, 23, 24, 25, 26, 27, 28};
    private int[] linkedTo4 = {4, 5, 6, 13, 14, 15, 16, 17, 18, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40};
    /**
     * Top y of each of the five list rows. Row clips, row text, the blinking cursor and
     * readyMarker all use these values, while drawListFrame places its tiles from image sizes, so
     * the two must agree for the text to sit inside the drawn rows.
     */
    private int[] rowY = {54, 90, 128, 165, 202};
    /**
     * Cursor row, kept in 0..4 by wrap-around in handleKey and handleAction; it indexes rowY (five
     * entries), offeredQuests and activeQuests.
     */
    int selectedRow = 0;

    /**
     * Only the flag of the selected row is true; handleKey rewrites all five after every key in
     * the offer list, and only handleKey changes them. Row 0 starts true to match selectedRow 0.
     */
    private boolean scrollLeft0 = true;
    private boolean scrollLeft1 = false;
    private boolean scrollLeft2 = false;
    private boolean scrollLeft3 = false;
    private boolean scrollLeft4 = false;

    /**
     * Horizontal text offset per row, negative while the text scrolls left; drawScrolling holds an
     * unselected row at 0.
     */
    private int scrollX0;
    private int scrollX1;
    private int scrollX2;
    private int scrollX3;
    private int scrollX4;

    /**
     * Pixels the selected row moves per drawScrolling call.
     */
    private int scrollSpeed = 1;
    /**
     * Width of the selected offer's text, set only by measureItemWidth; drawScrolling uses this
     * one value for the wrap test of every row.
     */
    private int textWidth = 0;
    /**
     * Top y of the task text in the detail panel. drawQuestDetail moves it up one pixel per frame
     * from 50 and puts it back to 50 at 10, and paintQuestLog resets it to 50 whenever the list is
     * showing, so the text starts at the top the next time the panel opens.
     */
    private int wrapOffset = 50;

    static {
        Font.getDefaultFont();
    }

    // Rolls the offered quests, re-rolling any that are already active or offered twice.
    QuestScreen(byte unused) {
        // Each pass picks a random pool entry for one offer slot. Stepping offerIndex back before
        // the loop's increment makes that slot roll again, so the loop only ends once every offer
        // differs from the active quests and from the earlier offers; the pool therefore has to
        // hold enough ids that are not already active.
        for (int offerIndex = 0; offerIndex < GameWorld.offeredQuests.length; ++offerIndex) {
            int poolIndex = GameWorld.randomInt(GameWorld.questPool.length);
            GameWorld.offeredQuests[offerIndex] = GameWorld.questPool[poolIndex];

            for (int activeIndex = 0; activeIndex < GameWorld.activeQuests.length; ++activeIndex) {
                // This check always looks at offer slot 0, whatever offerIndex is: it re-rolls
                // offeredQuests[0] until it differs from the active slot being scanned.
                if (GameWorld.activeQuests[activeIndex] == GameWorld.offeredQuests[0]) {
                    do {
                        GameWorld.offeredQuests[0] = GameWorld.questPool[GameWorld.randomInt(GameWorld.questPool.length)];
                    } while(GameWorld.activeQuests[activeIndex] == GameWorld.offeredQuests[0]);
                }

                // A clash with an active quest sends the same slot round again. Slot 0 has no step
                // back, but it was just made to differ from this active slot, so the test cannot
                // match there.
                if (GameWorld.activeQuests[activeIndex] == GameWorld.offeredQuests[offerIndex]) {
                    if (offerIndex > 0) {
                        offerIndex--;
                    }

                    // foundDuplicate ends true only when the scan broke on a clash, because each
                    // active slot that does not match sets it back to false.
                    GameWorld.foundDuplicate = true;
                    break;
                }

                GameWorld.foundDuplicate = false;
            }

            // Only offers that passed the active check are compared with the earlier offers.
            // Example: with slots 0 and 1 holding 3 and 5 and slot 2 rolling 3, the match with
            // slot 0 lowers offerIndex to 1, and the next pass rolls slot 2 again.
            if(!GameWorld.foundDuplicate && offerIndex > 0) {
                for(int earlier = 0; earlier < offerIndex; earlier++) {
                    if(GameWorld.offeredQuests[earlier] == GameWorld.offeredQuests[offerIndex]) {
                        offerIndex--;
                        break;
                    }
                }
            }
        }
        // These images serve paintOffers and paintShopBoard, neither of which draws readyMarker or
        // rewardIcon.
        this.font = Font.getDefaultFont();
        this.boardIcon = GameWorld.loadImage("/game/j46.png");
        this.backgroundTile = GameWorld.loadImage("/game/j91.png");
        this.gridTile = GameWorld.loadImage("/game/j92.png");
        this.cellTile = GameWorld.loadImage("/game/j94.png");
        this.footerImage = GameWorld.loadImage("/game/j67.png");
        this.headerIcon = GameWorld.loadImage("/game/j104.png");
        this.panelTop = GameWorld.loadImage("/game/j77.png");
        this.panelSide = GameWorld.loadImage("/game/j78.png");
        this.panelCornerA = GameWorld.loadImage("/game/j79.png");
        this.panelCornerB = GameWorld.loadImage("/game/j80.png");
        this.panelMarkerA = GameWorld.loadImage("/game/j81.png");
        this.panelMarkerB = GameWorld.loadImage("/game/j82.png");
    }

    /**
     * Only this constructor loads readyMarker and rewardIcon. drawSlot, paintHandIn and
     * paintQuestLog need an instance built this way, because the byte constructor leaves
     * readyMarker null.
     */
    QuestScreen() {
        this.font = Font.getDefaultFont();
        this.headerIcon = GameWorld.loadImage("/game/j104.png");
        this.boardIcon = GameWorld.loadImage("/game/j46.png");
        this.backgroundTile = GameWorld.loadImage("/game/j91.png");
        this.gridTile = GameWorld.loadImage("/game/j92.png");
        this.cellTile = GameWorld.loadImage("/game/j94.png");
        this.footerImage = GameWorld.loadImage("/game/j67.png");
        this.readyMarker = GameWorld.loadImage("/game/j103.png");
        this.rewardIcon = GameWorld.loadImage("/game/j101.png");
        // Example: a 40 px wide rewardIcon gives 240 - 40 = 200 for index 1 and 200 % 8 = 0 for
        // index 0.
        this.cornerOffsets[0] = (240 - this.rewardIcon.getWidth()) % 8;
        this.cornerOffsets[1] = 240 - this.rewardIcon.getWidth();
        this.panelTop = GameWorld.loadImage("/game/j77.png");
        this.panelSide = GameWorld.loadImage("/game/j78.png");
        this.panelCornerA = GameWorld.loadImage("/game/j79.png");
        this.panelCornerB = GameWorld.loadImage("/game/j80.png");
        this.panelMarkerA = GameWorld.loadImage("/game/j81.png");
        this.panelMarkerB = GameWorld.loadImage("/game/j82.png");
    }

    /**
     * Sets to null the images the paint methods draw with, so they can be collected; it belongs
     * after the last paint call on this instance.
     */
    public final void releaseImages() {
        this.backgroundTile = null;
        this.gridTile = null;
        this.cellTile = null;
        this.boardIcon = null;
        this.footerImage = null;
        this.readyMarker = null;
        this.headerIcon = null;
        this.panelTop = null;
        this.panelSide = null;
        this.panelCornerA = null;
        this.panelCornerB = null;
        this.panelMarkerA = null;
        this.panelMarkerB = null;
    }

    /**
     * Draws readyMarker centred across the 240 px width at the row's top when the slot holds
     * questId and its requirement is met. Callers try every id of a group for every slot, and a
     * slot holds one id, so each row gets at most one marker.
     */
    private void drawSlot(int slot, int questId, Graphics graphics) {
        if (GameWorld.activeQuests[slot] == questId && isRequirementMet(questId)) {
            graphics.drawImage(this.readyMarker, (240 - this.readyMarker.getWidth()) / 2, this.rowY[slot], 0);
        }

    }

    /**
     * Same test as drawSlot without drawing; updateTaskFlags uses it to decide whether a group has
     * a quest ready to hand in.
     */
    static boolean isSlotReady(int slot, int questId) {
        return GameWorld.activeQuests[slot] == questId && isRequirementMet(questId);
    }

    /**
     * Lays out the five-row list from image sizes. With bw and bh the backgroundTile size, the
     * left end tile of row r sits at x 2bw, y 2bh + r(bh + bh/2); a run of 31 cellTile columns
     * from x 3bw forms the top and bottom edges of each row, closed on the right by gridTile.
     */
    private void drawListFrame(Graphics graphics) {
        SpriteDrawer.fillBackdrop(graphics, 0, 0, 240, 320, 0, 210);

        for(int row = 0; row < 5; ++row) {
            // Example with a 20 by 20 backgroundTile: rows start at y 40, 70, 100, 130 and 160, 30
            // px apart.
            graphics.drawImage(this.backgroundTile, this.backgroundTile.getWidth() << 1, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * row, 0);
            graphics.drawImage(this.gridTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * 31, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * row, 0);
        }

        for(int column = 0; column < 31; ++column) {
            // Ten edge lines per column, two per row: the top line at the row's start and the
            // bottom line bh - 4, bh - 5 or bh - 6 below it. With bh 20 they fall at 40/56, 70/86,
            // 100/115, 130/145 and 160/174. In forms such as bh + bh / 2 << 1 the shift binds
            // last, so it means (bh + bh/2) * 2.
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, this.backgroundTile.getHeight() << 1, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() - 4, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() / 2 + (this.backgroundTile.getHeight() << 1) - 4, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2 << 1), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() << 2) - 5, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * 3, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() / 2 + this.backgroundTile.getHeight() * 5 - 5, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2 << 2), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() * 7 - 6, 0);
            // The footer and its two icon frames, 15 px apart, sit at one fixed place, so drawing
            // them on each of the 31 passes leaves the same picture as drawing them once.
            graphics.drawImage(this.footerImage, 240 - this.footerImage.getWidth(), 320 - this.footerImage.getHeight(), 0);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10, 320 - this.footerImage.getHeight() + 5, 15, 16, 12, graphics);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10 + 15, 320 - this.footerImage.getHeight() + 5, 15, 16, 13, graphics);
        }

    }

    /**
     * Anchor 0 on drawImage means top-left.
     */
    public final void paintOffers(Graphics g) {
        System.out.println("explain--->"+this.screenState);
        switch(this.screenState) {
            case 0:
                drawListFrame(g);
                // The small system font set here stays in effect for the row texts drawn below.
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                   // The left footer with two header frames, together with the right footer from
                   // drawListFrame, closes the list at the bottom of the screen.
                   g.drawImage(this.footerImage, 0, 320 - this.footerImage.getHeight(), 0);
                   SpriteDrawer.drawFrame(this.headerIcon, 8, 320 - this.footerImage.getHeight() + 5, 16, 15, 18, g);
                   SpriteDrawer.drawFrame(this.headerIcon, 25, 320 - this.footerImage.getHeight() + 5, 16, 15, 19, g);
                // Each row gets its own 189 by 17 clip. drawScrolling draws the text at all five
                // row positions, so the clip is what keeps only this row's copy visible; an offer
                // already taken holds -1 and is skipped.
                for(int i = 0; i < 5; ++i) {
                    g.setClip(26, this.rowY[i], 189, 17);
                    if (GameWorld.offeredQuests[i] != -1) drawItemText(GameWorld.offeredQuests[i], g);
                }
                // The clip is widened before the cursor, whose outline starts one pixel left of
                // the row clip.
                g.setClip(0, 0, 240, 320);
                g.setColor(255, 255, 0);
                // The cursor alternates on blinkFrame parity between the full row outline at x 25
                // and one inset by 2 px on every side, which makes it pulse.
                if (GameWorld.blinkFrame % 2 == 0) g.drawRect(25, this.rowY[this.selectedRow], 189, 17);
                else g.drawRect(27, this.rowY[this.selectedRow] + 2, 185, 13 );
                return;
            case 1:
                // Detail view: dims the whole screen, then builds a bordered panel from panelTop
                // and panelSide at the top corners, 45 panelMarkerB tiles down each side, two
                // bottom corner pieces and 24 panelMarkerA tiles along top and bottom, all raised
                // by panelOffset.
                SpriteDrawer.fillBackdrop(g, 0, 0, 240, 320, 0, 210);
                g.drawImage(this.footerImage, 240 - this.footerImage.getWidth(), 320 - this.footerImage.getHeight(), 0);
                SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10, 320 - this.footerImage.getHeight() + 5, 15, 16, 12, g);
                SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10 + 15, 320 - this.footerImage.getHeight() + 5, 15, 16, 13, g);
                // Example with a 10 by 10 panelTop: it lands at (35, 19), and the side tiles start
                // at y 29 and step 8 px, the tile height less 2, so neighbours overlap.
                g.drawImage(this.panelTop, 40 - this.panelTop.getWidth() + 5, 39 - this.panelTop.getHeight() - this.panelOffset, 0);
                g.drawImage(this.panelSide, 45 + this.panelMarkerA.getWidth() * 24, 39 - this.panelTop.getHeight() - this.panelOffset, 0);
                for(int i=0; i < 45; ++i) {
                    g.drawImage(this.panelMarkerB, 38, 39 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
                    g.drawImage(this.panelMarkerB, 44 + this.panelMarkerA.getWidth() * 24 + this.panelMarkerB.getWidth(), 39 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
                }
                g.drawImage(this.panelCornerA, 38, 156 + (this.panelTop.getHeight() - 2) * 21 - this.panelOffset, 0);
                g.drawImage(this.panelCornerB, 45 + this.panelMarkerA.getWidth() * 24, 150 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerB.getHeight() - this.panelOffset, 0);
                for(int i=0; i < 24; ++i) {
                    g.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 39 - this.panelTop.getHeight() - this.panelOffset, 0);
                    g.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 155 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerA.getHeight() - this.panelOffset, 0);
                }
                // The clip is reset so drawQuestDetail starts from the full screen and can set its
                // own.
                g.setClip(0, 0, 240, 320);
                // The detail always follows the cursor row of the offer list; a taken offer holds
                // -1, which matches no case, so only the empty panel shows.
                drawQuestDetail(GameWorld.offeredQuests[this.selectedRow], g);
                return;
        }
    }

    /**
     * Active quest list for hand-in: only ids of GameWorld.questGroup get a ready marker, the same
     * ids handleAction accepts for that group.
     */
    public final void paintHandIn(Graphics g) {
        drawListFrame(g);
        
        // Empty slots hold 0 and drawItemText draws nothing for 0, so the != -1 test only matters
        // for -1.
        for(int i = 0; i < 5; ++i) { g.setClip(26, this.rowY[i], 189, 17);
              if (GameWorld.activeQuests[i] != -1) {
                 drawItemText(GameWorld.activeQuests[i], g);
              }
              g.setClip(0, 0, 240, 320);
           }
        
        // Each case tries the same ids as the hand-in branches of handleAction for that
        // questGroup; group 4 covers ids 41 to 46, which can be marked here but not handed in.
        switch(GameWorld.questGroup) {
            case 1:
                for(int i = 0; i < 5; ++i) {
                    drawSlot(i, 7, g);
                    drawSlot(i, 8, g);
                    drawSlot(i, 9, g);
                }
                break;
            case 2:
                for(int i = 0; i < 5; ++i) {
                    drawSlot(i, 10, g);
                    drawSlot(i, 11, g);
                    drawSlot(i, 12, g);
                    drawSlot(i, 19, g);
                    drawSlot(i, 20, g);
                    drawSlot(i, 21, g);
                }
                break;
            case 3:
                for(int i = 0; i < 5; ++i) {
                    drawSlot(i, 4, g);
                    drawSlot(i, 5, g);
                    drawSlot(i, 6, g);
                    drawSlot(i, 13, g);
                    drawSlot(i, 14, g);
                    drawSlot(i, 15, g);
                    drawSlot(i, 16, g);
                    drawSlot(i, 17, g);
                    drawSlot(i, 18, g);
                    drawSlot(i, 29, g);
                    drawSlot(i, 30, g);
                    drawSlot(i, 31, g);
                    drawSlot(i, 32, g);
                    drawSlot(i, 33, g);
                    drawSlot(i, 34, g);
                    drawSlot(i, 35, g);
                    drawSlot(i, 36, g);
                    drawSlot(i, 37, g);
                    drawSlot(i, 38, g);
                    drawSlot(i, 39, g);
                    drawSlot(i, 40, g);
                }
                break;
            case 4:
                for(int i = 0; i < 5; ++i) {
                    drawSlot(i, 41, g);
                    drawSlot(i, 42, g);
                    drawSlot(i, 43, g);
                    drawSlot(i, 44, g);
                    drawSlot(i, 45, g);
                    drawSlot(i, 46, g);
                }
                break;
            case 10:
                for(int i = 0; i < 5; ++i) {
                    drawSlot(i, 1, g);
                    drawSlot(i, 2, g);
                    drawSlot(i, 3, g);
                    drawSlot(i, 22, g);
                    drawSlot(i, 23, g);
                    drawSlot(i, 24, g);
                    drawSlot(i, 25, g);
                    drawSlot(i, 26, g);
                    drawSlot(i, 27, g);
                    drawSlot(i, 28, g);
                }
                break;
        }

        // Yellow is set for the cursor and stays set for the notice text below.
        g.setColor(255, 255, 0);
        
        if (GameWorld.blinkFrame % 2 == 0) {
         g.drawRect(25, this.rowY[this.selectedRow], 189, 17);
      } else {
         g.drawRect(27, this.rowY[this.selectedRow] + 2, 185, 13);
      }
        // The notice box covers the middle of the list, and its text is centred on x 120 with its
        // bottom at y 122 (anchor 33). While it shows, the group flags are rebuilt every frame, so
        // they reflect the slot the hand-in just emptied.
        if (this.taskDoneNotice) {
            SpriteDrawer.fillBackdrop(g, 65, 99, 115, 28, 0, 210);
            resetTaskFlags();
            updateTaskFlags();
            g.drawString("<Nhi\u1ec7m v\u1ee5 ho\u00e0n th\u00e0nh>", 120, 122, 33);
            // The notice ends on the first frame at least 400 ms after startDoneNotice; the done
            // and failed notices share the same box and position.
            if(System.currentTimeMillis() - this.doneTime >= 400L) this.taskDoneNotice = false;
        }
        if (this.taskFailed) {
            SpriteDrawer.fillBackdrop(g, 65, 99, 115, 28, 0, 210);
            g.drawString("<Nhi\u1ec7m v\u1ee5 th\u1ea5t b\u1ea1i>", 120, 122, 33);
            if (System.currentTimeMillis() - this.failTime >= 400L) this.taskFailed = false;
        }
    }

    /**
     * Starts the 400 ms "quest completed" notice drawn by paintHandIn.
     */
    private void startDoneNotice() {
        this.taskDoneNotice = true;
        this.doneTime = System.currentTimeMillis();
    }

    /**
     * Like paintHandIn, but marks ready quests of every group at once. When optionsOpen is set, it
     * covers the list with the detail panel for the active quest under the cursor.
     */
    public final void paintQuestLog(Graphics graphics) {
        System.out.println("----------------->"+this.screenState);
        // Same tiling as drawListFrame but without the backdrop and footer; the footers are drawn
        // in the branch below, after the list.
        for(int row = 0; row < 5; ++row) {
            graphics.drawImage(this.backgroundTile, this.backgroundTile.getWidth() << 1, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * row, 0);
            graphics.drawImage(this.gridTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * 31, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * row, 0);
        }

        for(int column = 0; column < 31; ++column) {
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, this.backgroundTile.getHeight() << 1, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() - 4, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() / 2 + (this.backgroundTile.getHeight() << 1) - 4, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2 << 1), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() << 2) - 5, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2) * 3, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() / 2 + this.backgroundTile.getHeight() * 5 - 5, 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + (this.backgroundTile.getHeight() + this.backgroundTile.getHeight() / 2 << 2), 0);
            graphics.drawImage(this.cellTile, (this.backgroundTile.getWidth() << 1) + this.backgroundTile.getWidth() + this.cellTile.getWidth() * column, (this.backgroundTile.getHeight() << 1) + this.backgroundTile.getHeight() * 7 - 6, 0);
        }

       // The cursor is drawn before the row texts, so the text sits over it, and in the Graphics'
       // current colour; its tall phase is 20 px here against 17 in the other lists.
       if(GameWorld.blinkFrame % 2 == 0) {
          graphics.drawRect(25, this.rowY[this.selectedRow], 189, 20);
       } else {
          graphics.drawRect(27, this.rowY[this.selectedRow] + 2, 185, 13);
       }

       // One clip per row as in paintOffers, but reset only once after the loop.
       for(int row = 0; row < 5; ++row) {
          graphics.setClip(26, this.rowY[row], 189, 17);
          if(GameWorld.activeQuests[row] != -1) {
             drawItemText(GameWorld.activeQuests[row], graphics);
          }
       }

       graphics.setClip(0, 0, 240, 320);
       
        // Every id from 1 to 46 is tried for each slot, so any ready quest is marked whatever
        // questGroup holds.
        for(int i = 0; i < 5; ++i) {
            drawSlot(i, 7, graphics);
            drawSlot(i, 8, graphics);
            drawSlot(i, 9, graphics);
            drawSlot(i, 10, graphics);
            drawSlot(i, 11, graphics);
            drawSlot(i, 12, graphics);
            drawSlot(i, 19, graphics);
            drawSlot(i, 20, graphics);
            drawSlot(i, 21, graphics);
            drawSlot(i, 4, graphics);
            drawSlot(i, 5, graphics);
            drawSlot(i, 6, graphics);
            drawSlot(i, 13, graphics);
            drawSlot(i, 14, graphics);
            drawSlot(i, 15, graphics);
            drawSlot(i, 16, graphics);
            drawSlot(i, 17, graphics);
            drawSlot(i, 18, graphics);
            drawSlot(i, 1, graphics);
            drawSlot(i, 2, graphics);
            drawSlot(i, 3, graphics);
            drawSlot(i, 22, graphics);
            drawSlot(i, 23, graphics);
            drawSlot(i, 24, graphics);
            drawSlot(i, 25, graphics);
            drawSlot(i, 26, graphics);
            drawSlot(i, 27, graphics);
            drawSlot(i, 28, graphics);
            drawSlot(i, 29, graphics);
            drawSlot(i, 30, graphics);
            drawSlot(i, 31, graphics);
            drawSlot(i, 32, graphics);
            drawSlot(i, 33, graphics);
            drawSlot(i, 34, graphics);
            drawSlot(i, 35, graphics);
            drawSlot(i, 36, graphics);
            drawSlot(i, 37, graphics);
            drawSlot(i, 38, graphics);
            drawSlot(i, 39, graphics);
            drawSlot(i, 40, graphics);
            drawSlot(i, 41, graphics);
            drawSlot(i, 42, graphics);
            drawSlot(i, 43, graphics);
            drawSlot(i, 44, graphics);
            drawSlot(i, 45, graphics);
            drawSlot(i, 46, graphics);
        }
        // Options view hides the list under a full backdrop and draws header frames 2 and 3 in
        // place of 18 and 19, then the same panel as paintOffers.
        if (this.optionsOpen) {
            SpriteDrawer.fillBackdrop(graphics, 0, 0, 240, 320, 0, 210);
            System.out.println("options---------------->"+0);
            graphics.drawImage(this.footerImage, 0, 320 - this.footerImage.getHeight(), 0);
            SpriteDrawer.drawFrame(this.headerIcon, 8, 320 - this.footerImage.getHeight() + 5, 16, 15, 2, graphics);
            SpriteDrawer.drawFrame(this.headerIcon, 25, 320 - this.footerImage.getHeight() + 5, 16, 15, 3, graphics);
            graphics.drawImage(this.footerImage, 240 - this.footerImage.getWidth(), 320 - this.footerImage.getHeight(), 0);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10, 320 - this.footerImage.getHeight() + 5, 15, 16, 12, graphics);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10 + 15, 320 - this.footerImage.getHeight() + 5, 15, 16, 13, graphics);
            graphics.drawImage(this.panelTop, 40 - this.panelTop.getWidth() + 5, 39 - this.panelTop.getHeight() - this.panelOffset, 0);
            graphics.drawImage(this.panelSide, 45 + this.panelMarkerA.getWidth() * 24, 39 - this.panelTop.getHeight() - this.panelOffset, 0);

            for(int i = 0; i < 45; ++i) {
                graphics.drawImage(this.panelMarkerB, 38, 39 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
                graphics.drawImage(this.panelMarkerB, 44 + this.panelMarkerA.getWidth() * 24 + this.panelMarkerB.getWidth(), 39 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
            }

            graphics.drawImage(this.panelCornerA, 38, 156 + (this.panelTop.getHeight() - 2) * 21 - this.panelOffset, 0);
            graphics.drawImage(this.panelCornerB, 45 + this.panelMarkerA.getWidth() * 24, 150 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerB.getHeight() - this.panelOffset, 0);

            for(int i = 0; i < 24; ++i) {
                graphics.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 39 - this.panelTop.getHeight() - this.panelOffset, 0);
                graphics.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 155 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerA.getHeight() - this.panelOffset, 0);
            }

            graphics.setClip(0, 0, 240, 320);
            // An empty slot holds 0, which matches no case in drawQuestDetail, so only the panel
            // is drawn.
            drawQuestDetail(GameWorld.activeQuests[this.selectedRow], graphics);
        } else {
            graphics.drawImage(this.footerImage, 0, 320 - this.footerImage.getHeight(), 0);
            SpriteDrawer.drawFrame(this.headerIcon, 8, 320 - this.footerImage.getHeight() + 5, 16, 15, 18, graphics);
            SpriteDrawer.drawFrame(this.headerIcon, 25, 320 - this.footerImage.getHeight() + 5, 16, 15, 19, graphics);
            graphics.drawImage(this.footerImage, 240 - this.footerImage.getWidth(), 320 - this.footerImage.getHeight(), 0);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10, 320 - this.footerImage.getHeight() + 5, 15, 16, 12, graphics);
            SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10 + 15, 320 - this.footerImage.getHeight() + 5, 15, 16, 13, graphics);
            // Resetting here makes the detail text scroll from the top each time optionsOpen turns
            // on.
            this.wrapOffset = 50;
            // Cancel notice: roleLocked chooses which of two messages fills the box.
            if (this.questNoticeShown) {
                SpriteDrawer.fillBackdrop(graphics, 65, 99, 115, 28, 0, 210);
                if (!this.roleLocked) {
                    graphics.drawString("<H\u1ee7y nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng>", 120, 122, 33);
                } else {
                    graphics.drawString("<Nv ch\u1ee7 tuy\u1ebfn kh\u00f4ng th\u1ec3 h\u1ee7y b\u1ecf>", 120, 122, 33);
                }

                // Flags are rebuilt when the notice ends rather than when it starts, so for about
                // 400 ms after a cancel they still describe the old slots.
                if (System.currentTimeMillis() - this.noticeTime >= 400L) {
                    resetTaskFlags();
                    updateTaskFlags();
                    this.questNoticeShown = false;
                }
            }

        }
    }

    /**
     * Starts the 400 ms cancel notice drawn by paintQuestLog; roleLocked decides its wording.
     */
    public final void showMissionNotice() {
        this.questNoticeShown = true;
        this.noticeTime = System.currentTimeMillis();
    }

    /**
     * Shop board: shows the next of the twelve shop tasks in a panel, or a pending or finished
     * message, plus a 400 ms result notice after handleSoftKey. It draws only images that both
     * constructors load.
     */
    public final void paintShopBoard(Graphics graphics) {
        int i;
      SpriteDrawer.fillBackdrop(graphics, 0, 0, 240, 320, 0, 210);
      graphics.drawImage(this.footerImage, 0, 320 - this.footerImage.getHeight(), 0);
      
      // Header frames 0 and 1 here, where the lists use 18 and 19.
      SpriteDrawer.drawFrame(this.headerIcon, 8, 320 - this.footerImage.getHeight() + 5, 16, 15, 0, graphics);
      SpriteDrawer.drawFrame(this.headerIcon, 25, 320 - this.footerImage.getHeight() + 5, 16, 15, 1, graphics);
      graphics.drawImage(this.footerImage, 240 - this.footerImage.getWidth(), 320 - this.footerImage.getHeight(), 0);
      
      SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10, 320 - this.footerImage.getHeight() + 5, 15, 16, 12, graphics);
      SpriteDrawer.drawFrame(this.boardIcon, 240 - this.footerImage.getWidth() + 10 + 15, 320 - this.footerImage.getHeight() + 5, 15, 16, 13, graphics);
      // Panel built as in paintOffers but from y 102 down with 22 side tiles instead of 45.
      graphics.drawImage(this.panelTop, 40 - this.panelTop.getWidth() + 5, 102 - this.panelTop.getHeight() - this.panelOffset, 0);
      graphics.drawImage(this.panelSide, 45 + this.panelMarkerA.getWidth() * 24, 102 - this.panelTop.getHeight() - this.panelOffset, 0);
      for(i = 0; i < 22; ++i) {
         graphics.drawImage(this.panelMarkerB, 38, 102 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
         graphics.drawImage(this.panelMarkerB, 44 + this.panelMarkerA.getWidth() * 24 + this.panelMarkerB.getWidth(), 102 + (this.panelTop.getHeight() - 2) * i - this.panelOffset, 0);
      }

      graphics.drawImage(this.panelCornerA, 38, 103 + (this.panelTop.getHeight() - 2) * 21 - this.panelOffset, 0);
      graphics.drawImage(this.panelCornerB, 45 + this.panelMarkerA.getWidth() * 24, 97 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerB.getHeight() - this.panelOffset, 0);

      for(i = 0; i < 24; ++i) {
         graphics.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 102 - this.panelTop.getHeight() - this.panelOffset, 0);
         graphics.drawImage(this.panelMarkerA, 45 + this.panelMarkerA.getWidth() * i, 102 + (this.panelTop.getHeight() - 2) * 21 + this.panelMarkerA.getHeight() - this.panelOffset, 0);
      }

      // At twelve or more completions the shop is finished: maxedOut is raised and the method
      // returns before the result notices are drawn or timed out.
      if(GameWorld.questsCompleted >= this.shopItems.length) {
         maxedOut = true;
         // Text width is 23 times the panelMarkerA width, 184 px for an 8 px tile, starting at x
         // 50 near the panel's top edge.
         drawWrappedText(graphics, "<C\u01b0\u1eddng h\u00f3a th\u00e0nh c\u00f4ng>", 45 + this.panelMarkerA.getWidth() * 23 - 45, 45 + 5, 102 - this.panelTop.getHeight() - this.panelOffset + 10, 20);
         return;
      } else {
         // While a shop task waits in an active slot, buyPending hides the next entry behind the
         // pending message; handleAction clears it when that task is handed in.
         if(!GameWorld.buyPending) {
            // Width 20 + 19 times the tile width at (54, 120); an 8 px tile gives 45 + 160 + 20 -
            // 53 = 172 px.
            drawWrappedText(graphics, this.shopItems[GameWorld.questsCompleted], 45 + this.panelMarkerA.getWidth() * 20 + 20 - (45 + this.panelMarkerA.getWidth()), 54, 120, 15);
         } else {
            drawWrappedText(graphics, "<\u0110ang c\u01b0\u1eddng h\u00f3a>", 45 + this.panelMarkerA.getWidth() * 23 - 45, 45 + 5, 102 - this.panelTop.getHeight() - this.panelOffset + 10, 20);
         }
      }

      // While the success notice shows, the group flags are rebuilt each frame so the new shop
      // task counts toward its group.
      if(this.rewardDone) {
         resetTaskFlags();
         updateTaskFlags();
         drawWrappedText(graphics, "<Nh\u1eadn th\u00e0nh c\u00f4ng>", 45 + this.panelMarkerA.getWidth() * 23 - 45, 45 + 5, 160, 20);
         // Either notice clears both flags, so success and failure end together 400 ms after
         // rewardTime.
         if(System.currentTimeMillis() - this.rewardTime >= 400L) {
            this.rewardDone = false;
            this.rewardFailed = false;
         }
      }

      // Only this notice gets the dark box behind its text.
      if(this.rewardFailed) {
         SpriteDrawer.fillBackdrop(graphics, 65, 99, 115, 28, 0, 210);
         drawWrappedText(graphics, "<Nh\u1eadn th\u1ea5t b\u1ea1i>", 45 + this.panelMarkerA.getWidth() * 23 - 45, 45 + 5, 160, 20);
         if(System.currentTimeMillis() - this.rewardTime >= 400L) {
            this.rewardDone = false;
            this.rewardFailed = false;
         }
      }

    }

    /**
     * Key code -6 on the shop board: assigns the next shop task to the first free active slot.
     * Nothing happens once all twelve shop entries are done or while a previous shop task is still
     * pending.
     */
    public final void handleSoftKey(int key) {
        if (key == -6) {
            if (GameWorld.questsCompleted >= this.shopItems.length) {
                return;
            }

            if (GameWorld.buyPending) {
                return;
            }

            // Free slots hold 0; the first one from slot 0 upward receives the task.
            int slot = 0;

            while (slot < 5) {
                if (GameWorld.activeQuests[slot] != 0) {
                    ++slot;
                    continue;
                }

                // buyPending blocks further assignments until the task is handed in; rewardDone
                // both starts the success notice and tells the code after the loop that a slot was
                // found.
                GameWorld.buyPending = true;
                this.rewardDone = true;
                // The task is the first stage not yet done, id 29 + k for stageDone[k]. With
                // stageDone[0] and [1] set the slot gets 31, whose text is shopItems[2] while
                // questsCompleted is 2.
                if (!GameWorld.stageDone[0]) GameWorld.activeQuests[slot] = 29;
                else if (!GameWorld.stageDone[1]) GameWorld.activeQuests[slot] = 30;
                else if (!GameWorld.stageDone[2]) GameWorld.activeQuests[slot] = 31;
                else if (!GameWorld.stageDone[3]) GameWorld.activeQuests[slot] = 32;
                else if (!GameWorld.stageDone[4]) GameWorld.activeQuests[slot] = 33;
                else if (!GameWorld.stageDone[5]) GameWorld.activeQuests[slot] = 34;
                else if (!GameWorld.stageDone[6]) GameWorld.activeQuests[slot] = 35;
                else if (!GameWorld.stageDone[7]) GameWorld.activeQuests[slot] = 36;
                else if (!GameWorld.stageDone[8]) GameWorld.activeQuests[slot] = 37;
                else if (!GameWorld.stageDone[9]) GameWorld.activeQuests[slot] = 38;
                else if (!GameWorld.stageDone[10]) GameWorld.activeQuests[slot] = 39;
                else if (!GameWorld.stageDone[11]) GameWorld.activeQuests[slot] = 40;
                // The group flags are rebuilt at once so the new id, part of the 4-to-40 group,
                // counts immediately.
                resetTaskFlags();
                updateTaskFlags();
                break;
            }

            // rewardDone is false here unless a slot was filled or an earlier success notice is
            // still showing, so with all five slots taken the failure notice is raised; either way
            // the notice timer restarts now.
            if (!this.rewardDone) this.rewardFailed = true;
            this.rewardTime = System.currentTimeMillis();
        }
    }

    // Returns the index at which the line must break, or 0 when the whole text fits.
    private static int measureLineBreak(String text, Font font, int maxWidth) {
        // Example: maxWidth 10 and 4 px characters give running widths 4, 8, 12; the third exceeds
        // the limit at i = 2, so 2 comes back and the line holds two characters. A newline at i
        // returns i + 1 so the caller can drop it. If the very first character is wider than
        // maxWidth the result is 0, read by the caller as fitting, and an empty text also returns
        // 0.
        int width = 0;

        for(int i = 0; i < text.length(); ++i) {
            char ch;
            if((ch = text.charAt(i)) == '\n') {
                return i + 1;
            }

            width += font.charWidth(ch);
            if(width > maxWidth) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Draws text in lines no wider than maxWidth pixels, measured in the Graphics' current font,
     * moving lineHeight pixels down per line with anchor 0. Each pass cuts off one line until
     * measureLineBreak reports that the rest fits, so an empty text draws one empty string.
     */
    public static void drawWrappedText(Graphics graphics, String text, int maxWidth, int x, int y, int lineHeight) {
        while (true) {
            int breakIndex;
            if ((breakIndex = measureLineBreak(text, graphics.getFont(), maxWidth)) == 0) {
                graphics.drawString(text, x, y, 0);
                return;
            }

            String line;
            // A break at a newline has breakIndex one past it; the newline is left out of the
            // drawn line and, since the remainder starts at breakIndex, out of the next line too.
            if (text.charAt(breakIndex - 1) == '\n') {
                line = text.substring(0, breakIndex - 1);
            } else {
                line = text.substring(0, breakIndex);
            }

            graphics.drawString(line, x, y, 0);
            // A non-zero break index is at least 1, so each pass shortens the text and the loop
            // reaches the final draw.
            text = text.substring(breakIndex, text.length());
            y += lineHeight;
        }
    }

    /**
     * Same line breaking as drawWrappedText, but every line is centred on x 54 with anchor 33
     * (horizontal centre, bottom) and lines are 15 px apart; of its layout arguments only maxWidth
     * and y change the result.
     */
    private static void drawWrappedTextAt(Graphics graphics, String text, int maxWidth, int x, int y, int lineHeight, int anchor) {
        while (true) {
            int breakIndex;
            if ((breakIndex = measureLineBreak(text, graphics.getFont(), maxWidth)) == 0) {
                graphics.drawString(text, 54, y, 33);
                return;
            }

            String line;
            if (text.charAt(breakIndex - 1) == '\n') {
                line = text.substring(0, breakIndex - 1);
            } else {
                line = text.substring(0, breakIndex);
            }

            graphics.drawString(line, 54, y, 33);
            text = text.substring(breakIndex, text.length());
            y += 15;
        }
    }

    /**
     * Raises needGroup flags for each group that has an id in some active slot, then lowers the
     * missing flag of each such group that has a ready slot. It only ever sets need flags to true
     * and missing flags to false, so it relies on resetTaskFlags running just before, which every
     * call in this class does.
     */
    private void updateTaskFlags() {
        for(int i = 0; i < 5; ++i) {
            // Empty slots hold 0 and match no group.
            if (GameWorld.activeQuests[i] == 7 || GameWorld.activeQuests[i] == 8 || GameWorld.activeQuests[i] == 9)
                GameWorld.needGroup7to9 = true;

            if (GameWorld.activeQuests[i] == 10 || GameWorld.activeQuests[i] == 11 || GameWorld.activeQuests[i] == 12 || GameWorld.activeQuests[i] == 19 || GameWorld.activeQuests[i] == 20 || GameWorld.activeQuests[i] == 21)
                GameWorld.needGroup10to12 = true;

            if (GameWorld.activeQuests[i] == 4 || GameWorld.activeQuests[i] == 5 || GameWorld.activeQuests[i] == 6 || GameWorld.activeQuests[i] == 13 || GameWorld.activeQuests[i] == 14 || GameWorld.activeQuests[i] == 15 || GameWorld.activeQuests[i] == 16 || GameWorld.activeQuests[i] == 17 || GameWorld.activeQuests[i] == 18 || GameWorld.activeQuests[i] == 29 || GameWorld.activeQuests[i] == 30 || GameWorld.activeQuests[i] == 31 || GameWorld.activeQuests[i] == 32 || GameWorld.activeQuests[i] == 33 || GameWorld.activeQuests[i] == 34 || GameWorld.activeQuests[i] == 35 || GameWorld.activeQuests[i] == 36 || GameWorld.activeQuests[i] == 37 || GameWorld.activeQuests[i] == 38 || GameWorld.activeQuests[i] == 39 || GameWorld.activeQuests[i] == 40)
                GameWorld.needGroup4to40 = true;

            if (GameWorld.activeQuests[i] == 1 || GameWorld.activeQuests[i] == 2 || GameWorld.activeQuests[i] == 3 || GameWorld.activeQuests[i] == 22 || GameWorld.activeQuests[i] == 23 || GameWorld.activeQuests[i] == 24 || GameWorld.activeQuests[i] == 25 || GameWorld.activeQuests[i] == 26 || GameWorld.activeQuests[i] == 27 || GameWorld.activeQuests[i] == 28)
                GameWorld.needGroup1to3 = true;
        }

        // The linked arrays hold the same ids as the matching cases in paintHandIn: linkedTo7 for
        // questGroup 1, linkedTo10 for 2, linkedTo4 for 3 and linkedTo1 for 10. Adding a quest to
        // a group means adding it to both places.
        if (GameWorld.needGroup7to9)
            for(int i = 0; i < 5; ++i) {
                // Example: slot 2 holding 8 with batWingItems at 25 passes isSlotReady(2, 8), so
                // missing7to9 becomes false; at 15 it stays true.
                for(int j = 0; j < this.linkedTo7.length; ++j) {
                    if (isSlotReady(i, this.linkedTo7[j]) && GameWorld.activeQuests[i] == this.linkedTo7[j]) {
                        GameWorld.missing7to9 = false;
                    }
                }
            }

        if (GameWorld.needGroup10to12)
            for(int i = 0; i < 5; ++i) {
                for(int j = 0; j < this.linkedTo10.length; ++j) {
                    if (isSlotReady(i, this.linkedTo10[j]) && GameWorld.activeQuests[i] == this.linkedTo10[j]) {
                        GameWorld.missing10to12 = false;
                    }
                }
            }

        if (GameWorld.needGroup1to3)
            for(int i = 0; i < 5; ++i) {
                for(int j = 0; j < this.linkedTo1.length; ++j) {
                    if (isSlotReady(i, this.linkedTo1[j]) && GameWorld.activeQuests[i] == this.linkedTo1[j]) {
                        GameWorld.missing1to3 = false;
                    }
                }
            }

        if (GameWorld.needGroup4to40)
            for(int i = 0; i < 5; ++i) {
                for(int j = 0; j < this.linkedTo4.length; ++j) {
                    if (isSlotReady(i, this.linkedTo4[j]) && GameWorld.activeQuests[i] == this.linkedTo4[j]) {
                        GameWorld.missing4to40 = false;
                    }
                }
            }

    }

    /**
     * Moves the offer at index into the first empty active slot, logs it in acceptHistory and
     * marks the offer taken with -1, which the offer list then skips.
     */
    private void acceptOffer(int index) {
        if (GameWorld.offeredQuests[index] == -1) {
            return;
        }
        // Slots are tried in order 0 to 4; with all five full the offer stays in the list and
        // nothing is logged.
        if (GameWorld.activeQuests[0] == 0) {
            GameWorld.activeQuests[0] = GameWorld.offeredQuests[index];
            // acceptCount is raised before the write, so entries start at index 1 and acceptCount
            // equals the index of the newest one.
            GameWorld.acceptHistory[++GameWorld.acceptCount] = GameWorld.offeredQuests[index];
            GameWorld.offeredQuests[index] = -1;
        } else if (GameWorld.activeQuests[1] == 0) {
            GameWorld.activeQuests[1] = GameWorld.offeredQuests[index];
            GameWorld.acceptHistory[++GameWorld.acceptCount] = GameWorld.offeredQuests[index];
            GameWorld.offeredQuests[index] = -1;
        } else if (GameWorld.activeQuests[2] == 0) {
            GameWorld.activeQuests[2] = GameWorld.offeredQuests[index];
            GameWorld.acceptHistory[++GameWorld.acceptCount] = GameWorld.offeredQuests[index];
            GameWorld.offeredQuests[index] = -1;
        } else if (GameWorld.activeQuests[3] == 0) {
            GameWorld.activeQuests[3] = GameWorld.offeredQuests[index];
            GameWorld.acceptHistory[++GameWorld.acceptCount] = GameWorld.offeredQuests[index];
            GameWorld.offeredQuests[index] = -1;
        } else if (GameWorld.activeQuests[4] == 0) {
            GameWorld.activeQuests[4] = GameWorld.offeredQuests[index];
            GameWorld.acceptHistory[++GameWorld.acceptCount] = GameWorld.offeredQuests[index];
            GameWorld.offeredQuests[index] = -1;
        }
        // The flags are rebuilt even when no slot was free.
        resetTaskFlags();
        updateTaskFlags();
    }

    /**
     * Puts every group back to no active quest and nothing ready, the starting point that
     * updateTaskFlags builds on.
     */
    private static void resetTaskFlags() {
        GameWorld.needGroup7to9 = false;
        GameWorld.missing7to9 = true;
        GameWorld.needGroup10to12 = false;
        GameWorld.missing10to12 = true;
        GameWorld.missing4to40 = true;
        GameWorld.needGroup4to40 = false;
        GameWorld.missing1to3 = true;
        GameWorld.needGroup1to3 = false;
    }

    /**
     * Sets textWidth to the pixel width of the text of offeredQuests[index] in the default font.
     * Each id matches at most one of the switches, so their order does not matter; an id outside 1
     * to 46, such as -1 for a taken offer, leaves the previous width in place.
     */
    private void measureItemWidth(int index) {
        switch (GameWorld.offeredQuests[index]) {
            case 1:
                this.textWidth = font.stringWidth(hunt10Board);
            break;
            case 2:
                this.textWidth = font.stringWidth(hunt30Board);
            break;
            case 3:
                this.textWidth = font.stringWidth(hunt50Board);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 4:
                this.textWidth = font.stringWidth(forestHerb10);
            break;
            case 5:
                this.textWidth = font.stringWidth(forestHerb30);
            break;
            case 6:
                this.textWidth = font.stringWidth(forestHerb50);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 7:
                this.textWidth = font.stringWidth(batWing10);
            break;
            case 8:
                this.textWidth = font.stringWidth(batWing20);
            break;
            case 9:
                this.textWidth = font.stringWidth(batWing30);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 10:
                this.textWidth = font.stringWidth(killBat20);
            break;
            case 11:
                this.textWidth = font.stringWidth(killBat40);
            break;
            case 12:
                this.textWidth = font.stringWidth(killBat60);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 13:
                this.textWidth = font.stringWidth(dragonTendon20);
            break;
            case 14:
                this.textWidth = font.stringWidth(dragonTendon40);
            break;
            case 15:
                this.textWidth = font.stringWidth(dragonTendon60);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 16:
                this.textWidth = font.stringWidth(defeatFlyingDragon20);
            break;
            case 17:
                this.textWidth = font.stringWidth(defeatFlyingDragon40);
            break;
            case 18:
                this.textWidth = font.stringWidth(defeatFlyingDragon60);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 19:
                this.textWidth = font.stringWidth(dragonHead20);
            break;
            case 20:
                this.textWidth = font.stringWidth(dragonHead40);
            break;
            case 21:
                this.textWidth = font.stringWidth(dragonHead60);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 22:
                this.textWidth = font.stringWidth(defeatLordTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 23:
                this.textWidth = font.stringWidth(defeatTreeDemonTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 24:
                this.textWidth = font.stringWidth(defeatRedBatTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 25:
                this.textWidth = font.stringWidth(defeatLionKingTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 26:
                this.textWidth = font.stringWidth(defeatFireDragonTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 27:
                this.textWidth = font.stringWidth(defeatBerserkFlyingDragonTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 28:
                this.textWidth = font.stringWidth(volcanoCoreTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 29:
                this.textWidth = font.stringWidth(heavenPassTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 30:
                this.textWidth = font.stringWidth(goldBuy2000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 31:
                this.textWidth = font.stringWidth(goldBuy3000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 32:
                this.textWidth = font.stringWidth(goldBuy5000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 33:
                this.textWidth = font.stringWidth(goldBuy5000bTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 34:
                this.textWidth = font.stringWidth(goldBuy10000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 35:
                this.textWidth = font.stringWidth(goldBuy3000cTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 36:
                this.textWidth = font.stringWidth(goldBuy20000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 37:
                this.textWidth = font.stringWidth(goldBuy22000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 38:
                this.textWidth = font.stringWidth(goldBuy25000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 39:
                this.textWidth = font.stringWidth(goldBuy40000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 40:
                this.textWidth = font.stringWidth(goldBuy50000Task);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 41:
                this.textWidth = font.stringWidth(defeatLordShopTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 42:
                this.textWidth = font.stringWidth(defeatScorpionShopTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 43:
                this.textWidth = font.stringWidth(defeatLionKingShopTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 44:
                this.textWidth = font.stringWidth(defeatBeastShopTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 45:
                this.textWidth = font.stringWidth(defeatDragonShopTask);
            break;
        }

        switch (GameWorld.offeredQuests[index]) {
            case 46:
                this.textWidth = font.stringWidth(defeatTaLongShopTask);
            break;
        }

    }

    /**
     * Keys for the offer list. In state 0, -1 and -2 move the cursor up and down with wrap-around,
     * -5 accepts the offer under it and -6 opens the detail view; in state 1 only -7 returns to
     * the list.
     */
    public final void handleKey(int key) {
        switch (this.screenState) {
            case 0:
                // After -6 the rest of the state 0 code still runs for this key, refreshing the
                // scroll flags of the current row.
                if (key == -6) this.screenState = 1;
                else if (key == -1) {
                    --this.selectedRow;
                    if (this.selectedRow < 0) {
                        this.selectedRow = 4;
                    }
                } else if (key == -2) {
                    ++this.selectedRow;
                    if (this.selectedRow > 4) {
                        this.selectedRow = 0;
                    }
                }


                // Each case passes the selected row to acceptOffer, so offer index and row number
                // are the same.
                if (key == -5) {
                    switch (this.selectedRow) {
                        case 0:
                            acceptOffer(0);
                            break;
                        case 1:
                            acceptOffer(1);
                            break;
                        case 2:
                            acceptOffer(2);
                            break;
                        case 3:
                            acceptOffer(3);
                            break;
                        case 4:
                            acceptOffer(4);
                            break;
                    }
                }

                // Every key in the list, even one that does nothing else, re-measures the selected
                // offer and gives only its row the scroll flag; a row that loses the flag snaps
                // back to offset 0 on its next draw.
                switch (this.selectedRow) {
                    case 0:
                        measureItemWidth(this.selectedRow);
                        this.scrollLeft0 = true;
                        this.scrollLeft1 = false;
                        this.scrollLeft2 = false;
                        this.scrollLeft3 = false;
                        this.scrollLeft4 = false;
                    break;
                    case 1:
                        measureItemWidth(this.selectedRow);
                        this.scrollLeft0 = false;
                        this.scrollLeft1 = true;
                        this.scrollLeft2 = false;
                        this.scrollLeft3 = false;
                        this.scrollLeft4 = false;
                    break;
                    case 2:
                        measureItemWidth(this.selectedRow);
                        this.scrollLeft0 = false;
                        this.scrollLeft1 = false;
                        this.scrollLeft2 = true;
                        this.scrollLeft3 = false;
                        this.scrollLeft4 = false;
                    break;
                    case 3:
                        measureItemWidth(this.selectedRow);
                        this.scrollLeft0 = false;
                        this.scrollLeft1 = false;
                        this.scrollLeft2 = false;
                        this.scrollLeft3 = true;
                        this.scrollLeft4 = false;
                    break;
                    case 4:
                        measureItemWidth(this.selectedRow);
                        this.scrollLeft0 = false;
                        this.scrollLeft1 = false;
                        this.scrollLeft2 = false;
                        this.scrollLeft3 = false;
                        this.scrollLeft4 = true;
                    break;
                }
                return;
            case 1:
                // Only -7 leaves the detail view; selection and offers stay as they were.
                if (key == -7) this.screenState = 0;
                break;
        }
    }

    /**
     * Keys for the active list: -1 and -2 move the cursor with wrap-around and -5 tries to hand in
     * the quest under it. Only ids of the current questGroup can be handed in; a success empties
     * the slot, settles the reward or cost and starts the done notice, whose painting rebuilds the
     * group flags.
     */
    public final void handleAction(int key) {
        if (key == -1) {
            --this.selectedRow;
            if (this.selectedRow < 0) {
                this.selectedRow = 4;
                return;
            }
        } else if (key == -2) {
            ++this.selectedRow;
            if (this.selectedRow > 4) {
                this.selectedRow = 0;
                return;
            }
        } else if (key == -5) {
            // Each branch tests the slot's id and its requirement together and returns on the
            // first match; a slot holds one id, so at most one branch fires.
            switch (GameWorld.questGroup) {
                case 1:
                    if (GameWorld.activeQuests[this.selectedRow] == 7 && isRequirementMet(7)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        // The first addReward argument is the amount drawQuestDetail lists as the
                        // reward for the id: 100, 400 and 750 for ids 7, 8 and 9.
                        GameWorld.addReward(100, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 8 && isRequirementMet(8)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(400, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 9 && isRequirementMet(9)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(750, 0, 0, true);
                        startDoneNotice();
                        return;
                    }
                    break;
                case 2:
                    if (GameWorld.activeQuests[this.selectedRow] == 10 && isRequirementMet(10)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(100, 0, 0, true);
                        startDoneNotice();
                        // The shared kill counter restarts at 0 after a hand-in: with 45 kills,
                        // handing in id 11 (40 needed) leaves 0, not 5.
                        GameWorld.monsterKills = 0;
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 11 && isRequirementMet(11)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(400, 0, 0, true);
                        startDoneNotice();
                        GameWorld.monsterKills = 0;
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 12 && isRequirementMet(12)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(750, 0, 0, true);
                        startDoneNotice();
                        GameWorld.monsterKills = 0;
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 19 && isRequirementMet(19)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(300, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 20 && isRequirementMet(20)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(700, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 21 && isRequirementMet(21)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }
                    break;
                case 3:
                    if (GameWorld.activeQuests[this.selectedRow] == 4 && isRequirementMet(4)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(100, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 5 && isRequirementMet(5)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(400, 0, 0, true);
                        // Ids 5 and 6 take their target amount of herbItems off the player; the
                        // branch for id 4 leaves the count as it is.
                        PlayerStats.herbItems -= 30;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 6 && isRequirementMet(6)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(750, 0, 0, true);
                        PlayerStats.herbItems -= 50;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 13 && isRequirementMet(13)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(300, 0, 0, true);
                        // Ids 13 to 18 subtract their target from dragonTendons or
                        // flyingDragonKills; with 47 tendons, id 14 leaves 7.
                        PlayerStats.dragonTendons -= 20;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 14 && isRequirementMet(14)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(700, 0, 0, true);
                        PlayerStats.dragonTendons -= 40;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 15 && isRequirementMet(15)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        PlayerStats.dragonTendons -= 60;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 16 && isRequirementMet(16)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(300, 0, 0, true);
                        PlayerStats.flyingDragonKills -= 20;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 17 && isRequirementMet(17)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(700, 0, 0, true);
                        PlayerStats.flyingDragonKills -= 40;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 18 && isRequirementMet(18)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        PlayerStats.flyingDragonKills -= 60;
                        startDoneNotice();
                        return;
                    }

                    // Shop stages: stageDone[k] goes with id 29 + k. Each hand-in counts the
                    // purchase, marks the stage, frees the shop through buyPending, empties the
                    // slot and advances questsCompleted, which moves paintShopBoard on to
                    // shopItems[k + 1]. Id 29 takes no gold.
                    if (GameWorld.activeQuests[this.selectedRow] == 29 && isRequirementMet(29)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[0] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 30 && isRequirementMet(30)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[1] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        // The gold charged equals the threshold in isRequirementMet, so a player
                        // with 2500 gold ends with 500.
                        GameWorld.gold -= 2000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 31 && isRequirementMet(31)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[2] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 3000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 32 && isRequirementMet(32)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[3] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 5000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 33 && isRequirementMet(33)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[4] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 5000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 34 && isRequirementMet(34)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[5] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 10000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 35 && isRequirementMet(35)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[6] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 3000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 36 && isRequirementMet(36)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[7] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 20000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 37 && isRequirementMet(37)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[8] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 22000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 38 && isRequirementMet(38)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[9] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 25000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 39 && isRequirementMet(39)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[10] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 40000;
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 40 && isRequirementMet(40)) {
                        ++GameWorld.purchaseCount;
                        GameWorld.stageDone[11] = true;
                        GameWorld.buyPending = false;
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        ++GameWorld.questsCompleted;
                        GameWorld.gold -= 50000;
                        startDoneNotice();
                        return;
                    }
                    break;
                // Ids 41 to 46 are not handed in here, and no notice is shown.
                case 4:
                    return;
                case 10:
                    if (GameWorld.activeQuests[this.selectedRow] == 1 && isRequirementMet(1)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(100, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 2 && isRequirementMet(2)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(400, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 3 && isRequirementMet(3)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(750, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 22 && isRequirementMet(22)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 23 && isRequirementMet(23)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 24 && isRequirementMet(24)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 25 && isRequirementMet(25)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1500, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 26 && isRequirementMet(26)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(1500, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 27 && isRequirementMet(27)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(2000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    if (GameWorld.activeQuests[this.selectedRow] == 28 && isRequirementMet(28)) {
                        GameWorld.activeQuests[this.selectedRow] = 0;
                        GameWorld.addReward(3000, 0, 0, true);
                        startDoneNotice();
                        return;
                    }

                    // Only group 10 reports a failed attempt; the other groups fall out of the
                    // switch without any notice.
                    this.taskFailed = true;
                    this.failTime = System.currentTimeMillis();
                    break;
            }

        }
    }

    // Scrolls the text of the selected row leftwards and wraps it around when it leaves the box.
    private void drawScrolling(String text, Graphics g) {
        // Only the selected row's flag is true, so one offset moves and the others are held at 0.
        // Each painted row calls this method, so the selected offset moves scrollSpeed pixels once
        // per painted row per frame.
        if (this.scrollLeft0) {
            this.scrollX0 -= this.scrollSpeed;
            // Wrap test: once the text's right end is left of x 26, the row restarts at offset
            // 189, past the 189 px clip. Example: with textWidth 150 the offset runs 0, -1, …
            // -125, where -125 + 150 = 25 < 26 sends it to 189, and the text reappears at x 216,
            // just right of the clip's edge at 215.
            if (this.scrollX0 + this.textWidth < 26) {
                this.scrollX0 = 189;
            }
        } else {
            // Unselected rows are pinned to 0 on every call, so a row that becomes selected again
            // starts its text at the left edge.
            this.scrollX0 = 0;
        }

        if (this.scrollLeft1) {
            this.scrollX1 -= this.scrollSpeed;
            if (this.scrollX1 + this.textWidth < 26) {
                this.scrollX1 = 189;
            }
        } else {
            this.scrollX1 = 0;
        }

        if (this.scrollLeft2) {
            this.scrollX2 -= this.scrollSpeed;
            if (this.scrollX2 + this.textWidth < 26) {
                this.scrollX2 = 189;
            }
        } else {
            this.scrollX2 = 0;
        }

        if (this.scrollLeft3) {
            this.scrollX3 -= this.scrollSpeed;
            if (this.scrollX3 + this.textWidth < 26) {
                this.scrollX3 = 189;
            }
        } else {
            this.scrollX3 = 0;
        }

        if (this.scrollLeft4) {
            this.scrollX4 -= this.scrollSpeed;
            if (this.scrollX4 + this.textWidth < 26) {
                this.scrollX4 = 189;
            }
        } else {
            this.scrollX4 = 0;
        }

        // All five positions are drawn on every call and the caller's row clip keeps only the copy
        // in its own row visible. textWidth belongs to the selected offer, so the wrap point is
        // the same for whatever text is scrolled with it.
        g.drawString(text, 27 + this.scrollX0, this.rowY[0], 0);
        g.drawString(text, 27 + this.scrollX1, this.rowY[1], 0);
        g.drawString(text, 27 + this.scrollX2, this.rowY[2], 0);
        g.drawString(text, 27 + this.scrollX3, this.rowY[3], 0);
        g.drawString(text, 27 + this.scrollX4, this.rowY[4], 0);
    }

    /**
     * Maps a quest id to its text field and hands it to drawScrolling; 0, -1 and any other id
     * outside 1 to 46 draw nothing.
     */
    private void drawItemText(int questId, Graphics g) {
        switch(questId) {
            case 1:
                drawScrolling(this.hunt10Board, g);
                return;
            case 2:
                drawScrolling(this.hunt30Board, g);
                return;
            case 3:
                drawScrolling(this.hunt50Board, g);
                return;
            case 4:
                drawScrolling(this.forestHerb10, g);
                return;
            case 5:
                drawScrolling(this.forestHerb30, g);
                return;
            case 6:
                drawScrolling(this.forestHerb50, g);
                return;
            case 7:
                drawScrolling(this.batWing10, g);
                return;
            case 8:
                drawScrolling(this.batWing20, g);
                return;
            case 9:
                drawScrolling(this.batWing30, g);
                return;
            case 10:
                drawScrolling(this.killBat20, g);
                return;
            case 11:
                drawScrolling(this.killBat40, g);
                return;
            case 12:
                drawScrolling(this.killBat60, g);
                return;
            case 13:
                drawScrolling(this.dragonTendon20, g);
                return;
            case 14:
                drawScrolling(this.dragonTendon40, g);
                return;
            case 15:
                drawScrolling(this.dragonTendon60, g);
                return;
            case 16:
                drawScrolling(this.defeatFlyingDragon20, g);
                return;
            case 17:
                drawScrolling(this.defeatFlyingDragon40, g);
                return;
            case 18:
                drawScrolling(this.defeatFlyingDragon60, g);
                return;
            case 19:
                drawScrolling(this.dragonHead20, g);
                return;
            case 20:
                drawScrolling(this.dragonHead40, g);
                return;
            case 21:
                drawScrolling(this.dragonHead60, g);
                return;
            case 22:
                drawScrolling(this.defeatLordTask, g);
                return;
            case 23:
                drawScrolling(this.defeatTreeDemonTask, g);
                return;
            case 24:
                drawScrolling(this.defeatRedBatTask, g);
                return;
            case 25:
                drawScrolling(this.defeatLionKingTask, g);
                return;
            case 26:
                drawScrolling(this.defeatFireDragonTask, g);
                return;
            case 27:
                drawScrolling(this.defeatBerserkFlyingDragonTask, g);
                return;
            case 28:
                drawScrolling(this.volcanoCoreTask, g);
                return;
            case 29:
                drawScrolling(this.heavenPassTask, g);
                return;
            case 30:
                drawScrolling(this.goldBuy2000Task, g);
                return;
            case 31:
                drawScrolling(this.goldBuy3000Task, g);
                return;
            case 32:
                drawScrolling(this.goldBuy5000Task, g);
                return;
            case 33:
                drawScrolling(this.goldBuy5000bTask, g);
                return;
            case 34:
                drawScrolling(this.goldBuy10000Task, g);
                return;
            case 35:
                drawScrolling(this.goldBuy3000cTask, g);
                return;
            case 36:
                drawScrolling(this.goldBuy20000Task, g);
                return;
            case 37:
                drawScrolling(this.goldBuy22000Task, g);
                return;
            case 38:
                drawScrolling(this.goldBuy25000Task, g);
                return;
            case 39:
                drawScrolling(this.goldBuy40000Task, g);
                return;
            case 40:
                drawScrolling(this.goldBuy50000Task, g);
                return;
            case 41:
                drawScrolling(this.defeatLordShopTask, g);
                return;
            case 42:
                drawScrolling(this.defeatScorpionShopTask, g);
                return;
            case 43:
                drawScrolling(this.defeatLionKingShopTask, g);
                return;
            case 44:
                drawScrolling(this.defeatBeastShopTask, g);
                return;
            case 45:
                drawScrolling(this.defeatDragonShopTask, g);
                return;
            case 46:
                drawScrolling(this.defeatTaLongShopTask, g);
            default:
                return;
        }
    }

    /**
     * Readiness test per id against PlayerStats counts, GameWorld.monsterKills, gold or a done
     * flag. Ids 1 to 28 compare with the value in questTargets[id - 1] (22 and 28 as above 0, that
     * is at least 1), ids 29 to 40 with a gold amount that handleAction later deducts, and ids 41
     * to 46 read a flag. Any other id, including 0 for an empty slot, is never met.
     */
    private static boolean isRequirementMet(int questId) {
        switch(questId) {
            case 1:
                if(PlayerStats.boarItems >= 10) return true;
                break;
            case 2:
                if(PlayerStats.boarItems >= 30) return true;
                break;
            case 3:
                if(PlayerStats.boarItems >= 50) return true;
                break;
            case 4:
                if(PlayerStats.herbItems >= 10) return true;
                break;
            case 5:
                if(PlayerStats.herbItems >= 30) return true;
                break;
            case 6:
                if(PlayerStats.herbItems >= 50) return true;
                break;
            case 7:
                if(PlayerStats.batWingItems >= 10) return true;
                break;
            case 8:
                if(PlayerStats.batWingItems >= 20) return true;
                break;
            case 9:
                if(PlayerStats.batWingItems >= 30) return true;
                break;
            case 10:
                if(GameWorld.monsterKills >= 20) return true;
                break;
            case 11:
                if(GameWorld.monsterKills >= 40) return true;
                break;
            case 12:
                if(GameWorld.monsterKills >= 60) return true;
                break;
            case 13:
                if(PlayerStats.dragonTendons >= 20) return true;
                break;
            case 14:
                if(PlayerStats.dragonTendons >= 40) return true;
                break;
            case 15:
                if(PlayerStats.dragonTendons >= 60) return true;
                break;
            case 16:
                if(PlayerStats.flyingDragonKills >= 20) return true;
                break;
            case 17:
                if(PlayerStats.flyingDragonKills >= 40) return true;
                break;
            case 18:
                if(PlayerStats.flyingDragonKills >= 60) return true;
                break;
            case 19:
                if(PlayerStats.dragonHeads >= 20) return true;
                break;
            case 20:
                if(PlayerStats.dragonHeads >= 40) return true;
                break;
            case 21:
                if(PlayerStats.dragonHeads >= 60) return true;
                break;
            case 22:
                if(PlayerStats.lordKills > 0) return true;
                break;
            case 23:
                if(PlayerStats.treeDemonKills >= 5) return true;
                break;
            case 24:
                if(PlayerStats.redBatKills >= 5) return true;
                break;
            case 25:
                if(PlayerStats.lionKingKills >= 5) return true;
                break;
            case 26:
                if(PlayerStats.fireDragonKills >= 5) return true;
                break;
            case 27:
                if(PlayerStats.berserkFlyingDragonKills >= 5) return true;
                break;
            case 28:
                if(PlayerStats.dragonKingBones > 0) return true;
                break;
            case 29:
                if(GameWorld.gatePassed) return true;
                break;
            case 30:
                if(GameWorld.gold >= 2000) return true;
                break;
            case 31:
                if(GameWorld.gold >= 3000) return true;
                break;
            case 32:
                if(GameWorld.gold >= 5000) return true;
                break;
            case 33:
                if(GameWorld.gold >= 5000) return true;
                break;
            case 34:
                if(GameWorld.gold >= 10000) return true;
                break;
            case 35:
             if(GameWorld.gold >= 3000) return true;
                break;
            case 36:
                if(GameWorld.gold >= 20000) return true;
                break;
            case 37:
                if(GameWorld.gold >= 22000) return true;
                break;
            case 38:
                if(GameWorld.gold >= 25000) return true;
                break;
            case 39:
                if(GameWorld.gold >= 40000) return true;
                break;
            case 40:
                if(GameWorld.gold >= 50000) return true;
                break;
            case 41:
                if(GameWorld.lordShopDone) return true;
                break;
            case 42:
                if(GameWorld.scorpionShopDone) return true;
                break;
            case 43:
                if(GameWorld.lionKingShopDone) return true;
                break;
            case 44:
                if(GameWorld.beastShopDone) return true;
                break;
            case 45:
                if(GameWorld.dragonShopDone) return true;
                break;
            case 46:
                if(GameWorld.taLongShopDone) return true;
                break;
        }

        return false;
    }

    /**
     * Fills the detail panel for one id. Ids 1 to 28 show a heading, the task text scrolling
     * upward inside a 133 by 50 clip, a current/target progress line, a hint and a reward; ids 29
     * to 46 show the task text and one progress line at y 167. Other ids draw nothing after the
     * font is set.
     */
    private void drawQuestDetail(int id, Graphics graphics) {
        // drawWrappedText measures with this font.
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        switch (id) {
            case 1:
                // Headings and fixed lines use x 120 with anchor 33, centring them on the 240 px
                // screen with y as the text's bottom.
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                // The clip from y 45 to 95 hides the task text as wrapOffset carries it upward;
                // the text starts at y 50 and moves up one pixel per frame until the reset at 10,
                // a 40-frame cycle.
                graphics.setClip(54, 45, 133, 50);
                // Width 65 + 20w - (45 + w) = 20 + 19w for tile width w; an 8 px panelMarkerA
                // gives 172 px.
                drawWrappedText(graphics, this.hunt10Board, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                // The clip goes back to the full screen before the lines below, which lie outside
                // the scrolling area.
                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                // Progress reads current/target, with the target from questTargets[id - 1]; here
                // index 0, which holds 10.
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.boarItems).append("/").append(this.questTargets[0]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                // The hint wraps at the same width from y 165, 15 px per line, and is not clipped.
                drawWrappedText(graphics, this.boarMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                // The reward number matches the first argument handleAction passes to addReward
                // for this id.
                graphics.drawString("100 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 2:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.hunt30Board, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.boarItems).append("/").append(this.questTargets[1]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.boarMapMarkB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("400 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 3:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.hunt50Board, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.boarItems).append("/").append(this.questTargets[2]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.boarMapMarkC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("750 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 4:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.forestHerb10, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.herbItems).append("/").append(this.questTargets[3]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.treeDemonMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("100 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 5:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.forestHerb30, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.herbItems).append("/").append(this.questTargets[4]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.treeDemonMapMarkB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("400 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 6:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.forestHerb50, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.herbItems).append("/").append(this.questTargets[5]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.treeDemonMapMarkC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("750 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 7:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.batWing10, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.batWingItems).append("/").append(this.questTargets[6]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.batMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("100 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 8:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.batWing20, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.batWingItems).append("/").append(this.questTargets[7]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.batMapMarkB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("400 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 9:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.batWing30, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(PlayerStats.batWingItems).append("/").append(this.questTargets[8]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.batMapMarkC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("750 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 10:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.killBat20, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                // Kill quests 10 to 12 show GameWorld.monsterKills, the counter that handleAction
                // resets on hand-in.
                graphics.drawString(new StringBuffer().append("").append(GameWorld.monsterKills).append("/").append(this.questTargets[9]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.allMapsBatA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("100 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 11:
                graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
                graphics.setClip(54, 45, 133, 50);
                drawWrappedText(graphics, this.killBat40, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
                --this.wrapOffset;
                if(this.wrapOffset <= 10) {
                    this.wrapOffset = 50;
                }

                graphics.setClip(0, 0, 240, 320);
                graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
                graphics.drawString(new StringBuffer().append("").append(GameWorld.monsterKills).append("/").append(this.questTargets[10]).toString(), 120, 140, 33);
                graphics.drawString("M\u1eb9o NV", 120, 155, 33);
                drawWrappedText(graphics, this.allMapsBatB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
                graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
                graphics.drawString("400 Kim ti\u1ec1n", 120, 250, 33);
                return;
            case 12:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.killBat60, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.monsterKills).append("/").append(this.questTargets[11]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.allMapsBatC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("750 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 13:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonTendon20, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonTendons).append("/").append(this.questTargets[12]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.fireDragonMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("300 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 14:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonTendon40, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonTendons).append("/").append(this.questTargets[13]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.fireDragonMapMarkB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               // Id 14 uses its own reward heading and the bare number 700, the same amount
               // handleAction passes to addReward.
               graphics.drawString("Ti\u1ec1n th\u01b0\u1edfng", 120, 230, 33);
               graphics.drawString("700", 120, 250, 33);
               return;
            case 15:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonTendon60, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonTendons).append("/").append(this.questTargets[14]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.fireDragonMapMarkC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 16:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatFlyingDragon20, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.flyingDragonKills).append("/").append(this.questTargets[15]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.flyingDragonMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("300 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 17:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatFlyingDragon40, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.flyingDragonKills).append("/").append(this.questTargets[16]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.flyingDragonMapMarkB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("700 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 18:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatFlyingDragon60, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.flyingDragonKills).append("/").append(this.questTargets[17]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.flyingDragonMapMarkC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 19:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonHead20, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonHeads).append("/").append(this.questTargets[18]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.legendHintA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("300 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 20:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonHead40, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonHeads).append("/").append(this.questTargets[19]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.legendHintB, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("700 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 21:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.dragonHead60, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonHeads).append("/").append(this.questTargets[20]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.legendHintC, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 22:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatLordTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               // Target 1 for id 22; isRequirementMet accepts any lordKills above 0.
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.lordKills).append("/").append(this.questTargets[21]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.firstGateHint, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 23:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatTreeDemonTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.treeDemonKills).append("/").append(this.questTargets[22]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.treeDemonMapMarkD, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 24:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatRedBatTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.redBatKills).append("/").append(this.questTargets[23]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.twoGatesHint, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 25:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatLionKingTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.lionKingKills).append("/").append(this.questTargets[24]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.lionKingMapMark, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1500 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 26:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatFireDragonTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.fireDragonKills).append("/").append(this.questTargets[25]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.dragonMapMarkA, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("1500 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 27:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.defeatBerserkFlyingDragonTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.berserkFlyingDragonKills).append("/").append(this.questTargets[26]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               // Id 27's hint goes through drawWrappedTextAt, so its lines are centred on x 54
               // instead of starting there.
               drawWrappedTextAt(graphics, this.flyingDragonMapMarkD, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15, 33);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("2000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 28:
               graphics.drawString("Nhi\u1ec7m v\u1ee5", 120, 45, 33);
               graphics.setClip(54, 45, 133, 50);
               drawWrappedText(graphics, this.volcanoCoreTask, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, this.wrapOffset, 15);
               --this.wrapOffset;
               if(this.wrapOffset <= 10) {
                  this.wrapOffset = 50;
               }

               graphics.setClip(0, 0, 240, 320);
               graphics.drawString("V\u1eadt ph\u1ea9m y\u00eau c\u1ea7u", 120, 125, 33);
               graphics.drawString(new StringBuffer().append("").append(PlayerStats.dragonKingBones).append("/").append(this.questTargets[27]).toString(), 120, 140, 33);
               graphics.drawString("M\u1eb9o NV", 120, 155, 33);
               drawWrappedText(graphics, this.lastGateHint, 65 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 165, 15);
               graphics.drawString("Ph\u1ea7n th\u01b0\u1edfng nv", 120, 230, 33);
               graphics.drawString("3000 Kim ti\u1ec1n", 120, 250, 33);
               return;
            case 29:
               // Ids 29 to 46 skip heading, clip and scroll: the text starts at y 100 with width
               // 10 + 19w, 10 px narrower than for ids 1 to 28.
               drawWrappedText(graphics, this.heavenPassTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               // Id 29 has no count, so the line is one of two fixed strings chosen by
               // GameWorld.gatePassed.
               if(GameWorld.gatePassed) {
                  graphics.drawString("Qua m\u00e0n/Qua m\u00e0n", 120, 167, 33);
               } else {
                  graphics.drawString("Kh\u00f4ng qua m\u00e0n/qua m\u00e0n", 120, 167, 33);
               }

               return;
            case 30:
               drawWrappedText(graphics, this.goldBuy2000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               // Progress shows current gold over the amount isRequirementMet asks for, e.g.
               // 1500/2000; gold above the target is shown as it is.
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(2000).toString(), 120, 167, 33);
               return;
            case 31:
               drawWrappedText(graphics, this.goldBuy3000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(3000).toString(), 120, 167, 33);
               return;
            case 32:
               drawWrappedText(graphics, this.goldBuy5000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(5000).toString(), 120, 167, 33);
               return;
            case 33:
               drawWrappedText(graphics, this.goldBuy5000bTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(5000).toString(), 120, 167, 33);
               return;
            case 34:
               drawWrappedText(graphics, this.goldBuy10000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(10000).toString(), 120, 167, 33);
               return;
            case 35:
               drawWrappedText(graphics, this.goldBuy3000cTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(3000).toString(), 120, 167, 33);
               return;
            case 36:
               drawWrappedText(graphics, this.goldBuy20000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(20000).toString(), 120, 167, 33);
               return;
            case 37:
               drawWrappedText(graphics, this.goldBuy22000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(22000).toString(), 120, 167, 33);
               return;
            case 38:
               drawWrappedText(graphics, this.goldBuy25000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(25000).toString(), 120, 167, 33);
               return;
            case 39:
               drawWrappedText(graphics, this.goldBuy40000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(40000).toString(), 120, 167, 33);
               return;
            case 40:
               drawWrappedText(graphics, this.goldBuy50000Task, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               graphics.drawString(new StringBuffer().append("").append(GameWorld.gold).append("/").append(50000).toString(), 120, 167, 33);
               return;
            case 41:
               drawWrappedText(graphics, this.defeatLordShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               // Flag quests show 1/1 once their GameWorld flag is set and 0/1 before that.
               if(GameWorld.lordShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
               return;
            case 42:
               drawWrappedText(graphics, this.defeatScorpionShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               if(GameWorld.scorpionShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
               return;
            case 43:
               drawWrappedText(graphics, this.defeatLionKingShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               if(GameWorld.lionKingShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
               return;
            case 44:
               drawWrappedText(graphics, this.defeatBeastShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               if(GameWorld.beastShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
               return;
            case 45:
               drawWrappedText(graphics, this.defeatDragonShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               if(GameWorld.dragonShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
               return;
            case 46:
               drawWrappedText(graphics, this.defeatTaLongShopTask, 55 + this.panelMarkerA.getWidth() * 20 - (45 + this.panelMarkerA.getWidth()), 54, 100, 15);
               if(GameWorld.taLongShopDone) {
                  graphics.drawString("1/1", 120, 167, 33);
                  return;
               }

               graphics.drawString("0/1", 120, 167, 33);
        }

    }
}
