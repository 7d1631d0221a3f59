/*
 * Stand-in for the host server: the context that owns an item; PUBLIC is readable by all.
 */
package com.ibm.team.repository.common;

public interface IContext {

    UUID PUBLIC = UUID.valueOf("_PUBLIC_CONTEXT_0000000"); //$NON-NLS-1$
}
