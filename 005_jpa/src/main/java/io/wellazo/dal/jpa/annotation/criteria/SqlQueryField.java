package io.wellazo.dal.jpa.annotation.criteria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A condition written in SQL, in which ${@minAge} stands for the value of a field named minAge. The
 * value is bound as a parameter, so it takes no quotes.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SqlQueryField {

    String sql();
    QueryTypeEnum type() default QueryTypeEnum.sql;

}
