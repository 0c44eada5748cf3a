/*
 * Places Workshops and Sell Stations straight into the world and advances server ticks. Owners are
 * UUIDs that are only given a Baker level, with no real player. The config is replaced before each
 * test, so timings, prices and the coin item are set case by case. The results are read back
 * through slots and the MachineMenu values.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.block.entity.SellStationBlockEntity;
import net.drabeza.smallfolks.block.entity.WorkshopBlockEntity;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.economy.Coins;
import net.drabeza.smallfolks.item.ModItems;
import net.drabeza.smallfolks.menu.MachineMenu;
import net.drabeza.smallfolks.menu.SellStationMenu;
import net.drabeza.smallfolks.menu.WorkshopMenu;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3908;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Workshop and Sell Station rules: input choice, timing, quality, destinations, coin, daily cap, saved state. */
class StationRulesTest {

    @BeforeEach
    void freshConfig() throws ReflectiveOperationException {
        // With one second per good, each Workshop good or sale below takes 20 ticks at level 1.
        TestServer.run();
        Smallfolks.CONFIG = new SmallfolksConfig();
        Smallfolks.CONFIG.workshopSecondsPerGood = 1;
        Smallfolks.CONFIG.sellSecondsPerGood = 1;
        mint("minecraft:gold_nugget");
    }

    /** Mints one coin, resolved afresh from these ids and fallback. */
    private static class_1799 mint(String fallback, String... ids) throws ReflectiveOperationException {
        Smallfolks.CONFIG.coinItems = List.of(ids);
        Smallfolks.CONFIG.fallbackCoinItem = fallback;
        Field resolved = Coins.class.getDeclaredField("coinResolved");
        resolved.setAccessible(true);
        resolved.setBoolean(null, false);
        return Coins.mintOne();
    }

    /**
     * Enrols a random UUID as Baker at the given level; no player ever logs in with it.
     */
    private static UUID owner(int level) {
        UUID id = UUID.randomUUID();
        SmallfolksState state = SmallfolksState.get(TestServer.CONSOLE.server());
        state.join(id, Trade.BAKER);
        state.addXp(id, Trade.BAKER, Levels.xpForLevel(level));
        return id;
    }

    private static class_1263 at(int x) {
        return (class_1263) TestServer.CONSOLE.server().method_30002().method_8321(new class_2338(x, 64, 0));
    }

    /**
     * A non-null owner is cast to WorkshopBlockEntity, so only Workshops may be given one; inputs
     * fill slots 0 upward.
     */
    private static class_1263 place(int x, class_2248 block, UUID owner, class_1799... inputs) {
        TestServer.CONSOLE.server().method_30002().method_8501(new class_2338(x, 64, 0), block.method_9564());
        if (owner != null) ((WorkshopBlockEntity) at(x)).setOwner(owner);
        for (int i = 0; i < inputs.length; i++) at(x).method_5447(i, inputs[i]);
        return at(x);
    }

    private static class_1263 tick(class_1263 be, int ticks) {
        TestServer.run("tick " + ticks);
        return be;
    }

    /**
     * The menu is built with a null player and an empty inventory, and is used only to read
     * values.
     */
    private static MachineMenu menu(class_1263 be) {
        return (MachineMenu) ((class_3908) be).createMenu(0, new class_1661(null), null);
    }

    private static int coinsToday(class_1263 be) {
        return ((SellStationMenu) menu(be)).getCoinsToday();
    }

    private static class_1799 good(String quality, int count) {
        class_1799 good = new class_1799(ModItems.TRADE_GOOD, count);
        good.method_7948().method_10582("trade", "baker");
        good.method_7948().method_10582("quality", quality);
        return good;
    }

    private static class_1799 bread(int count) {
        return new class_1799(class_1802.field_8229, count);
    }

    private static int count(class_1263 be, int slot) {
        return be.method_5438(slot).method_7947();
    }

    private static String trade(class_1263 be, int slot) {
        return be.method_5438(slot).method_7969().method_10558("trade");
    }

