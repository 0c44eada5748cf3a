/*
 * Runs the Worktable, where a player picks trades. Its WorktableBlockEntity is used here only for
 * ownership. A click opens a WorktableMenu built for this world and position, not a menu from the
 * entity. It defines no ticker and no removal handling of its own.
 */
package net.drabeza.smallfolks.block;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.drabeza.smallfolks.block.entity.WorktableBlockEntity;
import net.drabeza.smallfolks.menu.WorktableMenu;

/** The Worktable: whoever places it owns it; opening it shows the trade picker. */
public class WorktableBlock extends class_2237 {

	public WorktableBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new WorktableBlockEntity(pos, state);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * The placing player's UUID becomes the owner; other placers leave none set.
	 */
	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		if (placer instanceof class_1657 player && world.method_8321(pos) instanceof WorktableBlockEntity be) {
			be.setOwner(player.method_5667());
		}
	}

	/**
	 * The owner check runs on the server before anything opens. On success a new factory is made
	 * for each opening.
	 */
	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (!world.field_9236 && player instanceof class_3222 sp && world.method_8321(pos) instanceof WorktableBlockEntity be) {
			if (!be.tryOpen(sp)) {
				sp.method_43496(class_2561.method_43470("§6[Smallfolks]§r This block belongs to someone else."));
			} else {
				// The factory captures world and pos, so the menu it creates works on this block's
				// position.
				sp.method_17355(new ExtendedScreenHandlerFactory() {
					@Override public class_2561 method_5476() { return class_2561.method_43471("container.smallfolks.worktable"); }
					@Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
						return new WorktableMenu(syncId, inv, world, pos);
					}
					// Only the block position goes into the opening data.
					@Override public void writeScreenOpeningData(class_3222 p, class_2540 buf) {
						buf.method_10807(pos);
					}
				});
			}
		}
		return class_1269.method_29236(world.field_9236);
	}
}
