/*
 * Base for configuration tables: a subclass fetches server output and hands it to updateHT, which
 * parses each key=value line into the MultiHash confTable that getOptionNames and getOptionValue
 * read. confTable must already exist when updateHT runs.
 */
package vrts.common.server;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;

public abstract class Conf
{
  public abstract int seedHT();
  public abstract int getConfData( String whichHT );
  public abstract int updateConf( String whichHT, String[] confinfo );
  MultiHash confTable;
  Vector optNames;

  public Enumeration getOptionNames()
  {
    return confTable.keys();
  }

  public Vector getOptionValue( String key )
  {
    return confTable.get( key );
  }

  protected MultiHash updateHT( ServerRequestPacket confInfo, boolean remove )
  {
    int max = confInfo.dataFromServer.length;
    for (int loop = 0; loop < max; loop++)
      {
	String line = confInfo.dataFromServer[loop];
	if( validLine( line ) )
	  {
	    // Tokens split on every '=' and runs of it collapse, so "a=b=c" gives key a and value b,
	    // while "a=" or "=a" yields one token and is logged as having no value.
	    StringTokenizer parser = new StringTokenizer( line, "=" );
	    try
	      {
		String var = parser.nextToken().trim();
		try
		  {
		    String val = parser.nextToken().trim();
		    // With remove set, old values for the key are dropped first so the new one replaces
		    // them; otherwise values pile up, e.g. two SERVER lines give a two-element Vector.
		    if( remove == true )
		      {
			int max2;
			// A key seen for the first time gives an empty Vector here (MultiHash.get never
			// returns null), so there is nothing to remove.
			Vector tmp = getOptionValue( var );
			for( max2 = 0; max2 < tmp.size(); max2++ )
			  confTable.remove( var, tmp.elementAt( max2 ) );
		      }
		    confTable.put( var, val );
		  }
		catch( NoSuchElementException whoCares )
		  {
	    	Debug.println( 1024, "No value specified on line : " + line );
		  }
	      }
	    catch( NoSuchElementException whoCares )
	      {
	    	Debug.println( 1024,  "No key specified on line : " + line );
	      }
	  }
      }
    return confTable;
  }

  protected MultiHash updateHT( ServerRequestPacket confInfo )
  {
    return updateHT( confInfo, false );
  }
  
  private boolean validLine( String line )
    {
      boolean valid = false;
      
      if( line.length() > 0 )
	{
	  valid = ( line.charAt(0) != '#' ) && ( line.charAt(0) != ' ' );
	}
      
      return valid;
    }
}
