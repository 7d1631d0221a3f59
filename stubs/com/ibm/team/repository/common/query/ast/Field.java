/*
 * Stand-in for the host server: a field read from an item, or a value computed from one. Null
 * compares false: it only satisfies _isNull.
 */
package com.ibm.team.repository.common.query.ast;

import java.util.Date;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.regex.Pattern;

public final class Field implements IStringField, IDateTimeField, IBooleanField, IUUIDField {

    private final BiFunction<Object, Object[], Object> value;

    Field(BiFunction<Object, Object[], Object> value) {
        this.value = value;
    }

    /** The value of this field for the item, with the query's arguments bound. */
    public Object value(Object item, Object[] args) {
        return value.apply(item, args);
    }

    private Condition compare(Object arg, BiPredicate<Object, Object> test) {
        return new Condition((item, args) -> {
            Object left = value(item, args);
            Object right = Arg.bind(arg, args);
            return left != null && right != null && test.test(left, right);
        });
    }

    /** Compares two values of one field type; dates by their time. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int compareValues(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        if (left instanceof Date) {
            return Long.compare(((Date) left).getTime(), ((Date) right).getTime());
        }
        if (left instanceof Comparable) {
            return ((Comparable) left).compareTo(right);
        }
        return left.toString().compareTo(right.toString());
    }

    private static boolean like(Object value, Object pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toString().toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value.toString()).matches();
    }

    public IPredicate _eq(String v) {
        return compare(v, (a, b) -> compareValues(a, b) == 0);
    }

    public IPredicate _eq(IStringInputArg arg) {
        return compare(arg, (a, b) -> compareValues(a, b) == 0);
    }

    public IPredicate _eq(IDateTimeInputArg arg) {
        return compare(arg, (a, b) -> compareValues(a, b) == 0);
    }

    public IPredicate _eq(Boolean v) {
        return compare(v, (a, b) -> compareValues(a, b) == 0);
    }

    public IPredicate _eq(IUUIDInputArg arg) {
        return compare(arg, (a, b) -> compareValues(a, b) == 0);
    }

    public IPredicate _like(String pattern) {
        return compare(pattern, Field::like);
    }

    public IPredicate _like(IStringInputArg arg) {
        return compare(arg, Field::like);
    }

    public IPredicate _ltOrEq(IDateTimeInputArg arg) {
        return compare(arg, (a, b) -> compareValues(a, b) <= 0);
    }

    public IPredicate _gtOrEq(IDateTimeInputArg arg) {
        return compare(arg, (a, b) -> compareValues(a, b) >= 0);
    }

    public IPredicate _isNull() {
        return new Condition((item, args) -> value(item, args) == null);
    }

    public IPredicate _isTrue() {
        return _eq(Boolean.TRUE);
    }

    public IPredicate _isFalse() {
        return _eq(Boolean.FALSE);
    }

    public IStringField _substring(int start, IIntegerInputArg length) {
        return new Field((item, args) -> {
            Object v = value(item, args);
            Object n = Arg.bind(length, args);
            if (v == null || n == null) {
                return null;
            }
            String s = v.toString();
            int from = Math.min(start - 1, s.length());
            return s.substring(from, Math.min(s.length(), from + ((Number) n).intValue()));
        });
    }
}
