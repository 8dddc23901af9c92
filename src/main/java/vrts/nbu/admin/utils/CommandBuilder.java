/*
 * Builds the argument string for a server command from values read through a
 * CommandArgumentSupplier. The string always starts with " -X" and the start and end times in
 * seconds. It adds the copy number unless the application type is 1. It then appends the class,
 * client, backup type and media ID flags, but only for values that are non-blank after trimming
 * and differ from the given "all" string.
 */
package vrts.nbu.admin.utils;

public final class CommandBuilder {

private CommandBuilder()
{
}

/**
 * Build the list of command line arguments to the server command.
 */

public static String buildCommand(CommandArgumentSupplier mediaPanel, String allString) {

    long fromSeconds, toSeconds;
    String s = " -X";

    s += " -s ";
    fromSeconds = mediaPanel.getFromDate().getTime();
    if (fromSeconds < 0) {
        fromSeconds = 0;
    }
    // getTime() gives milliseconds, so integer division turns 1,000,000,500 ms into 1000000
    // seconds; a date before the epoch was clamped to 0 above.
    s += fromSeconds / 1000;
    s += " -e ";
    toSeconds = mediaPanel.getToDate().getTime();
    if (toSeconds < 0) {
        toSeconds = 0;
    }
    s += toSeconds / 1000;
    if (mediaPanel.getApplicationType() != 1) {
        s += " -cn ";
        s +=  mediaPanel.getSourceCopy();
    }

    /* Add fields which have a value */

    String myVar = mediaPanel.getClassname();

    if (myVar != null) {
        myVar = myVar.trim();
        if (myVar.length() > 0) {
            // This comparison is case-sensitive, as are those for client and backup type; the
            // media ID below is compared with equalsIgnoreCase.
            if (!myVar.equals(allString)) {
                s += " -class ";
                s += myVar;
            }
        }
    }

    myVar = mediaPanel.getClientHostname();
    if (myVar != null) {
        myVar = myVar.trim();
        if (myVar.length() > 0) {
            if (!myVar.equals(allString)) {
                s += " -client ";
                s += myVar;
            }
        }
    }

    myVar = mediaPanel.getBackupType();
    if (myVar != null) {
        myVar = myVar.trim();
        if (myVar.length() > 0) {
            if (!myVar.equals(allString)) {
                s+= " -st ";
                s += myVar;
            }
        }
    }

    // Add the media ID if one was entered

    myVar = mediaPanel.getMedia();
    if (myVar != null) {
        myVar = myVar.trim();
        if (myVar.length() > 0 && !myVar.equalsIgnoreCase(allString)) {
            s += " -id ";
            s += myVar;
        }
    }

    return s;

}

}
