package com.google.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and limited to fields, so the null-inclusion choice can be read by reflection
 * from each member while serializing.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Serialize {

    /**
     * Dealing with {@code null} members of objects during serialization.
     */
    enum Inclusion {
        /**
         * Default handling of {@code null} members.
         */
        DEFAULT,
        /**
         * Don't include {@code null} members in serialization.
         */
        NON_NULL,
        /**
         * Serialize {@code null} members always.
         */
        ALWAYS
    }

    /**
     * Controls the inclusion of {@code null} members during serialization.
     */
    Inclusion value() default Inclusion.DEFAULT;

}
