/*
 * Status bar panel showing queued, requeued, active, done and total job counts plus a host name,
 * one field per column. jobsChanged copies all of them from an AmtrJobData unless that data is on
 * the ignore list kept by ignoreJobDataNotify and listenJobDataNotify. preferencesChanged shows or
 * hides the bar and then revalidates the whole window.
 */
package vrts.nbu.admin.amtr;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import vrts.common.utilities.CommonPanel;

class AmtrStatusBar extends CommonPanel
    implements AmtrJobDataListener, AmtrPreferencesListener, AmtrConstants {

    AmtrStatusField	serverField;
    AmtrStatusField	queuedField;
    AmtrStatusField	activeField;
    AmtrStatusField	requeuedField;
    AmtrStatusField	doneField;
    AmtrStatusField	totalField;
    /**
     * Job data objects whose updates jobsChanged skips; membership is tested by hashCode.
     */
    Vector jobDataToIgnore  = new Vector();
    
    public AmtrStatusBar() {
	GridBagLayout gb= new GridBagLayout();
	setLayout(gb);

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx=GridBagConstraints.RELATIVE;
	gbc.gridy = 0; // in this way each field is put 
	               // in the next column (see gbc.gridx)
	gbc.gridwidth = 1;
	gbc.weightx=1.0;
	gbc.weighty=0.0;
	gbc.fill=GridBagConstraints.HORIZONTAL;

	queuedField = new AmtrStatusField("queued");
	gb.setConstraints(queuedField, gbc);
	add(queuedField);
	requeuedField = new AmtrStatusField("requeued");
	gb.setConstraints(requeuedField, gbc);
	add(requeuedField);
	activeField = new AmtrStatusField("active");
	gb.setConstraints(activeField, gbc);
	add(activeField);
	doneField = new AmtrStatusField("done");
	gb.setConstraints(doneField, gbc);
	add(doneField);
	totalField = new AmtrStatusField("total");
	gb.setConstraints(totalField, gbc);
	add(totalField);

	serverField = new AmtrStatusField("server");
	// The server field gets double weight and spans two columns, so it takes a larger share of
	// spare width than each count field.
	gbc.weightx=2.0;
	gbc.gridwidth = 2;
	gb.setConstraints(serverField, gbc);
	add(serverField);
    }
    
    public void jobsChanged(AmtrJobData aJobData) {
      //Job data on the ignore list does not change the status bar.
      for (int i = 0; i < jobDataToIgnore.size(); i++) {
        // Compared by hashCode, so any job data with the same hash code as a listed one is
        // skipped.
        if (aJobData.hashCode() == ((AmtrJobData)jobDataToIgnore.elementAt(i)).hashCode())
          return;
      }

	Integer queuedCount = aJobData.getQueuedCount();
	Integer activeCount = aJobData.getActiveCount();
	Integer doneCount   = aJobData.getDoneCount();
	Integer requeuedCount   = aJobData.getRequeuedCount();
	Integer jobCount    = aJobData.getJobCount();
	String  hostName    = aJobData.getHostName();

	queuedField.setValue(queuedCount);
	activeField.setValue(activeCount);
	doneField.setValue(doneCount);
	requeuedField.setValue(requeuedCount);
	totalField.setValue(jobCount);
	serverField.setValue(hostName);
    }

    public void ignoreJobDataNotify(AmtrJobData aJobData)
    {
        //Add the AmtrJobData to List of ignore.
        for (int i = 0; i < jobDataToIgnore.size(); i++) {
          // An entry with the same hashCode already listed means nothing is added, keeping one
          // entry per hash code.
          if (aJobData.hashCode() == ((AmtrJobData)jobDataToIgnore.elementAt(i)).hashCode())
            return;
        }

        this.jobDataToIgnore.addElement(aJobData);
    }

    /**
     * removeElement matches by equals and removes only the first match, unlike the hashCode test
     * used when adding.
     */
    public void listenJobDataNotify(AmtrJobData aJobData)
    {
        //Remove the AmtrJobData from List of ignore.
        jobDataToIgnore.removeElement(aJobData);
    }

  public void preferencesChanged(AmtrPreferences prefs) {
    boolean showStatus = prefs.getShowStatusBar();
    // Acts only when the wanted visibility differs from the current one, so repeated preference
    // events change nothing.
    if (showStatus != this.isVisible()) {

        //
        //set the visibility of this component
	this.setVisible(showStatus);

        //
        //validate our tree
	Container container = (Container) this;
	Container parent = this.getParent();
	// Climbs to the top ancestor so validate lays out the whole window again, letting other
	// components take or give up the bar's space.
	while (parent != null) {
	    container = parent;
	    parent = container.getParent();
	}
	container.validate();

    }
  }

}
