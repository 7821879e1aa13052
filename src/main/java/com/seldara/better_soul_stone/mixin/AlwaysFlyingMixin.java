/*
 * Runs at the end of each ServerPlayer tick and, unless m_5833_ or m_7500_ is true for that
 * player, dispatches an AlwaysFlyingPayload with its flag set to true under
 * AlwaysFlyingPayload.EVENT_ID.
 */
package com.seldara.better_soul_stone.mixin;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.AlwaysFlyingPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class AlwaysFlyingMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void injectAlwaysFlying(CallbackInfo ci) {
        ServerPlayer self = (ServerPlayer) (Object) this;
        // Returns before any payload is built, so players matching either check get no dispatch on
        // that tick.
        if (self.m_5833_() || self.m_7500_()) {
            return;
        }
        // A new payload is made each tick, so no flag carries over between ticks or players.
        AlwaysFlyingPayload payload = new AlwaysFlyingPayload();
        payload.setAlwaysFlying(true);
        ISoulStoneSpecialAbility.dispatch(AlwaysFlyingPayload.EVENT_ID, self, payload);
    }
}
