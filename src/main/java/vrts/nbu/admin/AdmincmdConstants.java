package vrts.nbu.admin;

/**
 * AdmincmdConstants is an interface whose only purpose is it contain string
 * constants use to launch applications.
 */
public interface AdmincmdConstants
{
	/**
	 * AC_CLIENT ="CLIENT" admincmd string used as a command line parameter
	  */
	static String AC_CLIENT = "CLIENT";

	/**
	 * AC_EXCLUDE ="EXCLUDE" admincmd string used as a command line parameter
	  */
	static String AC_EXCLUDE = "EXCLUDE";
    /**
     * AC_INCLUDE ="INCLUDE" admincmd string used as a command line parameter
     */
	static String AC_INCLUDE = "INCLUDE";

	/**
	 * AC_INFO ="INFO" admincmd string used as a command line parameter
	  */
	static String AC_INFO = "INFO";
	/**
	 * AC_BCMD ="BCMD" admincmd string used as a command line parameter
	  */
	static String AC_BCMD = "BCMD";
	/**
	 * AC_RCMD ="RCMD" admincmd string used as a command line parameter
	  */
	static String AC_RCMD = "RCMD";
	/**
	 * AC_RES ="RES" admincmd string used as a command line parameter
	  */
	static String AC_RES = "RES";
	/**
	 * AC_CLASS ="CLASS" admincmd string used as a command line parameter
	  */
	static String AC_CLASS = "CLASS";
	/**
	 * AC_NAMES ="NAMES" admincmd string used as a command line parameter
	  */
	static String AC_NAMES = "NAMES";
	/**
	 * AC_SCHED ="SCHED" admincmd string used as a command line parameter
	  */
	static String AC_SCHED = "SCHED";
	/**
	 * AC_SCHEDWIN ="SCHEDWIN" admincmd string used as a command line parameter
	  */
	static String AC_SCHEDWIN = "SCHEDWIN";
	/**
	 * AC_SCHEDRES ="SCHEDRES" admincmd string used as a command line parameter
	  */
	static String AC_SCHEDRES = "SCHEDRES";
	/**
	 * AC_IMAGE ="IMAGE" admincmd string used as a command line parameter
	  */
	static String AC_IMAGE = "IMAGE";
	/**
	 * AC_HISTO ="HISTO" admincmd string used as a command line parameter
	  */
	static String AC_HISTO = "HISTO";
	/**
	 * AC_FRAG ="FRAG" admincmd string used as a command line parameter
	  */
	static String AC_FRAG = "FRAG";
	/**
	 * AC_FILES ="FILES" admincmd string used as a command line parameter
	  */
	static String AC_FILES = "FILES";
	/**
	 * AC_SYNC ="SYNC" admincmd string used as a command line parameter
	  */
	static String AC_SYNC = "SYNC";
	/**
	 * AC_SYNCSERV ="SYNCSERV" admincmd string used as a command line parameter
	  */
	static String AC_SYNCSERV = "SYNCSERV";
	/**
	 * AC_POOL ="POOL" admincmd string used as a command line parameter
	  */
	static String AC_POOL = "POOL";
	/**
	 * AC_SCHEDPOOL ="SCHEDPOOL" admincmd string used as a command line parameter
	  */
	static String AC_SCHEDPOOL = "SCHEDPOOL";
	/**
	 * AC_KEY ="KEY" admincmd string used as a command line parameter
	  */
	static String AC_KEY = "KEY";
}
