/*
 * Menu items bound to an action that follow one of two enable properties. Items created with
 * treeMenu true get a fixed action command and track the action's treeEnabled property; all others
 * track enabled.
 */
package vrts.nbu.admin.bpmgmt;

import java.beans.PropertyChangeEvent;
import java.net.URL;

import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;

public class
BackupPolicyMenuItem 
extends ActionMenuItem
{
    private static String TREE_MENU_COMMAND = "Tree Menu Command";
    
    /**
     * Mirrors the command given to super so the property filter can compare it. The empty default
     * makes an item non-tree.
     */
    private String actionCommand = "";

    public static ActionMenuItem newMenuItem(String label, CommonAbstractAction action, boolean treeMenu)
    {
	BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem(label, action);
	menuItem.setTreeMenu(treeMenu);
	return menuItem;
    }

    public static ActionMenuItem newMenuItem(String label, URL imageUrl, CommonAbstractAction action, boolean treeMenu)
    {
	BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem(label, imageUrl, action);
	menuItem.setTreeMenu(treeMenu);
	return menuItem;
    }
    
    private BackupPolicyMenuItem(String label, CommonAbstractAction action)
    {
	super(label, action);
    }

    private BackupPolicyMenuItem(String label, URL imageUrl, CommonAbstractAction action)
    {
	super(label, imageUrl, action);
    }
    
    private void setTreeMenu(boolean flag)
    {
	if (flag) setActionCommand(TREE_MENU_COMMAND);
    }
    
    public void setActionCommand(String actionCommand)
    {
	this.actionCommand = actionCommand;
	super.setActionCommand(actionCommand);
    }    

    protected void processPropertyChangeEvent(PropertyChangeEvent evt)
    {
	String evtName = evt.getPropertyName();       
	// Whether an item is a tree item depends only on its current action command, so setting a
	// different command later switches the item to the enabled property. The new value must be a
	// Boolean.
	if ((evtName.equals("enabled") && !actionCommand.equals(TREE_MENU_COMMAND)) ||
	    (evtName.equals("treeEnabled") && actionCommand.equals(TREE_MENU_COMMAND))){
	    setEnabled(((Boolean)evt.getNewValue()).booleanValue());
	}
    }
}
