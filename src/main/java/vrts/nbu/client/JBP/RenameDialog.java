/*
 * Modal AWT dialog for editing a source and a destination restore path. OK trims both fields,
 * validates them through restoreDlg, and then hands them to restoreDlg according to the rename
 * type; Cancel or closing the window only hides the dialog. The caller must set restoreDlg and the
 * rename type before OK is pressed.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonDialog;

/**
Used to specify source and destination path for  alternate restores.
*/
public class RenameDialog extends CommonDialog implements LocalizedConstants {
    /**
     * Rename types for setRenameType: REPLACE and REPLACE_ALL call changeDestination with false
     * and true, and ADD_TO_LIST calls addAltPath.
     */
    static public final int REPLACE = 0;
    static public final int REPLACE_ALL = 1;
    static public final int ADD_TO_LIST = 2;

    /**
     * -1 matches no type, so OK still validates both paths, but doOK changes nothing and reports
     * success.
     */
    private int renameType = -1;
    boolean doingAFS = false;
    /**
    Used for dealing with destination path.
    */
    RestoreDialog restoreDlg;

    public RenameDialog(Frame parent) {
	super(parent, true);

	// Fields go North and buttons South. Each GridBagConstraints sets gridx 0 and leaves gridy at
	// its default, so every component sits below the one added before it.
	setLayout(new BorderLayout(0,0));
	setSize(430,190);
	setVisible(false);

	panel1.setLayout(new GridBagLayout());
	add("North", panel1);
	sourceLB.setText(LAB_SOURCE);

	GridBagConstraints constraints2;
	constraints2 = new java.awt.GridBagConstraints();
	constraints2.gridx = 0;
	constraints2.weightx = 1.0;
	// Labels sit top-left and text fields stretch across the width.
	constraints2.anchor = GridBagConstraints.NORTHWEST;
	constraints2.fill = GridBagConstraints.NONE;
	constraints2.insets = new Insets(10,10,0,0);
	((GridBagLayout) panel1.getLayout()).setConstraints(sourceLB, constraints2);
	panel1.add(sourceLB);

	GridBagConstraints constraints4;
	constraints4 = new java.awt.GridBagConstraints();
	constraints4.gridx = 0;
	constraints4.weightx = 1.0;
	constraints4.anchor = GridBagConstraints.NORTHWEST;
	constraints4.fill = GridBagConstraints.HORIZONTAL;
	constraints4.insets = new Insets(0,10,0,10);
	((GridBagLayout) panel1.getLayout()).setConstraints(sourceTF, constraints4);
	panel1.add(sourceTF);
	destinationLB.setText(LAB_DESTINATION);

	GridBagConstraints constraints6;
	constraints6 = new java.awt.GridBagConstraints();
	constraints6.gridx = 0;
	constraints6.weightx = 1.0;
	constraints6.anchor = GridBagConstraints.NORTHWEST;
	constraints6.fill = GridBagConstraints.NONE;
	constraints6.insets = new Insets(10,10,0,0);
	((GridBagLayout) panel1.getLayout()).setConstraints(destinationLB, constraints6);
	panel1.add(destinationLB);

	GridBagConstraints constraints8;
	constraints8 = new java.awt.GridBagConstraints();
	constraints8.gridx = 0;
	constraints8.weightx = 1.0;
	constraints8.anchor = GridBagConstraints.NORTHWEST;
	constraints8.fill = GridBagConstraints.HORIZONTAL;
	constraints8.insets = new Insets(0,10,0,10);
	((GridBagLayout) panel1.getLayout()).setConstraints(destinationTF, constraints8);
	panel1.add(destinationTF);

	panel2.setLayout(new GridBagLayout());
	add("South", panel2);
	// With the row count set to 1, GridLayout ignores the column count, so the two buttons fill
	// two equal columns 40 pixels apart.
	panel3.setLayout(new GridLayout(1,1,40,0));

	GridBagConstraints constraints10;
	constraints10 = new java.awt.GridBagConstraints();
	constraints10.gridx = 0;
	constraints10.weightx = 1.0;
	constraints10.anchor = GridBagConstraints.CENTER;
	constraints10.fill = GridBagConstraints.NONE;
	constraints10.insets = new Insets(20,0,10,0);
	((GridBagLayout) panel2.getLayout()).setConstraints(panel3, constraints10);
	panel2.add(panel3);
	m_OKButton.setLabel(vrts.LocalizedConstants.BT_OK);
	panel3.add(m_OKButton);
	m_cancelButton.setLabel(vrts.LocalizedConstants.BT_Cancel);
	panel3.add(m_cancelButton);
	setTitle("Change restore location");
	addWindowListener(new SymWindow(this));

	SymAction lSymAction = new SymAction();
	m_OKButton.addActionListener(lSymAction);
	m_cancelButton.addActionListener(lSymAction);
    }//RenameDialog()

