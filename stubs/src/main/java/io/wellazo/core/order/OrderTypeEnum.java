package io.wellazo.core.order;

/**
 * Stand-in for the maker's framework (stubs/): the direction of an order, printed as it is
 * written into ORDER BY.
 */
public enum OrderTypeEnum {
    ASC, DESC
}
