/*
 * Stand-in for the host server: the schema of the repository tables.
 */
package com.ibm.team.repository.service.internal.rdbmodel;

public class Schema {
}
