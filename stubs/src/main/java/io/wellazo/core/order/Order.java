package io.wellazo.core.order;

/**
 * Stand-in for the maker's framework (stubs/): one sort key of a query and its direction.
 */
public class Order {

    private String name;

    private OrderTypeEnum orderType = OrderTypeEnum.ASC;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
    }
}
