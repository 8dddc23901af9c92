/*
 * Callbacks MOMTree raises for a node selection and for its recognize, ignore, refresh and append
 * popup actions.
 */
package vrts.nbu;

import java.util.EventListener;

import vrts.common.utilities.CommonTreeNode;

public interface MOMTreeListener extends EventListener
{
    public void treeNodeSelected(CommonTreeNode id);
    public void refreshNode(CommonTreeNode id);
    public void appendNode();
    public void setNodeRecognition(CommonTreeNode id, boolean enabled);
}
