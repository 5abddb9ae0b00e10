/*
 * Chained builder for a delete. A createDelete factory records the target entity and optional
 * alias. Each condition method appends to the where-list in call order and returns this, so calls
 * chain. Conditions come from ConditionBuilders, and a null result is skipped, so a null value
 * leaves the delete unnarrowed by that property. get returns the live DeleteCondition, so builder
 * calls made after get still change it.
 */
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;

/**
 * 删除语句拼接构造器
 * @param <T>
 */
public class DeleteBuilders<T> {
    private DeleteCondition deleteCondition;


    /**
     * Leaves the table unset; neither createDelete factory calls it.
     */
    private DeleteBuilders(){
        deleteCondition = new DeleteCondition();
    }

    private DeleteBuilders(Class<T> criteriaClass){
         deleteCondition = new DeleteCondition();
         deleteCondition.setTableCondition(new TableCondition(criteriaClass));
    }

    private DeleteBuilders(Class<T> criteriaClass, String alias){
        deleteCondition = new DeleteCondition();
        deleteCondition.setTableCondition(new TableCondition(criteriaClass, alias));
    }

    /**
     * Takes a raw Class, so the builder's type parameter is not checked against the entity.
     */
    public static DeleteBuilders createDelete(Class criteriaClass){
        return new DeleteBuilders(criteriaClass);
    }

    public static DeleteBuilders createDelete(Class criteriaClass, String alias){
        return new DeleteBuilders(criteriaClass, alias);
    }

    /**
     * Returns the same instance on every call, not a snapshot.
     */
    public DeleteCondition get(){
        return deleteCondition;
    }

    /**
     * With a null value nothing is added. For example, eq("a", null) used alone leaves the
     * where-list empty instead of failing.
     */
    public DeleteBuilders eq(String propertyName, Object value){
        EqualQueryCondition condition = ConditionBuilders.eq(propertyName, value);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    public DeleteBuilders like(String propertyName, Object value){
        LikeQueryCondition condition = ConditionBuilders.like(propertyName, value);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    /**
     * A null name throws ApplicationException from ConditionBuilders rather than being skipped.
     */
    public DeleteBuilders isNull(String propertyName){
        NullQueryCondition condition = ConditionBuilders.isNull(propertyName);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    public DeleteBuilders isNotNull(String propertyName){
        NotNullQueryCondition condition = ConditionBuilders.isNotNull(propertyName);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }
        return this;
    }


    /**
     * A null array adds no condition, so the delete is not narrowed by this property. An empty
     * array matches no row: the property is asked to be both null and not null.
     */
    public DeleteBuilders in(String propertyName, Object[] values){
        InQueryCondition condition = ConditionBuilders.in(propertyName, values);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }else if(values != null){
            // Worked case: for in("id", new Object[0]), ConditionBuilders.in returns null while
            // the array is non-null, so an id-is-null condition and an id-is-not-null condition
            // are both appended. A null propertyName makes these calls throw.
            deleteCondition.getQueryConditionList().add(ConditionBuilders.isNull(propertyName));
            deleteCondition.getQueryConditionList().add(ConditionBuilders.isNotNull(propertyName));
        }
        return this;
    }

    /**
     * Both a null array and an empty one add nothing, unlike in, since excluding no values leaves
     * every row eligible.
     */
    public DeleteBuilders notIn(String propertyName, Object[] values){
        NotInQueryCondition condition = ConditionBuilders.notIn(propertyName, values);
        if(condition!=null){
            deleteCondition.getQueryConditionList().add(condition);
        }
        return this;
    }
}
