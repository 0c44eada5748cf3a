/*
 * Carries a trade good's data through a place-and-break cycle using a TradeGoodBlockEntity.
 * Placing copies the data from the held stack into the entity. Breaking on the server writes it
 * into a fresh TRADE_GOOD item, which is dropped at the block.
 */
package net.drabeza.smallfolks.block;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.drabeza.smallfolks.block.entity.TradeGoodBlockEntity;
import net.drabeza.smallfolks.item.ModItems;

/** A placed trade good: keeps the item's trade and quality, and gives them back when broken. */
public class TradeGoodBlock extends class_2237 {

	public TradeGoodBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new TradeGoodBlockEntity(pos, state);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * If no TradeGoodBlockEntity is found at pos, the stack's data is not kept.
	 */
	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		if (world.method_8321(pos) instanceof TradeGoodBlockEntity be) be.loadFromItem(stack);
	}

	/**
	 * The drop is made only on the server, as a new single-item stack filled by writeToItem. super
	 * is called afterwards in every case, once the entity has been read.
	 */
	@Override
	public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (!world.field_9236 && world.method_8321(pos) instanceof TradeGoodBlockEntity be) {
			class_1799 drop = new class_1799(ModItems.TRADE_GOOD);
			be.writeToItem(drop);
			class_2248.method_9577(world, pos, drop);
		}
		super.method_9576(world, pos, state, player);
	}
}
