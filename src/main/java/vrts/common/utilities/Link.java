package vrts.common.utilities;

/**
 * This singular class is part of the LinkedList class. It
 * contains one link in a doubly linked list and the data of the link.<br>
 *
 * The <b>m_objData</b> of the class is casted to the type of
 *  data you want store at that spot in the list.
 * The <b>m_olPrev</b> and <b>m_olNext</b> keep track of where the new node goes
 *  or what has been deleted.
*/
public class Link
{
   public Object m_objData;   // the stored struct
   public Link m_olPrev;    // pointer to the previous node
   public Link m_olNext;    // pointer to the next node


   /**
   * Allow the creation of a typed link
   */
   public Link(Object obj, Link prev, Link next)
   {
      // define the node's data
      m_objData = obj;

      // add this object to the prev list
      m_olPrev = prev;
      // The constructor splices itself in by overwriting prev.m_olNext and next.m_olPrev. The
      // caller must pass adjacent nodes, or the nodes between them are dropped from the chain.
      if(m_olPrev != null)
         m_olPrev.m_olNext = this;

      // add next link to the new object
      m_olNext = next;

      // link the next node back to the new object
      if(m_olNext != null)
         m_olNext.m_olPrev = this;
    }


   /**
   * For debugging, dump a node, includes reference to previous and
   *   next nodes.
   */
   public void dumpNode(String prefix_msg)
   {
      System.out.println(prefix_msg + " node:" + this + " m_olPrev:" + m_olPrev + " m_olNext:" + m_olNext);
   }


   /**
   * Interchange the m_objData member of two Link nodes.  Does not move the
   *  nodes!
   */
   public void swapWith(Link swap_with)
   {
      // Only the data moves. Any Link held elsewhere now sees the other node's data.
      if(swap_with != null)
      {
         Object oObjData = m_objData;
         m_objData  = swap_with.m_objData;
         swap_with.m_objData  = oObjData;
       }
   }
}
