package vrts.common.utilities;

/**
 * This singular class is for managing all nodes of a doubly linked list.<br>
 *
 * m_olCurrent is used for the getNext() function to know where it is, and should
 *  only be manipulated by the functions here. The start of the list is
 *  specified by the head variable and the end of the list is specified by the
 *  tail variable.
 */
public class LinkedList 
{
   /**
    * The count is kept in step by the add and remove methods. checkFor stops at it, and addTail
    * and addHead use 0 to detect an empty list.
    */
   public int m_intCount;   // the number of entries in the list
   private boolean m_blAllowMultipleEntries = true;

   public Link m_olHead;       // the first link in the list
   public Link m_olTail;       // the last link in the list
   Link m_olCurrent;    // tracks where we are during loops

   /**
   * Empty save the list, call the garbage collectory to take the oportunity
   * to throw away these links.
   */
   public void clear()
   {
      // Each node is unlinked so any Link still referenced elsewhere does not keep the rest of the
      // chain alive.
      m_olCurrent = m_olHead;
      m_intCount = 0;
      for( ; m_olCurrent != null; )
      {
         Link olNext = m_olCurrent;
         m_olCurrent = m_olCurrent.m_olNext;

         olNext.m_olNext = null;
         olNext.m_olPrev = null;
         olNext.m_objData = null;
       }

      m_olHead = null;
      m_olTail = null;

      m_olCurrent = m_olHead;
      System.gc( );
   }

   /***************************************************************************
   *
   *  This section is a bunch of functions to extract info about the list without
   *  having to risk messing up m_olHead
   *
   ***************************************************************************/

   /**
   * Return the Link at the head of the list (index 0)<br>
   *  This is the begining of list, <b>m_olHead</b>
   */
   public Link getHeadLink( )
   {
      return( m_olHead );
   }
   
   /**
   * Return the Link at the end of the list (index <i>Size</i>)<br>
   *  This is the end of the list, <b>m_olTail</b>
   */
   public Link getTailLink( )
   {
      return( m_olTail );
   }
   
   /**
   * Return the Link before this node
   */
   public Link getPrevLink( Link link )
   {
      if( link == null )
         return( null );
      return( link.m_olPrev );
   }
   
   
   
   /**
   * Return the Link after this node
   */
   public Link getNextLink( Link link )
   {
      if( link == null )
         return( null );
      return( link.m_olNext );
   }   
   
   
   
   /**
   * Find the location of the index specified.<br>
   *  This is the search for the index of the item.
   */
   public Link getLinkAt( int index )
   {
      // A negative index returns the head, and an index past the end returns null.
      Link olPos;
      int i = 0;
      
      olPos = m_olHead;
      for( ; olPos != null && i < index; i++ )
      {
         olPos = olPos.m_olNext;
      }
      return( olPos );
   }
   
   
   
   /**
   * Check if an object is in the list.  If it is,
   * its index is returned; otherwise -1 is returned.
   */
    public int checkFor( Object objChk )
   {
      Link olPos;
      int i = 0;
      boolean blFound = false;

      olPos = m_olHead;
      for( ; olPos != null && i<m_intCount && blFound == false; )
      {
         // The comparison uses identity, not equals, so an equal but distinct object is not found.
         if( olPos.m_objData == objChk )
         {
            blFound = true;
         }
         else
         {
            olPos = olPos.m_olNext;
            i++;
         }
      }

      if( blFound == true )
         return( i );
      return( -1 );
    }

   /***************************************************************************
   *
   *  These functions simply move around how the node can be aligned and placed,
   *  on keep the m_olHead varible safe, we move forward, not backward
   *
   *  <b>m_olCurrent</b> is intened to track the list and what should be returned
   *  by getNext( );
   *
   ***************************************************************************/

