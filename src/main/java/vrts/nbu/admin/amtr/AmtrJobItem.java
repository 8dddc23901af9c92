/*
 * Models one job as an aggregate of typed fields, each built with a sequential integer code.
 * Top-level fields hang off the job item itself, while per-try data lives in a nested aggregate
 * that an array field repeats for each try, with a second array of status lines inside each try.
 * New contents arrive through copyFrom, which does the inherited copy and then sends jobChanged to
 * every registered listener; destroy sends jobDestroyed instead. The state helpers read the state
 * field by its code and compare it with the STATE_ constants, and the job id is read once and then
 * cached.
 */
package vrts.nbu.admin.amtr;

import java.util.Vector;

// The interface for job items, which consolidates information from
// the activity monitor's entries.
//
// A number of convenience functions are provided by AmtrAggregateField.
// An AmtrAggregateField object encompasses the fields of a job item.
// AmtrAggregateField allows one to treat collections of fields as
// one logical entity, so that they can all be searched for or otherwise
// manipulated at once.
//
class AmtrJobItem extends AmtrAggregateField
{
    // State values are matched to AmtrJobStateField's code mapping.
    //
    public static final int         STATE_MINIMUM_VALID = 0;
    /**
     * STATE_MINIMUM_VALID shares the value 0 with STATE_QUEUED, so queued is the lowest valid
     * state and isInvalid reports any lower value, such as -1, as invalid.
     */
    public static final int         STATE_QUEUED = 0;
    public static final int         STATE_ACTIVE = 1;
    public static final int         STATE_REQUEUED = 2;
    public static final int         STATE_DONE = 3;
    
    /**
     * Codes come from this counter in the textual order of the static initializers, so FC_JOB_ID
     * is 0, FC_JOB_TYPE is 1 and FC_JOB_FILE_ENTRY is 32. Inserting or moving a constant renumbers
     * every one after it, and the counter has to be declared before its first use, as it is here.
     */
    private static int fieldCode = 0;
    public static final int         FC_JOB_ID = fieldCode++;
    public static final int         FC_JOB_TYPE = fieldCode++;
    public static final int         FC_JOB_STATE = fieldCode++;
    public static final int         FC_JOB_STATUS = fieldCode++;
    public static final int         FC_JOB_CLASS = fieldCode++;
    public static final int         FC_JOB_SCHEDULE = fieldCode++;
    public static final int         FC_JOB_CLIENT = fieldCode++;
    public static final int         FC_JOB_SERVER = fieldCode++;
    public static final int         FC_JOB_STARTED = fieldCode++;
    public static final int         FC_JOB_ELAPSED = fieldCode++;
    public static final int         FC_JOB_ENDED = fieldCode++;
    public static final int         FC_JOB_STORAGE_UNIT = fieldCode++;
    public static final int         FC_JOB_TRY = fieldCode++;
    public static final int         FC_JOB_OPERATION = fieldCode++;
    public static final int         FC_JOB_KBYTES = fieldCode++;
    public static final int         FC_JOB_FILES = fieldCode++;
    public static final int         FC_JOB_PATHNAME = fieldCode++;
    public static final int         FC_JOB_PERCENT_COMPLETED = fieldCode++;
    public static final int         FC_JOB_PID = fieldCode++;
    public static final int         FC_JOB_OWNER = fieldCode++;
    public static final int         FC_JOB_SUBTYPE = fieldCode++;
    public static final int         FC_JOB_CLASS_TYPE = fieldCode++;
    public static final int         FC_JOB_SCHEDULE_TYPE = fieldCode++;
    public static final int         FC_JOB_PRIORITY = fieldCode++;
    public static final int         FC_JOB_GROUP = fieldCode++;
    public static final int         FC_JOB_MASTER_SERVER = fieldCode++;
    public static final int         FC_JOB_RETENTION_UNITS = fieldCode++;
    public static final int         FC_JOB_RETENTION_PERIOD = fieldCode++;
    public static final int         FC_JOB_COMPRESSION = fieldCode++;
    public static final int         FC_JOB_KBYTES_LAST_WRITTEN = fieldCode++;
    public static final int         FC_JOB_FILES_LAST_WRITTEN = fieldCode++;
    public static final int         FC_JOB_FILE_ENTRIES = fieldCode++;
    public static final int         FC_JOB_FILE_ENTRY = fieldCode++;
    
