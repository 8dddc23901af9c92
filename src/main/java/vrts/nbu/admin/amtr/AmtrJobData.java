/*
 * Holds the job items shown by the activity monitor and keeps them in step with refreshed rows.
 * refreshDataCommaDelimited parses the rows into items, merges them into jobItemList by job id and
 * master server name, and applies the amtr filters. It then notifies the registered
 * AmtrJobDataListener objects, which are told to ignore notices during the merge and to listen
 * again afterwards. Each item added to the list gets this object as its listener, so a later item
 * change comes back through jobChanged and starts a fresh notify. The counters and getters read
 * jobItemList, which stays null until the first load, merge or item change creates it.
 */
package vrts.nbu.admin.amtr;

import java.util.Vector;

/* **************************************************************************
  * AmtrJobData maintains data on current job items (of the job item type).
  *****************************************************************************/
class AmtrJobData implements AmtrJobItemListener, AmtrConstants {
    /**
     * Cached Class object for AmtrActivityTable, filled in by notifyListeners on its first use so
     * that the name lookup runs only once.
     */
    static Class activityTableClass = null;

    /**
     * Mode codes passed as _deferAddDeleteId to refreshDataCommaDelimited and then to activity
     * table listeners as the add/change code.
     */
    public static int DELETING = -1;
    public static int ADDING = 1;
    public static int CHANGING = 0;
    
    Amtr                        amtr;     
    // the jobItemList is the list of all current job items, merged from the
	// refreshed data and trimmed by the amtr filters.
    AmtrJobItemList             jobItemList;                                                     
    Vector						listeners = new Vector();    
	/**
	 * Master server name stamped on parsed items when no per-row host names are given; it stays
	 * empty until setMasterServerName is called.
	 */
	String 						hostName = "";
	// jobChgdItemList is the set of existing jobs updated during the last refresh
    AmtrJobItemList 			jobChgdItemList;
    /**
     * Filled during a refresh with the existing items that the incoming data caused to be filtered
     * out; jobFltdOut is true once at least one item was added to it in the current refresh.
     */
    AmtrJobItemList 			jobFltdOutItemList;      
    boolean						jobFltdOut;

    // constructor
    public AmtrJobData( Amtr amtr) {
        this.amtr = amtr;                                  
    }            
    
    /********************coordinate with AmtrJobItemListener********************/   
    
    /*************************************************************************
      * removeMultipleJobs loops through a list of job list items to remove 
	  * them from the job data object's jobItemList.
      *
      * <p>
      *
      * @param _jobItems AmtrJobItem[]
      *************************************************************************/			                         
    public void removeMultipleJobs( AmtrJobItem[] _jobItems) {                   
        // Unregisters this object from each item before removing it, the reverse of the
        // addListener call made when the item was merged in.
        for ( int i=0; i<_jobItems.length; i++) {
            _jobItems[i].removeListener( this);
            jobItemList.removeJobItem( _jobItems[i]);                
        }
        // One DELETING notice goes out after the whole batch rather than one per item; activity
        // table listeners receive it through the three-argument jobsChanged.
        notifyListeners( true, AmtrJobData.DELETING); 	                             
    }
                                                
    /*************************************************************************
      * removeAllJobs removes all job items from the job data object's own 
      * jobItemList member.
      *
      * <p>
      *
      *************************************************************************/			                         
    public void removeAllJobs() {		
        // With nothing loaded there is nothing to clear, but listeners are still sent the DELETING
        // notice.
        if ( jobItemList != null)
            jobItemList.removeAllJobItems();
        notifyListeners(true, AmtrJobData.DELETING); 	
    }
    
    
    /*************************************************************************
      * getChgdJobItems returns the job items that have changed during the last
      * refresh.
      * <p>
      *
	  * @return AmtrJobItem[]
      *************************************************************************/			                         
    public AmtrJobItem[] getChgdJobItems() {
        // Returns a new array copied from the changed list, or an empty array (never null) when no
        // refresh has run yet.
        AmtrJobItem[] _items = new AmtrJobItem[0];
        
        if ( jobChgdItemList != null) {
            _items = new AmtrJobItem[ jobChgdItemList.size()];
            for ( int i=0; i<_items.length; i++)
                _items[i] = jobChgdItemList.getJobItemAt( i);
            return _items;
        }
        else {
            return _items;
        }
    }
    
