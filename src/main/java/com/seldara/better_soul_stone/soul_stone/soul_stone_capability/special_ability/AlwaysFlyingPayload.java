/*
 * Mutable flag carried with the always_flying event id; it starts false, and any handler receiving
 * it can switch it on or off.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import lombok.Getter;

@Getter
public class AlwaysFlyingPayload {

    public static final String EVENT_ID = "always_flying";

    private boolean alwaysFlying = false;

    public void setAlwaysFlying(boolean active) {
        this.alwaysFlying = active;
    }
}
