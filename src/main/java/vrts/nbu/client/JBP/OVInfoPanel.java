package vrts.nbu.client.JBP;

import java.awt.Choice;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.OptionBox;

/**
 * 
 * Panel for the middle part of the JavaBP dialog.
 * Contains the following information:
 * <UL>
 *    <LI><B>Server :</B> NetBackup Server host name (Combo box)</LI>
 *    <LI><B>Client :</B> Name of the Client OV machine (Editable combo box)</LI>
 *    <LI><B>Client Type : </B> NetBackup client type (Combo box)</LI>
 *    <LI><B>Restore to :</B> Name of the destination client (Editable combo box)</LI>
 * </UL>
 */
class OVInfoPanel extends CommonBorderPanel implements LocalizedConstants
{
    private OptionBox nbServerNameOB;
    private OptionBox sourceClientOB;
    private OptionBox destinationClientOB;
    private CommonLabel lbServerName;
    private CommonLabel lbSourceClient;
    private CommonLabel lbClientType;
    private CommonLabel lbDestinationClient;
    private Choice clientType;

    private String sourceClient;
    private String destinationClient;
    private boolean destinationClientEnabled = false;

    private String saveClientType;
    private String forceClientType;
      
    // First client type selected; restored by resetClientType()
    private String m_defaultCT;


    //--------------------------------------------------------------------------
    public OVInfoPanel (Font dFont)
    //--------------------------------------------------------------------------
    {
        super(2);     // create a raised beveled border
        // One column per field group, left to right: server, source client, client type,
        // destination client.
        setLayout(new GridLayout(1,4,0,0)); 

        // Create Server panel
        Container servPanel = new CommonPanel();
        GridBagLayout gbl = new GridBagLayout();
        servPanel.setLayout(gbl);          

    	  // Server name label 
        lbServerName = new CommonLabel(LocalizedConstants.LAB_NBSERVER);
        GridBagConstraints secConst = new GridBagConstraints();
    	  secConst.gridx = 0;
    	  secConst.gridy = 0;
    	  secConst.weighty = 1.0;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.NONE;
    	  secConst.insets = new Insets(5,5,0,0);
        gbl.setConstraints(lbServerName,secConst);
    	  servPanel.add(lbServerName);

        // Server name Option box
        nbServerNameOB = new OptionBox();
        nbServerNameOB.setEditable(true);   // the user can type in his own choice
        secConst = new GridBagConstraints();
        secConst.gridx = 0;
    	  secConst.gridy = 1;
   	  secConst.weightx = 1.0;
    	  secConst.weighty = 1.0;
    	  secConst.gridwidth = 1;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.HORIZONTAL;
    	  secConst.insets = new Insets(0,5,5,5);
        gbl.setConstraints(nbServerNameOB,secConst);
        servPanel.add(nbServerNameOB);
        add(servPanel);      

        // Create Client panel
        CommonPanel clientPanel = new CommonPanel();
        gbl = new GridBagLayout();
        clientPanel.setLayout(gbl);          
        lbSourceClient = new CommonLabel(LocalizedConstants.LAB_CLIENT);
        secConst = new GridBagConstraints();
    	  secConst.gridx = 0;
    	  secConst.gridy = 0;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.NONE;
    	  secConst.insets = new Insets(5,0,0,0);
        gbl.setConstraints(lbSourceClient,secConst);
    	  clientPanel.add(lbSourceClient);

        sourceClientOB = new OptionBox();
        sourceClientOB.setEditable(true);
    	  secConst = new GridBagConstraints();
        secConst.gridx = 0;
    	  secConst.gridy = 1;
   	  secConst.weightx = 1.0;
    	  secConst.gridwidth = 1;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.HORIZONTAL;
    	  secConst.insets = new Insets(0,0,5,5);
        gbl.setConstraints(sourceClientOB,secConst);
        clientPanel.add(sourceClientOB);

        add(clientPanel);

    	  // Create ClientType panel and option box
        Panel clientTypePanel = new Panel();
        gbl = new GridBagLayout();
        clientTypePanel.setLayout(gbl);          

    	  lbClientType = new CommonLabel(LocalizedConstants.LAB_CTYPE);
        secConst = new GridBagConstraints();
    	  secConst.gridx = 0;
          secConst.gridy = 0;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.NONE;	    
    	  secConst.insets = new Insets(5,0,0,0);     
    	  gbl.setConstraints(lbClientType,secConst);
        clientTypePanel.add(lbClientType);

        clientType = new Choice();
    	  secConst = new GridBagConstraints();
        secConst.gridx = 0;
    	  secConst.gridy = 1;
    	  secConst.weightx = 1.0;
    	  secConst.gridwidth = 1;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.HORIZONTAL;
    	  secConst.insets = new Insets(0,0,5,5);
        gbl.setConstraints(clientType,secConst);
        clientTypePanel.add(clientType);
        add(clientTypePanel);

        // Create DestinationClient panel
        CommonPanel destPanel = new CommonPanel();
        gbl = new GridBagLayout();
        destPanel.setLayout(gbl);          

        lbDestinationClient = new CommonLabel(LocalizedConstants.LAB_RESTTO);
        secConst = new GridBagConstraints();
        secConst.gridx = 0;
        secConst.gridy = 0;
        secConst.anchor = secConst.WEST;
        secConst.fill = secConst.NONE;
        secConst.insets = new Insets(5,0,0,0);
        gbl.setConstraints(lbDestinationClient,secConst);
        destPanel.add(lbDestinationClient);

        destinationClientOB = new OptionBox();
        destinationClientOB.setEditable(true);   // the user can type in his own choice
        secConst = new GridBagConstraints();
        secConst.gridx = 0;
    	  secConst.gridy = 1;
    	  secConst.weightx = 1.0;
    	  secConst.gridwidth = 1;
    	  secConst.anchor = secConst.WEST;
    	  secConst.fill = secConst.HORIZONTAL;
    	  secConst.insets = new Insets(0,0,5,5);
        gbl.setConstraints(destinationClientOB,secConst);
        destPanel.add(destinationClientOB);

        add(destPanel);
    }   

