package vrts.nbu.admin.mediamgmt.devwiz;

/**
 * Simple interface to be used by wizard panels which perform work of their
 * own when the wizard advances.
 */
public interface ExecuteWizardPanel {


    /** 
     * Method should kick off the panel-specific work of this step of the
     * wizard.
     */
    public void startExecution();


    /**
     * This method is needed to disconnect the wizard logic from the panel-specific
     * 'thinking' it takes to get to the next step.
     */
    public boolean nextClicked();

}
