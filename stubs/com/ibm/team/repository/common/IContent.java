/*
 * Stand-in for the host server: a stored content.
 */
package com.ibm.team.repository.common;

public interface IContent {

    String getCharacterEncoding();
}
