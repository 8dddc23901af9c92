package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUConstants;

/**
 * Base for panels that edit class variables: tracks the current class node and selected storage
 * unit, fires property changes for both, and is its own listener for them.
 */
public abstract class ClassVariableEditPanel
  extends Panel
  implements NBUConstants,
             PropertyChangeListener,
	     BackupPoliciesView
{
  public static int DEBUG_LEVEL = 8;

  /**
   * Shared by all panels.
   */
  static BackupPolicyObject helper = new BackupPolicyObject();

  public static final String CLASS_NODE_CHANGED = "classNode";
  public static final String SELECTED_STORAGE_UNIT_CHANGED =
    "selectedStorageUnit";

  ClassNode classNode;
  ClassAttributeRules rules;
  ClassAttributeRule rule;
  private String selectedStorageUnit;
  private ListStorageUnitsCommand listStorageUnits;
  private VolumePoolListProvider volumePoolProvider;
  private EditPanelDialog parentDialog;
  private Frame parentFrame;

  private PropertyChangeSupport changes = new PropertyChangeSupport(this);

  /**
   * Registering itself means every change fired through firePanelPropertyChange also reaches
   * propertyChange on this same panel.
   */
  public ClassVariableEditPanel(VolumePoolListProvider volumePoolProvider)
  {
    // Provider of the volume pool list for a storage unit.
    this.volumePoolProvider = volumePoolProvider;

    // Register for class attribute changes.
    addPanelPropertyChangeListener(this);
  }

  public void addNotify()
  {
    super.addNotify();

    // Find parent frame, for use by components that need to display
    // other dialogs.
    Component node = getParent();
    // Walks up the container chain to the nearest EditPanelDialog; parentDialog and parentFrame
    // stay null if there is none.
    while (node != null && !(node instanceof EditPanelDialog))
      node = node.getParent();

    if (node != null)
    {
      parentDialog = (EditPanelDialog)node;
      parentFrame = Util.getFrame(parentDialog);
    }
  }

  /**
   * Get the EditPanelDialog that contains this panel.
   *
   * @return EditPanelDialog
   */
  public EditPanelDialog getParentDialog()
  {
    return parentDialog;
  }

  /**
   * Get the parent dialog frame.
   *
   * @return parent frame, or null if not inside an EditPanelDialog
   */
  public Frame getFrame()
  {
    return parentFrame;
  }

  /**
   * Repack the parent dialog to show a size change for this panel.
   */
  public void packDialog()
  {
       if (parentDialog != null)
       {
	parentDialog.pack();
       }
  }

  /**
   * Also drives the parent dialog buttons, so disabling the panel disables OK, and Add only in
   * dialog mode 0.
   */
  public void setEnabled(boolean state)
  {
    if (parentDialog != null)
    {
      // OK button - always.
      parentDialog.okButton.setEnabled(state);

      // Add button - only in dialog mode 0.
      if (parentDialog.getDialogMode() == 0)
        parentDialog.addButton.setEnabled(state);
    }
    super.setEnabled(state);
  }

  /**
   * Set class attribute rules.  The client must call this by the time the
   * panel is shown.
   *
   * @param rules class attribute rules
   */
  public void setRules(ClassAttributeRules rules)
  {
    this.rules = rules;
    // Cleared so a rule from the previous rule set is not reused; it is looked up again on the
    // next class node change.
    rule = null;
  }

  /**
   * Clear to initial state.
   */
  public void reset()
  {
    debugPrintln(DEBUG_LEVEL, "super.reset()");
    // A null node leads classNodeChanged to a null rule, which disables the panel.
    this.setClassVariables(null);
  }

  /**
   * Register a listener for class attribute changes.
   */
  void addPanelPropertyChangeListener(PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(listener);
  }

  /**
   * Unregister a listener for class attribute changes.
   */
  void removePanelPropertyChangeListener(PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(listener);
  }

  /**
   * Fire a class attribute change.  Use this instead of the
   * private PropertyChangeSupport object, since we need
   * access to these methods in the subclasses, too.
   *
   * @param name name of property that changed
   * @param oldValue previous property value
   * @param newValue new property value
   */
  void firePanelPropertyChange(String name, Object oldValue,
    Object newValue)
  {
    if (Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
	"super.firePanelPropertyChange(): "
          + name
	  + ", oldValue = "
	  + oldValue
	  + ", newValue = "
	  + newValue);
    }

    changes.firePropertyChange(name, oldValue, newValue);
  }

  // Delegate formatting work.
  String format(String template, String[] args)
  {
    return BackupPolicyObject.format(template, args);
  }

  // Print debugging information.
  void debugPrintln(int level, String message)
  {
    Debug.println(this, level, message);
  }

  ClassNode getClassNode()
  {
    return classNode;
  }

  void setClassNode(final ClassNode classNode)
  {
    if (Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
	"super.setClassNode(): class node = "
	  + classNode);
    }

    // Only set this if the new node is different, to avoid
    // flashing the panel's fields.
    if (((this.classNode != null) && !this.classNode.equals(classNode))
      || ((this.classNode == null) && (classNode != null)))
    {
      final ClassNode oldNode = this.classNode;
      this.classNode = classNode;

      // Fire the change.
      firePanelPropertyChange(CLASS_NODE_CHANGED, oldNode, this.classNode);
    }
  }

  void initializeVolumePoolList()
  {
    // If selected storage unit's volume pool list has not been retrieved,
    // then retrieve it now.
    StorageUnitInfo info = getSelectedStorageUnitInfo();
    if (info != null)
    {
      String[] volumePoolList;

      // Change cursor.
      Cursor origCursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Pool lists are fetched once per storage unit and cached in its info; later calls reuse the
      // cache.
      if (info.volumePools == null)
      {
	volumePoolList = new String[0];

	// Combine all volume pool lists if no storage unit selected.
	if (info.name == null)
	{
	  // Combine volume pool lists.
	  Vector all = new Vector(listStorageUnits.getStorageUnitCount());
	  Enumeration storageUnits = listStorageUnits.getAllStorageUnitInfo();
	  while (storageUnits.hasMoreElements())
	  {
	    StorageUnitInfo tmp = (StorageUnitInfo)storageUnits.nextElement();
	    if (tmp.name != null)
	    {
	      // Fetch missing pool lists only for storage unit types 2 and 3.
	      if ((tmp.volumePools == null)
		&& ((tmp.type == 2)
	          || (tmp.type == 3)))
	      {
		tmp.volumePools =
		  volumePoolProvider.getVolumePoolList(tmp, this);
	      }

	      if (tmp.volumePools != null)
	      {
		// Combine unique sorted volume pools for all
		// storage units.
		int volumePoolCount = tmp.volumePools.length;
		for (int i=0; i<volumePoolCount; ++i)
		{
		  // Arguments assumed to ask for a sorted insert that skips duplicates, so a pool shared
		  // by two units appears once.
		  VectorSorter.addSortedElement(all, tmp.volumePools[i],
                    true, false);
		}
	      }
	    }
	  }
	  // With no pools found the empty array stays and is cached, so the union is not rebuilt on
	  // later calls.
	  if (all.size() > 0)
	  {
	    volumePoolList = new String[all.size()];
	    all.copyInto(volumePoolList);
	  }
	}

	// Else get pools only for selected storage unit.
	else
	{
	  volumePoolList =
	    volumePoolProvider.getVolumePoolList(info, this);
	}

	// Save in storage unit summary.
	info.volumePools = volumePoolList;
      }

      // Restore cursor.
      setCursor(origCursor);

      setVolumePoolList(info.volumePools);
    }

    // Show no volume pools when there is no storage unit info.
    else
    {
      setVolumePoolList(new String[0]);
    }
  }

  StorageUnitInfo getSelectedStorageUnitInfo()
  {
    return getStorageUnitInfo(getStorageUnit());
  }

  StorageUnitInfo getStorageUnitInfo(String storageUnit)
  {
    StorageUnitInfo info = null;

    // Look up the storage unit only if a storage unit list is known.
    if (listStorageUnits != null)
    {
      info = listStorageUnits.getStorageUnitInfo(storageUnit);
    }
    return info;
  }

  void setSelectedStorageUnit(String storageUnit)
  {
    if (Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
	"super.setSelectedStorageUnit(): storage unit = "
	  + storageUnit);
    }

    // Only set this if the new storage unit is different, to avoid
    // flashing the panel's fields.
    if (((this.selectedStorageUnit == null) && (storageUnit != null))
      || ((this.selectedStorageUnit != null)
	    && !this.selectedStorageUnit.equals(storageUnit)))
    {
      final String oldStorageUnit = this.selectedStorageUnit;
      this.selectedStorageUnit = storageUnit;

      // Fire the change.
      firePanelPropertyChange(SELECTED_STORAGE_UNIT_CHANGED,
        oldStorageUnit, this.selectedStorageUnit);
    }
  }

  // Subclasses must implement the next 3 functions, to set
  // appropriate field values.
  abstract void setEnabledVolumePool(boolean state);
  public abstract String getStorageUnit();
  abstract void setVolumePoolList(String[] volumePoolList);

  /**
   * Update the backup edit panel fields to match the class variables.
   *
   * @param classNode class node to initialize from.
   */
  public void setClassVariables(final ClassNode classNode)
  {
    setClassNode(classNode);
  }

  /**
   * Initialize class attribute panel with storage unit list and
   * volume pool list for each storage unit.
   */
  public void setStorageUnitList(ListStorageUnitsCommand info)
    throws CommandOutputException
  {
    // Results are processed before the list is stored, so a CommandOutputException leaves the
    // previous list in place.
    if (info != null)
    {
      info.processResults();
    }

    listStorageUnits = info;
  }

  // Respond to changes of the class node or the selected storage unit.
  public void propertyChange(PropertyChangeEvent pce)
  {
    String propName = pce.getPropertyName();

    if (propName.equals(CLASS_NODE_CHANGED))
    {
      classNodeChanged();
    }
    else if (propName.equals(SELECTED_STORAGE_UNIT_CHANGED))
    {
      storageUnitChanged(pce);
    }
  }

  abstract void storageUnitChanged(PropertyChangeEvent pce);

  /**
   * Respond to a change of selected class node.  This change might be from
   * a setClassNode(), or a direct call to setClassVariables().
   */
  void classNodeChanged()
  {
    // Re-enabled first so a panel disabled for a node without a rule recovers when a node with a
    // rule is chosen.
    if (!isEnabled())
      setEnabled(true);

    // Get rule for new node's class type.
    if ((classNode != null) && (rules != null))
    {
      // Get new rule.
      rule = rules.getRule(classNode.getClassType());
    }

    // No class in node, so no rule.
    else
      rule = null;

    // Disable entire panel if no rule was found.
    if (rule == null)
      setEnabled(false);
  }

  boolean storageUnitIsDisk(String storageUnit)
  {
    boolean diskType = false;

    // Returns false for a null name or before a storage unit list has been set.
    if ((storageUnit != null) && (listStorageUnits != null))
    {
      try
      {
        // Storage unit type 0 is disk.
        diskType = (listStorageUnits.getStorageUnitType(storageUnit)
          == 0);
      }
      catch (NullPointerException e)
      {
        // Unknown storage unit; treat as not disk.
      }
    }

    return diskType;
  }

  // Layout helpers.
  void addTo(Container panel, Component comp,
    int x, int y, int width, int height,
    double wx, double wy, int anchor, int fill, Insets margins, int ipad)
  {
    BackupPoliciesGUIHelper.addTo(panel, comp,
        x, y, width, height, wx, wy, anchor, fill, margins, ipad);
  }

  void addTo(Container panel, Component comp,
    int x, int y, Insets margins)
  {
    BackupPoliciesGUIHelper.addTo(panel, comp, x, y, margins);
  }
}
