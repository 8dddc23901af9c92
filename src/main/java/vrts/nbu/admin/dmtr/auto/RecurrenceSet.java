package vrts.nbu.admin.dmtr.auto;

import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * The set of operation definitions of the recurrence system.
 * <p>
 * At the start of each cycle every enabled item is marked waiting; the
 * Dispatcher takes the waiting definitions one by one and marks them
 * finished when their execution ends.  When the last item of the cycle
 * finishes, the IntervalTimer is told that the cycle is over.
 */
class RecurrenceSet
    implements Constants
{
    //+------------------------------------------------------------------------
    public
    RecurrenceSet(
        IntervalTimer timer,
        int mode )
    {
        this.timer = timer;
        this.mode = mode;
        // MINIMUM_SET_SIZE is only the initial capacity, and both vectors grow past it.
        items = new Vector( MINIMUM_SET_SIZE );
        waiting = new Stack();
        running = new Vector( MINIMUM_SET_SIZE );
    }

    //+------------------------------------------------------------------------
    /**
     * Adds a definition to the set; a definition equal to one already in the
     * set is not added twice.
     */
    public synchronized void
    add( OperationDefinition def )
    {
        // Duplicates are found with equals(), so an equal but distinct definition is rejected too.
        if( find( def ) != null )
        {
            debugPrint( "add(): " +def +" is already in the set." );
            return;
        }
        items.addElement( new SetItem( def ) );
        debugPrint( "add(): " +def +"  (size=" +items.size() +")" );
    }

    //+------------------------------------------------------------------------
    public synchronized void
    remove( OperationDefinition def )
        throws NoSuchElementException
    {
        SetItem item = find( def );
        if( item == null )
            throw new NoSuchElementException( "Not in the recurrence set: " +def );

        // A running item is left in running. Its later putFinished() still finds it there and can
        // end the cycle.
        items.removeElement( item );
        waiting.removeElement( item );
        debugPrint( "remove(): " +def +"  (size=" +items.size() +")" );
    }

    //+------------------------------------------------------------------------
    public synchronized void
    setEnabled(
        OperationDefinition def,
        boolean enabled )
        throws NoSuchElementException
    {
        SetItem item = find( def );
        if( item == null )
            throw new NoSuchElementException( "Not in the recurrence set: " +def );

        item.setEnabled( enabled );
        // Disabling drops a waiting item from this cycle. A running one is not stopped and still
        // finishes normally.
        if( !enabled )
            waiting.removeElement( item );
        debugPrint( "setEnabled(): " +def +" " +enabled );
    }

    //+------------------------------------------------------------------------
    /**
     * Marks every enabled item as waiting to be executed in this cycle.
     * The items are handed out in the order they were added.
     */
    public synchronized void
    setAllWaiting()
    {
        // Items are pushed last to first so that pop() returns them in the order added. Example:
        // A, B, C are pushed as C, B, A, and A comes out first. Items still running are skipped so
        // they are not started twice.
        waiting.removeAllElements();
        for( int i = items.size()-1; i >= 0; i-- )
        {
            SetItem item = (SetItem) items.elementAt( i );
            if( item.isEnabled() && !running.contains( item ) )
                waiting.push( item );
        }
        debugPrint( "setAllWaiting(): " +waiting.size() +" waiting." );
    }

    //+------------------------------------------------------------------------
    public synchronized int
    getNumberWaiting()
    {
        return waiting.size();
    }

    //+------------------------------------------------------------------------
    /**
     * Returns the next waiting definition and marks it running.
     *
     * @exception EmptyStackException when no definition is waiting.
     */
    public synchronized OperationDefinition
    getNextWaitingDefinition()
        throws EmptyStackException
    {
        // An empty stack throws EmptyStackException. Check getNumberWaiting() first.
        SetItem item = (SetItem) waiting.pop();
        item.start();
        running.addElement( item );
        return item.definition;
    }

    //+------------------------------------------------------------------------
    /**
     * Marks a running definition finished.  When nothing of the cycle is
     * left waiting or running, the timer is told the cycle has finished.
     */
    public void
    putFinished( OperationDefinition def )
    {
        // The timer is called after the lock is released, so it never runs while this set is
        // locked.
        boolean cycleFinished = false;
        synchronized( this )
        {
            SetItem item = null;
            for( int i = 0; i < running.size(); i++ )
            {
                SetItem candidate = (SetItem) running.elementAt( i );
                // Matches by identity or equals(). The first match in running is the one finished.
                if( candidate.definition == def || candidate.definition.equals( def ) )
                {
                    item = candidate;
                    break;
                }
            }
            // An unknown or already finished definition is ignored and never ends the cycle.
            if( item == null )
            {
                debugPrint( "putFinished(): " +def +" is not running." );
                return;
            }
            item.stop();
            running.removeElement( item );
            // The cycle ends only when nothing is waiting and nothing is running.
            cycleFinished = running.isEmpty() && waiting.isEmpty();
        }

        if( cycleFinished )
        {
            debugPrint( "putFinished(): last operation of the cycle finished." );
            timer.recurrenceActivityFinished();
        }
    }

    //+------------------------------------------------------------------------
    public synchronized void
    printSystemState()
    {
        debugPrint( "SET STATE: mode=" +mode
                    +" size=" +items.size()
                    +" waiting=" +waiting.size()
                    +" running=" +running.size() );
        // The per-item listing is built only when that debug level is on.
        if( Debug.doDebug( DEBUG_LEVEL_SET_CONTENTS ) )
        {
            for( int i = 0; i < items.size(); i++ )
                Debug.println( DEBUG_LEVEL_SET_CONTENTS,
                               "DMTR.auto.RecurrenceSet->    " +items.elementAt( i ) );
        }
    }

    //+------------------------------------------------------------------------
    private SetItem
    find( OperationDefinition def )
    {
        for( int i = 0; i < items.size(); i++ )
        {
            SetItem item = (SetItem) items.elementAt( i );
            // The same equals() rule as in add(): the first equal definition is returned.
            if( item.definition.equals( def ) )
                return item;
        }
        return null;
    }

    //+------------------------------------------------------------------------
    private void
    debugPrint( String msg )
    {
        Debug.println( DEBUG_LEVEL_SET, "DMTR.auto.RecurrenceSet-> " +msg );
    }

    // ---- attributes ----------------------
    private IntervalTimer timer;
    private int mode;
    private Vector items;
    private Stack waiting;
    private Vector running;
};
//--- EOF ----------------------------------------------------------------------
