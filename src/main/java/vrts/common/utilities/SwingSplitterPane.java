/*
 * Adapts a Swing JSplitPane to the CommonSplitterPane interface; getPane() returns the JSplitPane
 * itself so callers can place it in their UI. The common split constants are converted to
 * JSplitPane orientations both ways, and the left/top and right/bottom setters and getters all act
 * on JSplitPane's two child slots.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSplitPane;

/**
 * Implements CommonSplitterPane using Swing's JSplitPane.
 **/
public class SwingSplitterPane extends CommonSplitterPane {
    JSplitPane splitPane;

    public SwingSplitterPane() {
        splitPane = new JSplitPane();
    }

    @Override
    public Container getPane() {
        return splitPane;
    }

    /** Set the type of splitting: 0 = horizontal split, 1 = vertical split. **/
    @Override
    public void setSplitType(int type) {
        // Any type other than TOP_BOTTOM_SPLIT, invalid values included, gives a side-by-side
        // split.
        int jsplittype = JSplitPane.HORIZONTAL_SPLIT;
        if (type == TOP_BOTTOM_SPLIT)
            jsplittype = JSplitPane.VERTICAL_SPLIT;
        splitPane.setOrientation(jsplittype);
    }

    /** Get the type of splitting: 0 = horizontal split, 1 = vertical split. **/
    @Override
    public int getSplitType() {
        int type = splitPane.getOrientation();
        // Any orientation other than VERTICAL_SPLIT reads back as LEFT_RIGHT_SPLIT.
        int commonSplitType = LEFT_RIGHT_SPLIT;
        if (type == JSplitPane.VERTICAL_SPLIT)
            commonSplitType = TOP_BOTTOM_SPLIT;
        return commonSplitType;
    }

    @Override
    public void setLeftComponent(Component comp) {
        splitPane.setLeftComponent(comp);
    }

    @Override
    public void setRightComponent(Component comp) {
        // JSplitPane's bottom and right slots are the same, so this sets the right component.
        splitPane.setBottomComponent(comp);
    }

    @Override
    public void setTopComponent(Component comp) {
        splitPane.setTopComponent(comp);
    }

    @Override
    public void setBottomComponent(Component comp) {
        splitPane.setBottomComponent(comp);
    }

    @Override
    public Component getLeftComponent() {
        return splitPane.getLeftComponent();
    }

    @Override
    public Component getRightComponent() {
        return splitPane.getRightComponent();
    }

    @Override
    public Component getTopComponent() {
        // JSplitPane's top and left slots are the same, so the top component is read as the left
        // one.
        return splitPane.getLeftComponent();
    }

    @Override
    public Component getBottomComponent() {
        return splitPane.getRightComponent();
    }

    @Override
    public boolean setContinuousLayoutMode(boolean mode) {
        splitPane.setContinuousLayout(mode);
        // Always reports success; JSplitPane gives no result for this call.
        return true;
    }

    @Override
    public boolean getContinuousLayoutMode() {
        return splitPane.isContinuousLayout();
    }

    @Override
    public int getDividerLocation() {
        return splitPane.getDividerLocation();
    }

    @Override
    public void setDividerLocation(int locn) {
        // JSplitPane treats this as a pixel position of the divider.
        splitPane.setDividerLocation(locn);
    }
}
