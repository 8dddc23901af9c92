/*
 * Shows one label inside a bordered, padded panel that fills this panel. Text, colour and enabled
 * state are passed through to the inner label.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;

/**
 * Class that defines a label surrounded by a border and an inset.
 */
public class BorderedLabel 
    extends CommonPanel
{
    ////////////////////////////////////////////////
    //////////////     INSTANCE DATA      //////////
    ////////////////////////////////////////////////

    private CommonLabel label;
    private CommonBorderPanel borderPanel;

    public BorderedLabel(String text)
    {
        // Defaults both the alignment and the border width to 2.
        this(text, 2, 2);
    }

    public BorderedLabel(String text, int align)
    {
        this(text, align, 2);
    }

    public BorderedLabel(String text, int align, int borderWidth)
    {
        borderPanel = new CommonBorderPanel(borderWidth);
        // Insets give top 2, left 5, bottom 2 and right 2 pixels of padding.
        borderPanel.setInternalPadding(new Insets(2, 5, 2, 2));
        borderPanel.setLayout(new BorderLayout(0, 0));

        label = new CommonLabel(text, align);
        borderPanel.add(label, BorderLayout.CENTER);

        setLayout(new BorderLayout(0, 0));
        add(borderPanel, BorderLayout.CENTER);
    }

    public void setText(String text)
    {
        label.setText(text);
    }

    public void setTextColor(Color color)
    {
        label.setForeground(color);
    }
    
    public String getText()
    {
        return label.getText();
    }

    public void setEnabled(boolean b)
    {
        // Disabling a container does not disable its children, so the label is set as well to
        // match.
        super.setEnabled(b);
        label.setEnabled(b);
    }
}
