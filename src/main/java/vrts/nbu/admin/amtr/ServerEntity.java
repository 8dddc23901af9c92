package vrts.nbu.admin.amtr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.nbu.MOM;

public class ServerEntity implements AmtrConstants
{
  private String nameGui;  // text for GUI
  private boolean isSelected = false;  // entry is check marked in list
  private InetAddress inetAddress;
  private AmtrServerGroup amtrServerGroup;
  boolean isIgnore = false;
  boolean connectTried = false;
  boolean wasConnected = false;
  boolean isCurrentNode = false;
  boolean isBackupExec = false;
  private AmtrJobItemList mruList;
  private Hashtable fromServerCache;
  public Boolean SE_lock = new Boolean( false );
  public boolean is_locked = false;
  public boolean mv_sync = false;
  public Integer bpdbId = new Integer( 0 );
  public boolean isLoading = false;

  public ServerEntity(String nameGui, AmtrServerGroup amtrServerGroup)
  {
    if (nameGui == null)
    {
      return;
    }
    this.nameGui = nameGui;
    this.amtrServerGroup = amtrServerGroup;

    try
    {
      boolean isRealSubServer = isRealSubServer();
      boolean isMOM = MOM.isMOM();

      // if this is a sub server or the current node is not the mom
      // then try to get the inetAddress, which
      // throws unknown host exception if not valid
      if ((isRealSubServer) || !isMOM)
      {
        inetAddress =
            InetAddress.getByName(nameGui);
        isSelected = false;
      }

      // if the current node is the mom, leave the connect state alone
      if (isMOM) return;

      connectTried = true;
      wasConnected = true;
    }
    catch (java.net.UnknownHostException e)
    {
      isSelected = false;
      // so we know we have tried to connect to this host
      connectTried = true;
      wasConnected = false;
    }
  }

  public boolean isLoading( )
  {
    return isLoading;
  }

  public void isLoading( boolean state )
  {
    isLoading = state;
  }

  public void resetCache( )
  {
    mv_sync = false;
    fromServerCache = null;
  }

  public void setCache( String[] retListII )
  {
    String num = null;
    mv_sync = false;
    fromServerCache = new Hashtable( 256 );

    for ( int iter=0; iter < retListII.length; ++iter )
    {
      try
      {
        num = retListII[iter].substring( 0, retListII[iter].indexOf(',') );
        fromServerCache.put( new Integer( num ), retListII[iter] );
      }
      catch ( NumberFormatException e )
      {
        System.out.println( "NumberFormatException building server cache" +
                            " for " + nameGui + " on data " + num );
      }
    }
  }

  public Hashtable getCache( )
  {
    return( fromServerCache );
  }

  public String[] getCache_StringArray( )
  {
    String[] retArray = null;

    if ( fromServerCache != null )
    {
      retArray = new String[ fromServerCache.size( ) ]; 

      Enumeration itemsEntEnum = fromServerCache.elements( );
      int toki = 0;
      while( itemsEntEnum.hasMoreElements( ) )
      {
        retArray[ toki++ ] = (String)itemsEntEnum.nextElement( );
      }
    }

    return( retArray );
  }

  public void add_or_replaceInCache( String dataElo )
  {
    String num = null;
    mv_sync = false;
    try
    {
      num = dataElo.substring( 0, dataElo.indexOf(',') );
      fromServerCache.put( new Integer( num ), dataElo );
    }
    catch ( NumberFormatException e )
    {
      System.out.println( "NumberFormatException building server cache" +
                            " for " + nameGui + " on data " + num );
    }
  }

  public void removeFromCache( Integer bpdbId, boolean makeDirty )
  {
    if ( makeDirty )
    {
      mv_sync = false;
    }
    fromServerCache.remove( bpdbId );
  }

  public String getNameGui()
  {
    return nameGui;
  }
  public void setNameGui(String name)
  {
    boolean okToReset;
    // only accept names that resolve
    try {
       inetAddress =
           InetAddress.getByName(name);
           okToReset = true;
    }
    catch (java.net.UnknownHostException e)
    {
      okToReset = false;
    }
    if (okToReset == true)
    {
      nameGui = name;
    }
  }

  public InetAddress getInetAddress()
  {
    return inetAddress;
  }

  public boolean isRealSubServer()
  {
    if (!isMomNode() && !nameGui.equals("\u0001\uffff"))
    {
      return true;
    }
    else return false;
  }

  public boolean isMomNode()
  {
    if (amtrServerGroup.getMasterServer() == null)
    {
      return true;
    }
    else if (amtrServerGroup.getMasterServer() != this)
    {
      return false;
    }
    else return true;
  }

  public void setSelectedState(boolean state)
  {
    isSelected = state;
  }

  public boolean getSelectedState()
  {
    return isSelected;
  }

  public void setmruList( AmtrJobItemList list )
  {
  }

  public String[] getmruList( )
  {
    Hashtable cacheCopy = null;
    String[] retArray = null;

    if ( fromServerCache != null )
    {
      cacheCopy = (Hashtable)fromServerCache.clone( );

      Enumeration itemsEntEnum = cacheCopy.elements( );
      retArray = new String[ fromServerCache.size( ) ];
      int toki = 0;
      while( itemsEntEnum.hasMoreElements( ) )
        retArray[ toki++ ] = (String)itemsEntEnum.nextElement( );
    }

    return( retArray );
  }

}