   /**
   * Delete a block of elements from the list of nodes.  Is inclusive.
   * remove( 4, 9 ), removes elements 4, 5, 6, 7, 8 and 9.<br>
   * These are zero based vars
   *
   * Function uses getLinkAt
   *
   * Clears the data references of the removed links
   */
   public void remove( int start, int end )
   {
      Link olDeleteLink;
      Link olHold;
      Link olHoldNext;

      // Both ends must exist. If end is past the last element, nothing is removed.
      olDeleteLink =   getLinkAt( start );
      Link olEndLink = getLinkAt( end );

      // look for head blocks
      if( olDeleteLink != null && olEndLink != null )
      {
         olHold = olDeleteLink.m_olPrev;
         olHoldNext = olEndLink.m_olNext;

         if( olHold != null )
         {
            olHold.m_olNext = olHoldNext;
         }
         else
         {
            m_olHead = olHoldNext;
         }

         // look for tail blocks
         if( olHoldNext != null )
         {
            olHoldNext.m_olPrev = olHold;
         }
         else
         {
            m_olTail = olHold;
         }

         // finish the block delete
         olDeleteLink.m_olPrev = null; // remove end of delete list
         olEndLink.m_olNext = null; // remove end of delete list

         olHold = olDeleteLink;
         for( ; olHold != null; )
         {
            // Walk forward through the removed block, clearing each link
            olHold.m_olPrev = null;
            olHold.m_objData = null;
            olHoldNext = olHold.m_olNext;
            olHold.m_olNext = null;
            olHold = olHoldNext;

            // The count drops once per removed link. For example remove(4, 9) lowers it by 6.
            m_intCount--;
         }
      }
   }


   /**
   * Removes the element at the specified index
   * from the list.<br>
   *
   * Removes all refernce to the object.
   */
   public boolean removeAt( int index )
   {
      Link olDeleteElement;
      Link olPrev;
      Link olNext;

      int i = 0;

      olDeleteElement = m_olHead;

      // A negative index also resolves to the head, because the loop below never runs.
      if( index == 0 )
         olDeleteElement = m_olHead;
      else
      {
         while( olDeleteElement != null && i<index)
         {
            olDeleteElement = olDeleteElement.m_olNext;
            i++;
         }
      }

      if( olDeleteElement != null )
      {
         olPrev = olDeleteElement.m_olPrev;
         olNext = olDeleteElement.m_olNext;

         // look for head blocks
         if( olPrev != null )
         {
            olPrev.m_olNext = olNext;
         }
         else
         {
            m_olHead = olNext;
         }

         // look for tail blocks
         if( olNext != null )
         {
            olNext.m_olPrev = olPrev;
         }
         else
         {
            m_olTail = olPrev;
         }

         olDeleteElement.m_olPrev = null;
         olDeleteElement.m_olNext = null;
         olDeleteElement.m_objData = null;

         m_intCount--;
         System.gc( );
         return true;
      }

      return false;
   }

   /**
   * Return the element at <b>idx</b> and make it the current node.
   *
   * If <b>idx</b> is larger then the list than NULL is returned
   */
   public Object setAt( int idx )
   {
      return getAt( idx, true ); // same as below but set the m_olCurrent
   }

   /**
   * Return the element at <b>idx</b> without changing the current node.
   *
   * If <b>idx</b> is larger then the list than NULL is returned
   */
   public Object getAt( int idx )
   {
      return getAt( idx, false ); // same as below but without setting m_olCurrent
   }


   /**
   * Return the element at <b>idx</b>.<br>
   *
   * @param idx     Index of element to return
   * @param blSetCurrent Set the m_olCurrent for the <b>getNext( )</b>
   */
   public Object getAt( int idx, boolean blSetCurrent )
   {
      Link olPos;
      int i = 0;
      olPos = m_olHead;

      for( ; olPos != null && i<idx; i++)
      {
         olPos = olPos.m_olNext;
      }

      if( olPos != null )
      {
         if( blSetCurrent )
            m_olCurrent = olPos;

         return( olPos.m_objData );
      }

      return( null );
    }

   /**
   * This item inserts a node before <i>linkPosition</i>. If <i>index</i> is
   *   less than 1 the object is added at the head of the list.
   *
   * If <i>linkPosition</i> is NULL than the object is appended to the end of the list.
   *
   * @param objData  defines the node to be inserted
   * @param index location of the position we want to insert at
   * @param linkPosition a direct pointer to the node to insert before
   * @return the index, or the new count when added at the head or tail
   */
   public int insertAt( int index, Link linkPosition, Object objData )
   {
      Link olNew;

      // An index below 1 goes to the head and returns the new count, not the index.
      if( index < 1 )
         return( addHead( objData ) );
      else
      if( linkPosition != null )
      {
         // add in the node before the link, linkPosition->m_objData goes
         //  on m_olNext after the call
         Link olPrev = linkPosition.m_olPrev;

         // allocate the new node, set its next and prev pointers
         olNew = new Link( objData, olPrev, linkPosition );

         // The returned index is the caller's value, unchanged. The new node also becomes current.
         m_intCount++;

         m_olCurrent = olNew;
         return( index );
      }
      else
         return( addTail( objData ) );
    }