    /**
     * Same copy pattern as getChgdJobItems, for the items filtered out in the last refresh; the
     * result is empty before any refresh.
     */
    public AmtrJobItem[] getFltdOutJobItems() {
        AmtrJobItem[] _items = new AmtrJobItem[0];
        
        if ( jobFltdOutItemList != null) {
            _items = new AmtrJobItem[ jobFltdOutItemList.size()];
            for ( int i=0; i<_items.length; i++)
                _items[i] = jobFltdOutItemList.getJobItemAt( i);
            return _items;
        }
        else {
            return _items;
        }
    }
        
        
        
    
    /*************************************************************************
      * getJobItems returns an array of AmtrJobItem objects.
      *
      * <p>
      *
	  * @return AmtrJobItem[]
      *************************************************************************/			                         
    public AmtrJobItem[] getJobItems() {
        // Snapshot copy in list order; later reassignment of jobItemList by filtering or
        // reordering does not change an array already returned.
        AmtrJobItem[] _items = new AmtrJobItem[0];
        
        if ( jobItemList != null) {
            _items = new AmtrJobItem[jobItemList.size()];
            
            for ( int i=0; i<_items.length; i++) {
                _items[i] = jobItemList.getJobItemAt( i);
            }
            return _items;
        }
        else {
            return _items;
        }
    }
    
    /*************************************************************************
      * getJobItem returns an AmtrJobItem record at a given row index.
      *
      * <p>
      *
	  * @param index int
	  * @return AmtrJobItem
      *************************************************************************/			                         
     public AmtrJobItem getJobItem( int index) {                             
        // Returns null for a negative or too-large index as well as before any load; for example,
        // index 3 on a two-item list gives null.
        AmtrJobItem _jobItem = null;
                                        
		if ( jobItemList != null) {
			if ( index >= 0 && index < jobItemList.size())
                 _jobItem = jobItemList.getJobItemAt( index);
        }                 		                         
        return _jobItem;
     }
    
    /*************************************************************************
      * getQueuedCount returns a count of job items that are in a queued state.
      *
      * <p>
      *
      *************************************************************************/			                         
    public Integer getQueuedCount() {
        // Gives null, not zero, when no list exists yet, which keeps "not loaded" apart from "none
        // queued"; with five items of which two report isQueued, the result is 2.
        Integer _count = null;
        
        if ( jobItemList != null) {
            int _qcount=0;
            for (int i=0; i<jobItemList.size(); i++) {
                AmtrJobItem _jobItem = jobItemList.getJobItemAt( i);
                if ( _jobItem.isQueued())
                    _qcount++;
            }
            _count = new Integer(_qcount);
        }
        return _count;
    }
    
    /*************************************************************************
      * getActiveCount returns a count of job items that are in an active state.
      *
      * <p>
      *
      *************************************************************************/			                         
    public Integer getActiveCount() {
        // Same scan as getQueuedCount, counting the items whose isActive is true; the result is
        // null before any list exists.
        Integer _count = null;
        
        if ( jobItemList != null) {
            int _acount=0;
            for (int i=0; i<jobItemList.size(); i++) {
                AmtrJobItem _jobItem = jobItemList.getJobItemAt( i);
                if ( _jobItem.isActive())
                    _acount++;
            }
            _count = new Integer(_acount);
        }
        return _count;
    }

    /*************************************************************************
      * getRequeuedCount returns a count of job items that are in a requeued state.
      *
      * <p>
      *
      *************************************************************************/			                         
    public Integer getRequeuedCount() {
        // Same scan, counting isRequeued items; the result is null before any list exists.
        Integer _count = null;
        
        if ( jobItemList != null) {
            int _rcount=0;
            for (int i=0; i<jobItemList.size(); i++) {
                AmtrJobItem _jobItem = jobItemList.getJobItemAt( i);
                if ( _jobItem.isRequeued())
                    _rcount++;
            }
            _count = new Integer(_rcount);
        }
        return _count;
    }

    /*************************************************************************
      * getDoneCount returns a count of job items that are in a done state.
      *
      * <p>
      *
      *************************************************************************/			                         
    public Integer getDoneCount() {
        // Same scan, counting isDone items; the result is null before any list exists.
        Integer _count = null;
        
        if ( jobItemList != null) {
            int _dcount=0;
            for (int i=0; i<jobItemList.size(); i++) {
                AmtrJobItem _jobItem = jobItemList.getJobItemAt( i);
                if ( _jobItem.isDone())
                    _dcount++;
            }
            _count = new Integer(_dcount);
        }
        return _count;
    }
    
