/*
 * Stand-in for the host server: the handle of an item whose states form a history.
 */
package com.ibm.team.repository.common;

public interface IAuditableHandle extends IItemHandle {
}
