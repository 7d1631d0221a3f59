/*
 * Stand-in for the host server: a condition of a query. Chained calls nest in call order.
 */
package com.ibm.team.repository.common.query.ast;

public interface IPredicate {

    IPredicate _and(IPredicate other);

    IPredicate _or(IPredicate other);

    IPredicate _not();
}
