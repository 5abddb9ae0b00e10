package io.wellazo.dal.jpa.annotation.criteria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * sql条件; ${@field} in the sql stands for the field's value.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SqlQueryField {

    String sql();
    QueryTypeEnum type() default QueryTypeEnum.sql;

}
