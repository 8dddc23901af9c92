/*
 * Exercises CommonTree, and the SwingTree behind it, mostly through its node API. A shared item
 * listener records each event as id:stateChange:nodeText, so one assert checks the whole order of
 * selection and expansion events. One test builds and edits top-level nodes and children; one
 * checks that a registered CommonTreeNodeLoader fills a node once, on expansion or, when lazy, on
 * selection; one puts the tree in a frame to check mouse forwarding, row bounds after a text
 * change and reloading.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;

/** The tree every app's left-hand pane is built on, driven through CommonTree. */
public class SwingTreeTest {

    private Frame frame;
    /**
     * Every item event from trees made by newTree, as id:stateChange:text; tests clear it between
     * steps.
     */
    private final List<String> events = new ArrayList<String>();

    @After
    public void dispose() {
        // frame is set only by show, so tests that never show a tree have nothing to dispose.
        if (frame != null)
            frame.dispose();
    }

    /**
     * Each tree gets the recording listener before any node is added, so its first events are
     * caught.
     */
    private CommonTree newTree() throws Exception {
        CommonTree tree = CommonTree.getInstance();
        tree.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                events.add(e.getID() + ":" + e.getStateChange() + ":" + ((CommonTreeNode) e.getItem()).getText());
            }
        });
        return tree;
    }

    private static CommonTreeNode node(String text) throws Exception {
        CommonTreeNode n = CommonTreeNode.getInstance();
        n.setText(text);
        return n;
    }

    /**
     * Joins the texts of a node and its following siblings with commas, such as top,a,b,end; gives
     * an empty string for null.
     */
    private static String children(CommonTreeNode first) {
        StringBuilder b = new StringBuilder();
        for (CommonTreeNode n = first; n != null; n = n.getNextSibling())
            b.append(b.length() == 0 ? "" : ",").append(n.getText());
        return b.toString();
    }

    /**
     * addNotify makes the frame displayable without showing it, so the JTree can report row
     * bounds; the second validate lays it out again once displayable.
     */
    private void show(CommonTree tree) {
        frame = new Frame();
        frame.add(tree);
        frame.setSize(300, 300);
        frame.validate();
        frame.addNotify();
        frame.validate();
    }

    /**
     * Depth-first search for the JTree inside the given container, or null.
     */
    private static JTree jTree(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTree)
                return (JTree) child;
            if (child instanceof Container) {
                JTree t = jTree((Container) child);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    @Test
    public void addsInsertsSelectsExpandsAndRemoves() throws Exception {
        CommonTree tree = newTree();
        CommonTreeNode a = node("a"), b = node("b");
        tree.add(a);
        tree.add(b);
        CommonTreeNode a2 = node("a2"), a1 = node("a1"), a3 = node("a3"), a0 = node("a0");
        // a2 goes under a; a1 goes before it and a3 after it; a0 becomes a's first child; top goes
        // before a at top level; end goes after the last of top's siblings. The asserts below
        // expect top,a,b,end and a0,a1,a2,a3.
        tree.add(a, a2);
        tree.insert(a1, a2, CommonTree.PREVIOUS);
        tree.insert(a3, a2, CommonTree.NEXT);
        tree.insert(a0, a, CommonTree.CHILD);
        CommonTreeNode top = node("top"), end = node("end");
        tree.insert(top, a, CommonTree.PREVIOUS);
        tree.insert(end, top, CommonTree.LAST);

        // top now comes before a, so getRoot gives the first top-level node.
        assertSame(top, tree.getRoot());
        assertEquals("top,a,b,end", children(tree.getRoot()));
        assertEquals("a0,a1,a2,a3", children(a.getFirstChild()));
        // Top-level nodes have no parent.
        assertNull(a.getParent());
        assertSame(a, a2.getParent());
        assertTrue(tree.exists(a3));

        tree.selectNode(a2);
        assertSame(a2, tree.getSelectedNode());
        assertSame(a2, tree.getSelectedObjects()[0]);
        assertTrue("selecting shows the node", tree.isExpanded(a));
        tree.selectNode(b);
        // Each 703 event here matches a change in whether a is expanded: state 1 when it opens and
        // 2 when it closes. The 701 events carry ItemEvent.SELECTED (1) or DESELECTED (2), and a2
        // is deselected before b is selected.
        assertEquals("[703:1:a, 701:1:a2, 701:2:a2, 701:1:b]", events.toString());

        events.clear();
        tree.collapseNode(a);
        assertFalse(tree.isExpanded(a));
        tree.toggleNode(a);
        assertTrue(tree.isExpanded(a));
        // collapseNode gives state 2 and toggleNode on the collapsed node expands it, with state
        // 1.
        assertEquals("[703:2:a, 703:1:a]", events.toString());

        events.clear();
        // Removing the selected node clears the selection and sends a DESELECTED event for it.
        tree.remove(b);
        assertFalse(tree.exists(b));
        assertNull(tree.getSelectedNode());
        assertEquals(0, tree.getSelectedObjects().length);
        assertEquals("[701:2:b]", events.toString());
        tree.remove(top);
        // Removing the first top-level node makes the next one, a, the root.
        assertEquals("a,end", children(tree.getRoot()));
    }

    @Test
    public void loadsChildrenOnceThroughTheRegisteredLoader() throws Exception {
        final CommonTree tree = newTree();
        final List<CommonTreeNode> loaded = new ArrayList<CommonTreeNode>();
        // The loader adds one child named after its parent plus /x and records each call, so the
        // list size counts its runs.
        CommonTreeNodeLoader loader = new CommonTreeNodeLoader() {
            public boolean loadChildren(CommonTree t, CommonTreeNode n) {
                assertSame(tree, t);
                loaded.add(n);
                try {
                    t.add(n, node(n.getText() + "/x"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return true;
            }
        };
        CommonTreeNode dir = node("dir");
        tree.add(dir);
        dir.registerChildNodeLoader(loader, tree);
        // A node with a loader counts as expandable before it has children, and registering alone
        // does not load.
        assertTrue(tree.isExpandable(dir));
        assertTrue(loaded.isEmpty());

        tree.expandNode(dir);
        assertEquals(1, loaded.size());
        assertTrue(tree.isExpanded(dir));
        assertEquals("dir/x", dir.getFirstChild().getText());
        tree.collapseNode(dir);
        tree.expandNode(dir);
        // Expanding again after a collapse does not call the loader a second time.
        assertEquals(1, loaded.size());

        // A lazily loading node loads when it is selected.
        CommonTreeNode lazy = node("lazy");
        tree.add(lazy);
        lazy.registerChildNodeLoader(loader, tree, true);
        tree.selectNode(lazy);
        // Selecting the lazy node alone ran the loader, taking the count from 1 to 2.
        assertEquals(2, loaded.size());
        assertEquals("lazy/x", lazy.getFirstChild().getText());
    }

    @Test
    public void showsChangedTextAndForwardsMouseEvents() throws Exception {
        CommonTree tree = newTree();
        tree.addTreeTitleBar("Title");
        CommonTreeNode n = node("n");
        tree.add(n);
        show(tree);
        JTree jtree = jTree(tree);
        Rectangle row = jtree.getRowBounds(0);
        // A point 2 pixels into row 0 and halfway down it, on node n.
        int x = row.x + 2, y = row.y + row.height / 2;

        final List<MouseEvent> raw = new ArrayList<MouseEvent>();
        final List<MouseEvent> forwarded = new ArrayList<MouseEvent>();
        tree.addRawMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { raw.add(e); }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { forwarded.add(e); }
        });
        // A press with click count 2 on the row; the test expects it to select n, send a 702
        // SELECTED event, and reach both the raw and the forwarded listener once.
        jtree.dispatchEvent(new MouseEvent(jtree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                                           x, y, 2, false, MouseEvent.BUTTON1));
        assertSame(n, tree.getSelectedNode());
        assertTrue(events.contains("702:1:n"));
        assertEquals(1, raw.size());
        assertEquals(1, forwarded.size());
        MouseEvent f = forwarded.get(0);
        // The forwarded copy has the tree as source and coordinates that getClosestNodeAtLocation
        // maps back to n.
        assertSame(tree, f.getSource());
        assertSame(n, tree.getClosestNodeAtLocation(f.getX(), f.getY()));

        // On a node, getBoundsForLocation gives that row's bounds; five rows below the only row it
        // gives null.
        Rectangle before = tree.getBoundsForLocation(raw.get(0));
        assertEquals(row, before);
        assertNull(tree.getBoundsForLocation(new MouseEvent(jtree, MouseEvent.MOUSE_PRESSED, 0, 0,
                                                            x, y + 5 * row.height, 1, false)));
        n.setText("a much longer text than before");
        ((SwingTree) tree).notifyNodeChanged(n);
        Rectangle after = tree.getBoundsForLocation(raw.get(0));
        assertNotNull(after);
        assertTrue(after.width > before.width);
        // A tree emptied and filled again (a reload) shows its new top-level node.
        tree.remove(n);
        // Removing the only top-level node leaves no rows, and adding one shows a row again.
        assertEquals(0, jtree.getRowCount());
        tree.add(node("reloaded"));
        assertEquals(1, jtree.getRowCount());
        try {
            // An x of -1 is expected to throw IndexOutOfBoundsException rather than return null.
            tree.getClosestNodeAtLocation(-1, 5);
            throw new AssertionError("a location outside the tree must throw");
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
