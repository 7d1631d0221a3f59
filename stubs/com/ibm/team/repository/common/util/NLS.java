/*
 * Stand-in for the host server: binds arguments into a message. {0} takes the first argument,
 * {n} the n-th of the rest; the runtime's own NLS does the binding.
 */
package com.ibm.team.repository.common.util;

public final class NLS {

    private NLS() {
    }

    public static String bind(String message, Object binding, Object... bindings) {
        Object[] all = new Object[bindings.length + 1];
        all[0] = binding;
        System.arraycopy(bindings, 0, all, 1, bindings.length);
        return org.eclipse.osgi.util.NLS.bind(message, all);
    }
}
