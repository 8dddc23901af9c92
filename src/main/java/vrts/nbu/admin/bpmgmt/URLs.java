/*
 * Collects icon image URLs as interface constants so toolbar and dialog code can share one set.
 * Most pair a large and a small variant per action. All values are fixed when the interface is
 * first initialized.
 */
package vrts.nbu.admin.bpmgmt;

import java.net.URL;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

/**
interface to provide centralized location for gif file locations
*/
interface URLs extends LocalizedString {

   URL NEWL_GIF                            = LocalizedConstants.URL_Gl_New;
   URL NEWS_GIF                            = LocalizedConstants.URL_Gs_New;

   URL INSERTL_GIF                         = LocalizedConstants.URL_Gl_InsertNew;
   URL INSERTS_GIF                         = LocalizedConstants.URL_Gs_InsertNew;

   URL DELETEL_GIF                         = LocalizedConstants.URL_Gl_Delete;
   URL DELETES_GIF                         = LocalizedConstants.URL_Gs_Delete;

   URL CHANGEL_GIF                         = LocalizedConstants.URL_Gl_Change;
   URL CHANGES_GIF                         = LocalizedConstants.URL_Gs_Change;

   URL COPYL_GIF                           = LocalizedConstants.URL_Gl_Copy;
   URL COPYS_GIF                           = LocalizedConstants.URL_Gs_Copy;

   /**
    * These come from vrts.LocalizedConstants, a different class from the imported
    * vrts.nbu.LocalizedConstants used above.
    */
   URL REFRESHL_GIF                        = vrts.LocalizedConstants.URL_GF_refreshl;
   URL REFRESHS_GIF                        = vrts.LocalizedConstants.URL_GF_refreshs;

   URL HELPL_GIF                           = LocalizedConstants.URL_Gl_Help;
   URL HELPS_GIF                           = LocalizedConstants.URL_Gs_Help;

   /**
    * Both master server names refer to the same URL.
    */
   URL MASTER_SERVER_GIF    = vrts.LocalizedConstants.URL_Gs_ChangeHost;
   URL MASTER_SERVERS_GIF = vrts.LocalizedConstants.URL_Gs_ChangeHost;

   URL APPEND_SERVERS_GIF = MOM.MOMAppendHostSmallURL;
   URL APPEND_SERVERL_GIF = MOM.MOMAppendHostLargeURL;
   /**
    * Resolved through Util.getURL from GIF_PATH_BPM_WIZARD, which is not declared here and so
    * comes from LocalizedString.
    */
   URL BPM_WIZARD_GIF = Util.getURL(GIF_PATH_BPM_WIZARD);
   URL INFOBUBBLE_GIF = vrts.LocalizedConstants.URL_GF_infobubble;
}
