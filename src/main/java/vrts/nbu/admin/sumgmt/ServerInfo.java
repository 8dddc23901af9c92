/*
 * Holds a server's host name along with links to its owning tree node and its master, and compares
 * hosts by name. Both constructors go through init, so the name starts as the empty string rather
 * than null, and both links start as null. A null name passed to the constructor is reported and
 * leaves the name empty. clone copies the three fields into a new object, sharing the owner and
 * master objects rather than copying them.
 */
package vrts.nbu.admin.sumgmt;

import java.io.Serializable;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

public class ServerInfo implements Serializable, Cloneable, 
                                    SUMgmtConstants {

    public ServerInfo() {
        init();
    }

    public ServerInfo(String serverName) {
        init();
        if (serverName == null) {
        	errorPrint("CONSTRUCTOR ERROR - null string");
        	return;
        }
    	this.serverName = serverName;
    }

    private void init() {        
        serverName = "";
        owner = null;
		master = null;
    }

    /**
     * The copy is always a plain ServerInfo, whatever the runtime class of this object, so any
     * fields a subclass adds are not carried over.
     */
    protected Object clone() {
        ServerInfo serverInfo = new ServerInfo();
        
        serverInfo.serverName = this.serverName;
        serverInfo.owner = this.owner;
		serverInfo.master = this.master;
		
        return (Object)serverInfo;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public CommonTreeNode getOwner() {
        return owner;
    }

    public void setOwner(CommonTreeNode owner) {
        this.owner = owner;
    }

	public ServerInfo getMaster() {
		return master;
	}

	public void setMaster(ServerInfo master) {
		this.master = master;
	}

	/**
	 * A null server is never the same host; otherwise the decision rests on HostnameValidator
	 * comparing the two names.
	 */
	public boolean isSameHost(ServerInfo srv) {
		if(srv == null) {
			return false;
		}
		return isSameHost(srv.getServerName());
	}

	public boolean isSameHost(String srv) {
		return HostnameValidator.isSameHost(srv, serverName);
	}

    /**
     * Reports only whether an owner is set, shows the master by its name, and puts each field on
     * its own tab-indented line.
     */
    public String toString() {
        String str = "\n\t";
        str += "serverName: " + serverName + "\n\t";
        str += "owner: ";
        if (owner == null)
            str += "null" + "\n\t";
        else
            str += "non-null value" + "\n\t";
    
		str += "master: ";
        if (master == null)
            str += "null" + "\n\t";
        else
            str += "master is " + master.serverName + "\n\t";

        return str;
    }

    private String nullToNull(String str) {
        if (str.equals("*NULL*"))
            return null;
        else 
            return str;
    }

    private static void errorPrint(String s) {
        Debug.println(4, "SU.ServerInfo-> " + s, true);
    }

    /**
     * Protected so subclasses can read the name directly; toString also reads it from the master
     * object.
     */
    protected String serverName;
    private CommonTreeNode owner;
    private ServerInfo master;
}
