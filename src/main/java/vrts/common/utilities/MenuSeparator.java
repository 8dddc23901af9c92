/*
 * Component standing for a menu separator, whose toString returns a fixed dashed text with no
 * per-instance state.
 */
package vrts.common.utilities;

import java.awt.Component;

public class MenuSeparator extends Component {
    
    private void debugPrint(String s) {
        System.out.println("MenuSeparator: " + s);
    }
    
    public String toString() {
        return "vrts.common.utilities.MenuSeparator="
               + "[----------------------]";
    }
}
