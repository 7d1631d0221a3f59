/*
 * Stand-in for the host server: a boolean field.
 */
package com.ibm.team.repository.common.query.ast;

public interface IBooleanField extends IField {

    IPredicate _eq(Boolean value);

    IPredicate _isTrue();

    IPredicate _isFalse();
}
