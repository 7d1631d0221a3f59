/*
 * Collects diagnostic messages in three HTML-formatted lists (errors, warnings and info) and
 * tracks an overall status as bit flags. The error, warn and info methods all go through problem,
 * which ORs the level into status and appends the message, indented with non-breaking spaces and
 * ended by a <br/>. getStatus reports the worst level seen, and toDisplayString joins the
 * non-empty lists under localized labels.
 */
package com.ibm.team.jfs.common.internal.diagnostic;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.indexing.common.IDiagnosticResult;

public class DiagnosticResult implements IDiagnosticResult {

    /**
     * Levels are bit flags OR-ed into status; OK is zero, so info messages leave the status
     * unchanged.
     */
    private static final int OK = 0;
    private static final int WARN = 1;
    private static final int ERROR = 2;

    private static final String NEW_LINE = "<br/>"; //$NON-NLS-1$
    private static final String TAB = "&nbsp;&nbsp;&nbsp;"; //$NON-NLS-1$
    private int status = OK;
    private StringBuffer errorBuffer = new StringBuffer();
    private StringBuffer warnBuffer = new StringBuffer();
    private StringBuffer infoBuffer = new StringBuffer();

    public void error(String message) {
        problem(ERROR, message, errorBuffer);
    }

    public String getStatus() {
        // ERROR is tested first, so a result holding both flags (status 3) reports ERROR.
        if ((status & ERROR) != 0)
            return "ERROR"; //$NON-NLS-1$
        if ((status & WARN) != 0)
            return "WARN"; //$NON-NLS-1$
        return "OK"; //$NON-NLS-1$
    }

    private void problem(int problemStatus, String message, StringBuffer buffer) {
        status |= problemStatus;
        buffer.append(TAB);
        buffer.append(message);
        buffer.append(NEW_LINE);
    }

    public void warn(String message) {
        problem(WARN, message, warnBuffer);
    }

    public void info(String message) {
        problem(OK, message, infoBuffer);
    }

    /**
     * A section appears only when its list is non-empty, and an extra <br/> separates it from any
     * earlier section; with no messages the result is an empty string.
     */
    public String toDisplayString() {
        StringBuffer buffer = new StringBuffer();
        boolean hasError = errorBuffer.length() > 0;
        if (hasError) {
            buffer.append(Messages.getClientString("DiagnosticResult.ErrorsLabel"));//$NON-NLS-1$
            buffer.append(':');
            buffer.append(NEW_LINE);
            buffer.append(errorBuffer);
        }
        boolean hasWarn = warnBuffer.length() > 0;
        if (hasWarn) {
            if (hasError)
                buffer.append(NEW_LINE);
            buffer.append(Messages.getClientString("DiagnosticResult.WarningsLabel"));//$NON-NLS-1$
            buffer.append(':');
            buffer.append(NEW_LINE);
            buffer.append(warnBuffer);
        }
        boolean hasInfo = infoBuffer.length() > 0;
        if (hasInfo) {
            if (hasError || hasWarn)
                buffer.append(NEW_LINE);
            buffer.append(Messages.getClientString("DiagnosticResult.InfoLabel")); //$NON-NLS-1$
            buffer.append(':');
            buffer.append(NEW_LINE);
            buffer.append(infoBuffer);
        }
        return buffer.toString();
    }

}
