package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;

/**
 * Panel containing label, surrounded by a border.
 * 
 */
public class BorderedLabel extends Panel {

    private CommonLabel label;
    private CommonBorderPanel borderPanel;

    /**
     * Constructor.
     */
    public BorderedLabel(String text) {
        // Defaults use 2 for both label and border justification.
        this(text,2,2);
    }

    public BorderedLabel(String text, int labelJustification) {
        this(text,labelJustification,2);
    }

    /**
     * Constructor
     */
    public BorderedLabel(String text, int labelJustification, int borderJustification) {
        this.borderPanel = new CommonBorderPanel(borderJustification);
        this.borderPanel.setInternalPadding(new Insets(2,5,2,2));
        this.borderPanel.setLayout(new BorderLayout(0,0));
        this.label = new CommonLabel(text,labelJustification);
        this.borderPanel.add(label,BorderLayout.CENTER);


        this.setLayout(new BorderLayout(0,0));
        this.add(borderPanel,BorderLayout.CENTER);
    }

    public void setText(String s) {
        label.setText(s);
    }

    public String getText() {
        return label.getText();
    }

    public void setTextColor(Color color) {
        label.setForeground(color);
    }

    /**
     * Overload the setEnabled method so that the label is greyed
     * out when false; otherwise, set its border and label 'enabled'.
     * @param b false disables component
     */
    public void setEnabled(boolean b) {
        // Disables the panel and its border, then the label separately so its text is drawn
        // greyed.
        super.setEnabled(b); // border
        this.label.setEnabled(b);
    }
}
