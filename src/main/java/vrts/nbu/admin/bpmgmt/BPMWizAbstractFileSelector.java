/*
 * Contract for wizard parts that report selected files as absolute path strings.
 */
package vrts.nbu.admin.bpmgmt;

public interface BPMWizAbstractFileSelector {

    String[] getAbsolutePaths();

}
