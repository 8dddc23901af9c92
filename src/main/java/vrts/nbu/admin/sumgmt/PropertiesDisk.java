/*
 * Builds the four-row disk storage unit panel inside a PropertiesStoUnitDialog, with fields for
 * media server host, directory path, maximum concurrent jobs and maximum fragment size. initialize
 * copies a StoUnitInfo into the fields, and the getters hand the raw or shell-prepared text back
 * to the dialog. isValidated checks the fields in a fixed order and stops at the first failure. On
 * a failure it selects index 1 in the dialog, moves focus to the bad field and shows an attention
 * message. focusField is the shared state that remembers which field receives input focus.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Dimension;
import java.awt.Insets;

public final class PropertiesDisk extends PropertiesPanel
                                    implements SUMgmtConstants,
                                     LocalizedConstants {

  private boolean debug = true;
  protected String debugHeader;
  protected vrts.common.utilities.HostnameValidator hostnameValidator =
                                                            new vrts.common.utilities.HostnameValidator();
  PropertiesStoUnitDialog dialog;

  // Disk panel stuff
  private vrts.common.utilities.CommonTextField hostTF;
    private java.awt.Panel hostPanel;
  private vrts.common.utilities.CommonTextField pathTF;
    private java.awt.Panel pathPanel;
  private vrts.common.utilities.CommonTextField jobsTF;
    private java.awt.Panel jobsPanel;
  private vrts.common.utilities.CommonTextField fragmentSizeTF;
    private java.awt.Panel fragmentSizePanel;

  /**
   * Field focused by requestInputFocus; the constructor sets it through resetFocusField, so it is
   * non-null once construction ends.
   */
  private vrts.common.utilities.CommonTextField focusField;



  protected static String ERRORMSG_POS_INT =
      LocalizedConstants.ERROR_POS_INT;

  protected static String ERRORMSG_HOST_NAME =
      LocalizedConstants.ERROR_HOST_NAME;

  protected static String ERRORMSG_PATH =
      LocalizedConstants.ERROR_PATH;

  protected static String ERRORMSG_DISK_FRAG =
      LocalizedConstants.ERROR_DISK_FRAG;

  protected static String DIALOG_TITLE =
      LocalizedConstants.DG_APPLICATION_TITLE;

    public PropertiesDisk(PropertiesStoUnitDialog dialog) {
        super(dialog);
        this.dialog = dialog;
        debugHeader = "SU.PropertiesDisk";

        /*
         *      +------------------------------+
         *      |    Host Name:  ___________   |
         *      |                              |
         *      |    Path Name:  ___________   |
         *      |                              |
         *      |    Max Jobs:  ___________    |
         *      |                              |
         *      |    Fragment:  ___________    |
         *      +------------------------------+
         */

        // HOSTNAME panel
        hostTF = new vrts.common.utilities.CommonTextField("", 32);
        hostPanel = (java.awt.Panel)
            createLabelWidgetPanel(
                LocalizedConstants.LBc_NetBackup_media_server,
                hostTF,
                false);

        // PATHNAME panel
        pathTF = new vrts.common.utilities.CommonTextField("", 32);
        pathPanel = (java.awt.Panel)
            createLabelWidgetPanel(
                LocalizedConstants.LBc_Absolute_pathname_to_directory,
                pathTF,
                false);

        // MAX CONCURRENT JOBS panel
        jobsTF = new vrts.common.utilities.CommonTextField("1", 9);
        // Typing is limited to digits, but isValidated still parses the text, because an empty
        // field fails Integer.parseInt.
        jobsTF.allowNumericOnly(true);
        jobsPanel = (java.awt.Panel)
            createLabelWidgetPanel(
                LocalizedConstants.LBc_Maximum_concurrent_jobs,
                jobsTF,
                false);

        // MAX FRAGMENT SIZE panel
        fragmentSizeTF = new vrts.common.utilities.CommonTextField("2000", 9);
        fragmentSizeTF.allowNumericOnly(true);
        fragmentSizePanel = (java.awt.Panel)
            createLabelWidgetPanel(
                LocalizedConstants.LBc_Maximum_fragment_size,
                fragmentSizeTF,
                false);

        // SET CUSTOM LAYOUT MANAGER
        setLayout(new java.awt.GridLayout(4, 1 /* row, col */));

        // ADD INDIVIDUAL COMPONENTS LAYING EACH ONE ON A SEPARATE LINE
        add(hostPanel);
        add(pathPanel);
        add(jobsPanel);
        add(fragmentSizePanel);

        // SET FOCUS FIELD TO DEFAULT
        resetFocusField();
    }

  protected void initialize(StoUnitInfo suInfo, boolean editing) {
    // Fill in host name
    hostTF.setText(suInfo.getHostName());
    // The host name can be changed only when editing is true.
    hostTF.setEditable(editing);

    // Fill in pathname
    String path = suInfo.getPathName();
    // A null path is shown as an empty field, which isValidated then rejects with ERRORMSG_PATH.
    if (path == null) {
      path = "";
    }
    pathTF.setText(path);

    // Fill in number of drives
    jobsTF.setText(suInfo.getNumberOfDrives());

    // Fill in max fragment size
    String fragSize = suInfo.getMaxFragmentSize();
    // An empty stored size is replaced by 2000, the upper bound that isValidated accepts.
    if ("".equals(fragSize)) {  // set a valid default value
      fragmentSizeTF.setText("2000");
    }
    else {
      fragmentSizeTF.setText(fragSize);
    }

    // Reset the focus to the default field
    resetFocusField();
  }

  public Insets getInsets() {

    // Each inset is one sixteenth of the current size; a 320x160 panel gets 10 pixels top and
    // bottom and 20 pixels left and right.
    Dimension dim = getSize();
    return new Insets(dim.height / 16,
                      dim.width / 16,
                      dim.height / 16,
                      dim.width / 16);
  }

  /**
   * Requests input focus for the current focus field.
   */
  public void requestInputFocus() {
    debugPrint("requestInputFocus() begin");

    focusField.requestFocus();

    debugPrint("requestInputFocus() end");
  }

  /**
   * Checks run in this order: jobs, host, path, fragment parse, fragment range. Only the first
   * failing check reports, so a user with several bad fields sees one message at a time.
   */
  public boolean isValidated() {
    String jobsStr = getMaxJobs();

    try {
      // The parsed value is discarded; this step only checks that the text is an integer.
      Integer.parseInt(jobsStr);
    }
    catch (NumberFormatException nfe) {
      dialog.setSelectedIndex(1);
      setFocusField(jobsTF);
      dialog.showAttentionDialog(ERRORMSG_POS_INT, DIALOG_TITLE);
      return false;
    }

    // The host name is validated only while its panel is enabled.
    if (hostPanel.isEnabled()) {
      String hostname = getHostname();
      if (!hostnameValidator.isValid(hostname)) {
        dialog.setSelectedIndex(1);
        setFocusField(hostTF);
        dialog.showAttentionDialog(ERRORMSG_HOST_NAME, DIALOG_TITLE  );
        return false;
      }
    }

    if (this.getPathname().length() == 0) {
      dialog.setSelectedIndex(1);
      setFocusField(pathTF);
      dialog.showAttentionDialog(ERRORMSG_PATH, DIALOG_TITLE);
      debugPrint("Just displayed box");
      return false;
    }

    String fragStr = getFragmentSize();
    int maxFrag = 0;
    try {
      maxFrag = Integer.parseInt(fragStr);
    }
    catch (NumberFormatException nfe) {
      dialog.setSelectedIndex(1);
      setFocusField(fragmentSizeTF);
      dialog.showAttentionDialog(ERRORMSG_POS_INT, DIALOG_TITLE);
      return false;
    }

    // The accepted range is 20 to 2000 inclusive; for example, 19 shows ERRORMSG_DISK_FRAG, while
    // 20 and 2000 pass.
    if (maxFrag < 20 || maxFrag > 2000) {
      dialog.setSelectedIndex(1);
      setFocusField(fragmentSizeTF);
      dialog.showAttentionDialog(ERRORMSG_DISK_FRAG, DIALOG_TITLE);
      return false;
    }

    return true;
  }

  public String getHostname() {
    return hostTF.getText();
  }

  public void setHostname(String hostname) {
    hostTF.setText(hostname);
  }

  public String getMaxJobs() {
    return jobsTF.getText();
  }

  /**
   * Returns the raw text; isValidated uses this for the empty-path test, while getPath gives the
   * shell-prepared form.
   */
  public String getPathname() {
    return pathTF.getText();
  }

  public String getFragmentSize() {
    return fragmentSizeTF.getText();
  }

  public String getPath() {
    // Passes the path through Util.getShellSafeString with the SUMgmt.IS_PC flag.
    return vrts.common.utilities.Util.getShellSafeString(
      pathTF.getText(),
      SUMgmt.IS_PC);
  }

  /**
   * Records the field and focuses it at once, so focus reaches the bad field before the attention
   * dialog opens.
   */
  private void setFocusField( vrts.common.utilities.CommonTextField tf){
    focusField = tf;

    requestInputFocus();
  }

  private vrts.common.utilities.CommonTextField getFocusField(){
    return focusField;
  }

    public void resetFocusField(){
      // The path field is the default focus target after construction and after each initialize.
      focusField = pathTF;
    }


}
