// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity).
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {

    private final GameProfile profile;
    private final class_1661 inventory;
    /** The open menu, or null when none is open. */
    @Nullable
    public class_1703 field_7512;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world, profile.getId(), false);
        this.profile = profile;
        this.inventory = new class_1661(this);
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Off hand always empty here, unlike Minecraft.
        return hand == class_1268.field_5808 ? inventory.method_7391() : class_1799.field_8037;
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        // Minecraft falls back to the inventory menu, not null.
        field_7512 = null;
    }
}
