/*
 * Lets a player join or leave trades from a worktable block, with no item slots. Two tracked
 * values hold the player's active trades as a bitmask and their capacity. The server fills them
 * when the menu opens and again after each handled button, and the client's getters decode them.
 */
package net.drabeza.smallfolks.menu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;
import net.drabeza.smallfolks.SmallfolksCommands;
import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.trade.Trade;

public class WorktableMenu extends class_1703 {

    public static final int QUIT_BASE = 100; // button id ORDINAL+QUIT_BASE = leave profession

    private final class_3914 access;
    private final class_3913 data; // 0: active trade bitmask (low 16 bits), 1: capacity

    /** Server-side constructor: fills the data from the player's current professions. */
    public WorktableMenu(int syncId, class_1661 playerInv, class_1937 level, class_2338 pos) {
        this(syncId, playerInv, class_3914.method_17392(level, pos), new class_3919(2));
        // Only a server player has saved state to read; on other players both values stay zero.
        if (playerInv.field_7546 instanceof class_3222 sp) {
            fill(this.data, sp);
        }
    }

    /** Client-side constructor: the block's position via the extended screen handler type. */
    public WorktableMenu(int syncId, class_1661 playerInv, class_2540 buf) {
        this(syncId, playerInv,
                class_3914.method_17392(playerInv.field_7546.method_37908(), buf.method_10811()), new class_3919(2));
    }

    private WorktableMenu(int syncId, class_1661 playerInv, class_3914 access, class_3913 data) {
        super(ModMenus.WORKTABLE, syncId);
        this.access = access;
        this.data = data;
        this.method_17360(data);
    }

    private int mask() {
        // Because of this mask, trades with ordinal 16 or above never read as active.
        return this.data.method_17390(0) & 0xFFFF;
    }

    public boolean isActive(int tradeOrdinal) {
        return (this.mask() & (1 << tradeOrdinal)) != 0;
    }

    public int getCapacity() {
        return this.data.method_17390(1);
    }

    public int getActiveCount() {
        // Counts set bits, so mask 5 (ordinals 0 and 2) gives 2.
        return Integer.bitCount(this.mask());
    }

    /* ------------------------------------------------------------------
     * Button protocol: the screen sends id = ordinal to join, ordinal+QUIT_BASE to leave.
     * Handled on the server through the shared command code, then the mask is
     * rebroadcast through the data slots.
     * ------------------------------------------------------------------ */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (!(player instanceof class_3222 sp)) return false;
        Trade[] trades = Trade.values();
        // Ids outside both ranges return false and leave the data untouched.
        if (id >= 0 && id < trades.length) {
            SmallfolksCommands.join(sp, trades[id]);
        } else if (id >= QUIT_BASE && id < QUIT_BASE + trades.length) {
            SmallfolksCommands.leave(sp, trades[id - QUIT_BASE]);
        } else {
            return false;
        }
        // Runs even when the command changed nothing, so the screen always shows current values
        // without reopening.
        fill(this.data, sp);
        return true;
    }

    /**
     * Rebuilds the mask from scratch, so a trade that was left loses its bit; ordinals 0 and 2
     * give 5.
     */
    private static void fill(class_3913 data, class_3222 sp) {
        SmallfolksState state = SmallfolksState.get(sp.method_5682());
        int mask = 0;
        for (Trade t : state.getProfessions(sp.method_5667())) {
            mask |= 1 << t.ordinal();
        }
        data.method_17391(0, mask);
        data.method_17391(1, state.capacity(sp.method_5667()));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Valid only while the block at the stored position is still a worktable and the player is
        // close enough to it.
        return class_1703.method_17695(this.access, player, ModBlocks.WORKTABLE);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037; // no item slots
    }
}
