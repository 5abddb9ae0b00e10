/*
 * Builds an UpdateCondition fluently. A static createUpdate call fixes the target table from the
 * given class and optional alias. The set method records new values by property name, and the
 * filter methods append conditions that choose which rows get those values. Each method returns
 * the same builder so calls chain, and get hands back the one UpdateCondition they all fill in.
 */
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.condition.UpdateCondition;

/**
 * 根据更新参数类构造更新对象
 * */
public class UpdateBuilders<T> {

    /**
     * Single condition object shared by every chained call. Because get returns this instance
     * itself, later builder calls still change what a caller already holds.
     */
    private UpdateCondition updateCondition = new UpdateCondition();

    private UpdateBuilders(){}

    private UpdateBuilders(Class<T> criteriaClass){
        updateCondition.setTableCondition(new TableCondition(criteriaClass));
    }

    private UpdateBuilders(Class<T> criteriaClass, String alias){
        updateCondition.setTableCondition(new TableCondition(criteriaClass, alias));
    }

    /**
     * Takes a raw Class so any entity type can be passed, and the result is an unparameterised
     * builder.
     */
    public static UpdateBuilders  createUpdate(Class criteriaClass){
        return new UpdateBuilders<>(criteriaClass);
    }

    public static UpdateBuilders  createUpdate(Class criteriaClass, String alias){
        return new UpdateBuilders<>(criteriaClass, alias);
    }

    public UpdateCondition get(){
        return updateCondition;
    }

    /**
     * 更新的值
     * */
    public UpdateBuilders set(String propertyName, Object value){
        // Values are keyed by property name, so setting the same property twice keeps only the
        // last value.
        updateCondition.getValueMap().put(propertyName, value);
        return this;
    }


    /**
     * 等于
     * */
    public UpdateBuilders eq(String propertyName, Object value){
        EqualQueryCondition equalQueryCondition = ConditionBuilders.eq(propertyName, value);
        // The condition is added only when ConditionBuilders returns one. Otherwise this call adds
        // no filter on the property.
        if (equalQueryCondition != null){
            updateCondition.getQueryConditionList().add(equalQueryCondition);
        }

        return this;
    }

    /**
     * like
     * */
    public UpdateBuilders like(String propertyName, Object value){
        LikeQueryCondition likeQueryCondition = ConditionBuilders.like(propertyName, value);
        if (likeQueryCondition != null){
            updateCondition.getQueryConditionList().add(likeQueryCondition);
        }

        return this;
    }


    /**
     * isNull
     * */
    public UpdateBuilders isNull(String propertyName){
        NullQueryCondition nullQueryCondition = ConditionBuilders.isNull(propertyName);
        if (nullQueryCondition != null){
            updateCondition.getQueryConditionList().add(nullQueryCondition);
        }

        return this;
    }


    /**
     * isNotNull
     * */
    public UpdateBuilders isNotNull(String propertyName){
        NotNullQueryCondition notNullQueryCondition = ConditionBuilders.isNotNull(propertyName);
        if (notNullQueryCondition != null){
            updateCondition.getQueryConditionList().add(notNullQueryCondition);
        }

        return this;
    }

    /**
     * in，空数组不匹配任何行
     * */
    public UpdateBuilders in(String propertyName, Object[] values){
        InQueryCondition inQueryCondition = ConditionBuilders.in(propertyName, values);
        if (inQueryCondition != null){
            updateCondition.getQueryConditionList().add(inQueryCondition);
        }else if (values != null){
            // No IN condition came back although an array was supplied, as with an empty one. A
            // property cannot be both null and non-null, so this contradictory pair stands for
            // matching no row rather than leaving the property unfiltered.
            updateCondition.getQueryConditionList().add(ConditionBuilders.isNull(propertyName));
            updateCondition.getQueryConditionList().add(ConditionBuilders.isNotNull(propertyName));
        }

        return this;
    }

    /**
     * notIn
     * */
    public UpdateBuilders notIn(String propertyName, Object[] values) {
        NotInQueryCondition notInQueryCondition = ConditionBuilders.notIn(propertyName, values);
        if (notInQueryCondition != null) {
            // Unlike in, notIn adds nothing when no condition comes back, so the property then
            // puts no limit on the update.
            updateCondition.getQueryConditionList().add(notInQueryCondition);
        }

        return this;
    }
}