    @Test
    void firstListedInputOfAnOwnersTradeIsWorked() {
        // With a Baker owner, the bread in slot 2 is worked while the stone in slot 1 is left.
        // With no owner, the first slot's stone is worked instead and makes a Mason good.
        class_1263 be = tick(place(0, ModBlocks.WORKSHOP, owner(1), new class_1799(class_1802.field_8868),
                new class_1799(class_2246.field_10340), bread(1)), 20);
        assertTrue(be.method_5438(2).method_7960() && count(be, 1) == 1);
        assertEquals("baker", trade(be, 18));
        class_1263 free = tick(place(1, ModBlocks.WORKSHOP, null, new class_1799(class_2246.field_10340),
                bread(1)), 20);
        assertTrue(free.method_5438(0).method_7960() && count(free, 1) == 1);
        assertEquals("mason", trade(free, 18));
    }

    @Test
    void levelShortensTheWorkDownToAFloorAndSetsTheQuality() {
        Smallfolks.CONFIG.workshopSecondsPerGood = 20;
        // Each case lists a level, the ticks needed, and the quality ordinal. 20 seconds at Lv 1
        // is 400 ticks, and ordinals 0, 1 and 2 begin at levels 1, 33 and 66.
        int[][] cases = {{1, 400, 0}, {32, 207, 0}, {33, 204, 1}, {66, 135, 2}};
        for (int i = 0; i < cases.length; i++) {
            WorkshopMenu m = (WorkshopMenu) menu(tick(place(10 + i, ModBlocks.WORKSHOP, owner(cases[i][0]),
                    bread(1)), 4));
            assertEquals(cases[i][1], m.getNeeded());
            assertEquals(cases[i][2], m.getQualityOrdinal());
        }
        // A speed-up of 1 per level would go far below zero at Lv 66, yet the work stops at a
        // floor of 20 ticks.
        Smallfolks.CONFIG.workshopSpeedPerLevel = 1;
        assertEquals(20, menu(tick(place(14, ModBlocks.WORKSHOP, owner(66), bread(1)), 4)).getNeeded());
    }

    @Test
    void goodsMergeThenTakeAnEmptySlotThenWaitWhenFull() {
        class_1263 be = place(20, ModBlocks.WORKSHOP, null, bread(3));
        be.method_5447(18, good("fine", 1));
        be.method_5447(19, good("common", 64));
        be.method_5447(20, good("common", 10));
        // The new common Baker good skips slot 18 (fine) and slot 19 (full) and merges into slot
        // 20, making 11.
        assertEquals(11, count(tick(be, 20), 20));
        be.method_5438(20).method_7939(64);
        // With slot 20 full at 64, the next good goes into the empty slot 21.
        assertEquals(1, count(tick(be, 20), 21));
        assertEquals("baker", trade(be, 21));
        for (int i = 21; i < 36; i++) be.method_5447(i, good("fine", 1));
        // With every output slot full or a different quality, the last bread waits and progress
        // stays at 0.
        assertEquals(1, count(tick(be, 40), 0));
        assertEquals(0, menu(be).getProgress());
    }

    @Test
    void qualityPaysWholeIntoOneStackOrTheGoodWaits() {
        class_1263 be = place(30, ModBlocks.SELL_STATION, null, good("masterwork", 1), good("fine", 1));
        be.method_5447(18, new class_1799(class_1802.field_8397, 62));
        // The masterwork pays 3, and 62 + 3 would pass 64, so the whole payment goes to slot 19
        // instead.
        assertEquals(3, count(tick(be, 20), 19));
        // The fine pays 2 into slot 18 to make exactly 64, so today's count is 3 + 2 = 5.
        assertEquals(64, count(tick(be, 20), 18));
        assertEquals(5, coinsToday(be));
        Smallfolks.CONFIG.coinsByQuality.put("masterwork", 65);
        be.method_5447(0, good("masterwork", 1));
        // A price of 65 fits in no single stack, so the good stays in slot 0 and slot 20 stays
        // empty.
        assertEquals(1, count(tick(be, 40), 0));
        assertTrue(be.method_5438(20).method_7960());
    }

