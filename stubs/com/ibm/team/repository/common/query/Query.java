/*
 * Stand-in for the host server: an item or data query, evaluated in memory over the items the
 * query service hands it.
 */
package com.ibm.team.repository.common.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import com.ibm.team.repository.common.query.ast.Arg;
import com.ibm.team.repository.common.query.ast.Condition;
import com.ibm.team.repository.common.query.ast.Field;
import com.ibm.team.repository.common.query.ast.IDateTimeInputArg;
import com.ibm.team.repository.common.query.ast.IField;
import com.ibm.team.repository.common.query.ast.IIntegerInputArg;
import com.ibm.team.repository.common.query.ast.IPredicate;
import com.ibm.team.repository.common.query.ast.IStringInputArg;
import com.ibm.team.repository.common.query.ast.IUUIDInputArg;
import com.ibm.team.repository.common.query.ast.ItemQueryModel;

public final class Query implements IItemQuery, IDataQuery {

    private static final IField COUNT = new IField() {
    };

    private final ItemQueryModel model;
    private final List<IField> selected = new ArrayList<IField>();
    private final List<IField> orderFields = new ArrayList<IField>();
    private final List<Integer> orderDirections = new ArrayList<Integer>();
    private IPredicate filter;
    private int argumentCount;
    private int limit = -1;
    private boolean distinct;

    Query(ItemQueryModel model) {
        this.model = model;
    }

    public IStringInputArg newStringArg() {
        return new Arg(argumentCount++);
    }

    public IDateTimeInputArg newDateTimeArg() {
        return new Arg(argumentCount++);
    }

    public IIntegerInputArg newIntegerArg() {
        return new Arg(argumentCount++);
    }

    public IUUIDInputArg newUUIDArg() {
        return new Arg(argumentCount++);
    }

    public Query filter(IPredicate predicate) {
        this.filter = predicate;
        return this;
    }

    public Query orderByAsc(IField field) {
        return orderBy(field, 1);
    }

    public Query orderByDsc(IField field) {
        return orderBy(field, -1);
    }

    private Query orderBy(IField field, int direction) {
        orderFields.add(field);
        orderDirections.add(direction);
        return this;
    }

    public Query setResultLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public Query select(IField field) {
        selected.add(field);
        return this;
    }

    public IField count() {
        return COUNT;
    }

    public Query distinct() {
        distinct = true;
        return this;
    }

    /** The items the model covers that pass the filter, ordered and limited. */
    public List<Object> items(Collection<?> candidates, Object[] parameters) {
        // The filter, order and limit are applied here in memory, over whichever candidates the
        // caller passes in. On the real server, the query service runs item queries against the
        // repository database instead.
        return limited(matches(candidates, parameters));
    }

    /** The covered items that pass the filter, sorted by the order fields in turn. */
    private List<Object> matches(Collection<?> candidates, Object[] parameters) {
        List<Object> matches = new ArrayList<Object>();
        for (Object item : candidates) {
            if (model.covers(item) && (filter == null || ((Condition) filter).test(item, parameters))) {
                matches.add(item);
            }
        }
        Comparator<Object> order = (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                Field field = (Field) orderFields.get(i);
                int c = orderDirections.get(i) * Field.compareValues(field.value(a, parameters), field.value(b, parameters));
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        };
        matches.sort(order);
        return matches;
    }

    private <T> List<T> limited(List<T> list) {
        return limit >= 0 && list.size() > limit ? new ArrayList<T>(list.subList(0, limit)) : list;
    }

    /**
     * The rows of the selected fields (duplicates dropped when distinct), ordered and limited, or
     * one row holding the count of matches when count() is selected.
     */
    public List<Object[]> rows(Collection<?> candidates, Object[] parameters) {
        List<Object> items = matches(candidates, parameters);
        List<Object[]> rows = new ArrayList<Object[]>();
        if (selected.contains(COUNT)) {
            rows.add(new Object[] { Integer.valueOf(items.size()) });
            return rows;
        }
        LinkedHashMap<List<Object>, Object[]> unique = new LinkedHashMap<List<Object>, Object[]>();
        for (Object item : items) {
            Object[] row = new Object[selected.size()];
            for (int i = 0; i < row.length; i++) {
                row[i] = ((Field) selected.get(i)).value(item, parameters);
            }
            if (distinct) {
                unique.putIfAbsent(Arrays.asList(row), row);
            } else {
                rows.add(row);
            }
        }
        return limited(distinct ? new ArrayList<Object[]>(unique.values()) : rows);
    }
}
