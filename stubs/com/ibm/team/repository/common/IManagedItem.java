/*
 * Stand-in for the host server: an item whose states the repository keeps.
 */
package com.ibm.team.repository.common;

public interface IManagedItem extends IItem {
}