    //
    // Fields describing the individual tries of a job.
    //
    public static final int         FC_JOB_TRY_ENTRIES = fieldCode++;
    /**
     * The try codes continue the same count: FC_JOB_TRY_ENTRIES is 33, so FC_JOB_TRY_PID is 34 and
     * FC_JOB_TRY_FILES_WRITTEN is 44.
     */
    public final static int         FC_JOB_TRY_PID=fieldCode++;
    public final static int         FC_JOB_TRY_STORAGE_UNIT=fieldCode++;
    public final static int         FC_JOB_TRY_SERVER=fieldCode++;
    public final static int         FC_JOB_TRY_STARTED=fieldCode++;
    public final static int         FC_JOB_TRY_ELAPSED=fieldCode++;
    public final static int         FC_JOB_TRY_ENDED=fieldCode++;
    public final static int         FC_JOB_TRY_STATUS=fieldCode++;
    public final static int         FC_JOB_TRY_STATUS_DESCRIPTION=fieldCode++;
    public final static int         FC_JOB_TRY_STATUS_ENTRIES=fieldCode++;
    public final static int         FC_JOB_TRY_KBYTES_WRITTEN=fieldCode++;
    public final static int         FC_JOB_TRY_FILES_WRITTEN=fieldCode++;
    
    /**
     * These follow the try codes, so they get 45, 46 and 47.
     */
    public final static int		FC_JOB_BACKUP_TYPE=fieldCode++;
    public final static int		FC_JOB_RESTORE_TYPE=fieldCode++;
    public final static int		FC_JOB_ARCHIVE_TYPE=fieldCode++;

    //
    // Groupings of fields that share traits:
    //
    public static final int[]       FC_DATES = {FC_JOB_STARTED, FC_JOB_ENDED};
    public static final int[]       FC_TIME_LENGTH = {FC_JOB_ELAPSED };
    /**
     * Lists seven codes, each belonging to a field built below as an integer field or one of its
     * subclasses.
     */
    public static final int[]       FC_CARDINAL = {
	FC_JOB_ID, FC_JOB_STATUS, FC_JOB_TRY, FC_JOB_KBYTES, FC_JOB_FILES,
	FC_JOB_PERCENT_COMPLETED, FC_JOB_PID };
    
    // All fields of a job item; each registers itself with its parent.
    //
    private AmtrIntegerField    jobId = new AmtrIntegerField(this, 
							     FC_JOB_ID);
    /**
     * Coded fields use subclasses such as the type field, which turns the stored code into
     * translated text for display, while the member keeps the plain integer field type.
     */
    private AmtrIntegerField    jobType = new AmtrJobTypeField(this,
							       FC_JOB_TYPE);
    private AmtrIntegerField    jobState = new AmtrJobStateField(this,
								 FC_JOB_STATE);
    private AmtrIntegerField    jobStatus = new AmtrIntegerField(this,
								 FC_JOB_STATUS);
    private AmtrTextField       jobClass = new AmtrTextField(this,
							     FC_JOB_CLASS);
    private AmtrTextField       jobSchedule = new AmtrTextField(this,
								FC_JOB_SCHEDULE);
    private AmtrTextField       jobClient = new AmtrTextField(this,
							      FC_JOB_CLIENT);
    private AmtrTextField       jobServer = new AmtrTextField(this,
							      FC_JOB_SERVER);
    private AmtrDateTimeField   jobStarted = new AmtrDateTimeField(this,
								   FC_JOB_STARTED);
    private AmtrTimeSpanField   jobElapsed = new AmtrTimeSpanField(this,
								   FC_JOB_ELAPSED);
    private AmtrDateTimeField   jobEnded = new AmtrDateTimeField(this,
								 FC_JOB_ENDED);
    private AmtrTextField       jobStorageUnit = new AmtrTextField(this,
								   FC_JOB_STORAGE_UNIT);
    private AmtrIntegerField    jobTry = new AmtrIntegerField(this,
							      FC_JOB_TRY);
    private AmtrIntegerField    jobOperation = new AmtrOperationField(this,
								      FC_JOB_OPERATION);
    private AmtrIntegerField    jobKbytes = new AmtrIntegerField(this, 
								 FC_JOB_KBYTES);
    private AmtrIntegerField    jobFiles = new AmtrIntegerField(this,
								FC_JOB_FILES);
    private AmtrTextField       jobPathLastWritten = new AmtrTextField(this,
								       FC_JOB_PATHNAME);
    private AmtrIntegerField    jobPercentCompleted = new
        AmtrPercentCompletedField(this, FC_JOB_PERCENT_COMPLETED);
    private AmtrIntegerField    jobPid = new AmtrIntegerField(this,
							      FC_JOB_PID);
    
