/*
 * Runtime-readable class annotation for a soul stone item's id, required mods, sponsor data,
 * scale, parent ids and dropping mobs, with a default drop chance of 0.2.
 */
package com.seldara.better_soul_stone.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SoulStoneItems
{

    String id();
    String[] requiredMod() default {};
    boolean isSponsor() default false;
    String sponsorName() default "";
    float scale() default Float.NaN;
    String[] parentIds() default {};
    String[] droppedBy() default {};
    double chance() default 0.2;
}
