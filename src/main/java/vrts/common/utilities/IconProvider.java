package vrts.common.utilities;

import javax.swing.Icon;

/**
 * A cell value that supplies its own icon, in a normal or a dimmed form.
 */
public interface IconProvider
{
    /**
     * Called with true when the cell should show its dimmed form.
     */
    Icon getIcon(boolean dimmed);
}