    /*************************************************************************
      * getJobCount returns the total job count (composite of all statuses).
      *
      * <p>
      *
      *************************************************************************/			                         
    public Integer getJobCount() {
        // Counts every item whatever its state, so the result is never smaller than any of the
        // per-state counts taken from the same list.
        Integer _count = null;
        
        if ( jobItemList != null) {
            _count = new Integer( jobItemList.size());
        }
        return _count;
    }

	
	
    
	/********************coordinate with amtr's master server list********************/   



    public String getHostName() {
        return hostName;
    }
    
    /**
     * Updates the host name and syncs only the given listener; the other listeners receive no
     * notice.
     */
    public void setMasterServerName( String _masterServerName, AmtrJobDataListener _listener) {
        hostName = _masterServerName;
        notifyListener( _listener);
    }

    /**
     * Updates the host name and sends a plain jobsChanged to every listener; rows already parsed
     * keep the server name they were given.
     */
    public void setMasterServerName( String _masterServerName) {
        hostName = _masterServerName;
        notifyListeners();
    }
	
	
	
	/********************manage jobs data listeners********************/   
	
    /*************************************************************************
      * notifyListeners notifies listeners that job items in the job data member
      * <code>jobItemList</code> have been updated.
      *
      * <p>
      *
      *************************************************************************/			                         
    private void notifyListeners() { 
		notifyListeners( false, AmtrJobData.ADDING); 	                             
    }
	        
    private void notifyListeners( boolean _addDel, int _addChg) { 
        
		// Sorting on amtr.activityTable is switched off for the whole notify loop and switched
		// back on after it.
		amtr.activityTable.setSortable( false);								
        for ( int i=0; i<listeners.size(); i++) {
            AmtrJobDataListener _listener = (AmtrJobDataListener)listeners.elementAt(i);                        					
			
			// The AmtrActivityTable class is looked up by name only once and then cached in the
			// static field; classForName turns a missing class into NoClassDefFoundError.
			Class clazz = activityTableClass == null ? (activityTableClass = classForName("vrts.nbu.admin.amtr.AmtrActivityTable")) : activityTableClass;
			
			// Only activity tables receive the add/delete code, through the three-argument
			// jobsChanged with false as the command flag; every other listener gets the plain
			// jobsChanged, and so does every listener when _addDel is false.
			if ( _addDel && clazz.isInstance( _listener))
				notifyListener( _listener, false, _addChg);			
			else
				notifyListener( _listener);			
        }
		amtr.activityTable.setSortable( true);			
    }
	
    private void notifyListener( AmtrJobDataListener _listener) {
        _listener.jobsChanged( this);     
    }
    
    private void notifyListener( AmtrJobDataListener _listener, boolean _cmd, int _addChg) {
        // The cast holds because the only caller passes listeners that passed the isInstance check
        // in notifyListeners.
        AmtrActivityTable table = (AmtrActivityTable)_listener;
		table.jobsChanged( this, _cmd, _addChg);     
    }
	
	/**
	 * Sent at the start of a refresh, before rows are parsed;
	 * instructListenersToListenJobsDataNotify reverses it after filtering, so the two calls must
	 * stay paired.
	 */
	private void instructListenersToIgnoreJobsDataNotify() {
		for ( int i=0; i<listeners.size(); i++) {
			AmtrJobDataListener _listener = (AmtrJobDataListener)listeners.elementAt( i); 
			_listener.ignoreJobDataNotify( this);
		}                                        
    }
	
	private void instructListenersToListenJobsDataNotify() {
        for ( int i=0; i<listeners.size(); i++) {
            AmtrJobDataListener _listener = (AmtrJobDataListener)listeners.elementAt( i); 
			_listener.listenJobDataNotify( this);
        }                                        
    }
	
	public void addListener( AmtrJobDataListener _listener) {        
        listeners.addElement( _listener);          
        // A new listener is synced to the current state at once, without waiting for the next
        // refresh.
        _listener.jobsChanged( this); // synch 
    }	    
                                                
    public void removeListener( AmtrJobDataListener _listener) {        
        // Vector.removeElement removes only the first equal entry, so a listener that was added
        // twice stays registered once.
        listeners.removeElement( _listener);          
    }    
    
