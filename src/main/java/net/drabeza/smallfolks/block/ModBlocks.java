/*
 * Builds the mod's four blocks as static fields and registers each under the smallfolks namespace
 * when the class loads, which init triggers. The station fields go through registerWithItem, while
 * TRADE_GOOD goes straight to register, so no item is registered here for it.
 */
package net.drabeza.smallfolks.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Block registration. The three stations get a block item here; the trade good's item is
 * ModItems.TRADE_GOOD.
 */
public final class ModBlocks {

	private ModBlocks() {}

	public static final class_2248 WORKTABLE = registerWithItem("worktable",
		new WorktableBlock(class_4970.class_2251.method_9637()));

	public static final class_2248 WORKSHOP = registerWithItem("workshop",
		new WorkshopBlock(class_4970.class_2251.method_9637()));

	public static final class_2248 SELL_STATION = registerWithItem("sell_station",
		new SellStationBlock(class_4970.class_2251.method_9637()));

	public static final class_2248 TRADE_GOOD = register("trade_good",
		new TradeGoodBlock(class_4970.class_2251.method_9637()));

	/**
	 * Registers the block in field_41175 under smallfolks:name and returns that same instance, so
	 * each field holds the registered object.
	 */
	private static class_2248 register(String name, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, new class_2960("smallfolks", name), block);
	}

	/**
	 * The class_1747 is registered in field_41178 first, then the block itself; both registrations
	 * use the one block instance and the same id.
	 */
	private static class_2248 registerWithItem(String name, class_2248 block) {
		class_2378.method_10230(class_7923.field_41178, new class_2960("smallfolks", name),
			new class_1747(block, new class_1792.class_1793()));
		return register(name, block);
	}

	/** Loads this class so the registrations above run. */
	public static void init() {
	}
}
