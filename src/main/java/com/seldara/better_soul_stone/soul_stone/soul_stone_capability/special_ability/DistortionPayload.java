/*
 * Mutable flag carried with the reality_distortion event id; it starts false, and any handler
 * receiving it can switch it on or off.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import lombok.Getter;

@Getter
public class DistortionPayload {

    public static final String EVENT_ID = "reality_distortion";

    private boolean distorted = false;

    public void setDistorted(boolean active) {
        this.distorted = active;
    }
}