    @Test
    void coinIsTheFirstConfiguredIdThenTheFallbackElseNone() throws Exception {
        // The copper coin, air and "Bad Id" entries are all passed over, and bread, the first
        // entry that resolves, wins over cod.
        assertEquals(class_1802.field_8229, mint("minecraft:gold_nugget", "coinsje:copper_coin", "minecraft:air",
                "Bad Id", "minecraft:bread", "minecraft:cod").method_7909());
        assertEquals(class_1802.field_8397, mint("minecraft:gold_nugget", "coinsje:copper_coin").method_7909());
        // With no ids and an unusable fallback, minting gives an empty stack.
        assertTrue(mint("coinsje:gold_coin").method_7960());
    }

    @Test
    void withoutACoinTheStationIdles() throws Exception {
        class_1263 be = tick(place(70, ModBlocks.SELL_STATION, null, good("common", 1)), 8);
        assertTrue(menu(be).getProgress() > 0);
        mint("");
        // Once no coin can be minted, the progress already made resets to 0, and the good and slot
        // 18 are left as they were.
        assertEquals(0, menu(tick(be, 40)).getProgress());
        assertTrue(count(be, 0) == 1 && be.method_5438(18).method_7960());
    }

    @Test
    void dailyCapSkipsAGoodThatWouldPassIt() {
        Smallfolks.CONFIG.dailyCoinCap = 4;
        // With a cap of 4, the first masterwork pays 3. The second would reach 6, so it is
        // skipped, and the common then pays 1 to reach exactly 4.
        class_1263 be = tick(place(40, ModBlocks.SELL_STATION, null, good("masterwork", 2), good("common", 1)), 60);
        assertTrue(count(be, 0) == 1 && be.method_5438(1).method_7960());
        assertEquals(4, count(be, 18));
        assertEquals(4, coinsToday(be));
    }

    @Test
    void theCountResetsWithANewPeriodAndALegacyStampLoads() {
        // The current 12-hour period counted from the epoch, the unit the reset uses.
        long period = System.currentTimeMillis() / (12L * 60 * 60 * 1000);
        SellStationBlockEntity be = (SellStationBlockEntity) place(50, ModBlocks.SELL_STATION, null);
        class_2487 nbt = new class_2487();
        nbt.method_10569("coinsToday", 7);
        nbt.method_10544("dayStamp", period);
        be.method_11014(nbt);
        // A save holding only dayStamp for the current period keeps the count of 7.
        assertEquals(7, coinsToday(tick(be, 4)));
        nbt.method_10544("periodStamp", period - 1);
        be.method_11014(nbt);
        // When periodStamp is present, it is the stamp that decides, and a previous period resets
        // the count to 0.
        assertEquals(0, coinsToday(tick(be, 4)));
    }

    @Test
    void stationsKeepTheirStateOverARestart() {
        class_1263 shop = place(60, ModBlocks.WORKSHOP, owner(1), new class_1799(class_2246.field_10340), bread(5));
        // The 28 ticks run the whole server, so each station finishes one good at tick 20 and is 8
        // ticks into the next.
        class_1263 sell = tick(place(61, ModBlocks.SELL_STATION, null, good("fine", 3)), 28);
        int[] progress = {menu(shop).getProgress(), menu(sell).getProgress()};
        TestServer.run("restart");
        assertEquals(progress[0], menu(at(60)).getProgress());
        assertEquals(progress[1], menu(at(61)).getProgress());
        // The 2 coins from the fine sold before the restart are still counted, and 4 more ticks
        // are not enough for a second sale.
        assertEquals(2, coinsToday(tick(at(61), 4)));
        // The saved progress plus 4 ticks, then 20 more, completes a second good, and the saved
        // Baker owner still works bread.
        assertEquals(2, count(tick(at(60), 20), 18));
        assertEquals("baker", trade(at(60), 18));
    }
}
