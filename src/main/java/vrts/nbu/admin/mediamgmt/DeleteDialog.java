/*
 * Builds a dialog that shows a message label above a scrolling list, with a button panel on its
 * east side. The constructor creates the list inside createMainPanel, so setListItems only works
 * after construction. Each setListItems call replaces the list's whole contents.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;

class DeleteDialog extends MediaMgmtDialog
{
  private List list;
  private static int NROWS = 6;    // number of rows to display in the list


  /**
   * Creates a dialog with the given title that shows a message
   * label above a list of items.
   */
  public DeleteDialog(RefreshArgumentSupplier refArgSupp,
    String dlgTitle,
    String msgText
    )
	{
	super(refArgSupp);

	// ** create the MediaMgmtDialog
	debugHeader = "MM.DeleteDialog";
	preferredWidth = 350;
	preferredHeight = 185;

	this.setTitle(dlgTitle);
	// Insets are added to the preferred size so the area inside the frame borders gets the full
	// 350 by 185 pixels.
	this.setSize(getInsets().left+getInsets().right+preferredWidth,
		     getInsets().top+getInsets().bottom+preferredHeight);
	this.setLayout(new BorderLayout(8,8));
	this.add(createMainPanel(msgText), "Center");
	this.add(createButtonPanel(false,false), "East");
	this.addWindowListener(new DialogCloser());
	pack();
	}

  // fill the list w/ data
  protected void setListItems(String[] listItems)
	{
	// Clearing first makes each call replace the items rather than append; a null array therefore
	// leaves the list empty.
	list.removeAll();

	if (listItems == null )
	  return;

	for  (int i=0; i< listItems.length; i++)
	  {
	    // Null entries are skipped, so the list may show fewer rows than the array has.
	    if (listItems[i] != null)
		list.addItem(listItems[i]);
	  }
	
	} // end setListItems()

  // create the centre panel
  private Component createMainPanel(String msgText)
	{
	Container panel = new Panel();
	GridBagLayout gridBagLayout = new GridBagLayout();
	panel.setLayout(gridBagLayout);

	// ** label
	Label label = new Label(msgText, Label.LEFT);
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	// REMAINDER ends the row at the label, which places the list on the next row below it.
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.insets = new Insets(5,10,0,8);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagLayout.setConstraints(label, gridBagConstraints);
	panel.add(label);

	// ** list
	Container listPanel = new Panel();
	listPanel.setLayout( new BorderLayout() );
	this.list= new List(NROWS);
	list.setBackground(Color.white);
	// At NORTH the list keeps its preferred height of NROWS rows, so extra space in the filled
	// panel stays blank beneath it.
	listPanel.add(list, BorderLayout.NORTH);	

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 1.0;

	gridBagConstraints.insets = new Insets(4,10,5,8);
	gridBagLayout.setConstraints(listPanel, gridBagConstraints);
	panel.add(listPanel);
	
	return panel;
	} // end createMainPanel()

} // end DeleteDialog
