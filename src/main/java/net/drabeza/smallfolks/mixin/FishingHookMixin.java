package net.drabeza.smallfolks.mixin;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.SmallfolksEvents;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.trade.Trade;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Awards Fisherman XP when a hooked catch is reeled in with a fishing rod.
 */
@Mixin(class_1536.class)
public abstract class FishingHookMixin {

    @Shadow
    private int field_7173;

    /**
     * Injected at HEAD, so this runs before the original method body and never cancels it or
     * alters its returned value.
     */
    @Inject(method = "method_6957", at = @At("HEAD"))
    private void smallfolks$onRetrieve(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        // The cast goes through Object because the mixin class itself is not declared as a subtype
        // of the fishing bobber.
        class_1536 self = (class_1536) (Object) this;

        // only handle server-side when the fish actually bit
        if (self.method_37908().field_9236 || this.field_7173 <= 0) return;

        if (!(self.method_6947() instanceof class_3222 sp)) return;

        SmallfolksState state = SmallfolksState.get(sp.method_5682());
        // Only players whose stored profession is FISHERMAN earn XP here; everyone else returns
        // early.
        if (!state.isProfession(sp.method_5667(), Trade.FISHERMAN)) return;

        SmallfolksEvents.awardXp(sp, Trade.FISHERMAN, Smallfolks.CONFIG.xpPerCatch);
    }
}
