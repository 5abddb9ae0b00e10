package io.wellazo.dal.jpa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Generates the field's value on insert, instead of taking the object's own value.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GeneratorValue {

    GeneratorType strategy() default GeneratorType.auto;
    int length() default 32;

}
