/*
 * Attention dialog that shows an optional image on the left, one Label per text line in the center
 * and a row of buttons at the bottom. The other constructors chain to the four-argument one, which
 * builds every panel, and any title is set afterwards. Clicking a button records its index and
 * hides the dialog, and callers then read that index through getSelectedButtonIndex. Showing the
 * dialog centers it over its parent and resets the index to -1, so closing the window leaves -1.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.LocalizedConstants;

public class MultiLineAttentionDlg extends CommonDialog implements LocalizedConstants, ActionListener {
	/**
	 * Shared by every instance and used by the constructors that take no image argument.
	 */
	static final Image defaultImage = Toolkit.getDefaultToolkit().getImage(URL_GF_warning);

	/** The array of buttons */
	Button[] buttonArr;
	/**
	 * Index into buttonArr of the button that last hid the dialog; -1 means no button has been
	 * clicked since the dialog was last shown.
	 */
	int m_buttonSelected = -1;
	
	public MultiLineAttentionDlg(Frame parent, Image imageIn, String[] text, String[] buttons) { 
		super(parent, true);
		setLayout(new BorderLayout(0, 0));
		// pack() at the end of the constructor replaces this size with the preferred size of the
		// contents.
		setSize(430, 190);
		setVisible(false);

		if (imageIn != null) {
			Panel imagePanel = new Panel();
			imagePanel.setLayout(new GridBagLayout());
			add("West", imagePanel);

			ImageCanvas ic = new ImageCanvas(imageIn, this);
			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = 0; 
			gc.weightx = 1;
			gc.weighty = 1;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.NONE;
			gc.insets = new Insets(15, 10, 0, 0);
       		((GridBagLayout) imagePanel.getLayout()).setConstraints(ic, gc);
			imagePanel.add(ic);
		}

		Panel textPanel = new Panel();
		textPanel.setLayout(new GridBagLayout());
		add("Center", textPanel);

		Panel labelPanel = new Panel();
		labelPanel.setLayout(new GridBagLayout());

		// add the label panel
		GridBagConstraints gc = new GridBagConstraints();
		gc.weightx = 1;
		gc.weighty = 1;
		gc.anchor = GridBagConstraints.CENTER;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout) textPanel.getLayout()).setConstraints(labelPanel, gc);
		textPanel.add(labelPanel);

		// gridx 0 with the default relative gridy stacks each line under the previous one,
		// left-aligned.
		for (int i=0; i<text.length; i++) {
			Label textLabel = new Label(text[i]);

			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.weightx = 1;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.NONE;
			gc.insets = new Insets(0, 10, 0, 0);
       		((GridBagLayout) labelPanel.getLayout()).setConstraints(textLabel, gc);
			labelPanel.add(textLabel);
		}



		// add the button panel
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new GridBagLayout());
		add("South", buttonPanel);

		String[] buttLabels;
		// A null button array gives a single OK button at index 0.
		if (buttons == null) {
			buttLabels = new String[] {LocalizedConstants.BT_OK};
		} else {
			buttLabels = buttons;
		}
		buttonArr = new Button[buttLabels.length];
		Panel buttPanel = new Panel();
		// One row with a column per button and 10-pixel gaps, so every button gets the same width.
		buttPanel.setLayout(new GridLayout(1, buttLabels.length, 10, 0));
		gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.anchor = GridBagConstraints.CENTER;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(5, 0, 10, 0);
		((GridBagLayout) buttonPanel.getLayout()).setConstraints(buttPanel, gc);
		buttonPanel.add(buttPanel);

		for (int i=0; i<buttLabels.length; i++) {
			buttonArr[i] = new Button(buttLabels[i]);
			buttPanel.add(buttonArr[i]);
			buttonArr[i].addActionListener(this);
		}

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);

		pack();
	}
	
	public MultiLineAttentionDlg(Frame parent, Image imageIn, String[] text, String[] buttons, String title) { 
		this(parent, imageIn, text, buttons);
		setTitle(title);
	}

	public MultiLineAttentionDlg(Frame parent, String[] text, String[] buttons, String title) { 
		this(parent, text, buttons);
		setTitle(title);
	}

	public MultiLineAttentionDlg(Frame parent, String[] text, String[] buttons) { 
		this(parent, defaultImage, text, buttons);
	}

	public MultiLineAttentionDlg(Frame parent, String[] text) {
		this(parent, text, null);
	}

	public void addNotify() { 
		
		// The size is read before the peer exists, while getInsets does not yet include the window
		// decorations.
		Dimension d = getSize();
		super.addNotify();

		// The flag makes the inset adjustment happen only once, even if addNotify runs again.
		if (fComponentsAdjusted) {
			return;
		}
		
		// Adjust components according to the insets
		Insets insets = getInsets();
		
		// Set the size
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);

		// Now adjust component location
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
     			Point p = components[i].getLocation();
     			p.translate(insets.left, insets.top);
     			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	boolean fComponentsAdjusted = false;

	public void setVisible(boolean booleanValue) {
		// center over the parent and reset the selected button when shown
		if (booleanValue) {
			Rectangle parentR = getParent().getBounds();
			Rectangle rect = getBounds();
			// Example: a parent at (100,100) sized 800x600 and a dialog of 430x190 give x = 100 +
			// 185 = 285 and y = 100 + 205 = 305.
			setLocation(parentR.x + (parentR.width - rect.width)/2, parentR.y + (parentR.height - rect.height)/2);
			m_buttonSelected = -1;
		}
		super.setVisible(booleanValue);
	}

	static class SymWindow extends WindowAdapter {
	private MultiLineAttentionDlg target;
   SymWindow(MultiLineAttentionDlg adaptee) {
	target = adaptee;
	}
   public void windowClosing(WindowEvent event) {
	Object object = event.getSource();
	// Only the closing of the adaptee dialog is forwarded, and it hides the dialog without setting
	// a button index.
	if (object == target) {
		target.MultiLineAttentionDlg_WindowClosing(event);
	}
	}
	}

	void MultiLineAttentionDlg_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	/**
	 * Returns the index of the button that closed the dialog, or -1 if none.
	 */
	public int getSelectedButtonIndex() {
		return m_buttonSelected;
	}

	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj instanceof Button) {
			for (int i=0; i<buttonArr.length; i++) {
				if (obj == buttonArr[i]) {
					// The index follows the order of the labels, so with the labels Yes and No,
					// clicking No gives 1. The index is stored before hiding, so it is already set
					// when the dialog is hidden.
					m_buttonSelected = i;
					setVisible(false);
					break;
				}
			}
		}
	}
}
