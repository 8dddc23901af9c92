package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeUserObject;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;

public abstract class BackupPolicyParentNode extends BackupPolicyNode implements CommonTreeUserObject, BackupPolicyDisplayData
{
 // tree node related data
 private CommonTreeNode treeNode;
 
 // logical tree structure
 Vector childVector;
 /**
  * Maps a child's toString() name to the children with that name; kept in step with childVector by
  * add, insertBefore, remove and childNameChanged, always under the childVector lock first, then
  * this one.
  */
 MultiHash nameHash;

 // true if duplicate names are allowed
 private boolean allowDuplicates=false;

 /**
  * Shared by every subclass and filled on first use by getChildType(); two threads may both fill
  * it, which only repeats the same lookup.
  */
 static Class backupPolicyNodeClass=null;

 // constructor
 public BackupPolicyParentNode()
 {
  super();
  // set up storage needed for the tree structure data
  dataModelSetup();
 }

 // constructor
 public BackupPolicyParentNode(String attrName)
 {
  super(attrName);

  // set up storage needed for the tree structure data
  dataModelSetup();
 }

 // set up storage needed for the tree structure data
 void dataModelSetup()
 {
  // get initial size for child vector
  //   override predictChildCount() to optimize this initial size
  //     for a particular application
  int childCount=predictChildCount();
  // allocate storage for the child nodes
  childVector=new Vector(childCount);

  // hash table used by findChildrenWithName()
  nameHash=new MultiHash();
 }

 // Override predictChildCount() to return count of children
 //   if this is known or can be closely estimated, 10 by default
 int predictChildCount()
 {
  return 10;
 }

 ////// CommonTreeUserObject implementation
 // to be implemented by objects whose toString() is not suitable for display in the tree

 // used when setText() is called on tree node, returns text to display in tree
 public String getText()
 {
  return toString();
 }

 // called only when appropriate from UI, implementations may do nothing
 public void setText(String text)
 {
 }
 
 // implementation of interface method
 public void setCommonTreeNode(CommonTreeNode node)
 {
  treeNode=node;
 }

