package vrts.nbu.admin.amtr;

//----------------------------------------------------------------------
//   AmtrToolSizeException -- thrown if an attempt is made to set the
//                            size of tool bar buttons to an
//                            unsupported size.
//----------------------------------------------------------------------
class AmtrToolSizeException extends Exception
{
	/**
	 * Carries no message; the type alone signals an unsupported tool size.
	 */
	public AmtrToolSizeException(){
		super();
	}
}
