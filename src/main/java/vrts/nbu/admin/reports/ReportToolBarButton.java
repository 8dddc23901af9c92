/*
 * Groups three image buttons (small, medium and large) into one toolbar tool, so that enabled and
 * pressed state match across all sizes. Two static New factories build the three buttons from
 * three image URLs with one shared listener. Report buttons get a ReportAction for their index,
 * plus a tooltip from the ReportManager. Other buttons take a tooltip and listener directly.
 */
package vrts.nbu.admin.reports;

import java.awt.event.ActionListener;
import java.net.URL;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonToolBarTool;

class ReportToolBarButton extends CommonToolBarTool
{
    public CommonImageButton small;
    public CommonImageButton medium;
    public CommonImageButton large;
    int m_DebugLevel;
    
    /**
     * Private, so instances come only from the New factories.
     */
    private ReportToolBarButton(final CommonImageButton small, final CommonImageButton medium, final CommonImageButton large) {
        super(small, medium, large);
        this.m_DebugLevel = 0;
        this.small = small;
        this.medium = medium;
        this.large = large;
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        this.small.setEnabled(enabled);
        this.medium.setEnabled(enabled);
        this.large.setEnabled(enabled);
    }
    
    /**
     * Reads only the small button, relying on setEnabled keeping all three in step.
     */
    @Override
    public boolean isEnabled() {
        return this.small.isEnabled();
    }
    
    public void setPressed(final boolean pressed) {
        this.small.setPressed(pressed);
        this.medium.setPressed(pressed);
        this.large.setPressed(pressed);
    }
    
    public static ReportToolBarButton New(final URL url, final URL url2, final URL url3, final ReportManager reportManager, final int n) {
        // One action is shared by all three sizes, so a click on any of them acts on the same
        // index n.
        final ReportAction reportAction = new ReportAction(reportManager, n);
        return new ReportToolBarButton(NewToolBarButton(reportManager.getMenuName(n), reportManager.getToolTip(n), url, reportManager, reportAction), NewToolBarButton(reportManager.getMenuName(n), reportManager.getToolTip(n), url2, reportManager, reportAction), NewToolBarButton(reportManager.getMenuName(n), reportManager.getToolTip(n), url3, reportManager, reportAction));
    }
    
    public static ReportToolBarButton New(final URL url, final URL url2, final URL url3, final String s, final ActionListener actionListener) {
        return new ReportToolBarButton(NewToolBarButton(url, s, actionListener), NewToolBarButton(url2, s, actionListener), NewToolBarButton(url3, s, actionListener));
    }
    
    private static CommonImageButton NewToolBarButton(final URL url, final String s, final ActionListener actionListener) {
        final CommonImageButton commonImageButton = new CommonImageButton(url);
        // The pressed image is the same URL as the normal one.
        commonImageButton.setPressedImage(url);
        commonImageButton.setToolTipText(s);
        commonImageButton.setAlignment(CommonImageButton.VERTICAL);
        // Text is hidden, so the description shows only as the tooltip.
        commonImageButton.setTextVisible(false);
        commonImageButton.addActionListener(actionListener);
        return commonImageButton;
    }
    
    private static CommonImageButton NewToolBarButton(final String s, final String s2, final URL url, final ReportManager reportManager, final ActionListener actionListener) {
        final CommonImageButton commonImageButton = new CommonImageButton(url);
        commonImageButton.setPressedImage(url);
        // Turning pressed on and then off leaves the button unpressed when it is returned.
        commonImageButton.setPressed(true);
        commonImageButton.setPressed(false);
        commonImageButton.setToolTipText(s2);
        commonImageButton.setAlignment(CommonImageButton.VERTICAL);
        commonImageButton.setTextVisible(false);
        commonImageButton.addActionListener(actionListener);
        return commonImageButton;
    }
    
    /**
     * Prints only when m_DebugLevel is above 8; the constructor sets it to 0.
     */
    void DEBUG(final String s) {
        if (this.m_DebugLevel > 8) {
            System.out.println(s);
        }
    }
}
