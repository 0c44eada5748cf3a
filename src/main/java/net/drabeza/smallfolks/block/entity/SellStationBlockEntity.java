package net.drabeza.smallfolks.block.entity;

import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.economy.Coins;
import net.drabeza.smallfolks.item.ModItems;
import net.drabeza.smallfolks.menu.SellStationMenu;

import org.jetbrains.annotations.Nullable;

/**
 * The sell station: for each graded trade good in the input half, over
 * {@code sellSecondsPerGood} seconds it pays coins by quality into the output
 * half and the good leaves its stock. Two hard ceilings: a payout is never
 * stacked beyond a coin stack's size, and the operator's {@code dailyCoinCap}
 * bounds the coins released per period.
 */
public class SellStationBlockEntity extends class_2586 implements class_1278, ExtendedScreenHandlerFactory {

	/**
	 * Slots 0-17 hold input goods and slots 18-35 hold coin payouts. findCoinDest, serverTick and
	 * isValid all rely on this split.
	 */
	private static final int INPUTS = 18;   // trade goods from the shelf
	private static final int SIZE = 36;     // 18 in | 18 coins out

	/** Minecraft-time tick interval between real work ticks. */
	private static final int WORK_INTERVAL = 4;

	/** No side may automate into or out of the slots. */
	private static final int[] NO_SLOTS = new int[0];

	/** Local (real-world) clock period: exactly 12 wall-clock hours, wherever the world runs. */
	private static final long PERIOD_MS = 12L * 60 * 60 * 1000;

	private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

	@Nullable
	private UUID owner;

	/** Progress toward the current sale, in game ticks. */
	private int progress;
	/** Ticks the current sale requires. */
	private int needed;
	/** Coins released in the current local period. */
	private int coinsToday;
	/** Local period stamp (ms / 12h) today's count belongs to. -1 = not yet stamped. */
	private long periodStamp = -1;

	/**
	 * Kept in 0..3. Each work tick resets it to 0, after which three calls are skipped.
	 */
	private int tickPhase;

	/**
	 * Values go to the menu in the order progress, needed, coinsToday, cap. Index 3 comes from the
	 * config, so writes to it are ignored. The count returned below must stay 4.
	 */
	private final class_3913 dataAccess = new class_3913() {
		@Override
		public int method_17390(int index) {
			return switch (index) {
				case 0 -> SellStationBlockEntity.this.progress;
				case 1 -> SellStationBlockEntity.this.needed;
				case 2 -> SellStationBlockEntity.this.coinsToday;
				case 3 -> Smallfolks.CONFIG.dailyCoinCap;
				default -> 0;
			};
		}

		@Override
		public void method_17391(int index, int value) {
			switch (index) {
				case 0 -> SellStationBlockEntity.this.progress = value;
				case 1 -> SellStationBlockEntity.this.needed = value;
				case 2 -> SellStationBlockEntity.this.coinsToday = value;
			}
		}

		@Override
		public int method_17389() {
			return 4;
		}
	};