    /********************AmtrJobItemListener********************/   
	
	
	/*************************************************************************
      * jobChanged notifies the listeners when the changed job item is one
      * of the items in jobItemList.
      *
      * <p>
      *
      *************************************************************************/			                         
    public void jobChanged( AmtrJobItem _job) {  
		
		// An item change can arrive before any load, so the list is created empty; no match can
		// then be found and nothing is sent.
		if ( jobItemList == null && _job != null)
			jobItemList = new AmtrJobItemList();
		
		Boolean foundMatch = false;  
		for ( int i=0; i<jobItemList.size(); i++) {  			
			// Items are matched by hashCode value here, not by job id and master server as in a
			// refresh; the loop stops at the first match.
			if ( jobItemList.getJobItemAt( i).hashCode() == _job.hashCode()) {
				foundMatch = true;   
				break;
			}
		} 
		// Changes from items that are not in the list are ignored; a match sends a plain
		// jobsChanged to every listener.
		if ( foundMatch)
			notifyListeners();
	}   
	
	/**
	 * Needs no action here, because a refresh removes an item from the list before it calls
	 * destroy.
	 */
	public void jobDestroyed( AmtrJobItem _job) {                      
    }                   
	
	
	
	/********************load job item list********************/
	
	/*************************************************************************
      * refreshDataCommaDelimited parses the input rows into job items, merges
      * them into jobItemList (adding, updating, removing or filtering out),
      * applies the amtr filters and notifies the listeners.
      *
      * <p>
      *
      *************************************************************************/			                         
    public void refreshDataCommaDelimited( String[] _inputData, String _hsNames[], 
		boolean _append, int _deferAddDeleteId) {  
		AmtrJobItem jobItem = null;
		AmtrJobItemList inJobItemList;
		
		// inJobItemList holds only this call's parsed rows; the changed and filtered-out lists are
		// reset on every call, so their getters report only the latest refresh.
		inJobItemList = new AmtrJobItemList();
		jobChgdItemList = new AmtrJobItemList();
		jobFltdOutItemList = new AmtrJobItemList();
		jobFltdOutItemList = new AmtrJobItemList();
		instructListenersToIgnoreJobsDataNotify();
		
		jobFltdOut = false;

         // Null rows are skipped, and a row with a field that fails to parse is logged to standard
         // output and dropped while parsing goes on with the next row.
         for ( int i=0; i<_inputData.length; i++) {
            try {
                if ( _inputData[i] != null) {
					AmtrStringReader sr = new AmtrStringReader( _inputData[i]);
                    jobItem = new AmtrJobItem();                
                    jobItem.populate( sr);				
					// When _hsNames is given, row i takes _hsNames[i], so that array must be at
					// least as long as _inputData; otherwise every row gets hostName.
					jobItem.setMasterServer(_hsNames== null ? hostName : _hsNames[i]);
					inJobItemList.addJobItem( jobItem);
                }
            }
            catch ( AmtrInvalidFieldValueException e) {
                System.out.println("AmtrJobData.refreshDataCommaDelimited(String[][]): AmtrInvalidFieldValueException thrown for the following input line:");
                System.out.println("'"+_inputData[i]+"'");
                System.out.println("Invalid field value '"+e.getField()+"' at positions "+e.getStartPosition()+"-"+e.getEndPosition());
            } 
        }    
		
		AmtrJobItem jobFound = null;
		
		if ( jobItemList == null)
			jobItemList = new AmtrJobItemList();
		
		// The merge key is job id plus master server name, so the same job id coming from two
		// masters stays two items.
		for ( int i=0; i<inJobItemList.size(); i++) {   
			AmtrJobItem inJobItem = inJobItemList.getJobItemAt( i); 
			int inJobId = inJobItemList.getJobItemAt( i).getJobId();	
			String inMasterName = inJobItemList.getJobItemAt( i).getMasterServerName();	
			
			if ( inJobItem != null) { 						
				// In DELETING mode each matching existing item is removed and destroyed, and
				// incoming rows with no match are discarded.
				if ( _deferAddDeleteId == AmtrJobData.DELETING) {
					if ( (jobFound = jobItemList.getJobItem(inJobId, inMasterName)) != null) {
						jobItemList.removeJobItem( jobFound);
						jobFound.destroy();	
					}					
				}				
				else if ( (jobFound = jobItemList.getJobItem(inJobId, inMasterName)) != null) {
					// The filter test uses the incoming data, but the existing item is the one
					// recorded, removed and destroyed; a job whose new state the filters hide
					// therefore leaves the list.
					if ( amtr.amtrFilters.filteredOut_jobItem( inJobItem)) {
						jobFltdOutItemList.addJobItem( jobFound);						
						jobFltdOut = true;
						jobItemList.removeJobItem( jobFound);
						jobFound.destroy();	
					}
					else {
						// Updating in place keeps the existing item object along with its listener
						// registration, and records that item as changed.
						jobFound.copyFrom( inJobItem);
						jobChgdItemList.addJobItem( jobFound);						
					}
				}
				else {
					// New jobs join the list unfiltered at this point; this object listens to them
					// so that their later changes reach jobChanged.
					jobItemList.addJobItem( inJobItem);							
					inJobItem.addListener( this);
				}
			}			
		}
		// The filters run over the whole merged list, so items added above can still be dropped
		// here; the result replaces jobItemList.
		jobItemList = amtr.amtrFilters.apply_filter_jobItems( jobItemList);
		instructListenersToListenJobsDataNotify();
		// During an amtr refresh in ADDING mode with at least one item filtered out, a DELETING
		// notice goes first and then one with the caller's mode; outside a refresh only a plain
		// jobsChanged is sent.
		if ( amtr.refresh_in_progress || amtr.asynch_refresh_in_progress) {
			if ( _deferAddDeleteId == AmtrJobData.ADDING && jobFltdOut)
				notifyListeners( true, AmtrJobData.DELETING);			
			notifyListeners( true, _deferAddDeleteId); 	
		}
		else {
			notifyListeners();		
		}
    }
	
