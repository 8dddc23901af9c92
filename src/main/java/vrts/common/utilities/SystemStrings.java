package vrts.common.utilities;

public class SystemStrings {

    private String os_name = "";
    private String os_arch = "";
    private String os_version = "";
    private String user = "";
    private String home_dir = "";
    private String java_version = "";
    private String java_class_version = "";
    private String java_vendor = "";
    private String java_vendor_url = "";
    private String java_home = "";
    private String java_classpath = "";
    private String fileSeparator = "";
    /**
     * -1 means the OS has not been classified yet. getOS() resolves it lazily through getPC().
     */
    private int m_intOS = -1; // not able to check yet

    /** System Types */
    public static final int OS_UNIX = 0;
    public static final int OS_WIN95 = 1;
    public static final int OS_WINNT = 2;
    public static final int OS_WINOS2 = 3;

    /**
     * Basic constructor.
     */
    public SystemStrings() {
	this(true); /* Do All */
    }

    /**
     * Constructor.
     *
     * @param   all True if we should do all, false if we should not.
     */
    public SystemStrings(boolean all) {
	// Each property falls back to "unknown" if it cannot be read. If all is false, the vendor URL,
	// home and classpath stay "" and user stays "".
	os_name = getProperty("os.name");
	os_arch = getProperty("os.arch");
	os_version = getProperty("os.version");
	fileSeparator = getProperty("file.separator");

	java_version = getProperty("java.version");
	java_class_version = getProperty("java.class.version");
	java_vendor = getProperty("java.vendor");

	if (all) {
	    java_vendor_url = getProperty("java.vendor.url");
	    java_home = getProperty("java.home");
	    java_classpath = getProperty("java.class.path");
	    try {
		user = System.getProperty("user.name");
	    } catch (java.lang.SecurityException sex) {
		user = "";
	    } catch (java.lang.RuntimeException rex) {
		user = "";
	    } catch (java.lang.Exception ex) {
		user = "";
	    }
	    // A missing or blank name, or "?", is normalised to "unknown", so getRootUser never
	    // compares against null.
	    if (user == null ||
		user.equals("") ||
		user.equals("?")) {
		user = "unknown";
	    }
	}
    }

    /**
     * Returns the value of the property, or "unknown" if it cannot be read.
     *
     * @param   name    Name of property.
     *
     * @return  Value of property, or "unknown".
     */
    String getProperty(String name) {
	return getProperty(name, "unknown");
    }

    /**
     * Returns the value of the property, or "def_val" if it cannot be read.
     *
     * @param   name    Name of property.
     * @param   def_val Default value to use if we cannot read the property.
     *
     * @return  Value of property.
     */
    String getProperty(String name, String def_val) {
	String get_field = "";

	try {
	    // If the property is unset, System.getProperty returns null, not def_val; the default
	    // applies only when reading throws.
	    get_field = System.getProperty(name);
	} catch (java.lang.SecurityException sex) {
	    System.out.println("SystemStrings:" + name + ":" + sex);
	    get_field = def_val;
	} catch (java.lang.RuntimeException rex) {
	    System.out.println("SystemStrings:" + name + ":" + rex);
	    get_field = def_val;
	} catch (java.lang.Exception ex) {
	    System.out.println("SystemStrings:" + name + ":" + ex);
	    get_field = def_val;
	}

	return get_field;
    }

    /**
     * Returns the file separator.
     *
     * @return  The file separator.
     */
    public String getFileSeparator() {
	return fileSeparator;
    }

    /**
     * Returns the user name.
     *
     * @return The user name.
     */
    public String getUser() {
        return user;
    }

    /**
     * Returns the home directory. Returns "" if it cannot be read.
     *
     * @return The home directory.
     */
    public String getHome() {
	String returnHome = "";

	try {
	    returnHome = System.getProperty("user.home");
	} catch (java.lang.SecurityException sex) {
	    System.out.println("SystemStrings:" + sex);
	    returnHome = "";
        } catch (java.lang.RuntimeException rex) {
	    System.out.println("SystemStrings:" + rex);
	    returnHome = "";
	} catch (java.lang.Exception ex) {
	    System.out.println("SystemStrings:" + ex);
	    returnHome = "";
	}

	return returnHome;
    }