 // implementation of interface method
 public CommonTreeNode getCommonTreeNode()
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"getCommonTreeNode(): returning "+treeNode);

  return treeNode;
 }

 /**
  * Disabling or enabling a parent walks the whole subtree, since each child that is itself a
  * parent node repeats this loop.
  */
 public void setEnabled(boolean enabled)
 {
  super.setEnabled(enabled);

  // propagate status change down through hierarchy
  Enumeration nodeEnum=children();
  BackupPolicyNode node=null;
  while(nodeEnum.hasMoreElements())
  {
   node=(BackupPolicyNode)nodeEnum.nextElement();
   node.setEnabled(enabled);
  }
 }

 // override to return true if multiple selections of this type are allowed
 //   false by default
 public static boolean isMultipleSelectionAllowed()
 {
  return false;
 }
 
 /**
  * Default child type is BackupPolicyNode, so getDisplayNodes() shows every child unless a
  * subclass narrows this.
  */
 public Class getChildType()
 {
  if(backupPolicyNodeClass!=null)
   return backupPolicyNodeClass;
  else
  {
   // into cache and return
   backupPolicyNodeClass=classForName("vrts.nbu.admin.bpmgmt.BackupPolicyNode");
   return backupPolicyNodeClass;
  }
 }

 public BackupPolicyNode getFirstChildOfType(Class searchType)
 {
  BackupPolicyNode node=null;
  Enumeration nodeEnum=children(searchType);
  if(nodeEnum.hasMoreElements())
   node=(BackupPolicyNode)nodeEnum.nextElement();
  return node;
 }
 
 // returns enum over all children of this object that are of type outType
 public synchronized Enumeration children(Class outType)
 {
  // Filters children() by outType with one element of lookahead; nextElement holds the candidate
  // and findNextMatch skips past non-matching ones. A null nextElement means the end.
  return new Enumeration()
  {
   Enumeration children;
   
   // nextElement is saved during a check to see if there are more
   //   elemnets, and returned when nextElement() is called
   Object nextElement;

   // initialize
   {
    // get elements in tree
    children=children();

    // get first element
    nextElement=null;
    if(children.hasMoreElements())
     nextElement=children.nextElement();
   }

   //////
   // implementation of Enumeration interface
   ///////
    
   public boolean hasMoreElements()
   {
    findNextMatch();
    
    if(nextElement==null)
     return false;
    else
     return true;
   }
   
   // Past the end this returns null instead of throwing NoSuchElementException, so callers must
   // check hasMoreElements() first.
   public Object nextElement() throws NoSuchElementException
   {
    findNextMatch();
    
    Object returnObject=nextElement;
    
    if(children.hasMoreElements())
     nextElement=children.nextElement();
    else
     nextElement=null;
    
    return returnObject;
   }
   
   // finds next matching element and saves it in nextElement
   private void findNextMatch()
   {
    while(nextElement!=null && !outType.isInstance(nextElement))
    {
     if(children.hasMoreElements())
      nextElement=children.nextElement();
     else
      nextElement=null;
    }
   }
  };
 }
 
 // return names of children
 public synchronized String[] getNamesOfChildren()
 {
  BackupPolicyNode[] children=getChildren();
  // create and fill array of children names
  String[] nameArray=new String[0];
  Vector childNames=new Vector();
  for(int i=0;i<children.length;i++)
   childNames.addElement(children[i].toString());
  if(childNames.size()>0)
  {
   nameArray=new String[childNames.size()];
   childNames.copyInto(nameArray);
  }
  return nameArray;
 }

 // resets children list of this node to contents of child list retrieved
 //   from server, should be overriden by classes that support dymanic
 //   load of children
 public boolean loadChildren(BackupPoliciesManager manager,BackupPoliciesView view)
 {
  return false;
 }

 // returns true if this node supports dynamic load of children, overriding 
 //   classes that support that type of object should return true, others false
 public boolean isDynamicLoadSupported()
 {
  return false;
 }

 /////
 // tree node removal related methods

 void removeAllChildren(CommonTree tree)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"removeAllChildren(CommonTree): "+this);

  // repeatedly remove the first tree child until none is left
  CommonTreeUserObject treeUserChild;
  // Always takes the current first tree child, because tree.remove() changes the child list and an
  // index would skip entries. Children of a child are removed before the child.
  while((treeUserChild=getFirstTreeNodeChild())!=null)
  {
   if(treeUserChild instanceof BackupPolicyParentNode)
    ((BackupPolicyParentNode)treeUserChild).removeAllChildren(tree);
    
   if(Debug.doDebug(DEBUG_LEVEL))
    debugPrintln(DEBUG_LEVEL,"removeAllChildren(CommonTree): removing "+treeUserChild);

   tree.remove(treeUserChild.getCommonTreeNode());
  }
 }

 /**
  * Returns null when this node has no tree node or the tree node has no children, which ends the
  * loop in removeAllChildren(CommonTree).
  */
 private CommonTreeUserObject getFirstTreeNodeChild()
 {
  CommonTreeUserObject userChild=null;

  // get tree node
  CommonTreeNode node=getCommonTreeNode();
  if(node!=null)
  {
   // get first child
   node=node.getFirstChild();
   if(node!=null)
    userChild=(CommonTreeUserObject)node.getUserObject();
  }
  
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"getFirstTreeNodeChild(): returning "+userChild);

  return userChild;
 }

 /**
  * Does nothing when this node was never attached to a tree.
  */
 void removeFromTree(CommonTree tree)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"removeFromTree(CommonTree)"); 
  // remove tree node
  CommonTreeNode node=getCommonTreeNode();
  if(node!=null)
  {
   // remove children, then self
   removeAllChildren(tree);

   if(Debug.doDebug(DEBUG_LEVEL))
    debugPrintln(DEBUG_LEVEL,"removeFromTree: removing tree node "+node);
   tree.remove(node);
  }
 }

 // used by display infrastructure

 // returns Enumeration over nodes to display at this node
 //   override to provide alternative display
 public Enumeration getDisplayNodes()
 {
  return children(getChildType());
 }

 // return string to use as title to display for this node
 public String getDisplayTitle()
 {
  // get name of this node
  String nodeName=toString();
  
  // get name of class of this node
  String nodeTypeName=getClassNode().toString();

  // format that into display title
  String[] fmtData={nodeTypeName,nodeName};
  return BackupPolicyObject.format(LocalizedString.TABLE_TITLE_FMT,fmtData);
 }

 // if true, duplicate entries in namespace underneath this node are allowed,
 //   false by default
 void setAllowDuplicates(boolean includeInvisibleNamespace)
 {
  this.allowDuplicates=includeInvisibleNamespace;
 }

 // add a child
 void add(BackupPolicyNode adoptNode)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"add(): adding "+adoptNode);

  // should add type checking here so that the only children that
  //   can be added are BackupPolicyNode(s)

  synchronized(childVector)
  {
   synchronized(nameHash)
   {
    // A name clash is only logged; the node is not added and the caller gets no sign of failure.
    if(nameHash.containsKey(adoptNode.toString()) && !allowDuplicates)
    {
     errorPrintln("add(): attempt to add node with name that already exists: "+adoptNode.toString());
    }
    else
    {
     childVector.addElement(adoptNode);
     nameHash.put(adoptNode.toString(),adoptNode);
    }
   }
  }
 }

 // insertBefore a child
 void insertBefore(BackupPolicyNode adoptNode, BackupPolicyNode beforeNode)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"insertBefore(): inserting "+adoptNode + 
                " before "+beforeNode);

  // should add type checking here so that the only children that
  //   can be added are BackupPolicyNode(s)

  synchronized(childVector)
  {
   synchronized(nameHash)
   {
    if(nameHash.containsKey(adoptNode.toString()) && !allowDuplicates)
    {
     errorPrintln("insert(): attempt to add node with name that already exists: "+adoptNode.toString());
    }
    else
    {
     // If beforeNode is not a child, indexOf gives -1 and insertElementAt throws
     // ArrayIndexOutOfBoundsException.
     childVector.insertElementAt(adoptNode, childVector.indexOf(beforeNode));
     nameHash.put(adoptNode.toString(),adoptNode);
    }
   }
  }
 }

 // remove a child
 void remove(BackupPolicyNode childNode)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"remove(): deleting "+childNode);

  synchronized(childVector)
  {
   synchronized(nameHash)
   {
    childVector.removeElement(childNode);
    // Removes only this exact node under its current name, so other children sharing the name stay
    // in the hash.
    nameHash.remove(childNode.toString(),childNode);
   }
  }
 }

 // get a convenient copy of the child Vector
 Vector getChildVector()
 {
  // A shallow copy, so callers can walk or change the list without touching childVector; the nodes
  // themselves are shared.
  return (Vector)childVector.clone();
 }

 // remove all children
 void removeAllChildren()
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"removeAllChildren(): deleting all children");

  synchronized(childVector)
  {
   synchronized(nameHash)
   {
    BackupPolicyNode child;
    // repeatedly remove the first child until none is left
    while(childVector.size()>0)
    {
     // Always index 0, because removeFromParent() is expected to take the child out of
     // childVector; if it ever did not, this loop would never end.
     child=(BackupPolicyNode)childVector.elementAt(0);
     // if container type, delete its children before deleting it
     if(child instanceof BackupPolicyParentNode)
      ((BackupPolicyParentNode)child).removeAllChildren();

     if(Debug.doDebug(DEBUG_LEVEL))
      debugPrintln(DEBUG_LEVEL,"removing "+child+" from "+this);

     child.removeFromParent();
    }
   }
  }
 }

 // get first child
 public BackupPolicyNode getFirstChild()
 {
  BackupPolicyNode child=null;
  
  if(hasChildren())
   child=(BackupPolicyNode)childVector.elementAt(0);

  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"getFirstChild(): returning "+child);

  return child;
 }

 // notification of the fact that a name of a child of this node has changed
 public void childNameChanged(BackupPolicyNode child, String oldName, String newName)
 {
  if(Debug.doDebug(DEBUG_LEVEL))
   debugPrintln(DEBUG_LEVEL,"childNameChanged("+child+", "+oldName+", "+newName+")");

  // Must be called with the name the child had when it was hashed, otherwise the hash keeps the
  // stale key and only an error is logged.
  if(nameHash.remove(oldName,child)!=null)
  {
   // remove of old name succeeded, add new name
   nameHash.put(newName,child);
  }
  else
  {   
   errorPrintln("childNameChanged(): child with old name "+oldName+" was not found");
  }
 }
 
 // true if this node has children, false if not
 public boolean hasChildren()
 {
  // Reads size without a lock, so the answer can be stale once another thread changes the
  // children.
  if(childVector.size()>0)
   return true;
  else
   return false;
 }
 
 // get enumeration over children
 public synchronized Enumeration children()
 {
  // A live enumeration over childVector; changing the children while it is walked can skip or
  // repeat elements.
  return childVector.elements();
 }

 // get an array of children
 public synchronized BackupPolicyNode[] getChildren()
 {
  // get heap storage for array of children
  BackupPolicyNode[] children=new BackupPolicyNode[childVector.size()];

  // fill children into array from our collection of them
  if(childVector.size()>0)
   childVector.copyInto(children);

  return children;
 }

 // find children with name
 public Enumeration findChildrenWithName(String name)
 {
  // following returns Vector
  return nameHash.get(name).elements();
 }

 // implementation

 // loads a class by name,
 //   doesn't require try block around the rest of the calling method
 // throws NoClassDefFoundError instead of ClassNotFoundException
 static Class classForName(String className)
 {
  try
  {
   // Turns the checked exception into an Error so callers need no try block.
   return Class.forName(className);
  }
  catch (ClassNotFoundException e)
  {
   throw new NoClassDefFoundError(e.getMessage());
  }  
 }
}
