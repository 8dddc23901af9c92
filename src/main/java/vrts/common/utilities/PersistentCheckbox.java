/*
 * A Swing checkbox whose selected state survives between sessions through PersistenceService.
 * Every constructor funnels into the three-argument one, which registers the box under its client
 * name and, if stored data comes back, restores the saved selection over the default. When the
 * service closes, it calls getPersistentObjects to capture the current selection under KEY.
 */
package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * A persistent checkbox is simply a JCheckBox that implements the PersistenceClient
 * interface.  You use it just like you would a regular JCheckBox - but a
 * PersistentCheckbox implements persistence of it's state.
 */

public class PersistentCheckbox extends JCheckBox implements PersistenceClient {

  static    int   PERSISTENCE_DEBUG_LEVEL                  = 1;

  /**
   * The single entry name under which the selection is stored as a Boolean; getPersistentObjects
   * writes it and registerPersistence reads it back.
   */
  public static final  String  KEY          = "PersistentCheckbox:state";

  private static final boolean DEFAULT_STATE= true;
  
  private String  clientName;
  private boolean registered                = false;
  
  private PersistenceHash    checkboxStateHash;
  private boolean            selectByDefault;

  public PersistentCheckbox(String text, boolean selectByDefault, String clientName) {
      super(text,selectByDefault);
      this.clientName = clientName;
      this.selectByDefault = selectByDefault;
      // Registration runs during construction, so PersistenceService.open must already have been
      // called. Otherwise register throws, the exception is only logged, and the box keeps
      // selectByDefault without being saved at close.
      registerPersistence();
  }

  public PersistentCheckbox(boolean selectByDefault, String clientName) {
    this("", selectByDefault, clientName);
  }

  /**
   * Starts selected, since DEFAULT_STATE is true, unless stored data says otherwise.
   */
  public PersistentCheckbox(String clientName) {
    this("", DEFAULT_STATE, clientName);
  }
  
  public PersistentCheckbox(String text, String clientName) {
      this(text, DEFAULT_STATE, clientName);
  }
  
  public PersistenceHash getPersistentObjects() {
    PersistenceHash hash = new PersistenceHash();
    boolean stateOfCheckBox = isSelected();
    hash.put(KEY, new Boolean(stateOfCheckBox));
    return hash;
  }
  
  public void setSelected(Boolean b) {
      setSelected(b.booleanValue());
  }

  private void registerPersistence() {
    if(!registered) {
        try {
            PersistenceService.register(this, clientName);
            // Yields null when nothing was stored for this name in the previous session, which
            // leaves the constructor's selection in place.
            checkboxStateHash = PersistenceService.getClientData(this);
        }
        catch( PersistenceStateException pse ) {
          if ( Debug.doDebug( PERSISTENCE_DEBUG_LEVEL ) )
            Debug.println( this, PERSISTENCE_DEBUG_LEVEL,
                "registerPersistence(): "+pse.toString() );
        }
        
        // Also null when register threw, because the assignment above is then skipped.
        if (checkboxStateHash != null) {
            Boolean b  = (Boolean) checkboxStateHash.get(KEY);
            this.setSelected(b);
            if ( Debug.doDebug( PERSISTENCE_DEBUG_LEVEL ) )
              Debug.println( this, PERSISTENCE_DEBUG_LEVEL,
                  "registerPersistence(): clientName = "+this.clientName+",  persistent data did exist: "+b );
        }
        else {
            if ( Debug.doDebug( PERSISTENCE_DEBUG_LEVEL ) )
              Debug.println( this, PERSISTENCE_DEBUG_LEVEL,
                  "registerPersistence(): clientName = "+this.clientName+", persistent data didn't exist" );
        }
      // Set even after a failed registration, so later calls never retry.
      registered = true;
    }
  }

}