    /**
    * set the Server name
    *
    * @param       s: Server name
    */
    public void setServerName(String s) {nbServerNameOB.inputField.setText(s);}
    /**
    * set the Client name
    *
    * @param       s: Client name
    */
    public  void setSourceClient(String s)    { sourceClientOB.inputField.setText(s);}
    public  void setDestinationClient(String s)    { destinationClientOB.inputField.setText(s);}

    /**
    *  set the Client Type name in the combo box based on the passed in string.
    *
    * @param       ct : Client type
    */
    public void setClientType(String ct) {selectDefaultClientType(ct);}

    /**
    * @return the Server name
    */
    public String  getServerName() {return nbServerNameOB.getText().trim();}
    /**
    * @return the Client name
    */
    public String getSourceClient() 	 {return sourceClientOB.getText().trim();}
    public String getDestinationClient() 	 {return destinationClientOB.getText().trim();}

    /**
    *  @return the Client Type name currently selected in the combo box.
    */
    public String getClientType() {return clientType.getSelectedItem();}

    /**
    * add a CLienttype in the combo box
    *
    * @param  s : Client type
    */
    public void addClientType(String s) { clientType.addItem(s);}

    /**
    * enable the source Client field
    *
    * @param  b true to enable
    */
    public void enableSourceClient(boolean b) 
    { 
       sourceClientOB.setEnabled(b); 
       sourceClientOB.setEditable(b); 
    }

    /**
    * enable the destination Client field
    *
    * @param  b true to enable
    */
    public void enableDestinationClient(boolean b) 
    { 
       destinationClientOB.setEnabled(b); 
       destinationClientOB.setEditable(b); 
    }

    /**
    * enable the Server field
    *
    * @param  b true to enable
    */
    public void enableServer(boolean b) { nbServerNameOB.setEnabled(b); nbServerNameOB.setEditable(b); }

