/*
 * Holds one request to the server and its reply: a protocol code, outgoing and incoming string
 * arrays, auxiliary data, a status code, error text and two locales. ServerRequest sets pCode,
 * dataToServer and auxData on the packet before sending it, and toString renders the packet as
 * debug text.
 */
package vrts.common.server;

import java.io.Serializable;
import java.util.Locale;

public class ServerRequestPacket implements Serializable {
    public ServerRequestPacket() {
        // This line relies on the field initializer for dataToServer, which runs before the
        // constructor body. That initializer gives the array one slot, so writing to index 0 here
        // succeeds.
        dataToServer[0] = "";
        dataFromServer = new String[1];
        dataFromServer[0] = "";
        pCode = -99;
        auxData = "";
    }

    public int statusCode = 0;
    public String errorMessage = "";
    public Locale appLocale = Locale.getDefault();
    public Locale serverLocale = Locale.getDefault();

    public String[] dataFromServer;
    String[] dataToServer = new String[1];
    public Object auxData;
    public int pCode;

    public String toString() {
        return this.toString(true);
    }

    public String toString(boolean ignerr) {
        String msg = "";
        msg = msg.concat("\n\tProtocol Code: " + pCode + "\n");
        msg = msg.concat("\tStatus: " + statusCode + "\n");
        msg = msg.concat("\tError Msg: " + errorMessage + "\n");
        msg = msg.concat("\tApp Locale: " + appLocale.toString() + "\n");
        msg = msg.concat("\tServer Locale: " + serverLocale.toString() + "\n");

        int dLen = dataToServer.length;

        // When ignerr is true, each array is cut to its first five entries. For example, an
        // eight-line reply prints FROM[0] through FROM[4], and a three-line reply prints all
        // three.
        if (ignerr && dLen >= 5) {
            dLen = 5;
        }

        // The masking depends on both the index and the pCode. Index 1 is replaced with XXXX when
        // pCode is 102, and index 3 is replaced when pCode is 100 or 101; every other entry is
        // printed as is.
        for (int i = 0; i < dLen; i++) {
            // Kludge: hide password
            if (i == 1 && pCode == 102) {
                msg = msg.concat("\tTO[" + i + "]: " + "XXXX" + "\n");
            } else if
                (i == 3 && (pCode == 101 || pCode == 100)) {
                msg = msg.concat("\tTO[" + i + "]: " + "XXXX" + "\n");
            }  else {
                msg = msg.concat("\tTO[" + i + "]: " + dataToServer[i] + "\n");
            }
        }

        int dfLen = dataFromServer.length;

        if (ignerr && dfLen >= 5) {
            dfLen = 5;
        }

        for (int i = 0; i < dfLen; i++) {
            msg = msg.concat("\tFROM[" + i + "]: " + dataFromServer[i] + "\n");
        }

        msg = msg.concat("\tAux data: " + auxData + "\n");
        return msg;
    }
}
