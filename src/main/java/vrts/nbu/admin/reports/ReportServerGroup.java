package vrts.nbu.admin.reports;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.nbu.MOM;

public class ReportServerGroup
{
    // Sentinel GUI names for the multi-server node and the MOM master node
    static final String MultiServerName_gui = "\001\uFFFF";
    static final String MasterServerName_gui;
    ServerEntity masterServer;
    
    public ReportServerGroup(final String serverName_gui) {
        if (MOM.isMOM()) {
            this.masterServer = new ServerEntity("\uFFFF\u0001", this);
            return;
        }
        this.masterServer = new ServerEntity(serverName_gui, this);
        this.subServerGroup.addElement(this.masterServer);
    }
    
    Vector subServerGroup = new Vector<>(1024);
    
    public String getMasterName_gui() {
        return this.masterServer.getNameGui();
    }
    
    public ServerEntity getMasterServer() {
        return this.masterServer;
    }
    
    public ServerEntity getMultiServer() {
        return this.getServerEntity("\u0001\uFFFF");
    }
    
    public ServerEntity getLastRealSubServer() {
        if (MOM.isMOM() && this.subServerGroup.size() > 1) {
            return (ServerEntity)this.subServerGroup.elementAt(this.subServerGroup.indexOf(this.getMultiServer()) - 1);
        }
        return null;
    }
    
    public void init() {
        final String[] serverList = MOM.getServerList();
        if (serverList != null) {
            this.addServers(serverList);
        }
        this.addServers("\u0001\uFFFF");
    }
    
    public void addServers(final String[] array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length; ++i) {
            final ServerEntity serverEntity = new ServerEntity(array[i], this);
            if (serverEntity.getNameGui() == null) {
                System.out.println(new StringBuffer().append("Reports Error: UNKNOWN SERVER: ").append(i).toString());
                System.out.flush();
            }
            else {
                this.subServerGroup.addElement(serverEntity);
            }
        }
    }
    
    public void addServers(final String s) {
        this.addServers(new String[] { s });
    }
    
    public boolean contains(final String s) {
        if (!s.equals("\u0001\uFFFF")) {
            final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
            while (elements.hasMoreElements()) {
                if (HostnameValidator.isSameHost(s, elements.nextElement().getNameGui())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean knownToDNS(final String host) {
        boolean b;
        try {
            InetAddress.getByName(host);
            b = true;
        }
        catch (UnknownHostException ex) {
            b = false;
        }
        return b;
    }
    
    public ServerEntity getServerEntity(final String s) {
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            final ServerEntity serverEntity = elements.nextElement();
            if (serverEntity.getNameGui().equals(s)) {
                return serverEntity;
            }
        }
        return null;
    }
    
    public void addSubServer(final ServerEntity serverEntity) {
        if (!this.contains(serverEntity.getNameGui())) {
            this.subServerGroup.addElement(serverEntity);
        }
    }
    
    public void addSubServerB4Multi(final ServerEntity serverEntity) {
        if (!this.contains(serverEntity.getNameGui())) {
            this.subServerGroup.addElement(this.subServerGroup.lastElement());
            this.subServerGroup.setElementAt(serverEntity, this.subServerGroup.size() - 2);
        }
    }
    
    public Enumeration getAllSubServers() {
        return this.subServerGroup.elements();
    }
    
    public Enumeration getSelectedSubServers() {
        final Vector obj = new Vector<>(1024);
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            final ServerEntity serverEntity = elements.nextElement();
            if (serverEntity.getSelectedState()) {
                obj.addElement(serverEntity);
            }
        }
        return obj.elements();
    }
    
    public int getSelectedSubServersCount() {
        int n = 0;
        final Vector vector = new Vector(1024);
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            if (elements.nextElement().getSelectedState()) {
                ++n;
            }
        }
        return n;
    }
    
    public int getSelectedRecognizedSubServersCount() {
        int n = 0;
        final Vector vector = new Vector(1024);
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            final ServerEntity serverEntity = elements.nextElement();
            if (serverEntity.getSelectedState() && !serverEntity.isIgnore) {
                ++n;
            }
        }
        return n;
    }
    
    public int getRecognizedSubServersCount() {
        int n = 0;
        final Vector vector = new Vector(1024);
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            final ServerEntity serverEntity = elements.nextElement();
            if (!serverEntity.isIgnore && serverEntity.isRealSubServer()) {
                ++n;
            }
        }
        return n;
    }
    
    public Enumeration getRecognizedSubServers() {
        final Vector obj = new Vector<>(1024);
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            final ServerEntity serverEntity = elements.nextElement();
            if (!serverEntity.isIgnore && serverEntity.isRealSubServer()) {
                obj.addElement(serverEntity);
            }
        }
        return obj.elements();
    }
    
    public ServerEntity getTreeCurrentServer() {
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        ServerEntity serverEntity = null;
        final ServerEntity masterServer = this.getMasterServer();
        final ServerEntity multiServer = this.getMultiServer();
        if (masterServer.isCurrentNode) {
            return masterServer;
        }
        if (MOM.isMOM() && multiServer.isCurrentNode) {
            return multiServer;
        }
        while (elements.hasMoreElements()) {
            serverEntity = elements.nextElement();
            if (serverEntity.isCurrentNode) {
                return serverEntity;
            }
        }
        return serverEntity;
    }
    
    public void setCurrentNode(final ServerEntity serverEntity) {
        final ServerEntity masterServer = this.getMasterServer();
        if (MOM.isMOM()) {
            this.getMultiServer().isCurrentNode = false;
        }
        masterServer.isCurrentNode = false;
        final Enumeration<ServerEntity> elements = (Enumeration<ServerEntity>)this.subServerGroup.elements();
        while (elements.hasMoreElements()) {
            elements.nextElement().isCurrentNode = false;
        }
        serverEntity.isCurrentNode = true;
    }
    
    static {
        MasterServerName_gui = "\uFFFF\u0001";
    }
}