	/*************************************************************************
      * setJobItems loads into memory a List of job items.
      *
      * <p>
      *
      * @param _inputData String[]
      * @param _append boolean
      *************************************************************************/			                         
    public void setJobItems( String[] _inputData, boolean _append) {   
		// Passes no host names, so every row gets the stored hostName.
		setJobItems( _inputData, _append, null);
	}
	
	public void setJobItems( String[] _inputData, boolean _append, String _hsNames[]) {   
         
		// Replacing clears the list first, which already sends a DELETING notice; appending keeps
		// the existing items and merges the new rows into them.
		if ( !_append) {			
			removeAllJobs();                                                   
		}
		
		// add or update job items, notifying applicable listeners of additions            
		if ( _inputData != null) 
			refreshDataCommaDelimited( _inputData, _hsNames, _append, AmtrJobData.ADDING);
    }
	
	/*************************************************************************
      * getDataTabDelimited returns an array of strings (rows of data).
      *
      * <p>
      *
      *************************************************************************/			                         
    public String[] getDataTabDelimited() {
        Vector rows = new Vector();
        String[] results;
        
        if ( jobItemList != null) {        
            for ( int i=0; i<jobItemList.size(); i++) {          
                // The item is used through its AmtrAggregateField type, and the column index j is
                // passed to getDisplayString.
                AmtrAggregateField jobItem = jobItemList.getJobItemAt( i);
                String cols = "";
                // Each row joins the display strings of all columns with tabs and no trailing tab;
                // for example, three columns "A", "B" and "C" give "A\tB\tC"; with no list the
                // result is an empty array.
                for ( int j=0; j<AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS.length; j++) {
                    cols += jobItem.getDisplayString(j);
                    if ( j != AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS.length-1)
                        cols += "\t";
                }
                rows.addElement( cols);
            }        
        }
        results = new String[ rows.size()];    
        rows.copyInto( results);
        
        return results;
    }
	
	/*************************************************************************
      * reorderJobItems reorders the job data items according to
      * the order of row indices passed in.
      *
      * <p>
      *
      * @param _newRowOrder int[]
      *************************************************************************/			                         
    public void reorderJobItems( int[] _newRowOrder) { 
        
        // Items are added in the order of the given indices; for example, [2,0,1] over A,B,C gives
        // C,A,B. Each index must be valid in the current list, and listeners are not notified.
        if ( jobItemList != null) { 
            AmtrJobItemList reordered = new AmtrJobItemList();
            
            for ( int i=0; i<_newRowOrder.length; i++)
                reordered.addJobItem( jobItemList.getJobItemAt( _newRowOrder[i]));
            
            // The earlier order is lost; the changed and filtered-out lists are left as they were.
            jobItemList = reordered;
        }
    }
	
	/**
	 * Wraps Class.forName so that a missing class shows up as the unchecked NoClassDefFoundError,
	 * which lets the ternary in notifyListeners call it without a try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch ( ClassNotFoundException ex) {
			throw new NoClassDefFoundError( ex.getMessage());
		}
	}
}
