/*
 * Runs the Sell Station as a block whose contents, owner and timing all live in a
 * SellStationBlockEntity, one per placed block. Placing it stamps the placer as owner, and a click
 * on the server asks the entity's tryOpen before showing its menu. Ticking is handed to
 * SellStationBlockEntity.serverTick on the server only, and removal scatters the entity's slots
 * into the world.
 */
package net.drabeza.smallfolks.block;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.drabeza.smallfolks.block.entity.ModBlockEntities;
import net.drabeza.smallfolks.block.entity.SellStationBlockEntity;

/** The Sell Station block: owned by whoever places it, opens its block entity's menu, ticks on the server, spills its slots when broken. */
public class SellStationBlock extends class_2237 {

	public SellStationBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	/**
	 * Each placed block gets its own entity; this class keeps no state of its own and delegates
	 * everything to it.
	 */
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SellStationBlockEntity(pos, state);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * The slots are scattered only when the block itself changes, so a change between two states
	 * of this same block keeps them. The scatter runs before super, while the entity can still be
	 * read at pos.
	 */
	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		if (state.method_26204() != newState.method_26204() && world.method_8321(pos) instanceof SellStationBlockEntity be) {
			class_1264.method_5451(world, pos, be);
		}
		super.method_9536(state, world, pos, newState, moved);
	}

	/**
	 * Only a player placer sets an owner; any other placer leaves the entity with no owner set
	 * here.
	 */
	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		if (placer instanceof class_1657 player && world.method_8321(pos) instanceof SellStationBlockEntity be) {
			be.setOwner(player.method_5667());
		}
	}

	/**
	 * All checks and messages happen on the server, with a class_3222 player only. A refused
	 * player gets the chat line and no menu. The returned result depends only on the client flag,
	 * whichever branch ran.
	 */
	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (!world.field_9236 && player instanceof class_3222 sp && world.method_8321(pos) instanceof SellStationBlockEntity be) {
			if (be.tryOpen(sp)) sp.method_17355(be);
			else sp.method_43496(class_2561.method_43470("§6[Smallfolks]§r This block belongs to someone else."));
		}
		return class_1269.method_29236(world.field_9236);
	}

	/**
	 * The client gets no ticker at all; method_31618 is given ModBlockEntities.SELL_STATION so
	 * serverTick is used only for that entity type.
	 */
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		return world.field_9236 ? null : method_31618(type, ModBlockEntities.SELL_STATION, SellStationBlockEntity::serverTick);
	}
}
