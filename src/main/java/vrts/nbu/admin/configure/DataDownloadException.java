package vrts.nbu.admin.configure;

import vrts.common.server.ServerRequestPacket;

/**
 * An exception which may be used to return the error message sent back
 * from the server.
 */
public class DataDownloadException
extends Exception {
    private String statusMessage;
    /**
     * Defaults to -1 so that an exception built from a null packet still reports a recognisable
     * status code.
     */
    private int statusCode = -1;

    /**
     * Create a <code>DataDownloadException</code> with the specified status error message.
     * @param msg the error message  returned from the server.
     * @param code - error code
     */
    public DataDownloadException(String msg, int code) {
        super();
        statusMessage = msg;
        statusCode = code;
    }

    /**
     * Create a <code>DataDownloadException</code> with the specified status error message
     * from the <code>ServerRequestPacket</code> returned from the server
     * @param packet the <code>ServerRequestPacket</code> object that the server may
     *               have included with any exception it may have thrown.
     */
    public DataDownloadException(ServerRequestPacket packet) {
        super();

        // A null packet leaves the message null and the code -1 instead of throwing.
        if (packet != null) {
            statusMessage = packet.errorMessage;
            statusCode = packet.statusCode;
        }
    }

    /**
     * Access the error message.
     * @return the error message
     */
    public String getErrorMessage() {
        return statusMessage;
    }

    /**
     * Access the status code
     * @return the status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Add an NBU error number to an error message.
     * @return the formatted error message
     */
    public String getFormattedErrorMessage() {
        // A null message is passed on to the formatter unchanged, so whatever that formatter does
        // with null applies here.
        return NBCatalogBackupAbstractUI.getFormattedServerMsg(statusMessage,statusCode);
    }
}
