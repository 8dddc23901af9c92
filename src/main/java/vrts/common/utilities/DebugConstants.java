package vrts.common.utilities;

public interface DebugConstants {

    /**
     * The default debugging mask to use
     */
    int         DEFAULT_DEBUG_MASK            = 0x200;

    /**
     * The common table debug mask
     */
    int         COMMON_TABLE_DEBUG_MASK       = 0x400;

    /**
     * Debug mask for persistence encoding and decoding
     */
    int         PERSISTENCE_DEBUG_MASK        = 0x0001;

    /**
     * Debug mask for timing output
     */
    int         TIMING_DEBUG_MASK             = 0x2000;

}