   /**
   * Insert the data at the position <i>index</i>, where index 0 is the m_olHead of the list.<br>
   * The old data at position index, is indexed to index+1.
   */
   public int insertAt( int index, Object objData )
   {
      Link olPos;
      int i = 0;

      olPos = m_olHead;

      if( index < 1 )
         return( addHead( objData ) );

      // If index is at or past the size, olPos ends up null and the data is appended at the tail.
      for( ; olPos != null && i<index; i++)
      {
         olPos = olPos.m_olNext;
      }

      return( insertAt( index, olPos, objData ) );
   }


   /**
   * Set current node to the m_olHead and return its data.
   */
   public Object getHead( )
   {
      m_olCurrent = m_olHead;
      if( m_olHead != null )
         return( m_olHead.m_objData );
      return( null );
   }


   /**
   * Set current node to the m_olTail and return its data.
   */
   public Object getTail( )
   {
      m_olCurrent = m_olTail;
      if( m_olTail != null )
         return( m_olTail.m_objData );
      return( null );
   }


   /**
   * For debugging, this will scan the list backward starting at m_olHead.
   */
   public void findHead( )
   {
      Link olPos;

      olPos = m_olHead;

      for( ; olPos != null; )
      {
         olPos = olPos.m_olPrev;
      }
   }


   /**
   * For debugging, this will scan the list forward starting at m_olTail.
   */
   public void findTail( )
   {
      Link olPos;

      olPos = m_olTail;

      for( ; olPos != null; )
      {
         olPos = olPos.m_olNext;
      }
   }


   /**
   * Get the current node data in the linked list without advancing.
   */
   public Object getNextNoMove( )
   {
      return( getNext( false) );
   }

   /**
   * Get the Next node in the linked list, again return with the
   *  appropriate type casted.
   */
   public Object getNext( )
   {
      return( getNext( true) );
   }


   /**
   * Return the data of the current node.
   *
   * @param blMove True the m_olCurrent link is advanced, otherwise NO move.
   */
   public Object getNext( boolean blMove )
   {
      // This returns the current data, then advances. After the tail it returns null until the
      // current node is reset.
      if( m_olCurrent != null )
      {
         Link olNext = m_olCurrent;

         if( blMove )
            m_olCurrent = m_olCurrent.m_olNext;
         return( olNext.m_objData );
      }
      return( null );
   }


   /**
   * Append the new node to end of the list.
   */
   public int addTail( Object objData )
   {
      // The new Link attaches itself after the old tail.
      return( addTail( new Link( objData, m_olTail, null ) ) );
   }


   /**
   * Append a new node to the end of the list
   */
   public int addTail( Link olNew )
   {
      // store this as the m_olCurrent as well as list tail
      m_olCurrent = olNew;

      m_olTail = m_olCurrent;

      // if this is the first item out, set the m_olHead to this object
      if( m_intCount == 0 )
         m_olHead = m_olCurrent;

      m_intCount++;

      return( m_intCount );
   }


   /**
   *  Append a new node to the m_olHead of the list
   */
   public int addHead( Object objData )
   {
      // store this as the m_olCurrent as well as list m_olHead
      m_olCurrent = new Link( objData, null, m_olHead);

      m_olHead = m_olCurrent;

      // if this is the first item out, set the m_olTail to this object
      if( m_intCount == 0 )
         m_olTail = m_olCurrent;

      m_intCount++;

      return( m_intCount );
   }


    /**
    * Swap the contents of two nodes in the list
    */
    public void swap( int one_index, int two_index)
    {
      // one_index must be smaller than two_index, otherwise the call does nothing.
      if( two_index <= one_index )
         return;

      // cache when local versions of the links
      Link plinkOne = getLinkAt( one_index );
      if( plinkOne != null )
      {
         // For adjacent indexes, the next pointer is used instead of a second walk from the head.
         if( two_index != one_index+1 )
         {
            Link plinkTwo = getLinkAt( two_index );
            if( plinkTwo != null )
               plinkOne.swapWith( plinkTwo );
         }
         else if( plinkOne.m_olNext != null )
         {
            plinkOne.swapWith( plinkOne.m_olNext );
         }
      }
    }

   /**
   * For debugging, run the list and print out the structure of the list. The prints for nodes numbers
   * are relative and help identify the node number for debugging.
   */
   public void dumpList( )
   {
      Link olPos;
      int i = 0;

      olPos = m_olHead;

      for( ; olPos != null; i++)
      {
         olPos.dumpNode( Integer.toString( i ) );
         olPos = olPos.m_olNext;
      }
   }
}
