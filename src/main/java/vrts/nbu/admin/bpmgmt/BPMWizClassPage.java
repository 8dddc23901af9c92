package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.ClassTypeStrings;

// panel which prompts user to enter class name, and select class type
public class BPMWizClassPage extends BackupPoliciesWizardPage {
    /**
     * Smaller than the backup type page indent because this page has no nested description rows.
     */
    static final int INDENT = 15;

    // validator shared by all instances, used to check the entered class name
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    TextField classNameField = new TextField();
    Choice classTypeChoice = new Choice();
    CommonBorderPanel tipPanel = new CommonBorderPanel(4);

    // last known class type
    Integer classType;

    // constructor
    // parameter: wizard - the Backup Selections wizard
    public BPMWizClassPage(BackupPoliciesWizard wizard) {
        // Page number 1, the first page of the wizard.
        super(1, wizard);

        int width = getPreferredTextWidth();

        int yPos = addHeader(LocalizedString.WIZ_CLASS_HEADER, 
            LocalizedString.WIZ_CLASS_SUB_HEADER);

	// configure variables for this panel
	Insets insets = new Insets (0, 0, 0, 0);
	insets.top    = 20;
	insets.bottom = 0;
	insets.left   = INDENT;
	insets.right  = INDENT;

	// add a label for the class name field
	addTo(this, new Label(LocalizedString.CLASS_NAME_LABEL), 0, yPos++, 1, 1, 0, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

	// add the class name field
	insets.top    = 5;
	addTo(this, classNameField, 0, yPos++, 1, 1, 0, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);


	insets.top = 10;
	WordWrapLabel descriptionLabel = new WordWrapLabel(LocalizedString.WIZ_CLASS_CLASS_TYPE_DESC);
	descriptionLabel.setSize(width, 1);
	addTo(this, descriptionLabel, 0, yPos++, 1, 1, 0, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);


	// add a label for the class type list box
	insets.top = 5;
	addTo(this, new Label(LocalizedString.SELECT_THE_CLASS_TYPE_LABEL), 0, yPos++, 1, 1, 0, 0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

	// add the class type list box
	insets.top = 5;
	// The short form of addTo keeps the default constraints for the choice, with the current
	// insets.
	addTo(this, classTypeChoice, 0, yPos++, insets);

	insets.top = 10;
	insets.bottom = 20;
	tipPanel.setLayout(new BorderLayout(5, 0));
	tipPanel.setInternalPadding(new Insets(5, 5, 5, 5));
	addTo(this, tipPanel, 0, yPos++, 1, 1, 0, 0,
	    GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets, 0);

	WordWrapLabel label = new WordWrapLabel(LocalizedString.WIZ_CLASS_TIP1);
	// The tip label is narrowed by the panel's insets, the icon width and the 5-pixel gap of the
	// BorderLayout, so the text wraps beside the icon instead of under it.
	Insets l_insets = tipPanel.getInsets();
	Image i = Util.getImage(URLs.INFOBUBBLE_GIF);
	ImageCanvas canvas = new ImageCanvas(i, this);
	label.setSize(width - l_insets.left - l_insets.right - canvas.getSize().width - 5, 1);
	tipPanel.add("Center", label);
	tipPanel.add("West", canvas);

	classTypeChoice.addItemListener(
	    new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    processClassTypeSelected();
		}
	    });
    }

    int getIndent() {
        return INDENT;
    } // BPMWizClassPage.getIndent

    // parameter: classData - provides the rules with the available class types
    void initializePage(String classType, ClassCollection classData) {
        initializeClassName(classType);
        initializeClassTypes(classData);
    }

    void resetPage(String defaultClassType) {
        initializeClassName(defaultClassType);
    }
    // returns the number of the panel that follows this panel
    public int getNextPanel() {
        // This page always leads to page 2, whatever class type is chosen.
        return 2;
    } // BPMWizClassPage.getNextPanel()

    // test if the user is ready to move from this panel,
    // if there is a problem, post a message, and return false
    boolean canShowNext() {
	boolean invalidName = false;
	try {
	    // The name is checked against the existing classes; on failure the bad characters are
	    // selected so the user can correct them in place.
	    nameValidator.validate(classNameField.getText(), wizard.classCollection);
	} catch (NodeNameException e) {
	    invalidName = true;
	    wizard.showErrorMessage(e.getMessage());
	    classNameField.select(e.invalidCharStart, e.invalidCharEnd);
	    classNameField.requestFocus();
	}
	return !invalidName;
    } // BPMWizClassPage.canShowNext()

    void pageShown() {
	String s = classNameField.getText();
	classNameField.requestFocus();
	// Selecting existing text lets typing replace a default name; an empty field only gets the
	// focus.
	if (s != null && s.length() > 0) {
	    classNameField.selectAll();
	}
    } // BPMWizClassPage.pageShown()

    // sets the text of the class name field
    void initializeClassName(String classType) {
        // The classType argument is written into the name field.
        classNameField.setText(classType);
    } // BPMWizClassPage.initializeClassName

    // parameter: classData - provides the rules with the available class types
    void initializeClassTypes(ClassCollection classData) {
        classTypeChoice.removeAll();
        ClassAttributeRules rules = classData.getRules();
        if (rules != null) {
            Vector v = rules.getClassTypeList();

            for (int i = 0; i < v.size(); i++) {
                classTypeChoice.addItem((String)v.elementAt(i));
            }
	    // The Standard type is preselected, and the handler is called directly so that the wizard
	    // learns of the type even though no item event is fired for a programmatic select.
	    classTypeChoice.select(ClassTypeStrings.STANDARD);
	    processClassTypeSelected();
        } else {
	    // With no rules, a single blank entry is added so the choice is never empty.
	    classTypeChoice.addItem("");
	}

	// Invalidating and then validating lays the page out again, since the new entries may change
	// the width of the choice.
	classTypeChoice.invalidate();
	validate();
    }

    // returns - selected class type, or -1 if no rules are available
    int getClassType() {
	int classType = -1;
        ClassAttributeRules rules = wizard.classCollection.getRules();
        if (rules != null) {
	    classType = rules.getClassType(classTypeChoice.getSelectedItem());
        }
	return classType;
    }

    private void processClassTypeSelected() {
	Integer prevClassType = classType;
	// The previous value is kept so the wizard receives both the old and the new type; on the
	// first call the old value is null.
	classType = new Integer(getClassType());
	wizard.classTypeChanged(prevClassType, classType);
    }

    String getTrimmedClassName() {
	String className = classNameField.getText();
	// Returns null unchanged; any other text has its surrounding white space removed.
	if (className != null) {
	    className = className.trim();
	}
	return className;
    }
}
