package io.wellazo.dal.jpa.annotation;

/**
 * 主键生成策略: auto and uuid give a random id, increment the column's maximum plus one.
 */
public enum GeneratorType {
    auto,
    uuid,
    increment
}
