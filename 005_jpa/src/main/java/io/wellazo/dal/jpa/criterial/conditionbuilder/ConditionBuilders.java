/*
 * Static factories that turn a property name, and usually a value, into one condition object,
 * stamping its query or filter type with an enum constant's name. The three chained builders call
 * these and append what they return. The value-taking factories return null when there is nothing
 * to compare, and their callers skip a null result. isNull and isNotNull instead throw
 * ApplicationException on a null name. The join, alias and select-item factories do no checks.
 */
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dal.jpa.annotation.criteria.QueryTypeEnum;
import io.wellazo.dal.jpa.criterial.condition.AliasCondition;
import io.wellazo.dal.jpa.criterial.condition.CountFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.FieldFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.FilterTypeEnum;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.JoinCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.MaxFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;

/**
 * 条件构造
 */
public class ConditionBuilders {


    /**
     * Returns null for a null value instead of a condition comparing against null, so a caller
     * that skips nulls drops this filter entirely; isNull is the way to match null. The property
     * name is not checked here.
     */
    public static EqualQueryCondition eq(String propertyName, Object value){
        if (value == null) {
            return null;
        }
        EqualQueryCondition equalQueryCondition = new EqualQueryCondition();
        equalQueryCondition.setQueryType(QueryTypeEnum.equal.toString());
        equalQueryCondition.setPropertyName(propertyName);
        equalQueryCondition.setValue(value);
        return equalQueryCondition;
    }

    /**
     * Same null rule as eq. The value is stored unchanged here, so any pattern characters the
     * match needs must already be in the value.
     */
    public static LikeQueryCondition like(String propertyName, Object value){
        if (value == null) {
            return null;
        }
        LikeQueryCondition likeQueryCondition = new LikeQueryCondition();
        likeQueryCondition.setQueryType(QueryTypeEnum.like.toString());
        likeQueryCondition.setPropertyName(propertyName);
        likeQueryCondition.setValue(value);
        return likeQueryCondition;
    }

    /**
     * Checks the name because there is no value; it throws rather than returning null, so the
     * builders never get null back from it.
     */
    public static NullQueryCondition isNull(String propertyName){
        if (propertyName == null) {
            throw new ApplicationException("property name must not be null.");
        }
        NullQueryCondition nullQueryCondition = new NullQueryCondition();
        nullQueryCondition.setQueryType(QueryTypeEnum.isNull.toString());
        nullQueryCondition.setPropertyName(propertyName);

        return nullQueryCondition;
    }

    /**
     * Same rule as isNull: a null name throws ApplicationException.
     */
    public static NotNullQueryCondition isNotNull(String propertyName){
        if (propertyName == null) {
            throw new ApplicationException("property name must not be null.");
        }
        NotNullQueryCondition notNullQueryCondition = new NotNullQueryCondition();
        notNullQueryCondition.setQueryType(QueryTypeEnum.isNotNull.toString());
        notNullQueryCondition.setPropertyName(propertyName);

        return notNullQueryCondition;
    }

    /**
     * Returns null both for a null array and for an empty one, so the result alone cannot tell
     * those cases apart. DeleteBuilders.in checks the array itself for that reason.
     */
    public static InQueryCondition in(String propertyName, Object[] values){
        if (values == null || values.length == 0){
            return null;
        }
        InQueryCondition inQueryCondition = new InQueryCondition();
        inQueryCondition.setQueryType(QueryTypeEnum.in.toString());
        inQueryCondition.setPropertyName(propertyName);
        inQueryCondition.setValues(values);

        return inQueryCondition;
    }


    /**
     * Same null-or-empty rule as in. For notIn, dropping the condition fits its meaning, since
     * excluding no values excludes no rows.
     */
    public static NotInQueryCondition notIn(String propertyName, Object[] values){
        if (values == null || values.length == 0){
            return null;
        }
        NotInQueryCondition notInQueryCondition = new NotInQueryCondition();
        notInQueryCondition.setQueryType(QueryTypeEnum.notIn.toString());
        notInQueryCondition.setPropertyName(propertyName);
        notInQueryCondition.setValues(values);
        return notInQueryCondition;
    }


    /**
     * The description carries no join-kind field; entity class, alias and expression are stored
     * unchecked.
     */
    public static JoinCondition leftJoin(Class entityClass, String alias, String joinExp){
        JoinCondition joinCondition = new JoinCondition();
        joinCondition.setEntityClass(entityClass);
        joinCondition.setTableAlias(alias);
        joinCondition.setJoinExp(joinExp);
        return joinCondition;
    }


    public static AliasCondition alias(String name, String alias){
        return new AliasCondition(name, alias);
    }

    /**
     * Built through the FieldFilterCondition constructor, unlike max and count, which set their
     * type and property through setters.
     */
    public static FieldFilterCondition select(String name){
        return new FieldFilterCondition(name);
    }

    /**
     * Stamps the filter type with the name of FilterTypeEnum.max; the property name is not
     * checked.
     */
    public static MaxFilterCondition max(String name){
        MaxFilterCondition maxFilterCondition = new MaxFilterCondition();
        maxFilterCondition.setFilterType(FilterTypeEnum.max.toString());
        maxFilterCondition.setPropertyName(name);

        return maxFilterCondition;
    }

    /**
     * Stamps the filter type with the name of FilterTypeEnum.count; the property name is not
     * checked.
     */
    public static CountFilterCondition count(String name){
        CountFilterCondition countFilterCondition = new CountFilterCondition();
        countFilterCondition.setFilterType(FilterTypeEnum.count.toString());
        countFilterCondition.setPropertyName(name);
        return countFilterCondition;
    }
}
