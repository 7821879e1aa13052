/*
 * Runtime-readable class annotation giving a misc item's id, a handheld flag and a scale.
 */
package com.seldara.better_soul_stone.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MiscItems {
    String id();
    boolean handheld() default false;
    /**
     * NaN never equals itself, so a reader must test this value with Float.isNaN.
     */
    float scale() default Float.NaN;
}
