package io.wellazo.dal.jpa.criterial.condition;

/**
 * An alias for a property, as QueryBuilders.alias records it.
 */
public class AliasCondition {

    private String name;

    private String alias;

    public AliasCondition(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
