/*
 * Stand-in for the host server: an argument of a query, bound by position when the query runs.
 */
package com.ibm.team.repository.common.query.ast;

public interface IUUIDInputArg {
}
