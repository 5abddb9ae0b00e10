/*
 * Chained builder for a group of alternative conditions. instance makes an empty group, and the
 * condition methods append children in call order, each returning this. get stamps the group with
 * the or query type and returns it for QueryBuilders.or. Children come from ConditionBuilders, and
 * a null result is skipped, so a child with a null value or an empty array drops out of the group.
 * The type is set in get, not at construction, so the group must be taken through get before use.
 */
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.annotation.criteria.QueryTypeEnum;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.OrQueryCondition;

/**
 * or查询条件构造器
 * @param <T>
 */
public class OrQueryBuilders<T> {
    private OrQueryCondition orQueryCondition;

    private OrQueryBuilders(){
        orQueryCondition = new OrQueryCondition();
    }




    /**
     * The only way to obtain a builder, because the constructor is private.
     */
    public static OrQueryBuilders instance(){
        return new OrQueryBuilders<>();
    }


    /**
     * Sets the type again on each call; repeated calls return the same group object.
     */
    public OrQueryCondition get(){
        orQueryCondition.setQueryType(QueryTypeEnum.or.toString());
        return orQueryCondition;
    }

    /**
     * A null value drops this alternative from the group; it does not add an equality test against
     * null.
     */
    public OrQueryBuilders eq(String propertyName, Object value){
        EqualQueryCondition condition = ConditionBuilders.eq(propertyName, value);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }

    public OrQueryBuilders like(String propertyName, Object value){
        LikeQueryCondition condition = ConditionBuilders.like(propertyName, value);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }

    /**
     * A null name throws ApplicationException from ConditionBuilders instead of being skipped.
     */
    public OrQueryBuilders isNull(String propertyName){
        NullQueryCondition condition = ConditionBuilders.isNull(propertyName);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }

    public OrQueryBuilders isNotNull(String propertyName){
        NotNullQueryCondition condition = ConditionBuilders.isNotNull(propertyName);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }


    /**
     * Unlike DeleteBuilders.in, an empty array adds nothing here, so the group loses this
     * alternative instead of holding one that never matches.
     */
    public OrQueryBuilders in(String propertyName, Object[] values){
        InQueryCondition condition = ConditionBuilders.in(propertyName, values);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }

    /**
     * A null or empty array adds nothing to the group.
     */
    public OrQueryBuilders notIn(String propertyName, Object[] values){
        NotInQueryCondition condition = ConditionBuilders.notIn(propertyName, values);
        if(condition!=null){
            orQueryCondition.getQueryConditions().add(condition);
        }
        return this;
    }
}
