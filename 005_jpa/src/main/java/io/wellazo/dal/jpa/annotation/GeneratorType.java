package io.wellazo.dal.jpa.annotation;

/**
 * Ways to generate an id: auto and uuid give a random id, increment the column's maximum plus one.
 */
public enum GeneratorType {
    auto,
    uuid,
    increment
}
