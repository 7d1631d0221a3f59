/*
 * Stand-in for the host server: the base of query models. A model names which items it covers and
 * how each of its fields is read from an item; queries are evaluated in memory over those items.
 */
package com.ibm.team.repository.common.query.ast;

import java.util.function.Function;
import java.util.function.Predicate;

public abstract class ItemQueryModel {

    private final Predicate<Object> covers;

    protected ItemQueryModel(Predicate<Object> covers) {
        this.covers = covers;
    }

    /** Whether the model's queries cover this item. */
    public boolean covers(Object item) {
        return covers.test(item);
    }

    protected static <T> Field field(Class<T> itemClass, Function<T, Object> getter) {
        return new Field((item, args) -> getter.apply(itemClass.cast(item)));
    }
}
