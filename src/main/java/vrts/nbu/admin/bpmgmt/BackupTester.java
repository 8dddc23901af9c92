package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.nbu.NBUCommandExecutionException;

// collects classes usable for the install time backup test and starts that test
public class BackupTester
{
 //////////////////////////////////////////
 // helper class
 //////////////////////////////////////////

	// seen by BackupTester only, implementation
	class TestClass
	{
		String className;
		String scheduleName;
		BackupPolicyNode[] files;
		
		TestClass(String className,String scheduleName,BackupPolicyNode[] files)
		{
			this.className=className;
			this.scheduleName=scheduleName;
			this.files=files;
		}
	}
	
 //////////////////////////////////////////
 // data
 //////////////////////////////////////////
 
	Vector testClasses;
 String serverName;
 BackupPoliciesManager manager;
	
 //////////////////////////////////////////
 // ctors
 //////////////////////////////////////////

	// full constructor
	public BackupTester(ClassCollection classCollection,BackupPoliciesManager manager)
	{
		super();
		this.manager=manager;
		this.serverName=classCollection.getServerName();
		// Sized from the collection's child estimate only as a starting capacity; it grows as
		// needed.
		testClasses=new Vector(classCollection.predictChildCount());
		
		// gather interesting classes
		Enumeration classNodeEnum=classCollection.classNodes();
		while(classNodeEnum.hasMoreElements())
		{
			ClassNode thisClass=(ClassNode)classNodeEnum.nextElement();
			// criteria for interesting(1):
			//  enabled
			boolean criteriaMet=thisClass.getAttributes().getActive();
			if(!criteriaMet)
				continue;
			
			// criteria for interesting(2):
			//  has user backup
			String scheduleName=null;
			criteriaMet=false;
			Enumeration scheduleEnum=thisClass.getSchedules().children();
			while(scheduleEnum.hasMoreElements())
			{
				ScheduleNode schedule=(ScheduleNode)scheduleEnum.nextElement();
				// The first schedule of type 0 is the one the test backup will use.
				if(schedule.getScheduleType()==0)
				{
					scheduleName=schedule.toString();
					criteriaMet=true;
					break;
				}
			}
			if(!criteriaMet)
				continue;
			
			// criteria for interesting(3):
			//  has files
			BackupPolicyNode[] files=thisClass.getFiles().getChildren();
			if(files.length<=0)
				continue;
			
			// criteria for interesting(4):
			//  includes this client
			criteriaMet=false;
			BackupPolicyNode[] clients=thisClass.getClients().getChildren();
			for(int i=0;i<clients.length;i++)
			{
				// The test backs up this server as its own client, so the class must list the
				// server name among its clients.
				if(((ClientNode)clients[i]).nameEquals(serverName))
				{
					// yes, this includes this client
					criteriaMet=true;
					break;
				}
			}
			if(!criteriaMet)
				// no, skip
				continue;

			
			// if we get this far, then this class is interesting
			TestClass testClass=new TestClass(thisClass.toString(),scheduleName,files);
			// Indexes here match the row order of the class list built from classNames(), which is
			// how startBackupTest(int) finds a class.
			testClasses.addElement(testClass);
		}
	}

 //////////////////////////////////////////
 // API
 //////////////////////////////////////////
	
	// interface called by BackupTestSelector
	
	// get Enumeration over class names
	Enumeration classNames()
	{
		// return an enumeration that returns class names of the test classes
		return new Enumeration()
			{
				//////
				// data
				Enumeration e;
				
				//////
				// implementation
				{
					e=testClasses.elements();
				}
    
				//////
				// Enumeration interface
				public boolean hasMoreElements() { return e.hasMoreElements(); }
				public Object nextElement() { return ((TestClass)e.nextElement()).className; }
			};
	}
 
	// get Enumeration over names of a test class's files
 Enumeration fileNames(final int testClassIndex)
 {
		// return an enumeration that returns file names of the test class
		return new Enumeration()
			{
				//////
				// data
    int index;
    BackupPolicyNode fileNodes[];
				
				//////
				// implementation
				{
					// get list of files
					fileNodes=((TestClass)(testClasses.elementAt(testClassIndex))).files;
				}
    
				//////
				// Enumeration interface
				public boolean hasMoreElements()
				{ 
					// empty list or beyond end 
					if((fileNodes==null)
					   || (index>=fileNodes.length))
						return false;
     else
						return true;
				}
    
				public Object nextElement()
				{ 
					// empty list or beyond end 
					if((fileNodes==null)
					   || (index>=fileNodes.length))
						throw new NoSuchElementException();
     // Walks the snapshot taken at creation; index starts at 0 as a Java field default.
     return fileNodes[index++].toString();
				}
			};
 }
 
 // starts a manual backup of the test class at classIndex on this server
 public void startBackupTest(int classIndex)
 	throws ServerException,NBUCommandExecutionException
 {
 	try
 	{
			TestClass testClassData=(TestClass)testClasses.elementAt(classIndex);
			manager.execManualBackup(testClassData.className,testClassData.scheduleName,
	 		                      serverName,serverName);
 	}
 	catch(ArrayIndexOutOfBoundsException e)
 	{
 		// can't do anything anyway ...
 		System.out.println("BackupTester.startBackupTest(): "+e);
 		e.printStackTrace(System.out);
 	}
 }
 
 // allow this object to be collected
 public void dispose()
 {
 	// After this the object cannot be used; any further call fails with NullPointerException.
 	testClasses.removeAllElements();
 	testClasses=null;
 	serverName=null;
 	manager=null;
 }
}
