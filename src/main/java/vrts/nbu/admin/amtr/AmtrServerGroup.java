/*
 * Keeps the ordered list of server entities shown by the activity monitor: a master entry, the
 * real servers, and a trailing multiserver entry named like MultiServerName_gui. In MOM mode the
 * constructor gives the master a synthetic name and keeps it out of the vector. init then fills
 * the vector from MOM.getServerList() and appends the multiserver entry last, an order that
 * getLastRealSubServer and addSubServerB4Multi depend on. Lookups match by display name and by
 * DNS-resolved address. setCurrentNode clears the current-node flag on the master, the multiserver
 * entry and the vector entries, then sets it on one entity.
 */
package vrts.nbu.admin.amtr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.MOM;

public class AmtrServerGroup {

  /**
   * Name of the multiserver pseudo-entry; getMultiServer, init, contains and getServerEntity build
   * the same value from an identical literal.
   */
  static final String MultiServerName_gui   = "\001" + '\uFFFF';
  /**
   * Used only in MOM mode, so the master gets a name that differs from MultiServerName_gui and is
   * not a real host name.
   */
  static final String MasterServerName_gui  = '\uFFFF' + "\001";

  /**
   * In MOM mode this entry is not stored in subServerGroup, so methods that must reach it, such as
   * setCurrentNode, handle it separately.
   */
  ServerEntity   masterServer;
  /**
   * Ordered ServerEntity list; after init the multiserver entry is the last element.
   */
  Vector         subServerGroup;
  Amtr           amtr;

  //
  //constructor
  //
  public AmtrServerGroup(String masterServer, Amtr amtr) {
    
    this.amtr = amtr;
    subServerGroup = new Vector(1024);

    //
    //initialize the master server entity
    //
    if(MOM.isMOM()) {
      //
      //kludge to make a unique master server name
      //
      this.masterServer = new ServerEntity(MasterServerName_gui, this);
    } else {
      this.masterServer = new ServerEntity(masterServer, this);

      //
      //and stuff it into our subServer vector
      //
      this.subServerGroup.addElement(this.masterServer);
    }
  }

  public String getMasterName_gui() {
    return this.masterServer.getNameGui();
  }
  
  public ServerEntity getMasterServer() {
    return this.masterServer;
  }
  
  public ServerEntity getMultiServer() {
    return getServerEntity("\001" + '\uFFFF');
  }

  /**
   * Returns the entry just before the multiserver one, e.g. for [A, B, multi] index 2 - 1 gives B;
   * outside MOM mode, or with at most one entry, it returns null.
   */
  public ServerEntity getLastRealSubServer() {
    if(MOM.isMOM() && this.subServerGroup.size() > 1) {
      return (ServerEntity)this.subServerGroup
	.elementAt(this.subServerGroup.indexOf(
				  getMultiServer()) - 1);
    }
    return null;

  }

  /**
   *Use MOM.getServerList() to retrieve all of the known server by MOM[db].
   *
   */
  public void init() {

    String[] subserverlist = MOM.getServerList();




    //------------------------------
    //once we have a list of subservers for the multiserver view, we
    //will add the entire list into the vector "subServerGroup"
    if (subserverlist != null)
    {
        addServers(subserverlist);
    }
    
    
    
    //we will add a "multiserver" option to the list.
    addServers("\001" + '\uFFFF');
  }
  
  //give this guy a string array of gui-names and he will coerce their
  //sockaddr entities and then add them to the subservergroup vector
  public void addServers(String[] entities) {
    if(entities == null) return;
    for(int i = 0; i < entities.length; i++) {
      // Entities whose display name comes back null are dropped, so the vector may grow by fewer
      // than entities.length.
      ServerEntity anEnt = new ServerEntity(entities[i], this);
      if(anEnt.getNameGui() != null) {
	this.subServerGroup.addElement(anEnt);
      }
    }
  }
  /**
   * Wraps a single name in a one-element array so the array overload does the filtering.
   */
  public void addServers(String newserver) {
    String[] newserverarray = {newserver};
    addServers(newserverarray);
    return;
  }

  //tell me true if you've got such in your group
  public boolean contains(String guiname) {
    //for every item in subServerGroup, match
    Enumeration servers = this.subServerGroup.elements();
    ServerEntity anEnt;
    //compare resolved addresses, falling back to names for unknown hosts
    while(servers.hasMoreElements()) {
      anEnt = (ServerEntity)servers.nextElement();
      try {
	if(InetAddress.getByName(guiname).equals(anEnt.getInetAddress())) {
	  return true;
	}
      } catch(UnknownHostException e) {
	// An unresolvable multiserver name ends the scan with false instead of being matched by name.
	if(guiname.equals("\001" + '\uFFFF')) return false;
	if(anEnt.getNameGui().equals(guiname)) return true;
      }
      
    }
    return false;
  }

  public boolean knownToDNS(String guiname) {
    try {
	InetAddress.getByName(guiname);
	return true;
    } catch(UnknownHostException e) {
	return false;
    }
  }

