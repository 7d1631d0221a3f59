/*
 * Stand-in for the host server: a string field. _like takes an SQL pattern (% and _).
 */
package com.ibm.team.repository.common.query.ast;

public interface IStringField extends IField {

    IPredicate _eq(String value);

    IPredicate _eq(IStringInputArg arg);

    IPredicate _like(String pattern);

    IPredicate _like(IStringInputArg arg);

    IPredicate _isNull();

    /** The part of the value that starts at the 1-based position and has the given length. */
    IStringField _substring(int start, IIntegerInputArg length);
}