	public SellStationBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.SELL_STATION, pos, state);
		// Seeding the phase from the position spreads stations across the 4-tick cycle, and
		// floorMod keeps negative hashes in 0..3. With phase 3 a station works on its first tick;
		// with phase 0 it works on its fourth.
		this.tickPhase = Math.floorMod(pos.hashCode(), WORK_INTERVAL);
	}

	// --- ownership (same gate as the other machines) ------------------------

	public void setOwner(UUID id) {
		this.owner = id;
		method_5431();
	}

	/**
	 * An unowned station is claimed by whoever opens it first. After that, only the owner or a
	 * player with permission level 2 gets in.
	 */
	public boolean tryOpen(class_3222 player) {
		if (this.owner == null) {
			this.owner = player.method_5667();
			method_5431();
			return true;
		}
		return this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	/**
	 * Unlike tryOpen, this lets anyone pass on an unowned station without claiming it.
	 */
	public boolean isOwner(class_3222 player) {
		return this.owner == null || this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	// --- the sell loop ------------------------------------------------------

	private static String qualityOf(class_1799 good) {
		// Goods with no "quality" tag are priced as "common".
		class_2487 tag = good.method_7969();
		return tag != null && tag.method_10545("quality") ? tag.method_10558("quality") : "common";
	}

	/** An output slot that can take the whole payout, or -1. */
	private int findCoinDest(class_1799 coin, int payout) {
		int max = coin.method_7914();
		// A pile we can MERGE into: matching coin stack with room for the whole payout.
		for (int i = INPUTS; i < SIZE; i++) {
			class_1799 out = this.items.get(i);
			if (!out.method_7960() && class_1799.method_31577(out, coin) && out.method_7947() + payout <= max) {
				return i;
			}
		}
		// Otherwise fresh slots only, and only if the payout fits one stack.
		// A payout that fits nowhere whole is held, never split.
		if (payout <= max) {
			for (int i = INPUTS; i < SIZE; i++) {
				if (this.items.get(i).method_7960()) {
					return i;
				}
			}
		}
		return -1;
	}

	public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, SellStationBlockEntity be) {
		// Only every WORK_INTERVAL-th tick does work, which is why progress later advances by
		// WORK_INTERVAL.
		if (++be.tickPhase < WORK_INTERVAL) return;
		be.tickPhase = 0;

		// Real elapsed time, the same period in every world and dimension,
		// instead of the game's day counter.
		long period = System.currentTimeMillis() / PERIOD_MS;
		// Boundaries fall on whole multiples of 12 hours since the epoch, which is 00:00 and 12:00
		// UTC. A fresh station's -1 never matches, so its first work tick stamps the period and
		// zeroes the count.
		if (period != be.periodStamp) {
			be.periodStamp = period;
			be.coinsToday = 0;
			be.method_5431();
		}

		// No coin to mint: stay idle.
		class_1799 coin = Coins.mintOne();
		// This stack is also the template for matching and is stored as-is when paid into an empty
		// slot. For that reason a new one is minted on every work tick.
		if (coin.method_7960()) {
			if (be.progress != 0) {
				be.progress = 0;
				be.method_5431();
			}
			return;
		}

		int srcSlot = -1;
		int destSlot = -1;
		int payout = 0;

		// The first input slot that pays above zero, stays under the cap and has a destination
		// wins. Later slots wait their turn.
		for (int i = 0; i < INPUTS; i++) {
			class_1799 input = be.items.get(i);
			if (input.method_7960() || !input.method_31574(ModItems.TRADE_GOOD)) continue;

			int pay = Smallfolks.CONFIG.coinsForQuality(qualityOf(input));
			if (pay <= 0) continue;
			// The operator's daily cap on coins released.
			if (be.coinsToday + pay > Smallfolks.CONFIG.dailyCoinCap) continue;

			int dest = be.findCoinDest(coin, pay);
			if (dest == -1) continue;

			srcSlot = i;
			destSlot = dest;
			payout = pay;
			// Measured in game ticks, at least 20. Setting sellSecondsPerGood to 3 gives 60 ticks,
			// which is 15 work ticks.
			be.needed = Math.max(1, Smallfolks.CONFIG.sellSecondsPerGood) * 20;
			break;
		}

		// With nothing sellable, any partial progress is dropped.
		if (srcSlot == -1) {
			if (be.progress != 0) {
				be.progress = 0;
				be.method_5431();
			}
			return;
		}

		be.progress += WORK_INTERVAL;
		if (be.progress >= be.needed) {
			be.progress = 0;
			// One good leaves per sale, whatever the size of its stack.
			be.items.get(srcSlot).method_7934(1);

			class_1799 out = be.items.get(destSlot);
			if (out.method_7960()) {
				// The freshly minted coin becomes the pile, sized to the payout.
				coin.method_7939(payout);
				be.items.set(destSlot, coin);
			} else {
				out.method_7933(payout);
			}
			be.coinsToday += payout;
		}
		// Progress is saved, so the station is marked dirty on every work tick while a sale is
		// running.
		be.method_5431();
	}

	// --- container + menu ---------------------------------------------------

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("container.smallfolks.sell_station");
	}

	@Nullable
	@Override
	public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
		return new SellStationMenu(syncId, inv, this, this.dataAccess);
	}

	@Override
	public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
		buf.method_10807(this.field_11867);
	}

	// --- inventory ----------------------------------------------------------

	@Override public int[] method_5494(class_2350 side) { return NO_SLOTS; }
	@Override public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) { return false; }
	@Override public boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return false; }

	@Override public int method_5439() { return this.items.size(); }
	@Override public boolean method_5442() { for (class_1799 s : items) if (!s.method_7960()) return false; return true; }
	@Override public class_1799 method_5438(int slot) { return this.items.get(slot); }
	@Override public class_1799 method_5434(int slot, int amount) {
		class_1799 r = class_1262.method_5430(this.items, slot, amount);
		if (!r.method_7960()) method_5431();
		return r;
	}
	@Override public class_1799 method_5441(int slot) { return class_1262.method_5428(this.items, slot); }
	@Override public void method_5447(int slot, class_1799 stack) {
		this.items.set(slot, stack);
		if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
		method_5431();
	}
	@Override public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }
	@Override public void method_5448() { this.items.clear(); }

	/** Only graded trade goods may go into the input half. */
	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		// Returns false for every coin slot from 18 upward.
		return slot < INPUTS && stack.method_31574(ModItems.TRADE_GOOD);
	}

	// --- nbt ----------------------------------------------------------------

	@Override
	protected void method_11007(class_2487 nbt) {
		// needed is not saved; a sale sets it again before progress is compared.
		super.method_11007(nbt);
		class_1262.method_5426(nbt, this.items);
		nbt.method_10569("progress", this.progress);
		nbt.method_10569("coinsToday", this.coinsToday);
		nbt.method_10544("periodStamp", this.periodStamp);
		if (this.owner != null) nbt.method_25927("owner", this.owner);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		this.items.clear();
		class_1262.method_5429(nbt, this.items);
		this.progress = nbt.method_10550("progress");
		this.coinsToday = nbt.method_10550("coinsToday");
		// Older saves stored the stamp under "dayStamp".
		this.periodStamp = nbt.method_10545("periodStamp")
			? nbt.method_10537("periodStamp") : nbt.method_10537("dayStamp");
		this.owner = nbt.method_25928("owner") ? nbt.method_25926("owner") : null;
	}
}
