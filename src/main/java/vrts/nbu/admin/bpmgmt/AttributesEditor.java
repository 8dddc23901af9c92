/*
 * Declares an editor that takes its values from an AttributesNode through setClassVariables and
 * exposes each policy attribute through its own getter, plus requestLastErrorFocus; it builds on
 * ClassVariableEditor.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * An interface for classes that edit information displayed as an AttributesNode
 *
 *
 */
public interface AttributesEditor extends ClassVariableEditor {
   void setClassVariables(AttributesNode attributesNode);
   void requestLastErrorFocus();
   
   // get attributes
   public int getClassType();
   public String getStorageUnit();
   public int getPriority();
   public int getMaxJobsPerClass();
   public String getKeywordPhrase();
   public boolean getActive();
   public boolean getCompression();
   public boolean getFollowNFS();
   public boolean getCrossMountPoints();
   public boolean getTrueImageRecovery();
   public boolean getTIRMoveDetection();
   public boolean getIFRFR();
   public boolean getEncryption();
   public boolean getBlockLevelIncr();
   public boolean getConcurrentDataStreams();
   public boolean getDisasterRecovery();
}
