/*
 * Holds the mod's four block-entity types as static fields. Each is built with
 * FabricBlockEntityTypeBuilder from an entity constructor and its single block in ModBlocks, then
 * registered under a "smallfolks" id. The registrations run in the static initializer, once and in
 * field order, the first time the class is loaded; init() exists only to cause that load. Each
 * machine's constructor reads its own type back from these fields.
 */
package net.drabeza.smallfolks.block.entity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.block.ModBlocks;

/**
 * Block-entity type registration.
 */
public final class ModBlockEntities {

	private ModBlockEntities() {}

	/**
	 * The id path ties saved blocks to this type, so renaming it detaches existing worktables from
	 * their data.
	 */
	public static final class_2591<WorktableBlockEntity> WORKTABLE = class_2378.method_10230(
		class_7923.field_41181, new class_2960("smallfolks", "worktable"),
		FabricBlockEntityTypeBuilder.create(WorktableBlockEntity::new, ModBlocks.WORKTABLE).build());

	public static final class_2591<SellStationBlockEntity> SELL_STATION = class_2378.method_10230(
		class_7923.field_41181, new class_2960("smallfolks", "sell_station"),
		FabricBlockEntityTypeBuilder.create(SellStationBlockEntity::new, ModBlocks.SELL_STATION).build());

	public static final class_2591<WorkshopBlockEntity> WORKSHOP = class_2378.method_10230(
		class_7923.field_41181, new class_2960("smallfolks", "workshop"),
		FabricBlockEntityTypeBuilder.create(WorkshopBlockEntity::new, ModBlocks.WORKSHOP).build());

	public static final class_2591<TradeGoodBlockEntity> TRADE_GOOD = class_2378.method_10230(
		class_7923.field_41181, new class_2960("smallfolks", "trade_good"),
		FabricBlockEntityTypeBuilder.create(TradeGoodBlockEntity::new, ModBlocks.TRADE_GOOD).build());

	/** Loads this class so the registrations above run. */
	public static void init() {
	}
}
