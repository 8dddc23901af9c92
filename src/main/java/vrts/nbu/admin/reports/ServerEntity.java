package vrts.nbu.admin.reports;

import vrts.nbu.MOM;

public class ServerEntity {
	private String nameGui;

	private boolean isSelected = false;

	private ReportServerGroup reportServerGroup;

	boolean isIgnore = false;

	boolean connectTried = false;

	boolean wasConnected = false;

	boolean isCurrentNode = false;

	boolean isBackupExec = false;

	boolean reloadData = false;

	private String mruReport;

    int lastReportRun = -1;
    
	String[] clientNames;

	String[] serverNames;

	String[] mediaIDs;

	String[] volumePools;

	public ServerEntity(String name, ReportServerGroup serverGroup) {
		if (name != null) {
			nameGui = name;
			reportServerGroup = serverGroup;
			if (isRealSubServer() || (!MOM.isMOM())) {
				isSelected = false; // can't highlight "(default)" or actual name
			}
		}
	}

	public String getNameGui() {
		return nameGui;
	}

	public boolean isRealSubServer() {
		return (!isMomNode() && !nameGui.equals("\u0001\uffff"));
	}

	public boolean isMomNode() {
		if (reportServerGroup.getMasterServer() == null)
			return true;
		return reportServerGroup.getMasterServer() == this;
	}

	public void setSelectedState(boolean state) {
		isSelected = state;
	}

	public boolean getSelectedState() {
		return isSelected;
	}

	public void setmruReport(String n) {
		mruReport = n;
	}

	public String getmruReport() {
		return mruReport;
	}
}
