/*
 * Loads the config into the static CONFIG field, then registers blocks, items, block entities,
 * menus, event handlers and commands in that fixed order, and logs once all of them are done.
 */
package net.drabeza.smallfolks;

import net.fabricmc.api.ModInitializer;
import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.block.entity.ModBlockEntities;
import net.drabeza.smallfolks.item.ModItems;
import net.drabeza.smallfolks.menu.ModMenus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Smallfolks: players pick professions, each with its own level and XP.
 */
public class Smallfolks implements ModInitializer {

    public static final String MOD_ID = "smallfolks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static SmallfolksConfig CONFIG;

    @Override
    public void onInitialize() {
        // The config is read before anything is registered, so code that runs during the calls
        // below can read CONFIG; until this line runs, CONFIG is null.
        CONFIG = SmallfolksConfig.load();
        ModBlocks.init();
        ModItems.init();
        ModBlockEntities.init();
        ModMenus.init();
        SmallfolksEvents.register();
        SmallfolksCommands.register();
        LOGGER.info("[Smallfolks] Common init complete — Worktable, Workshop, Sell Station, /smallfolks + skill XP online.");
    }
}
