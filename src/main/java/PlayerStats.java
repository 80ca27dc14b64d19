/**
 * The player's item and kill counts. The quest screens read and use them up; the bonus texts
 * add to them.
 */
public final class PlayerStats {

    // Quest items and kills
    public static int boarItems;
    public static int herbItems;
    public static int batWingItems;
    public static int dragonTendons;
    public static int flyingDragonKills;
    public static int dragonHeads;
    public static int lordKills;
    public static int treeDemonKills;
    public static int redBatKills;
    public static int lionKingKills;
    public static int fireDragonKills;
    public static int berserkFlyingDragonKills;
    public static int dragonKingBones;

    // Potions
    public static int smallHealthPotions;
    public static int mediumHealthPotions;
    public static int largeHealthPotions;
    public static int smallManaPotions;
    public static int mediumManaPotions;
    public static int largeManaPotions;
    public static int smallBurstPotions;
    public static int mediumBurstPotions;
    public static int largeBurstPotions;

    // Other items
    public static int lionTails;
    public static int returnScrolls;
    public static int tuyKyPho;
    public static int flyingDragonTendons;
}
