package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.net.URL;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

public class BackupCatalogDialog extends AttentionDialog implements
        LocalizedStrings {

    Panel serverPanel;

    Panel innerPanel;

    Label label;

    OptionBox serverChoice;

    TextField serverText;

    Component serverComponent;

    /**
     * Create an AttentionDialog
     * 
     * @param frame
     *            The parent frame
     * @param labelText
     *            The label text for the dialog
     * @param optionNames
     *            String array containing the names of the options to be put in
     *            the dialog
     * @param iDefaultOption
     *            the int value of the default option
     * @param iCancelOption
     *            the int value of the cancel option
     */

    public BackupCatalogDialog(Frame frame, String labelText,
            String[] optionNames, int iDefaultOption, int iCancelOption) {

        super(frame, labelText, null, optionNames, iDefaultOption,
                iCancelOption);

        createServerPanel();

        add("North", serverPanel);
        // Packed after the server panel is added so its size is included.
        pack();
        // Show the warning icon.
        URL url = vrts.common.utilities.Util.getURL(
                LocalizedConstants.GF_warning, frame, this);
        if (url != null)
            setImage(Toolkit.getDefaultToolkit().getImage(url));
    }

    void createServerPanel() {
        // The list is used only when MOM.isMOM() is true; null adds no items.
        String[] serverList = vrts.nbu.MOM.getServerList();

        // Panel to hold the server choice
        serverPanel = new Panel();

        // Set the Layout for the serverPanel
        serverPanel.setLayout(new GridBagLayout());

        // Inner Panel to hold server text
        innerPanel = new Panel();

        // Set the Layout for the innerPanel
        innerPanel.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        c.weightx = 1.0;

        c.fill = GridBagConstraints.NONE;

        c.insets = new Insets(10, 0, 0, 0);
        ((GridBagLayout) serverPanel.getLayout())
                .setConstraints(innerPanel, c);

        serverPanel.add(innerPanel);

        // *************************************************************************

        String sServerName = LocalizedConstants.LBc_Master_server;

        // Insert component into the dialog
        label = new Label(sServerName);
        // Prepare gridBagContraints for server text
        GridBagConstraints c1 = new GridBagConstraints();
        c1.weightx = 1.0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0, 0, 0, 0);
        // Place the server name label
        ((GridBagLayout) innerPanel.getLayout()).setConstraints(label, c1);

        innerPanel.add(label);

        // In MOM mode the server is picked from an editable list, otherwise it is typed into a
        // text field.
        if (MOM.isMOM()) {
            serverChoice = new OptionBox();
            serverChoice.inputField.setColumns(30);
            serverChoice.setEditable(true);

            if (serverList != null)
                for (int i = 0; i < serverList.length; i++)
                    serverChoice.addItem(serverList[i]);
            serverComponent = serverChoice;
        } else {
            serverText = new TextField(34);

            serverComponent = serverText;
        }

        GridBagConstraints c2 = new GridBagConstraints();
        c2.weightx = 1.0;
        c2.gridx = 0;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets(0, 0, 0, 0);
        // Place the user's choice of servername
        ((GridBagLayout) innerPanel.getLayout()).setConstraints(
                serverComponent, c2);

        innerPanel.add(serverComponent);
    }

    /**
     * Reads whichever field createServerPanel built; the other one is null.
     */
    public String getServerChoice() {
        if (MOM.isMOM())
            return serverChoice.getSelectedItem();
        else
            return serverText.getText();
    }

    /**
     * Has no effect in MOM mode.
     */
    public void setServerChoice(String sChoice) {
        if (!MOM.isMOM())
            serverText.setText(sChoice);
    }

}
