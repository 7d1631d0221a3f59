/*
 * Stand-in for the host server: the n-th argument of a query.
 */
package com.ibm.team.repository.common.query.ast;

public final class Arg implements IStringInputArg, IDateTimeInputArg, IIntegerInputArg, IUUIDInputArg {

    private final int position;

    public Arg(int position) {
        this.position = position;
    }

    /** The value bound to an argument, or a literal as it is. */
    static Object bind(Object argOrValue, Object[] args) {
        if (argOrValue instanceof Arg) {
            int position = ((Arg) argOrValue).position;
            if (args == null || position >= args.length) {
                throw new IllegalArgumentException("No value for query argument " + position); //$NON-NLS-1$
            }
            return args[position];
        }
        return argOrValue;
    }
}
