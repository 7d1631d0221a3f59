/*
 * Stand-in for the host server: a field of a query model, to filter on, order by or select.
 */
package com.ibm.team.repository.common.query.ast;

public interface IField {
}
