/*
 * Runs a per-block production loop. On every fourth call, serverTick scans the input slots in
 * order and maps the first usable material to a trade through the recipe table. It builds a good
 * tagged with that trade and a quality from the owner's level, then counts toward a tick total
 * that shrinks as that level rises. When the total is reached, one material is consumed, the good
 * joins the output half, and a crafting trade may award xp. The menu reads progress, level and
 * quality through dataAccess, and the screen gets the owner's professions on opening.
 */
package net.drabeza.smallfolks.block.entity;

import java.util.Set;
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
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.item.ModItems;
import net.drabeza.smallfolks.menu.WorkshopMenu;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;

import org.jetbrains.annotations.Nullable;

/**
 * The workshop: turns listed materials (config.workshopRecipes) in slots 0-17
 * into graded trade goods in slots 18-35, one per {@code workshopSecondsPerGood}
 * seconds, faster as the owner's level rises. The good's quality follows the
 * owner's level in its trade.
 */
public class WorkshopBlockEntity extends class_2586 implements class_1278, ExtendedScreenHandlerFactory {

	/**
	 * Slots below INPUTS hold materials and slots INPUTS to SIZE-1 hold goods; serverTick,
	 * findOutputDest and method_5437 all depend on this split.
	 */
	private static final int INPUTS = 18;
	private static final int SIZE = 36;
	/**
	 * Real work happens once per WORK_INTERVAL calls and then advances progress by the same
	 * amount, so progress and needed stay in game ticks.
	 */
	private static final int WORK_INTERVAL = 4;
	/**
	 * Empty for every side, and both insert and extract checks return false, so automation reaches
	 * no slot.
	 */
	private static final int[] NO_SLOTS = new int[0];

	private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

	@Nullable
	private UUID owner;

	/**
	 * Only progress is saved; needed, skillLevel and qualityOrdinal are recomputed on the first
	 * work tick after a load.
	 */
	private int progress;
	private int needed;
	/** The owner's level in the active recipe's profession. */
	private int skillLevel = 1;
	/** Resulting good's quality ordinal (see Levels). */
	private int qualityOrdinal;

	private int tickPhase;

	/**
	 * Index order is 0 progress, 1 needed, 2 skillLevel, 3 qualityOrdinal, shared with the
	 * WorkshopMenu that receives this in createMenu.
	 */
	private final class_3913 dataAccess = new class_3913() {
		@Override
		public int method_17390(int index) {
			return switch (index) {
				case 0 -> WorkshopBlockEntity.this.progress;
				case 1 -> WorkshopBlockEntity.this.needed;
				case 2 -> WorkshopBlockEntity.this.skillLevel;
				case 3 -> WorkshopBlockEntity.this.qualityOrdinal;
				default -> 0;
			};
		}

		@Override
		public void method_17391(int index, int value) {
			switch (index) {
				case 0 -> WorkshopBlockEntity.this.progress = value;
				case 1 -> WorkshopBlockEntity.this.needed = value;
				case 2 -> WorkshopBlockEntity.this.skillLevel = value;
				case 3 -> WorkshopBlockEntity.this.qualityOrdinal = value;
			}
		}

		@Override
		public int method_17389() {
			return 4;
		}
	};

