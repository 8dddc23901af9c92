package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Groups ClassTemplate objects by class type, then by template name.
 */
public class TemplatesList extends BackupPolicyObject
{
    /**
     * Indexed by class type, so only types 0 to 29 can be stored. A slot stays null until a
     * template of that type is read.
     */
    private Hashtable[] templates = new Hashtable[30];
    public static int DEBUG_LEVEL = 16;

    public TemplatesList(ListTemplatesCommand command)
    throws CommandOutputException
    {
        // Each command result fills one ClassTemplate.
        for(Enumeration enu = command.getResults(); enu.hasMoreElements(); ){
            CommandOutput output = (CommandOutput)enu.nextElement();
            ClassTemplate template = new ClassTemplate();
            command.processResults(output, template);
            if(Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                    "TemplatesList(): processing ClassTemplate: "+template);
            // A negative type or one of 30 and above lands in the catch below and is raised as a
            // CommandOutputException through the command. A template with a name already stored
            // for its type replaces the earlier one.
            int classType = template.getClassType();

            // the class type is used as an array index, so check legitimacy
            // of value derived from the class templates returned
            try {
                // if we have not yet stored any objects under this class type, then
                // create a new table indexed by the template name
                if(templates[classType] == null) {
                    templates[classType] = new Hashtable();
                } // end if first time
                // now there is definitely a hashtable for this class ID, so make sure
                // that later request indexed by the class ID can match what is going to
                // be found under this name
                templates[classType].put(template.getName(), template);
                if(Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "TemplatesList(): put template "
                        +template+" into hashtable at class type index "+classType);
            } // end try class type table index is not out of bounds
            catch (ArrayIndexOutOfBoundsException list_failure) {
                command.throwCommandOutputException(
                    "TemplatesList(): "
                    +"ArrayIndexOutOfBoundsException for class type "
                    +classType);
            } // end catch invalid class type
        }
        return;
    }


    /**
     * Allow access to the list of templates stored for the given class type.
     *
     * @return java.util.Enumeration
     *         list of supported templates for the given class type ID.
     * @param classType int
     *         integer ID of the nbu_class type
     */
    public Enumeration getTemplates(int classType)
    {
        Enumeration theList;
        try {
            // Catches both a null slot, for a type never read, and an index outside 0 to 29; both
            // give an empty enumeration.
            theList = templates[classType].elements();

        }
        // class type is either not stored or out of range,
        // in which case return an empty enumeration list
        // of objects.  If a client calls the new vector's
        // hasMoreElements(), the result will always be false
        catch(Exception e) {
            theList = new Vector().elements();
        }

        return theList;
    }


    /**
     * Find out if there is a file list stored for any of the templates for the
     * indicated class type.
     * @param classType the class type for which to query for stored templates
     * @return true if at least one template stored file list exists, false otherwise
     */
    public boolean fileTemplatesExist(int classType)
    {
        boolean filesExist = false;

        // Unlike getTemplates, an index outside 0 to 29 is not caught here and throws
        // ArrayIndexOutOfBoundsException.
        Hashtable templateTable = templates[classType];
        if(templateTable != null) {
            for(Enumeration e = templateTable.elements(); e.hasMoreElements(); ) {
                ClassTemplate template = (ClassTemplate)e.nextElement();
                // Stops at the first template with at least one file.
                if(template.getFileCount() > 0) {
                    filesExist = true;
                    break;
                } // end if template file list not empty
            } // end search through templates
        } // end if templates exist for the given classtype

        return filesExist;
    }


    /**
     * Code to return the file templates stored for a given template name in a
     * given class type ID.
     * @return Enumeration of the template's stored file lists
     * @param classType int
     *         the class type ID
     * @param name the template name
     */
    public Enumeration getFileTemplates(int classType, String name)
    {
        // This empty result is returned for an unknown type, an unknown name, or an index out of
        // range.
        Enumeration templateFileList = new Vector().elements();
        try {
            Hashtable templateTable = templates[classType];
            if(templateTable != null) {
                // we found templates of the given class type, but there may
                // not yet be any under the indicated name
                ClassTemplate template = (ClassTemplate)templateTable.get(name);
                if(template != null) {
                    // we found the template of interest, so now return
                    // the enumeration of stored file lists
                    templateFileList = template.getFiles();
                } // end if template exists under the given name
            } // end if templates ever stored for the given class type
        } // end try
        // else the class type is out of range
        catch(ArrayIndexOutOfBoundsException e) {}

        return templateFileList;
    }

}