  /**
   * Two passes: first an exact display-name match, then a match by resolved address, so an IP
   * string or alias can find an entry stored under another name for the same host.
   */
  public ServerEntity getServerEntity(String guiname) {
    
    //for every item in subServerGroup, match
    Enumeration servers = this.subServerGroup.elements();
    ServerEntity anEnt;

    //scan for content match
    while(servers.hasMoreElements()) {
      anEnt = (ServerEntity)servers.nextElement();
      if(guiname.equals(anEnt.getNameGui())) return anEnt;
    }

    servers = this.subServerGroup.elements();

    // Stays null when guiname is the multiserver name or does not resolve, so the address branch
    // below is not taken for it.
    InetAddress bindather = null;
    try {
      if(guiname.equals("\001" + '\uFFFF')) bindather = null;
      else bindather = InetAddress.getByName(guiname);
    } catch(UnknownHostException e) {
      //do nothing
    }
    while(servers.hasMoreElements()) {
      anEnt = (ServerEntity)servers.nextElement();
      if(guiname.equals("\001" + '\uFFFF')) {
	if(anEnt.getNameGui().equals("\001" + '\uFFFF')) {
	  return anEnt;
	}
      } else if(anEnt.getInetAddress() != null && bindather != null) {	
	if(anEnt.getInetAddress().equals(bindather)) {
	  return anEnt;
	}
      } else if(anEnt.getNameGui().equals(guiname)) {
	anEnt.setNameGui(guiname);
	return anEnt;
      }
    }
    return null;
  }

  //This method inserts a SubServer at the enumeration's end
  public void addSubServer(ServerEntity newguy) {
    // An entry already present by address or by name, as contains judges it, is skipped without
    // notice.
    if(!contains(newguy.getNameGui())) {
      subServerGroup.addElement(newguy);
    }
    return;
  }

  //this method inserts a subserver before the last element
  public void addSubServerB4Multi(ServerEntity newguy) {
    if(!contains(newguy.getNameGui())) {
      // Appends a copy of the last element, then overwrites the old last slot: [A, M] becomes [A,
      // M, M], then [A, newguy, M]; lastElement throws NoSuchElementException on an empty vector,
      // so the vector must be non-empty.
      this.subServerGroup.addElement(this.subServerGroup.lastElement());
      this.subServerGroup.setElementAt(newguy, this.subServerGroup.size() - 2);
    }
    return;
  }

  public Enumeration getAllSubServers() {
    // Walks the group's own vector rather than a copy, so entries added during iteration can
    // appear.
    return this.subServerGroup.elements();
  }
  
  public Enumeration getSelectedSubServers() {
    // Collects into a fresh vector, so the returned enumeration is a snapshot of the selection at
    // call time.
    Vector selectedCoolDudes = new Vector(1024);
    Enumeration servers = this.subServerGroup.elements();

    while(servers.hasMoreElements()) {
      ServerEntity thisEntity = (ServerEntity)servers.nextElement();
      if(thisEntity.getSelectedState()) {
	selectedCoolDudes.addElement(thisEntity);
      }
    }
    return selectedCoolDudes.elements();
  }

    /**
     * Same filter as getSelectedSubServers, counted without returning a list.
     */
    public int getSelectedSubServersCount() {
	int count = 0;
	Vector selectedCoolDudes = new Vector(1024);
	Enumeration servers = this.subServerGroup.elements();
	
	while(servers.hasMoreElements()) {
	    ServerEntity thisEntity = (ServerEntity)servers.nextElement();
	    if(thisEntity.getSelectedState()) {
		count++;
	    }
	}
	return count;
    }

    /**
     * Counts entries that are not ignored and are real subservers, the same test
     * getRecognizedSubServers applies.
     */
    public int getRecognizedSubServersCount() {
	int count = 0;
	Vector selectedRealNodes = new Vector(1024);
	Enumeration servers = this.subServerGroup.elements();

	while(servers.hasMoreElements()) {
	    ServerEntity thisEntity = (ServerEntity)servers.nextElement();
	    if(!thisEntity.isIgnore && thisEntity.isRealSubServer()) {
		count++;
	    }
	}
	return count;
    }

  public Enumeration getRecognizedSubServers() {
    Vector selectedRealNodes = new Vector(1024);
    Enumeration servers = this.subServerGroup.elements();

    while(servers.hasMoreElements()) {
      ServerEntity thisEntity = (ServerEntity)servers.nextElement();
      if(!thisEntity.isIgnore && thisEntity.isRealSubServer()) {
	selectedRealNodes.addElement(thisEntity);
      }
    }
    return selectedRealNodes.elements();
  }

  /**
   * Priority is the master, then the multiserver entry in MOM mode, then the first flagged entry
   * in vector order; with nothing flagged the master is returned.
   */
  public ServerEntity getTreeCurrentServer() {

    Enumeration servers = this.subServerGroup.elements();
    ServerEntity anEnt = null;

    ServerEntity master_ent = getMasterServer();
    ServerEntity multi_ent = getMultiServer();

    if(master_ent.isCurrentNode) return master_ent;

    if(MOM.isMOM() && multi_ent.isCurrentNode) return multi_ent;

    while(servers.hasMoreElements()) {
      anEnt = (ServerEntity)servers.nextElement();
      if(anEnt.isCurrentNode) return anEnt;
    }

    return master_ent;
  }

  /**
   * The master and the multiserver entry are cleared explicitly because the MOM master is not in
   * the vector; after the loop only theEnt is flagged among these entities.
   */
  public void setCurrentNode(ServerEntity theEnt) {
    ServerEntity master_ent = getMasterServer();
    ServerEntity multi_ent = null;

    if(MOM.isMOM()) {
      multi_ent = getMultiServer();
      multi_ent.isCurrentNode = false;
    }

    master_ent.isCurrentNode = false;

    Enumeration servers = this.subServerGroup.elements();
    ServerEntity anEnt = null;

    while(servers.hasMoreElements()) {
      anEnt = (ServerEntity)servers.nextElement();
      anEnt.isCurrentNode = false;
    }

    theEnt.isCurrentNode = true;
    return;
  }
}
