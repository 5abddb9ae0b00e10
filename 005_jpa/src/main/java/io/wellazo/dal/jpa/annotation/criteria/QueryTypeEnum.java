package io.wellazo.dal.jpa.annotation.criteria;

/**
 * Kind of where-condition. Builders store the constant name through toString(), for example "in".
 */
public enum QueryTypeEnum {
    equal,
    like,
    isNull,
    isNotNull,
    in,
    notIn,
    or,
    sql
}
