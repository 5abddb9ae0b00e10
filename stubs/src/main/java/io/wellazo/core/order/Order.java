package io.wellazo.core.order;

/**
 * Stand-in for io.wellazo.core: one sort key, a property name and its direction.
 */
public class Order {

    /**
     * toString() is the SQL word.
     */
    public enum OrderType {
        asc, desc
    }

    private String name;

    private OrderType orderType;

    public Order(String name, OrderType orderType) {
        this.name = name;
        this.orderType = orderType;
    }

    public String getName() {
        return name;
    }

    public OrderType getOrderType() {
        return orderType;
    }
}