    private AmtrTextField         jobOwner = new AmtrTextField(this,
							       FC_JOB_OWNER);
    private AmtrIntegerField      jobSubtype = new AmtrSubtypeField(this,
								    FC_JOB_SUBTYPE);
    private AmtrIntegerField      jobClassType = new AmtrClassTypeField(this,
								     FC_JOB_CLASS_TYPE);
    private AmtrIntegerField      jobScheduleType = new
        AmtrScheduleTypeField(this, FC_JOB_SCHEDULE_TYPE);
    private AmtrIntegerField      jobPriority = new AmtrIntegerField(this,
								     FC_JOB_PRIORITY);
    private AmtrNonBlankTextField jobGroup = new AmtrNonBlankTextField(this,
								    FC_JOB_GROUP);
    private AmtrTextField         jobMasterServer = new AmtrTextField(this,
								     FC_JOB_MASTER_SERVER);
    private AmtrIntegerField      jobRetentionUnits = new
        AmtrIntegerField(this, FC_JOB_RETENTION_UNITS);
    private AmtrIntegerField      jobRetentionPeriod = new
        AmtrRetentionPeriodField(this, FC_JOB_RETENTION_PERIOD);
    private AmtrBooleanField      jobCompression = new AmtrBooleanField(this,
								    FC_JOB_COMPRESSION);
    private AmtrIntegerField      jobKBytesLastWritten = new
        AmtrIntegerField(this, FC_JOB_KBYTES_LAST_WRITTEN);
    private AmtrIntegerField      jobFilesLastWritten = new
        AmtrIntegerField(this, FC_JOB_FILES_LAST_WRITTEN);

    // The job's file names, kept as an array of text fields.
    //
    private AmtrTextField        jobFile = new AmtrTextField();
    /**
     * The element field jobFile is built with no parent and handed to this array field; only the
     * array is attached to the job item, under FC_JOB_FILE_ENTRIES.
     */
    private AmtrArrayField       jobFileList = new
        AmtrArrayField(this, FC_JOB_FILE_ENTRIES, jobFile);
    
    //
    // The following are fields of each "try" entry.
    //
    private AmtrAggregateField  jobTryEntry = new AmtrAggregateField();
    /**
     * The try entry aggregate is built with no parent and given to this array. The try fields
     * below name that aggregate, not the job item, as their parent, so together they describe the
     * layout of a single try entry.
     */
    private AmtrArrayField      jobTryEntries = new
        AmtrArrayField(this, FC_JOB_TRY_ENTRIES, jobTryEntry);
    private AmtrIntegerField    jobTryPID = new AmtrIntegerField(jobTryEntry,
							       FC_JOB_TRY_PID);
    private AmtrTextField     jobTryStorageUnit = new AmtrTextField(jobTryEntry,
								FC_JOB_TRY_STORAGE_UNIT);
    private AmtrTextField     jobTryServer = new AmtrTextField(jobTryEntry,
						  	       FC_JOB_TRY_SERVER);
    private AmtrDateTimeField   jobTryStarted = new AmtrDateTimeField(jobTryEntry,
								   FC_JOB_TRY_STARTED);
    private AmtrTimeSpanField   jobTryElapsed = new AmtrTimeSpanField(jobTryEntry,
								   FC_JOB_TRY_ELAPSED);
    private AmtrDateTimeField   jobTryEnded = new AmtrDateTimeField(jobTryEntry,
								 FC_JOB_TRY_ENDED);
    private AmtrIntegerField    jobTryStatus = new AmtrIntegerField(jobTryEntry,
								 FC_JOB_TRY_STATUS);
    private AmtrTextField       jobTryStatusDescription = new AmtrTextField(jobTryEntry,
								FC_JOB_TRY_STATUS_DESCRIPTION);
    private AmtrTextField     jobTryStatusLine = new AmtrTextField();
    /**
     * Status lines nest one level deeper: an array inside each try entry, with jobTryStatusLine as
     * its element field.
     */
    private AmtrArrayField    jobTryStatusLineEntries = new AmtrArrayField (jobTryEntry,
								FC_JOB_TRY_STATUS_ENTRIES,
								jobTryStatusLine);
    private AmtrIntegerField    jobTryKBytesWritten = new AmtrIntegerField(jobTryEntry,
								   FC_JOB_TRY_KBYTES_WRITTEN);
    private AmtrIntegerField     jobTryFilesWritten = new AmtrIntegerField(jobTryEntry,
								     FC_JOB_TRY_FILES_WRITTEN);
    // Convenience ivars.
    //
    private int jobIdCached = -1;

    /**
     * Holds the AmtrJobItemListener objects passed to addListener; copyFrom and destroy walk it by
     * index to notify them.
     */
    Vector listeners = new Vector();


    /**
     * Empty because the field initializers above already create and attach every field, and they
     * run before this body.
     */
    public AmtrJobItem()
    {
    }

