/*
 * Stand-in for the host server: marks a task that may run while an application migrates.
 */
package com.ibm.team.repository.migration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AwareOfApplicationMigrationMode {
}
