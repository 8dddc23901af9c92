/*
 * Checked exception that carries a command's numeric status and error text, taken from a
 * ServerRequestPacket or given directly; MOM.init copies both public fields into its init status
 * and message.
 */
package vrts.nbu;

import vrts.common.server.ServerRequestPacket;

public class NBUCommandExecutionException extends Exception
{
        public int statusCode;
        public String errorMessage;

        public NBUCommandExecutionException( ServerRequestPacket srp )
        {
                this.statusCode = srp.statusCode;
                this.errorMessage = srp.errorMessage;
        }

        /**
         * Only this constructor sets the exception's own message, so getMessage differs from
         * errorMessage, which still comes from the packet.
         */
        public NBUCommandExecutionException( ServerRequestPacket srp, String exceptionMsg )
        {
                super( exceptionMsg );
                this.statusCode = srp.statusCode;
                this.errorMessage = srp.errorMessage;
        }
        
        public NBUCommandExecutionException(int statusCode, String errorMessage)
        {
            super();
            this.statusCode = statusCode;
            this.errorMessage = errorMessage;
        }        
}   // END NBUCommandExecutionException class
