package io.wellazo.dal.jpa.annotation.criteria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An equal or like condition. name is the entity property, the field's own name when empty.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryField {

    String name() default "";
    QueryTypeEnum type() default QueryTypeEnum.equal;

}
