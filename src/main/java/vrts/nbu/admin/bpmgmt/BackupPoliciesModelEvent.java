/*
 * Holds the parent, the nodes affected and an optional sibling for a change in the backup policy
 * data, with a readable toString.
 */
package vrts.nbu.admin.bpmgmt;

public class BackupPoliciesModelEvent {
  BackupPolicyParentNode parent;
  BackupPolicyNode[] nodes;
  BackupPolicyNode sibling;

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("BackupPoliciesModelEvent: parent = ");
    sb.append(parent);
    sb.append(", nodes = {");
    // A null nodes array prints as "{}", and entries are separated by "; ".
    if (nodes != null) {
      for (int i = 0; i < nodes.length; i++) {
	sb.append(nodes[i]);
	if ((i + 1) < nodes.length)
	  sb.append("; ");
      }
    }
    sb.append("}, sibling = ");
    sb.append(sibling);
    return sb.toString();
  } // toString
}
