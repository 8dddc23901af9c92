/*
 * A dialog that shows one AnimateImageButton in picture-only, unscaled mode, centered in a GridBag
 * panel. Showing the dialog centers it over its parent and starts the animation; hiding it stops
 * the animation.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Rectangle;

/**
* Dialog that displays an animated image.
*/
public class AnimationDialog extends SmartDialog {

    private AnimateImageButton animation;

    private static final int preferredWidth = 300;
    private static final int preferredHeight = 200;

    public AnimationDialog(Frame frame, String imageName, int numfrms, int buttonwidth, int buttonHeight) {
        this(frame, false, imageName, numfrms, buttonwidth, buttonHeight );
    }

    public AnimationDialog(Frame frame, boolean modal, String imageName, int numfrms, int buttonwidth, int buttonHeight) {
        super(frame, modal);
        setLayout(new BorderLayout());

        Panel centerPanel = new Panel();
        centerPanel.setLayout(new GridBagLayout());
        GridBagLayout gb = (GridBagLayout) centerPanel.getLayout();

        // Options 4|8 turn off 3D and focus drawing, disable the button and draw filmstrip frames
        // at natural size; the applet comes from AppContext.
        animation = new AnimateImageButton(AppContext.getApplet(), imageName, "",
        			buttonwidth, buttonHeight, numfrms, AnimateImageButton.AOIBOnPictureOnly | AnimateImageButton.AOIBNoScaling);

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.CENTER;
		gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(animation, gc);
        centerPanel.add(animation);

        add("Center", centerPanel);

        // The dialog has a fixed size of 300x200, which setVisible uses when centering.
        setSize(preferredWidth, preferredHeight);
    }
    /**
    * Shows or hides this Dialog, starting or stopping the animation.
    * When shown, we center ourselves with respect to the parent.
    */
    public void setVisible(boolean visible) {

        if (visible) {
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();

            // For example, a parent at (100,100) sized 800x600 places this 300x200 dialog at
            // (350,300).
            setLocation(bounds.x + (bounds.width - abounds.width)/2,
                        bounds.y + (bounds.height - abounds.height)/2);
		    animation.start();
	    } else
	        animation.stop();

        super.setVisible(visible);
    }

    /**
    * SmartDialog class method.
    */
    public boolean vetoParentClosing() {
        return true;
    }
}
