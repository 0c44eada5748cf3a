/*
 * Gives players a handheld way to see their professions: using the item on the server runs
 * SmallfolksCommands.status for that player.
 */
package net.drabeza.smallfolks.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.drabeza.smallfolks.SmallfolksCommands;

/** The Ledger: using it shows the player's professions, as /smallfolks status does. */
public class LedgerItem extends class_1792 {
    public LedgerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Status runs only on the server with a class_3222 user. The held stack is returned as it is,
     * so using the item never uses it up, and the client flag decides the result.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236 && user instanceof class_3222 sp) {
            SmallfolksCommands.status(sp);
        }
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
