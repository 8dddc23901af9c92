package vrts.nbu.admin.amtr;

import java.awt.event.WindowAdapter;

// Window adapter without any overridden methods

class WindowWatcher extends WindowAdapter
{

}