    public RenameDialog(Frame parent, boolean modal) {
	this(parent);
	setModal(modal);
    }

    public void addNotify() {

	// Keep the size set before the peer was created.
	Dimension size = getSize();
	super.addNotify();

	// Insets are added only on the first peer creation; later calls keep the earlier adjustment.
	if (fComponentsAdjusted) {
	    return;
	}

	// Adjust the components according to the Insets
	Insets insets = getInsets();
	// Size grows by the insets and components shift by the left and top insets, so the content
	// area keeps its designed size; with insets 23 top, 4 on the other sides, 430x190 becomes
	// 438x217.
	setSize(insets.left + insets.right + size.width,
		insets.top + insets.bottom + size.height);
	Component components[] = getComponents();

	for (int i = 0; i < components.length; i++) {
	    Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}

	fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    public RenameDialog(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }

    public void setVisible(boolean b) {
        // Centres the dialog on its parent each time it is shown; a parent at x 100 with width 800
        // and a dialog width of 430 give x = 100 + 370/2 = 285.
        if(b) {
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();

            setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
                bounds.y + (bounds.height - abounds.height)/2);
        }
        super.setVisible(b);
    }

    Panel panel1 = new Panel();
    Label sourceLB = new Label();
    TextField sourceTF = new TextField();
    Label destinationLB = new Label();
    TextField destinationTF = new TextField();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Button m_OKButton = new Button();
    Button m_cancelButton = new Button();

    /**
     * Only hides the dialog, so the same instance can be shown again.
     */
    void RenameDialog_WindowClosing(WindowEvent event) {
	setVisible(false);
    }

    static class SymWindow extends WindowAdapter {
	private RenameDialog dialog;

	public void windowClosing(WindowEvent event) {
	    Object object = event.getSource();

	    // Only closing events whose source is this dialog are passed on.
	    if (object == dialog) {
		dialog.RenameDialog_WindowClosing(event);
	    }
	}

	SymWindow(RenameDialog adapter) {
	    dialog = adapter;
	}
    }

    public void setSourcePath(String path) {
	sourceTF.setText(path);
    }

    public void setDestinationPath(String path) {
	destinationTF.setText(path);
    }

    public void setRenameType(int type) {
	renameType = type;
    }

    /**
     * A disabled source field also skips source validation when OK is pressed.
     */
    public void setSourceEnabled(boolean enable) {
	sourceTF.setEnabled(enable);
	sourceTF.setEditable(enable);
    }

    class SymAction
    implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    Object object = event.getSource();

	    if (object == m_cancelButton) {
		setVisible(false);
	    }
	    else if (object == m_OKButton) {
		String srcPath = sourceTF.getText().trim();
		String destPath = destinationTF.getText().trim();

		// The source is validated only while its field is enabled. When it is disabled and the
		// source lacks a trailing restoreDlg.m_fileSeparator, the destination must pass
		// validatePath with allowTrailSlashOK false. Any failure shows an error, focuses the field
		// and keeps the dialog open.
		if (sourceTF.isEnabled() && (!restoreDlg.validatePath(srcPath, true))) {
		    restoreDlg.showPathErrDlg(ERR_INV_SRC_PATH);
		    sourceTF.requestFocus();
		    return;
		}
		boolean allowTrailSlashOK = true;
		if ((!sourceTF.isEnabled()) && (!srcPath.endsWith(restoreDlg.m_fileSeparator))) {
		    allowTrailSlashOK = false;
		}
		if (!restoreDlg.validatePath(destPath, allowTrailSlashOK)) {
		    restoreDlg.showPathErrDlg(ERR_INV_DEST_PATH);
		    destinationTF.requestFocus();
		    return;
		}

		// When doOK reports failure, ERR_NO_DEST_CHANGED is shown and the dialog stays open for
		// another try.
		if (!doOK(srcPath, destPath)) {
		    restoreDlg.showPathErrDlg(ERR_NO_DEST_CHANGED);
		    sourceTF.requestFocus();
		    return;
		}
		setVisible(false);
	    }
	}

	SymAction() {
	}
    }

    /**
     * Returns the result of changeDestination for REPLACE and REPLACE_ALL, and true for
     * ADD_TO_LIST or an unset type.
     */
    private boolean doOK(String srcPath, String destPath) {
	boolean rtn = true;
	if (renameType == REPLACE) {
	    rtn = restoreDlg.changeDestination(srcPath, destPath, false);
	}
	else if (renameType == REPLACE_ALL) {
	    rtn = restoreDlg.changeDestination(srcPath, destPath, true);
	}
	else if (renameType == ADD_TO_LIST) {
	    restoreDlg.addAltPath(srcPath, destPath);
	}
	return rtn;
    }

}
