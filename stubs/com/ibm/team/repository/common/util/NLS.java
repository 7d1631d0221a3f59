/*
 * Stand-in for the host server: binds arguments into a message. {0} takes the first argument,
 * {n} the n-th of the rest; a message without such a place is left as it is.
 */
package com.ibm.team.repository.common.util;

import java.text.MessageFormat;

public final class NLS {

    private NLS() {
    }

    public static String bind(String message, Object binding, Object... bindings) {
        Object[] all = new Object[bindings.length + 1];
        all[0] = binding;
        System.arraycopy(bindings, 0, all, 1, bindings.length);
        return MessageFormat.format(message, all);
    }
}
