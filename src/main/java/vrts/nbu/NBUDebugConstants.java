package vrts.nbu;

/**
 * The file contains user level (as opposed to debug level) debug constants.
 * The lowest mask value is LOWEST_DEBUG_MASK.
 */

public interface NBUDebugConstants {
	/**
	 * Masks are bit flags, so each new mask should be the next power of two above 0x01 and can be
	 * ORed together.
	 */
	public  final  static  int LOWEST_DEBUG_MASK        = 0x01;


}