	public WorkshopBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.WORKSHOP, pos, state);
		// floorMod keeps the phase in 0..3 even for a negative hash, so workshops at different
		// positions tend to work on different ticks.
		this.tickPhase = Math.floorMod(pos.hashCode(), WORK_INTERVAL);
	}

	public void setOwner(UUID id) {
		this.owner = id;
		method_5431();
	}

	/**
	 * The first player to open an unowned workshop becomes its owner; after that only the owner or
	 * a player passing method_5687(2) gets in.
	 */
	public boolean tryOpen(class_3222 player) {
		if (this.owner == null) {
			this.owner = player.method_5667();
			method_5431();
			return true;
		}
		return this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	public boolean isOwner(class_3222 player) {
		return this.owner == null || this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	private static String rawId(class_1799 stack) {
		return class_7923.field_41178.method_10221(stack.method_7909()).toString();
	}

	/** The owner's level in the trade; 1 without an owner or off the server. */
	private int ownerLevel(class_1937 world, Trade trade) {
		if (this.owner != null && world instanceof class_3218 sw) {
			return SmallfolksState.get(sw.method_8503()).getLevel(this.owner, trade);
		}
		return 1;
	}

	/**
	 * Prefers an existing matching output stack with room for one more, then the first empty
	 * output slot; -1 means nowhere to put this good.
	 */
	private int findOutputDest(class_1799 good) {
		for (int i = INPUTS; i < SIZE; i++) {
			class_1799 out = this.items.get(i);
			if (!out.method_7960() && class_1799.method_31577(out, good)
					&& out.method_7947() < out.method_7914()) {
				return i;
			}
		}
		for (int i = INPUTS; i < SIZE; i++) {
			if (this.items.get(i).method_7960()) return i;
		}
		return -1;
	}

	public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, WorkshopBlockEntity be) {
		if (++be.tickPhase < WORK_INTERVAL) return;
		be.tickPhase = 0;

		// Null when not on a server world; then the profession check and the xp award are both
		// skipped.
		SmallfolksState st = world instanceof class_3218 sw ? SmallfolksState.get(sw.method_8503()) : null;

		int srcSlot = -1;
		int destSlot = -1;
		Trade trade = null;
		class_1799 target = null;

		for (int i = 0; i < INPUTS; i++) {
			class_1799 input = be.items.get(i);
			if (input.method_7960()) continue;
			// Materials with no recipe entry or an unknown trade id are passed over.
			Trade tr = Trade.byId(Smallfolks.CONFIG.workshopRecipes.get(rawId(input)));
			if (tr == null) continue;
			// The good must serve a profession the station's owner carries.
			// No owner on record = no restriction.
			if (st != null && be.owner != null && !st.isProfession(be.owner, tr)) continue;

			// Works at the owner's current level in the trade; no owner on record = level 1.
			int lvl = be.ownerLevel(world, tr);
			int quality = Levels.qualityOrdinal(lvl);
			class_1799 good = new class_1799(ModItems.TRADE_GOOD);
			class_2487 tag = good.method_7948();
			tag.method_10582("trade", tr.id);
			tag.method_10582("quality", Levels.qualityName(quality));

			int dest = be.findOutputDest(good);
			// No room for this good: try the next input instead of stalling the whole machine.
			if (dest == -1) continue;

			srcSlot = i;
			destSlot = dest;
			trade = tr;
			target = good;
			// These change only when a recipe is picked, so while idle the menu keeps showing the
			// last values.
			be.skillLevel = lvl;
			be.qualityOrdinal = quality;

			int base = Math.max(1, Smallfolks.CONFIG.workshopSecondsPerGood) * 20;
			// Example: workshopSecondsPerGood 10 gives base 200 ticks. At level 3 with
			// workshopSpeedPerLevel 0.25 the divisor is 1.5, so needed is 133, reached on the 34th
			// work tick at progress 136. The floor of 20 keeps every good at one second or more.
			be.needed = Math.max(20, (int) (base / (1.0 + (lvl - 1) * Smallfolks.CONFIG.workshopSpeedPerLevel)));
			break;
		}

		// Nothing workable, so partial progress is dropped and the next good starts from zero.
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
			// Takes one material from the slot chosen in this same call, which was checked to be
			// non-empty.
			be.items.get(srcSlot).method_7934(1);

			class_1799 out = be.items.get(destSlot);
			if (out.method_7960()) {
				be.items.set(destSlot, target);
			} else {
				out.method_7933(1);
			}

			// Crafting trades earn the owner xp; tell them when they level up.
			if (trade.isCrafting() && be.owner != null && st != null
					&& world instanceof class_3218 serverLevel
					&& st.isProfession(be.owner, trade)
					&& st.addXp(be.owner, trade, Smallfolks.CONFIG.xpPerCraft)) {
				// A true return from addXp is taken as a level-up; the message goes only to an
				// owner the player list can find.
				class_3222 p = serverLevel.method_8503().method_3760().method_14602(be.owner);
				if (p != null) {
					p.method_43496(class_2561.method_43470("§6[Smallfolks]§r Level up — Lv "
						+ st.getLevel(be.owner, trade) + " " + trade.display + "."));
				}
			}
		}
		be.method_5431();
	}

	// --- container + menu ---------------------------------------------------

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("container.smallfolks.workshop");
	}

	@Nullable
	@Override
	public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
		return new WorkshopMenu(syncId, inv, this, this.dataAccess);
	}

	@Override
	public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
		// Sent in this order: block position, profession count, then an id and a level for each
		// profession; the reader must follow the same order.
		buf.method_10807(this.field_11867);
		// The owner's professions and levels, for the screen.
		if (this.owner != null && this.field_11863 instanceof class_3218 sw) {
			SmallfolksState st = SmallfolksState.get(sw.method_8503());
			Set<Trade> profs = st.getProfessions(this.owner);
			buf.method_10804(profs.size());
			for (Trade t : profs) {
				buf.method_10814(t.id);
				buf.method_10804(st.getLevel(this.owner, t));
			}
		} else {
			// With no owner or no server world, a zero count gives the reader an empty list.
			buf.method_10804(0);
		}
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

	/** Only listed materials may go into the input slots. */
	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		// Accepts a stack only in the input half, and only if its item has a recipe entry; the
		// output half refuses everything here.
		return slot < INPUTS && Smallfolks.CONFIG.workshopRecipes.containsKey(rawId(stack));
	}

	// --- nbt ----------------------------------------------------------------

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		class_1262.method_5426(nbt, this.items);
		nbt.method_10569("progress", this.progress);
		if (this.owner != null) nbt.method_25927("owner", this.owner);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		this.items.clear();
		class_1262.method_5429(nbt, this.items);
		this.progress = nbt.method_10550("progress");
		this.owner = nbt.method_25928("owner") ? nbt.method_25926("owner") : null;
	}
}
