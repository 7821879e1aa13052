/*
 * Runtime-readable field annotation that describes one config entry: its category, name, comment,
 * numeric bounds and which config side it belongs to.
 */
package com.seldara.better_soul_stone.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoConfig {
    String category() default "general";
    String name() default "";
    String comment() default "";
    /**
     * With the infinite defaults for min and max, a field gets no numeric bound unless one is set.
     */
    double min() default Double.NEGATIVE_INFINITY;
    double max() default Double.POSITIVE_INFINITY;
    ConfigType type() default ConfigType.COMMON;

    enum ConfigType {
        COMMON,
        CLIENT,
        SERVER
    }
}
