/*
 * Keeps a trade id and quality string for a placed trade good. loadFromItem copies them from the
 * stack's tag and writeToItem writes them back onto a stack. Both are also saved in the block's
 * NBT under the same "trade" and "quality" keys, so the values survive a round trip from item to
 * block and back.
 */
package net.drabeza.smallfolks.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The block form of a graded trade good: remembers which trade and quality when
 * its item is placed, and can write them back into an item stack.
 */
public class TradeGoodBlockEntity extends class_2586 {

	/**
	 * Empty means not set: writeToItem and method_11007 both skip empty strings, so an unset value
	 * adds no key to a stack or to saved data.
	 */
	private String trade = "";
	private String quality = "";

	public TradeGoodBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.TRADE_GOOD, pos, state);
	}

	public String getTrade() {
		return this.trade;
	}

	public String getQuality() {
		return this.quality;
	}

	/**
	 * A stack without a tag leaves both fields as they were.
	 */
	public void loadFromItem(class_1799 stack) {
		class_2487 tag = stack.method_7969();
		if (tag != null) {
			this.trade = tag.method_10558("trade");
			this.quality = tag.method_10558("quality");
		}
		method_5431();
	}

	public void writeToItem(class_1799 stack) {
		if (!this.trade.isEmpty()) stack.method_7948().method_10582("trade", this.trade);
		if (!this.quality.isEmpty()) stack.method_7948().method_10582("quality", this.quality);
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		if (!this.trade.isEmpty()) nbt.method_10582("trade", this.trade);
		if (!this.quality.isEmpty()) nbt.method_10582("quality", this.quality);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		this.trade = nbt.method_10558("trade");
		this.quality = nbt.method_10558("quality");
	}
}
