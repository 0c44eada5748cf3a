/*
 * Writes the guide's opening data into a buffer from a custom config and reads it back through a
 * GuideMenu built from that buffer.
 */
package net.drabeza.smallfolks.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.SmallfolksConfig;
import net.drabeza.smallfolks.trade.Trade;
import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

/** The guide's opening data, as the client menu reads it back. */
class GuideMenuTest {

    /** Per-trade lists (unknown ids prettified, sorted) and thresholds/coins come back in order. */
    @Test
    void openingDataReadsBack() {
        SmallfolksConfig cfg = new SmallfolksConfig();
        cfg.maxLevel = 10;
        cfg.coinsByQuality = Map.of("common", 5, "fine", 7, "masterwork", 11);
        // Unknown ids become title-case names, so mymod:raw__tin_nugget shows as Raw Tin Nugget,
        // and each trade's list is sorted, putting it before Zinc.
        cfg.workshopRecipes = Map.of("mymod:zinc", "miner", "mymod:raw__tin_nugget", "miner", "mymod:ash_cake", "jeweler");
        Smallfolks.CONFIG = cfg;
        class_2540 buf = new class_2540();
        GuideMenu.writeOpeningData(buf);
        GuideMenu menu = new GuideMenu(0, null, buf);
        assertEquals(List.of("Raw Tin Nugget", "Zinc"), menu.getRefinables(Trade.MINER.ordinal()));
        assertEquals(List.of("Ash Cake"), menu.getRefinables(Trade.JEWELER.ordinal()));
        // A trade with no recipes gets an empty list.
        assertEquals(List.of(), menu.getRefinables(Trade.FARMER.ordinal()));
        // With max level 10 the fine and masterwork thresholds come back as 3 and 6, then the
        // coins in common, fine, masterwork order.
        assertEquals(List.of(10, 3, 6, 5, 7, 11), List.of(menu.getMaxLevel(), menu.getFineLevel(),
                menu.getMasterworkLevel(), menu.getCoinCommon(), menu.getCoinFine(), menu.getCoinMasterwork()));
    }
}
