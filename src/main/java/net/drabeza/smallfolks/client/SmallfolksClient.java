/*
 * Runs once when the client starts. It pairs each of the four station menu types with the
 * constructor of its screen, gives the worktable, workshop, sell station and trade good blocks the
 * same render layer from class_1921.method_23581, and then logs that it is done.
 */
package net.drabeza.smallfolks.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_3929;
import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.client.screen.GuideScreen;
import net.drabeza.smallfolks.client.screen.SellStationScreen;
import net.drabeza.smallfolks.client.screen.WorkshopScreen;
import net.drabeza.smallfolks.client.screen.WorktableScreen;
import net.drabeza.smallfolks.menu.ModMenus;

@Environment(EnvType.CLIENT)
public class SmallfolksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each screen constructor takes (menu, inventory, title), which is why it can be passed as
        // a method reference next to the menu type of the same station.
        class_3929.method_17542(ModMenus.WORKSHOP, WorkshopScreen::new);
        class_3929.method_17542(ModMenus.SELL_STATION, SellStationScreen::new);
        class_3929.method_17542(ModMenus.WORKTABLE, WorktableScreen::new);
        class_3929.method_17542(ModMenus.GUIDE, GuideScreen::new);
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WORKTABLE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WORKSHOP, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SELL_STATION, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TRADE_GOOD, class_1921.method_23581());
        Smallfolks.LOGGER.info("[Smallfolks] Client init — station screens registered.");
    }
}