    public void enableClientType(boolean b) { clientType.setEnabled(b); }
 
	 /** 
    *  Selects a given client type as the client type
    *  @param s name of the client type
    */

	  public void selectDefaultClientType(String s)
	  {
   	  // Only the first matching item is selected; if none matches, the current selection is left
   	  // unchanged.
   	  for ( int i = 0 ; i < clientType.getItemCount(); i++)
   	      	if (clientType.getItem(i).equals(s))
      	    {
            clientType.select(i);
            // Records the first type ever selected here, so resetClientType() can return to it
            // later.
            if(m_defaultCT == null)
            {
               m_defaultCT = s;
            }
        	 break;
      	}
	  }

    public void addServer(String s) 	 { nbServerNameOB.addItem(s); }
    public void addSourceClient(String s) { sourceClientOB.addItem(s); }
    public void addDestinationClient(String s) { destinationClientOB.addItem(s); }

    /**
    * return true if s is a master server 
    *
    * @param  s host name
    */
    public boolean isAServer(String s) {
        String sItem;
        boolean bMasterServer = false;

        // Matches either exactly or when one name is the short form of the other. For example,
        // "srv" matches "srv.example.com" because the '.' sits at index 3, which equals
        // "srv".length(). "srv2" does not match "srv.example.com".
        for ( int i=0; i < nbServerNameOB.getItemCount(); i++) {   
            sItem = nbServerNameOB.getItem(i);

            if (s.equals(sItem)) {
                bMasterServer = true; // found!
            } else if (s.startsWith(sItem)) {
                // For a prefix match to count, the next character in s must be the first '.'. A
                // later item can still match, because the loop stops only on success.
                bMasterServer = s.indexOf('.') == sItem.length(); 
            } else if (sItem.startsWith(s)) {
                bMasterServer = sItem.indexOf('.') == s.length(); 
            }

            if (bMasterServer) {
                break; // found!
            }
        }
        return  bMasterServer;
    }
 
    public void saveValues() {
        sourceClient = getSourceClient();
        destinationClient = getDestinationClient();
        destinationClientEnabled = destinationClientOB.isEnabled();
        saveClientType = getClientType(); }
    public void restoreValues() 
    {
        // sourceClient is null until saveValues() has run, so before that this restores nothing.
        if(sourceClient != null) {
            // The source client field is re-enabled on every restore, whatever its state was at
            // save time.
            enableSourceClient(true); // always enabled
            setSourceClient(sourceClient);
 
            setDestinationClient(destinationClient);
            enableDestinationClient(destinationClientEnabled);

            // A forced type takes precedence over the saved one, and it is used only once: it is
            // cleared after being applied.
            if(forceClientType != null) {
                setClientType(forceClientType);
                forceClientType = null;
            } else
                setClientType(saveClientType);
        }
    }

    public void setForcedClientType(String s){forceClientType = s;}
    public void addClientTypeListener(ItemListener itemlistener){
        clientType.addItemListener(itemlistener);
    }
    public void removeClientTypeListener(ItemListener itemlistener){
        clientType.removeItemListener(itemlistener);
    }
    /**
     * Registers on server, source client and client type. The destination client box gets no
     * listener.
     */
    public void addItemListener(ItemListener itemlistener){
        nbServerNameOB.addItemListener(itemlistener);
        sourceClientOB.addItemListener(itemlistener);
        clientType.addItemListener(itemlistener);
    }
    public void removeItemListener(ItemListener itemlistener){
        nbServerNameOB.removeItemListener(itemlistener);
        sourceClientOB.removeItemListener(itemlistener);
        clientType.removeItemListener(itemlistener);
    }
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /**
     * Selects the first server entry. This assumes at least one server has been added.
     */
    public void resetServer() { nbServerNameOB.setSelectedIndex(0); }
    //
    // Restore the first client type that was selected
    //
    public void resetClientType() 
    { 
       // If no type was ever selected, m_defaultCT is null, and since no item equals null the
       // selection stays unchanged.
       setClientType(m_defaultCT); 
    }
}
