package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import vrts.common.server.ServerException;
import vrts.common.utilities.CommonUIConstants;
import vrts.nbu.NBUCommandExecutionException;

// represents part of dialog that controls install time backup test
public class BackupTestSelector extends Container implements LocalizedString
{
 ////// constants

	// number of rows in lists
	private static final int LIST_ROWS=11;
	
 //////// data ...

	private Checkbox startBackupCheckbox=new Checkbox(START_BACKUP_FOR_INSTALL_TEST_LABEL);
	private Label classListLabel=new Label(CLASS_TO_USE_FOR_TEST_BACKUP_LABEL);
	private Label classFileListLabel=new Label(FILE_LIST_OF_SELECTED_CLASS_LABEL);
	// list of classes that are going to be scheduled
	private List classList=new List(LIST_ROWS);
	private List classFileList=new List(LIST_ROWS);
	
	// provides test class data and starts the test backup
	private BackupTester tester;
	
 ///// ctors

	public BackupTestSelector()
	{
		super();
		
		// initialize layout
		setLayout(new GridBagLayout());
		Insets insets=new Insets(0,0,0,0);
		int row=0;
		// add checkbox that turns the test backup on or off
		BackupPoliciesGUIHelper.addTo(this,startBackupCheckbox,0,row++,3,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0);

		// insets is one shared object changed between calls, so each addTo call uses the values
		// set just before it.
		insets.top=3;
		BackupPoliciesGUIHelper.addTo(this,classListLabel,0,row,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0);
		insets.left=15;
		BackupPoliciesGUIHelper.addTo(this,classFileListLabel,1,row,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0);
		row++;
		
		insets.left=0;
		classList.setBackground(Color.white);
		// Both lists get a weighty of 10, so they take the extra height. Width weights of 1 to 3
		// give the file list about three quarters of the extra width.
		BackupPoliciesGUIHelper.addTo(this,classList,0,row,1,1,1.0,10.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0);
		insets.left=15;
		insets.right=5;
		classFileList.setBackground(Color.white);
		BackupPoliciesGUIHelper.addTo(this,classFileList,1,row,1,1,3.0,10.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0);

		// Sets the lists' enabled state before any listener exists, so the dialog starts
		// consistent with the checkbox.
		processStartBackupState();

		startBackupCheckbox.
			addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent event)
				{
					processStartBackupState();
				}
			});

		classList.
			addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent event)
				{
					processClassListSelection();
				}
			});
	}

	// sync state of component with startBackupCheckbox selection
	private void processStartBackupState()
	{
		setEnabledLists(startBackupCheckbox.getState());
	}
	
 ///// API
	
	// initialize from BackupTester object that provides all the data
	// BackupTester object may be null, which causes the operator choice
	//   controls to be disabled
	public void initialize(BackupTester inTester)
	{
		this.tester=inTester;
		// clear lists
		classList.removeAll();
		classFileList.removeAll();
		
		if(inTester!=null)
		{
			// set up class list from strings provided by tester
			Enumeration classNameEnum=tester.classNames();
			while(classNameEnum.hasMoreElements())
				classList.addItem((String)classNameEnum.nextElement());
			// select first class and show its files
			if(classList.getItemCount()>0)
			{
				classList.select(0);
				changeClassFileList(0);
				startBackupCheckbox.setState(true);
			}
			else
				startBackupCheckbox.setState(false);

			setEnabled(startBackupCheckbox.getState());
		}
		else
			setEnabled(false);
	}

	// return true if there are backup classes from which to
	//   build test backup
	public boolean classesAreAvailableForTest()
	{
		if(classList.getItemCount()<=0)
			return false;
		else
			return true;
	}
	
	// runs selected backup test, if any selected
	public void runSelectedBackupTest()
		throws ServerException,NBUCommandExecutionException
	{
		// A disabled checkbox means no test, even if its state was left ticked.
		if(startBackupCheckbox.isEnabled() && startBackupCheckbox.getState())
		{
			// retrieve user selection
			int classSelection=classList.getSelectedIndex();
			if(classSelection>=0)
			{
				// start backup
				if(tester!=null)
					tester.startBackupTest(classSelection);
				else
					System.out.println("BackupTestSelector.runSelectedBackupTest(): backup selected, but BackupTester is null");
			}
			else
				System.out.println("BackupTestSelector.runSelectedBackupTest(): backup selected, but nothing selected");
		}
	}

	// set enabled status, used to gray all widgetry on or off
	public void setEnabled(boolean enabled)
	{
		// Clearing the checkbox first means setEnabledLists() below also grays the lists.
		if(!enabled)
			startBackupCheckbox.setState(false);
		
		startBackupCheckbox.setEnabled(enabled);
		
		setEnabledLists(startBackupCheckbox.getState());

		super.setEnabled(enabled);
	}

	// enable or disable list widgets
	private void setEnabledLists(boolean enabled)
	{
		classListLabel.setEnabled(enabled);
		classList.setEnabled(enabled);
		setListBackground(classList,enabled);
		classFileListLabel.setEnabled(enabled);
		classFileList.setEnabled(enabled);
		setListBackground(classFileList,enabled);
	}

	private void setListBackground(List list,boolean enabled)
	{
		list.setBackground(enabled==true?
		                   	Color.white:CommonUIConstants.BACKGROUND_COLOR);
	}

 //////////
 // implementation

	// do actions necesasary to sync up UI when class list is selected
	private void processClassListSelection()
	{
		// set corresponding classFileList entries
		changeClassFileList(classList.getSelectedIndex());
	}

	// set classFileList data to correspond to this class index, if classIndex<0
	//   wipe fileclass data
	private void changeClassFileList(int classIndex)
	{
		// remove old data
		classFileList.removeAll();
		if(classIndex>=0 && tester!=null)
		{
			// fill with current data
			Enumeration fileNameEnum=tester.fileNames(classIndex);
			while(fileNameEnum.hasMoreElements())
				classFileList.addItem((String)fileNameEnum.nextElement());			
		}
	}
	
}
