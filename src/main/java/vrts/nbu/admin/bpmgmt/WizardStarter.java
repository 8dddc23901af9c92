package vrts.nbu.admin.bpmgmt;

// interface for sharing info between Wizard and Starter of wizard
public interface WizardStarter {
    /**
     * The wizard asks the starter whether backup testing is on, and the starter receives the
     * tester.
     */
    boolean isBackupTestEnabled();
    void setBackupTester(BackupTester bt);
}