    /**
     * Returns get os.
     *
     * @return The os.
     */
    public int getOS() {
	if (m_intOS == -1) { // not able to check yet
	    getPC();
	}
        return m_intOS;
    }

    /**
     * Returns true if valid operating system that runs PC's. Returns
     * false if assumed operating system is a unix os.
     * If true then os can be found using OS_WIN95, OS_WINNT, ...
     *
     * @return  true if valid operating system that runs PC's and not
     * a unix os.
     */
    public boolean getPC() {

	// Exact name matches first; any other name starting with "Windows" is classified as
	// OS_WINNT. Any other value, including "unknown", is classified as OS_UNIX.
	if (os_name.equals("Windows 95")) {
	    m_intOS = OS_WIN95;
	    return true;
	} else if (os_name.equals("Windows NT")) {
	    m_intOS = OS_WINNT;
	    return true;
	} else if (os_name.startsWith("Windows")) {
	    m_intOS = OS_WINNT;
	    return true;
	} else if (os_name.equals("OS/2")) {
	    m_intOS = OS_WINOS2;
	    return true;
	} else {
	    m_intOS = OS_UNIX;
	    return false;
	}
    }

    /**
     * Returns true if user is "root" if assumes unknown OS is Unix
     *
     * @return  true if user is "root" if assumes unknown OS is Unix.
     */
    public boolean getRootUser() {

	// Calls getPC(), which also refreshes m_intOS as a side effect.
	if (getPC()) {
	    if (user.equals("administrator") ||
		user.equals("Administrator")) {
		return true;
	    } else {
		return false;
	    }
	} else if (user.equals("root")) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Get System Information
     *
     * @return A pretty string describing the operating system
     */
    public String getSystemDetails() {
	StringBuffer buffer = new StringBuffer("");
	buffer.append("Architecture:" + os_arch);
	buffer.append(" Version:" + os_version);
	buffer.append(" Name:" + os_name);

	return buffer.toString();
    }

    /**
     * Get Java Vendor Details
     *
     * @return A pretty string describing the Java vendor details
     */
    public String getVendorDetails() {
	StringBuffer buffer = new StringBuffer("");
	buffer.append("Vendor:" + java_vendor);
	buffer.append(" Ver:" + java_version);
	buffer.append(" ClassVer:" + java_class_version);
	buffer.append(" URL:" + java_vendor_url);

	return buffer.toString();
    }

    /**
     * Get the Java setup info
     *
     * @return A pretty string describing the Java setup info
     */
    public String getJavaSetup() {
	StringBuffer buffer = new StringBuffer("");
	buffer.append("JavaHome:" + java_home);
	buffer.append(" ClassPath:" + java_classpath);

	return buffer.toString();
    }

    /**
     * Get the user information
     *
     * @return A pretty string describing the user
     */
    public String getUserSetup() {
	StringBuffer buffer = new StringBuffer("");
	// home_dir is never assigned in this class, so this always shows an empty home; getHome()
	// reads it separately.
	buffer.append("Home:" + home_dir);
	buffer.append(" User:" + user);

	return buffer.toString();
    }

    /**
     * Gets the java vendor.
     *
     * @return The java vendor.
     */
    public String getVendor() {
        return java_vendor;
    }

    /**
     * Gets the current directory.
     *
     * @return The current directory.
     */
    public String getCurrentDirectory() {
	String returndir = "";

	try {
	    returndir = System.getProperty("user.dir");
	} catch (java.lang.SecurityException sex) {
	    System.out.println("SystemStrings:"+ sex);
	    returndir = "";
	} catch (java.lang.RuntimeException rex) {
	    System.out.println("SystemStrings:"+ rex);
	    returndir = "";
	} catch (java.lang.Exception ex) {
	    System.out.println("SystemStrings:"+ ex);
	    returndir = "";
	}

	return returndir;

    }
}
