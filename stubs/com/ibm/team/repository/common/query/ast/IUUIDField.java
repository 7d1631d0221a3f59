/*
 * Stand-in for the host server: a UUID field.
 */
package com.ibm.team.repository.common.query.ast;

public interface IUUIDField extends IField {

    IPredicate _eq(IUUIDInputArg arg);
}
