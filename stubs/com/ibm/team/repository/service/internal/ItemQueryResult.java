/*
 * Stand-in for the host server: one item found by a query.
 */
package com.ibm.team.repository.service.internal;

public class ItemQueryResult {
}
