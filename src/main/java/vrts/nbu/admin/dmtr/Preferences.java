/*
 * Extends the common preferences with an auto-refresh switch and a refresh interval in seconds,
 * each with a getter and setter. The copy constructor lets the superclass copy its own fields and
 * copies these two only when the source is this same subclass. Otherwise they keep their defaults
 * of false and 0. toString appends both values to the superclass text.
 */
package vrts.nbu.admin.dmtr;

import vrts.common.utilities.Debug;

  class Preferences extends vrts.common.utilities.Preferences
  {
     public boolean autorefresh_enabled;
     public int refreshRate;

    //===========================================
     public Preferences()
    //===========================================
    {
      // refreshRate keeps its default of 0 here; only the flag is set explicitly.
      autorefresh_enabled = false;

    } //constructor

     public Preferences( vrts.common.utilities.Preferences original )
     {
        super( original );
        // A plain common Preferences has neither field, so only a source of this subclass passes
        // its values on.
        if( original instanceof Preferences )
        {
           Preferences copy = (Preferences) original;
           autorefresh_enabled = copy.autorefresh_enabled;
           refreshRate = copy.refreshRate;
        } //endif
     } //constructor

     /**
      * Only reads the flag; setAutoRefreshEnabled is what changes it.
      */
     public boolean enableAutoRefresh() { return autorefresh_enabled; }
     public void setAutoRefreshEnabled( boolean enable ) { autorefresh_enabled = enable; }
     public int getRefreshRate() { return refreshRate; }
     public void setRefreshRate( int seconds ) { refreshRate = seconds; }

   //-----------------------------------------------------------------------------//
    private void errorPrint( String msg )
   //-----------------------------------------------------------------------------//
    {
      // errorPrint and debugPrint both log at level 16 with the same prefix.
      Debug.println( 16, "DMTR.Preferences-> " + msg, true );
    }
   //-----------------------------------------------------------------------------//
    private void debugPrint( String msg )
   //-----------------------------------------------------------------------------//
    {
      Debug.println( 16, "DMTR.Preferences-> " + msg, true );
    }

    //-----------------------------------------------------------------------------//
    public String toString()
    //-----------------------------------------------------------------------------//
    {
       String prefs = super.toString();
       prefs += " AutoRefresh? " + ( (autorefresh_enabled) ? "YES" : "NO" );
       // The rate is shown only when auto-refresh is on. Example: enabled with 30 adds "
       // AutoRefresh? YES Rate=30 seconds", and disabled adds just " AutoRefresh? NO".
       if( autorefresh_enabled ) prefs += " Rate=" + refreshRate + " seconds";
       return prefs;
    } //toString

   } // end Preferences
