package vrts.common.server;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;

/**
 * Loads configuration from the output of a server command; the SERVER entries give the master and
 * slave servers.
 */
public class NBConf extends Conf
{
    /**
     * NBConf
     * 
     * Class constructor
     * 
     * @param   SR reference to the parent ServerRequest instance
     */
    
  public NBConf( ServerRequest SR )
    {
      this.SR = SR;
      // Starts with an empty packet so getSRP never returns null before the first request.
      SRP = new ServerRequestPacket();
    }

    /**
     * getNBMServer
     * 
     * Return a string containing the master server name.
     */

  public String getNBMServer()
  {
    return masterServer;
  }

    /**
     * getNBSlaveServers return a sting array of all known slave servers.
     */
  
  public String[] getNBSlaveServers()
  {
    return slaveServers;
  }
  
    /**
     * getSRP
     * 
     * Return a ServerRequestPacket object containing the response
     * from the server.
     */
  
  public ServerRequestPacket getSRP()
  {
    return SRP;
  }

  //*** Conf interface implementation:

    /**
     * seedHT
     * 
     * Not used in this class.
     */
  
  public int seedHT()
  {
    return 0;
  }
  
    /**
     * getConfData
     * 
     * Execute the passed command on the server and load its output
     * into the configuration table.  The first SERVER entry becomes
     * the master server, the remaining ones the slave servers.
     * 
     * @param   key the command to execute
     * @return  the status of the request, -1 if it failed or returned
     *          no data
     */
  
  public int getConfData( String key )
    {
      // A failed request or an empty successful reply both end as -1, and the table is reset to an
      // empty one.
      status=0;
      try
	{
	  SRP = SR.execCommand( key, true );
	  status = SRP.statusCode;
	  if( status == 0 && SRP.dataFromServer.length < 1 )
	    // this shouldn't happen, but better to be safe than sorry
	    status = -1;
	}
      catch( ServerException barfed )
	{
	  status = -1;
	}
      
      if( status != 0 )
	confTable = new MultiHash( 1 );
      else
	{
	  htSize=SRP.dataFromServer.length;
	  confTable = new MultiHash( htSize );
	  // Replaces the freshly sized table with the one updateHT fills, which is that same object.
	  confTable = updateHT( SRP );
	  Vector v=getOptionValue( "SERVER" );
	  int max,loop;
	  if( v != null )
	    {
	      try
	      {
	          // The first SERVER value is the master; if there are none, the previous master value
	          // is kept.
	          masterServer=(String)v.elementAt(0);
	      }
	      catch( ArrayIndexOutOfBoundsException e ) {}
	    }
	  if( v == null )
	    {
	      slaveServers=null;
	    }
	  else
	    {
	      // Every SERVER value after the first is a slave, so one SERVER line gives a null array,
	      // not an empty one.
	      max = v.size() - 1;
	      if( max < 1 )
		{
		  slaveServers = null;
		}
	      else
		{
		  slaveServers = new String[max];
		  try
		  {
		      // For example, values [m, s1, s2] give max 2 and slaveServers [s1, s2].
		      for( loop=0; loop<max; loop++ )
				slaveServers[loop]=(String)v.elementAt(loop+1);
		  }
		  catch( ArrayIndexOutOfBoundsException e )
		  {
			  e.printStackTrace(Debug.out);
		  }
		}
	    }
	}
      return status;
    }

    /**
     * updateConf
     * 
     * Not used in this implementation of Conf.
     * 
     * @return  always 0
     */

  public int updateConf( String key, String[] value )
    {
      return 0;
    }

  private String masterServer;
  private String[] slaveServers;
  private ServerRequest SR;
  private ServerRequestPacket SRP;
  private int status;
  private int htSize;

}
