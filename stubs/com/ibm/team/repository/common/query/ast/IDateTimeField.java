/*
 * Stand-in for the host server: a date and time field.
 */
package com.ibm.team.repository.common.query.ast;

public interface IDateTimeField extends IField {

    IPredicate _eq(IDateTimeInputArg arg);

    IPredicate _ltOrEq(IDateTimeInputArg arg);

    IPredicate _gtOrEq(IDateTimeInputArg arg);
}
