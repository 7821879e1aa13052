/*
 * Carries an extra reach distance for the iron_golem_reach event; it starts at 0.0 and handlers
 * can set it.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import lombok.Getter;
import lombok.Setter;

@Getter
public class IronGolemPayload {

    public static final String EVENT_ID = "iron_golem_reach";

    @Setter
    private double additionalRange = 0.0;
}
