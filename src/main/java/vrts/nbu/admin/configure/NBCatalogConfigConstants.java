/*
 * Integer codes for backup frequency, media type, media slot and catalog backup state.
 */
package vrts.nbu.admin.configure;

public interface NBCatalogConfigConstants extends LocalizedStrings
{        
    public static final int BACKUP_NEVER = 0;
    public static final int BACKUP_AFTER_EACH = 1;
    public static final int BACKUP_AFTER_ANY = 2;

    public static final int MEDIA_NONE = 0;
    public static final int MEDIA_DISK = 1;
    public static final int MEDIA_MANAGER = 2;
    
    public static final int MEDIA1 = 0;
    public static final int MEDIA2 = 1;
    
    /**
     * Only the state codes use -1, which stands for an unknown state; the configured and
     * not-configured states are 0 and 1.
     */
    public static final int CATALOG_BU_STATE_UNKNOWN  = -1;
    public static final int CATALOG_BU_CONFIGURED	  = 0;
    public static final int CATALOG_BU_NOT_CONFIGURED = 1;
}