    /**
     * Returns the cached id once a non-negative one has been read. Otherwise it reads the id field
     * and returns its value, or -1 when the field has none. A negative stored id is returned but
     * not cached, because the cache test is >= 0, so it is read again next time. For example, a
     * stored 42 is cached on the first call and returned directly afterwards.
     */
    public int  getJobId()
    {
        int result = -1;

        if ( jobIdCached >= 0 )
            return jobIdCached;     // Assume job id never changes...
        else
        {
            Integer id = jobId.getNativeValue();
            if ( id != null )
                jobIdCached = result = id.intValue();
        }
        return result;
    }


    //
    // Some convenience functions related to a job's state:
    //
    public boolean  isQueued()
    {
        // Each state helper looks up the state field by code through the inherited getField and
        // compares its value with one STATE_ constant; the four helpers differ only in that
        // constant.
        return((AmtrIntegerField)getField(FC_JOB_STATE)).getNativeValue().
            equals(new Integer(STATE_QUEUED));
    }

    public boolean  isActive()
    {
        return((AmtrIntegerField)getField(FC_JOB_STATE)).getNativeValue().
            equals(new Integer(STATE_ACTIVE));
    }

    public boolean  isDone()
    {
        return((AmtrIntegerField)getField(FC_JOB_STATE)).getNativeValue().
            equals(new Integer(STATE_DONE));
    }

    public boolean  isRequeued()
    {
        return((AmtrIntegerField)getField(FC_JOB_STATE)).getNativeValue().
            equals(new Integer(STATE_REQUEUED));
    }

    public boolean  isInvalid()
    {
        // True only for a state below STATE_MINIMUM_VALID, such as -1. Any value of 0 or more,
        // even one that matches no STATE_ constant, such as 7, counts as valid.
        if((((AmtrIntegerField)getField(FC_JOB_STATE)).getNativeValue()).
	    intValue() >= STATE_MINIMUM_VALID)
            return false;
        return true;
    }

    //
    // Getter for Status
    public Integer getStatus()
    {
        // Returns the boxed value as it is, without the null check that getJobId applies.
        return((AmtrIntegerField)getField(FC_JOB_STATUS)).getNativeValue();
    }

    public void setMasterServer(String s)
    {
        AmtrTextField masterServer =
            (AmtrTextField)getField(FC_JOB_MASTER_SERVER);
        // Fills the master server only while its display string is empty, so the first value
        // sticks: after "a" and then "b", it still holds "a".
        if ( masterServer.getDisplayString().equals("") )
            masterServer.setValue(s);
    }

    public String getMasterServerName()
    {
        // AmtrJobItemList.getJobItem(int, String) compares this string with the master server name
        // it is asked for.
        return((AmtrTextField)getField(FC_JOB_MASTER_SERVER)).
            getDisplayString();
    }

    public void copyFrom(AmtrField amtrField)
    {
        // The copy has to finish first so that the listeners notified next see the new values.
        super.copyFrom(amtrField);
        changeNotifyListeners();
    }


    // The method to use when discarding this object during refreshes.
    public void destroy()
    {
        // Sends jobDestroyed to each listener but leaves both the listener list and the fields
        // untouched; AmtrJobItemList calls this before it drops an item.
        destroyNotifyListeners();
    }

    // Interface for listeners of job item changes and, importantly,
    // destruction.
    //
    public void addListener(AmtrJobItemListener listener)
    {
        listeners.addElement(listener);
        // Only the new listener gets an immediate jobChanged, so it learns the current contents
        // without waiting for the next copyFrom.
        changeNotifyListener(listener);
    }

    public void removeListener(AmtrJobItemListener listener)
    {
        // removeElement drops only the first equal entry, so a listener added twice stays
        // registered once.
        listeners.removeElement(listener);
    }

    public boolean isRestore()
    {
	// Reads the jobType member directly and returns true only when its code equals
	// AmtrJobTypeField.TYPE_RESTORE, which is 2.
	if (jobType.getNativeValue().intValue() !=
	    AmtrJobTypeField.TYPE_RESTORE)
	    return false;

	return true;
    }

    private void changeNotifyListeners()
    {
        // Calls jobChanged on each listener in the order they were added.
        for (int loop = 0; loop < listeners.size(); loop++)
            changeNotifyListener((AmtrJobItemListener)
				 listeners.elementAt(loop));
    }

    private void changeNotifyListener(AmtrJobItemListener listener)
    {
        listener.jobChanged(this);
    }

    private void destroyNotifyListeners()
    {
        // Calls jobDestroyed on each listener in the order they were added.
        for (int loop = 0; loop < listeners.size(); loop++)
            destroyNotifyListener((AmtrJobItemListener)
				  listeners.elementAt(loop));
    }

    private void destroyNotifyListener(AmtrJobItemListener listener)
    {
        listener.jobDestroyed(this);
    }
}
