/*
 * Stand-in for the host server: a condition tested on an item with the query's arguments bound.
 */
package com.ibm.team.repository.common.query.ast;

import java.util.function.BiPredicate;

public final class Condition implements IPredicate {

    private final BiPredicate<Object, Object[]> test;

    Condition(BiPredicate<Object, Object[]> test) {
        this.test = test;
    }

    public boolean test(Object item, Object[] args) {
        return test.test(item, args);
    }

    public IPredicate _and(IPredicate other) {
        return new Condition((item, args) -> test(item, args) && ((Condition) other).test(item, args));
    }

    public IPredicate _or(IPredicate other) {
        return new Condition((item, args) -> test(item, args) || ((Condition) other).test(item, args));
    }

    public IPredicate _not() {
        return new Condition((item, args) -> !test(item, args));
    }
}
