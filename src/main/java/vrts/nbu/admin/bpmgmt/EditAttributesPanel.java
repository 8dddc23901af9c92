/*
 * Builds and runs a two-column AWT editor for the attributes of one policy class. On the left are
 * the class type, storage unit, volume pool, max jobs, priority and keyword controls; on the right
 * is a column of option checkboxes. setClassVariables stores an AttributesNode and passes its
 * ClassNode to the superclass, and classNodeChanged copies the node's values into the widgets.
 * When the user picks a class type, ClassConflictMediator may veto it. An accepted type updates
 * selectedClassType and fires SELECTED_CLASS_TYPE_CHANGED; propertyChange then routes it to
 * selectedClassTypeChanged, which re-derives the rule and every control. The public getters read
 * values back, using the rule's default when a control is disabled, and record which field failed
 * validation in lastErrorComponent.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.EtchedLine;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.OptionBoxListener;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.ClassTypeStrings;

public class EditAttributesPanel extends ClassVariableEditPanel
								implements AttributesEditor, LocalizedString {

/**
 * Level passed to Debug.doDebug to gate trace output. It is static and public, so one value
 * governs every instance and the nested classes.
 */
static public int DEBUG_LEVEL = 8;

/**
 * Created once in the constructor and consulted on every class-type pick to accept or refuse the
 * change.
 */
private ClassConflictMediator classConflictMediator;

/**
 * A single space stands for "no volume pool" in the option box. getVolumePool trims it, so it
 * reads back as null.
 */
private static final String BLANK_STRING = " ";

/**
 * Property name fired by setSelectedClassType and matched in propertyChange to trigger
 * selectedClassTypeChanged.
 */
public static final String SELECTED_CLASS_TYPE_CHANGED =
												"selectedClassType";

/**
 * Node being edited, or null after reset. classNodeChanged, getVolumePool and setTIRMoveDetection
 * read it.
 */
private AttributesNode attributesNode;

/**
 * Last accepted class type; -1 means none. Used to restore the option box after a veto, and as the
 * argument to the int setters, which disable their checkbox for negative values.
 */
private int selectedClassType = -1;
/**
 * Volume pool held while the pool controls are disabled. setEnabledVolumePool shows it again when
 * they are re-enabled.
 */
private String saveVolumePool;

/**
 * Field to focus after a validation error. getPriority and getMaxJobsValue set it, and
 * requestLastErrorFocus consumes it once.
 */
private Component lastErrorComponent;
/**
 * One listener instance, created with the panel, caps the keyword phrase length.
 */
private KeywordKeyListener keywordKeyListener = new KeywordKeyListener(this);
/**
 * Priority ceiling used when no rule is loaded. NumberField also starts with it as its maximum.
 */
static final int PRIORITY_MAX_DEFAULT = 99999;
/**
 * Max-jobs ceiling used by MaxJobsLimiter.setMaximum when no rule is loaded.
 */
static final int MAX_JOBS_PER_CLIENT_MAX_DEFAULT = 999;

Panel leftPanel;
CommonBorderPanel leftBorderPanel;
Label classTypeLabel;
OptionBox classTypeOptionBox;
Label classStorageUnitLabel;
OptionBox classStorageUnitOptionBox;
Label classVolumePoolLabel;
OptionBox classVolumePoolOptionBox;
/**
 * Checkbox and number field pair that occupies left-panel row 6.
 */
MaxJobsLimiter maxJobsLimiter;
Label jobPriorityLabel;
/**
 * Numeric field whose maximum follows rule.priorityMax; disabling it clears its text.
 */
NumberField jobPriorityField;
WordWrapLabel jobPriorityMsg;
Panel jobPriorityMsgPanel;
Label keywordPhraseLabel;
TextField keywordPhraseField;

Panel rightPanel;
CommonBorderPanel rightBorderPanel;
Panel innerRightPanel;
/**
 * Row counter for the right-hand checkboxes. Each row field below copies it and then advances it.
 */
int rightPanelY;
Checkbox activeCheckbox;
/**
 * Field initializers run in declaration order, so activeY is 0, followNFSY 1, crossMountPointsY 2,
 * and so on. A new row must be declared in place to get the right position.
 */
int activeY = rightPanelY++;
Checkbox followNFSCheckbox;
int followNFSY = rightPanelY++;
Checkbox crossMountPointsCheckbox;
int crossMountPointsY = rightPanelY++;
Checkbox tirCheckbox;
int tirY = rightPanelY++;
Checkbox tirMoveDetectionCheckbox;
int tirMoveDetectionY = rightPanelY++;
Checkbox compressionCheckbox;
int compressionY = rightPanelY++;
Checkbox encryptionCheckbox;
int encryptionY = rightPanelY++;
Checkbox ifrfrCheckbox;
int ifrfrY = rightPanelY++;
Checkbox disasterRecoveryCheckbox;
int disasterRecoveryY = rightPanelY++;
EtchedLine divider;
int dividerY = rightPanelY++;
Checkbox blockLevelIncrCheckbox;
int blockLevelIncrY = rightPanelY++;
Checkbox concurrentDSCheckbox;
/**
 * The last row takes the counter without advancing it: concurrentDSY is 11, after dividerY at 9
 * and blockLevelIncrY at 10.
 */
int concurrentDSY = rightPanelY;

/**
 * Lays out every widget first and attaches the listeners only at the end, so no listener fires
 * against a half-built panel.
 */
public EditAttributesPanel(VolumePoolListProvider volumePoolListProvider) {
    super(volumePoolListProvider);
	// The mediator receives this panel at construction time.
	classConflictMediator = new ClassConflictMediator(this);
    // A 1-by-2 GridLayout gives the left and right columns equal widths.
    setLayout(new GridLayout(1, 2, 0, 0));

	leftPanel = new Panel();
    leftPanel.setLayout(new GridBagLayout());
    add(leftPanel);

	leftBorderPanel = new CommonBorderPanel();
	leftBorderPanel.setLayout(new GridBagLayout());
	GridBagConstraints leftBorderPanelConstraints = new GridBagConstraints();
	leftBorderPanelConstraints.gridx = 0;
	leftBorderPanelConstraints.gridy = 0;
	leftBorderPanelConstraints.gridwidth = 1;
	leftBorderPanelConstraints.weightx = 1.0;
	leftBorderPanelConstraints.weighty = 1.0;
	leftBorderPanelConstraints.anchor = GridBagConstraints.CENTER;
	leftBorderPanelConstraints.fill = GridBagConstraints.BOTH;
	// The top inset of 20 and the unequal side insets of 10 and 5 leave a gap from the right
	// column's mirrored 5 and 10.
	leftBorderPanelConstraints.insets = new Insets(20, 10, 0, 5);
	((GridBagLayout) leftPanel.
						getLayout()).setConstraints(leftBorderPanel,
													leftBorderPanelConstraints);
	leftPanel.add(leftBorderPanel);
	
	// The left column alternates label and control rows: gridy 0 to 5 hold the three labelled
	// option boxes, then come max jobs at 6, priority at 7 and 8, and keyword at 9 and 10.
	classTypeLabel = new Label(CLASS_TYPE_LABEL);
	GridBagConstraints classTypeLabelConstraints = new GridBagConstraints();
	classTypeLabelConstraints.gridx = 0;
	classTypeLabelConstraints.gridy = 0;
	classTypeLabelConstraints.gridwidth = 3;
	classTypeLabelConstraints.weightx = 3.0;
	classTypeLabelConstraints.weighty = 1.0;
	classTypeLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
	classTypeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	classTypeLabelConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.
								getLayout()).setConstraints(classTypeLabel,
															classTypeLabelConstraints);
	leftBorderPanel.add(classTypeLabel);

	classTypeOptionBox = new OptionBox();
	// Class type and storage unit are both set non-editable; only the volume pool box below is set
	// editable.
	classTypeOptionBox.setEditable(false);
	classTypeOptionBox.setDialogLabel(CLASS_TYPE_LABEL);
	GridBagConstraints classTypeOptionBoxConstraints = new GridBagConstraints();
	classTypeOptionBoxConstraints.gridx = 0;
	classTypeOptionBoxConstraints.gridy = 1;
	classTypeOptionBoxConstraints.gridwidth = 3;
	classTypeOptionBoxConstraints.weightx = 3.0;
	classTypeOptionBoxConstraints.weighty = 1.0;
	classTypeOptionBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
	classTypeOptionBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
	classTypeOptionBoxConstraints.insets = new Insets(0, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(classTypeOptionBox,
																classTypeOptionBoxConstraints);
	leftBorderPanel.add(classTypeOptionBox);

	classStorageUnitLabel = new Label(CLASS_STORAGE_UNIT_LABEL);
	GridBagConstraints classStorageUnitLabelConstraints = new GridBagConstraints();
	classStorageUnitLabelConstraints.gridx = 0;
	classStorageUnitLabelConstraints.gridy = 2;
	classStorageUnitLabelConstraints.gridwidth = 3;
	classStorageUnitLabelConstraints.weightx = 3.0;
	classStorageUnitLabelConstraints.weighty = 1.0;
	classStorageUnitLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
	classStorageUnitLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	classStorageUnitLabelConstraints.insets = new Insets(3, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(classStorageUnitLabel,
																classStorageUnitLabelConstraints);
	leftBorderPanel.add(classStorageUnitLabel);

	classStorageUnitOptionBox = new OptionBox();
	classStorageUnitOptionBox.setEditable(false);
	classStorageUnitOptionBox.setDialogLabel(CLASS_STORAGE_UNIT_LABEL);
	GridBagConstraints classStorageUnitOptionBoxConstraints = new GridBagConstraints();
	classStorageUnitOptionBoxConstraints.gridx = 0;
	classStorageUnitOptionBoxConstraints.gridy = 3;
	classStorageUnitOptionBoxConstraints.gridwidth = 3;
	classStorageUnitOptionBoxConstraints.weightx = 3.0;
	classStorageUnitOptionBoxConstraints.weighty = 1.0;
	classStorageUnitOptionBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
	classStorageUnitOptionBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
	classStorageUnitOptionBoxConstraints.insets = new Insets(0, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).
						setConstraints(classStorageUnitOptionBox,
									classStorageUnitOptionBoxConstraints);
	leftBorderPanel.add(classStorageUnitOptionBox);
	
	classVolumePoolLabel = new Label(CLASS_VOLUME_POOL_LABEL);
	GridBagConstraints classVolumePoolLabelConstraints = new GridBagConstraints();
	classVolumePoolLabelConstraints.gridx = 0;
	classVolumePoolLabelConstraints.gridy = 4;
	classVolumePoolLabelConstraints.gridwidth = 3;
	classVolumePoolLabelConstraints.weightx = 3.0;
	classVolumePoolLabelConstraints.weighty = 1.0;
	classVolumePoolLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
	classVolumePoolLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	classVolumePoolLabelConstraints.insets = new Insets(3, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(classVolumePoolLabel,
															classVolumePoolLabelConstraints);
	leftBorderPanel.add(classVolumePoolLabel);
	
	classVolumePoolOptionBox = new OptionBox();
	// The volume pool box is the only one of the three set editable.
	classVolumePoolOptionBox.setEditable(true);
	classVolumePoolOptionBox.setDialogLabel(CLASS_VOLUME_POOL_LABEL);
	GridBagConstraints classVolumePoolOptionBoxConstraints = new GridBagConstraints();
	classVolumePoolOptionBoxConstraints.gridx = 0;
	classVolumePoolOptionBoxConstraints.gridy = 5;
	classVolumePoolOptionBoxConstraints.gridwidth = 3;
	classVolumePoolOptionBoxConstraints.weightx = 3.0;
	classVolumePoolOptionBoxConstraints.weighty = 1.0;
	classVolumePoolOptionBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
	classVolumePoolOptionBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
	classVolumePoolOptionBoxConstraints.insets = new Insets(0, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(classVolumePoolOptionBox,
															classVolumePoolOptionBoxConstraints);
	leftBorderPanel.add(classVolumePoolOptionBox);

	// The limiter is a panel of its own, added as a single three-column cell.
	maxJobsLimiter = new MaxJobsLimiter(this);

	GridBagConstraints maxJobsLimiterConstraints = new GridBagConstraints();
	maxJobsLimiterConstraints.gridx = 0;
	maxJobsLimiterConstraints.gridy = 6;
	maxJobsLimiterConstraints.gridwidth = 3;
	maxJobsLimiterConstraints.weightx = 3.0;
	maxJobsLimiterConstraints.weighty = 1.0;
	maxJobsLimiterConstraints.anchor = GridBagConstraints.NORTHWEST;
	maxJobsLimiterConstraints.fill = GridBagConstraints.HORIZONTAL;
	maxJobsLimiterConstraints.insets = new Insets(3, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).
						setConstraints(maxJobsLimiter,
									maxJobsLimiterConstraints);
	leftBorderPanel.add(maxJobsLimiter);
	
	// Unlike the other labels, this one keeps the default gridwidth of 1.
	jobPriorityLabel = new Label(JOB_PRIORITY_LABEL);
	GridBagConstraints jobPriorityLabelConstraints = new GridBagConstraints();
	jobPriorityLabelConstraints.gridx = 0;
	jobPriorityLabelConstraints.gridy = 7;
	jobPriorityLabelConstraints.weightx = 3.0;
	jobPriorityLabelConstraints.weighty = 1.0;
	jobPriorityLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
	jobPriorityLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	jobPriorityLabelConstraints.insets = new Insets(3, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(jobPriorityLabel,
															jobPriorityLabelConstraints);
	leftBorderPanel.add(jobPriorityLabel);
	
	// The owner reference is used only for debug printing. allowNumericOnly is called again here,
	// although the NumberField constructor already calls it.
	jobPriorityField = new NumberField(this);
	jobPriorityField.setColumns(5);
	jobPriorityField.allowNumericOnly(true);
	GridBagConstraints jobPriorityFieldConstraints = new GridBagConstraints();
	jobPriorityFieldConstraints.gridx = 0;
	jobPriorityFieldConstraints.gridy = 8;
	jobPriorityFieldConstraints.weightx = 1.0;
	jobPriorityFieldConstraints.weighty = 0.0;
	// ipadx 35 widens the five-column field, and fill NONE keeps it from stretching to the column
	// width.
	jobPriorityFieldConstraints.ipadx = 35;
	jobPriorityFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
	jobPriorityFieldConstraints.fill = GridBagConstraints.NONE;
	jobPriorityFieldConstraints.insets = new Insets(0, 5, 0, 0);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(jobPriorityField,
															jobPriorityFieldConstraints);
	leftBorderPanel.add(jobPriorityField);

	// The message sits beside the priority field in column 1 of row 8. Its weightx of 10 gives it
	// most of the spare width.
	jobPriorityMsg = new WordWrapLabel(JOB_PRIORITY_MSG);
	jobPriorityMsg.setSize(100, 1);
	jobPriorityMsgPanel = new Panel();
	jobPriorityMsgPanel.setLayout(new BorderLayout());
	jobPriorityMsgPanel.add(BorderLayout.CENTER, jobPriorityMsg);
	GridBagConstraints jobPriorityMsgPanelConstraints = new GridBagConstraints();
	jobPriorityMsgPanelConstraints.gridx = 1;
	jobPriorityMsgPanelConstraints.gridy = 8;
	jobPriorityMsgPanelConstraints.weightx = 10.0;
	jobPriorityMsgPanelConstraints.weighty = 0.0;
	jobPriorityMsgPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
	jobPriorityMsgPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
	jobPriorityMsgPanelConstraints.insets = new Insets(0, 3, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(jobPriorityMsgPanel,
															jobPriorityMsgPanelConstraints);
	leftBorderPanel.add(jobPriorityMsgPanel);
	
	keywordPhraseLabel = new Label(KEYWORD_PHRASE_LABEL);
	GridBagConstraints keywordPhraseLabelConstraints = new GridBagConstraints();
	keywordPhraseLabelConstraints.gridx = 0;
	keywordPhraseLabelConstraints.gridy = 9;
	keywordPhraseLabelConstraints.gridwidth = 3;
	keywordPhraseLabelConstraints.weightx = 1.0;
	keywordPhraseLabelConstraints.weighty = 1.0;
	keywordPhraseLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
	keywordPhraseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	keywordPhraseLabelConstraints.insets = new Insets(3, 5, 0, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(keywordPhraseLabel,
															keywordPhraseLabelConstraints);
	leftBorderPanel.add(keywordPhraseLabel);
	
	keywordPhraseField = new TextField();
	GridBagConstraints keywordPhraseFieldConstraints = new GridBagConstraints();
	keywordPhraseFieldConstraints.gridx = 0;
	keywordPhraseFieldConstraints.gridy = 10;
	keywordPhraseFieldConstraints.gridwidth = 3;
	keywordPhraseFieldConstraints.weightx = 1.0;
	keywordPhraseFieldConstraints.weighty = 1.0;
	keywordPhraseFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
	keywordPhraseFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
	// The bottom inset of 8 is the last row's spacing inside the left border panel.
	keywordPhraseFieldConstraints.insets = new Insets(0, 5, 8, 5);
	((GridBagLayout) leftBorderPanel.getLayout()).setConstraints(keywordPhraseField,
															keywordPhraseFieldConstraints);
	leftBorderPanel.add(keywordPhraseField);

	rightPanel = new Panel();
    rightPanel.setLayout(new GridBagLayout());
    add(rightPanel);

	rightBorderPanel = new CommonBorderPanel();
	// BorderLayout places the inner panel at NORTH, so the checkboxes stay packed at the top
	// rather than spread over the column height.
	rightBorderPanel.setLayout(new BorderLayout(0, 0));
	GridBagConstraints rightBorderPanelConstraints = new GridBagConstraints();
	rightBorderPanelConstraints.gridx = 0;
	rightBorderPanelConstraints.gridy = 0;
	rightBorderPanelConstraints.gridwidth = 1;
	rightBorderPanelConstraints.weightx = 1.0;
	rightBorderPanelConstraints.weighty = 1.0;
	rightBorderPanelConstraints.anchor = GridBagConstraints.CENTER;
	rightBorderPanelConstraints.fill = GridBagConstraints.BOTH;
	rightBorderPanelConstraints.insets = new Insets(20, 5, 0, 10);
	((GridBagLayout) rightPanel.
					getLayout()).setConstraints(rightBorderPanel,
												rightBorderPanelConstraints);
	rightPanel.add(rightBorderPanel);

	innerRightPanel = new Panel();
    innerRightPanel.setLayout(new GridBagLayout());
	rightBorderPanel.add(BorderLayout.NORTH, innerRightPanel);
	
	activeCheckbox = new Checkbox(ACTIVE_LABEL);
	GridBagConstraints activeCheckboxConstraints = new GridBagConstraints();
	activeCheckboxConstraints.gridx = 0;
	activeCheckboxConstraints.gridy = activeY;
	activeCheckboxConstraints.weightx = 1.0;
	activeCheckboxConstraints.weighty = 1.0;
	activeCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	activeCheckboxConstraints.fill = GridBagConstraints.NONE;
	activeCheckboxConstraints.insets = new Insets(10, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(activeCheckbox,
												activeCheckboxConstraints);
	innerRightPanel.add(activeCheckbox);
	
	followNFSCheckbox = new Checkbox(FOLLOW_NFS_LABEL);
	GridBagConstraints followNFSCheckboxConstraints = new GridBagConstraints();
	followNFSCheckboxConstraints.gridx = 0;
	followNFSCheckboxConstraints.gridy = followNFSY;
	followNFSCheckboxConstraints.weightx = 1.0;
	followNFSCheckboxConstraints.weighty = 1.0;
	followNFSCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	followNFSCheckboxConstraints.fill = GridBagConstraints.NONE;
	followNFSCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(followNFSCheckbox,
															followNFSCheckboxConstraints);
	innerRightPanel.add(followNFSCheckbox);
	
	crossMountPointsCheckbox = new Checkbox(CROSS_MOUNT_POINTS_LABEL);
	GridBagConstraints crossMountPointsCheckboxConstraints = new GridBagConstraints();
	crossMountPointsCheckboxConstraints.gridx = 0;
	crossMountPointsCheckboxConstraints.gridy = crossMountPointsY;
	crossMountPointsCheckboxConstraints.weightx = 1.0;
	crossMountPointsCheckboxConstraints.weighty = 1.0;
	crossMountPointsCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	crossMountPointsCheckboxConstraints.fill = GridBagConstraints.NONE;
	crossMountPointsCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(crossMountPointsCheckbox,
														crossMountPointsCheckboxConstraints);
	innerRightPanel.add(crossMountPointsCheckbox);
	
	tirCheckbox = new Checkbox(TIR_LABEL);
	GridBagConstraints tirCheckboxConstraints = new GridBagConstraints();
	tirCheckboxConstraints.gridx = 0;
	tirCheckboxConstraints.gridy = tirY;
	tirCheckboxConstraints.weightx = 1.0;
	tirCheckboxConstraints.weighty = 1.0;
	tirCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	tirCheckboxConstraints.fill = GridBagConstraints.NONE;
	tirCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(tirCheckbox,
												tirCheckboxConstraints);
	innerRightPanel.add(tirCheckbox);

	tirMoveDetectionCheckbox = new Checkbox(TIR_MOVE_DETECTION_LABEL);
	GridBagConstraints tirMoveDetectionCheckboxConstraints = new GridBagConstraints();
	tirMoveDetectionCheckboxConstraints.gridx = 0;
	tirMoveDetectionCheckboxConstraints.gridy = tirMoveDetectionY;
	tirMoveDetectionCheckboxConstraints.weightx = 1.0;
	tirMoveDetectionCheckboxConstraints.weighty = 1.0;
	tirMoveDetectionCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	tirMoveDetectionCheckboxConstraints.fill = GridBagConstraints.NONE;
	// A left inset of 25, against 5 for the others, indents move detection under the TIR checkbox
	// it depends on.
	tirMoveDetectionCheckboxConstraints.insets = new Insets(0, 25, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(tirMoveDetectionCheckbox,
												tirMoveDetectionCheckboxConstraints);
	innerRightPanel.add(tirMoveDetectionCheckbox);

	compressionCheckbox = new Checkbox(COMPRESSION_LABEL);
	GridBagConstraints compressionCheckboxConstraints = new GridBagConstraints();
	compressionCheckboxConstraints.gridx = 0;
	compressionCheckboxConstraints.gridy = compressionY;
	compressionCheckboxConstraints.weightx = 1.0;
	compressionCheckboxConstraints.weighty = 1.0;
	compressionCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	compressionCheckboxConstraints.fill = GridBagConstraints.NONE;
	compressionCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(compressionCheckbox,
														compressionCheckboxConstraints);
	innerRightPanel.add(compressionCheckbox);

	encryptionCheckbox = new Checkbox(ENCRYPTION_LABEL);
	GridBagConstraints encryptionCheckboxConstraints = new GridBagConstraints();
	encryptionCheckboxConstraints.gridx = 0;
	encryptionCheckboxConstraints.gridy = encryptionY;
	encryptionCheckboxConstraints.weightx = 1.0;
	encryptionCheckboxConstraints.weighty = 1.0;
	encryptionCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	encryptionCheckboxConstraints.fill = GridBagConstraints.NONE;
	encryptionCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(encryptionCheckbox,
														encryptionCheckboxConstraints);
	innerRightPanel.add(encryptionCheckbox);

	ifrfrCheckbox = new Checkbox(IFRFR_LABEL);
	GridBagConstraints ifrfrCheckboxConstraints = new GridBagConstraints();
	ifrfrCheckboxConstraints.gridx = 0;
	ifrfrCheckboxConstraints.gridy = ifrfrY;
	ifrfrCheckboxConstraints.weightx = 1.0;
	ifrfrCheckboxConstraints.weighty = 1.0;
	ifrfrCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	ifrfrCheckboxConstraints.fill = GridBagConstraints.NONE;
	ifrfrCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(ifrfrCheckbox,
														ifrfrCheckboxConstraints);
	innerRightPanel.add(ifrfrCheckbox);

	disasterRecoveryCheckbox = new Checkbox(DISASTER_RECOVERY_LABEL);
	GridBagConstraints disasterRecoveryCheckboxConstraints = new GridBagConstraints();
	disasterRecoveryCheckboxConstraints.gridx = 0;
	disasterRecoveryCheckboxConstraints.gridy = disasterRecoveryY;
	disasterRecoveryCheckboxConstraints.weightx = 1.0;
	disasterRecoveryCheckboxConstraints.weighty = 1.0;
	disasterRecoveryCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	disasterRecoveryCheckboxConstraints.fill = GridBagConstraints.NONE;
	disasterRecoveryCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(disasterRecoveryCheckbox,
															disasterRecoveryCheckboxConstraints);
	innerRightPanel.add(disasterRecoveryCheckbox);
	
	// The divider separates the last two checkboxes, which the toggle listeners below keep from
	// both being checked by clicks.
	divider = new EtchedLine(0, 0, true);
	GridBagConstraints dividerConstraints = new GridBagConstraints();
	dividerConstraints.gridx = 0;
	dividerConstraints.gridy = dividerY;
	dividerConstraints.weightx = 1.0;
	dividerConstraints.weighty = 1.0;
	dividerConstraints.anchor = GridBagConstraints.NORTHWEST;
	dividerConstraints.fill = GridBagConstraints.HORIZONTAL;
	dividerConstraints.insets = new Insets(8, 10, 0, 10);
	((GridBagLayout) innerRightPanel.getLayout()).
												setConstraints(divider,
															dividerConstraints);
	innerRightPanel.add(divider);

	blockLevelIncrCheckbox = new Checkbox(BLOCK_INCR_LABEL);
	GridBagConstraints blockLevelIncrCheckboxConstraints = new GridBagConstraints();
	blockLevelIncrCheckboxConstraints.gridx = 0;
	blockLevelIncrCheckboxConstraints.gridy = blockLevelIncrY;
	blockLevelIncrCheckboxConstraints.weightx = 1.0;
	blockLevelIncrCheckboxConstraints.weighty = 1.0;
	blockLevelIncrCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	blockLevelIncrCheckboxConstraints.fill = GridBagConstraints.NONE;
	blockLevelIncrCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(blockLevelIncrCheckbox,
														blockLevelIncrCheckboxConstraints);
	innerRightPanel.add(blockLevelIncrCheckbox);

	concurrentDSCheckbox = new Checkbox(CONCURRENT_DS_LABEL);
	GridBagConstraints concurrentDSCheckboxConstraints = new GridBagConstraints();
	concurrentDSCheckboxConstraints.gridx = 0;
	concurrentDSCheckboxConstraints.gridy = concurrentDSY;
	concurrentDSCheckboxConstraints.weightx = 1.0;
	concurrentDSCheckboxConstraints.weighty = 1.0;
	concurrentDSCheckboxConstraints.anchor = GridBagConstraints.NORTHWEST;
	concurrentDSCheckboxConstraints.fill = GridBagConstraints.NONE;
	concurrentDSCheckboxConstraints.insets = new Insets(8, 5, 0, 5);
	((GridBagLayout) innerRightPanel.getLayout()).
											setConstraints(concurrentDSCheckbox,
														concurrentDSCheckboxConstraints);
	innerRightPanel.add(concurrentDSCheckbox);
	
    // Only SELECTED events are handled, so the DESELECTED event that accompanies each change does
    // not start a second mediator check.
    classTypeOptionBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
				processClassTypeSelection();
			}
        }
    });

    classStorageUnitOptionBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
				// Passes the superclass null for the "any available" entry, because getStorageUnit
				// maps that item to null.
				setSelectedStorageUnit(getStorageUnit());
			}
        }
    });
	
    // Each time the volume pool box is used, its list is rebuilt through initializeVolumePoolList.
    classVolumePoolOptionBox.addOptionBoxListener(new OptionBoxListener() {
        public void onSelect(OptionBox source) {
			initializeVolumePoolList();
        }
    });

    // Runs on every check and uncheck of TIR and recomputes move detection from the current node
    // and rule.
    tirCheckbox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
			setTIRMoveDetection(attributesNode);
        }
    });

	// Block-level incremental and concurrent data streams exclude each other when clicked.
	addToggleListeners(concurrentDSCheckbox, blockLevelIncrCheckbox);
	// Limits how long the keyword phrase can grow while typing.
	keywordPhraseField.addKeyListener(keywordKeyListener);
}

/**
 * Rebuilds the class-type list in the order rules supplies it. With no rules the list stays empty
 * and a blank selection is requested.
 */
private void initializeClassTypes() {
	classTypeOptionBox.removeAllItems();
	if (rules != null) {
		Vector classTypeList = rules.getClassTypeList();
		for (int i = 0; i < classTypeList.size(); i++) {
    		classTypeOptionBox.addItem((String) classTypeList.elementAt(i));
		}
	}else{
		classTypeOptionBox.setSelectedItem(" ");
	}
}

/**
 * Clears the node, which passes a null ClassNode to the superclass. It then shows "any available"
 * as the storage unit and a blank volume pool; if the pool is disabled, the blank is stored in
 * saveVolumePool instead.
 */
public void reset() {
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL,
								"reset()");
	}
	super.reset();
	setClassVariables((AttributesNode) null);
	setStorageUnit(null);
	setVolumePool(null);
}

/**
 * Asks the mediator whether the type now shown may replace the class's current one. On refusal the
 * box goes back to selectedClassType without firing an event. For example, with type 0 selected,
 * picking type 4 and being refused reselects type 0's name and leaves selectedClassType at 0.
 */
void processClassTypeSelection() {
	if (classConflictMediator.
			isChangeAccepted(getClassType(), classNode, rules)) {
		setSelectedClassType(getClassType());
	}else{
		setClassType(selectedClassType, false);
	}
}

void setSelectedClassType(int classType) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL,
								"setSelectedClassType(int): "+classType);
	}
	// Firing variant used for user-accepted selections.
	setSelectedClassType(classType, true);
}

/**
 * Fires only on a real change, passing the old and new values as boxed Integers. Going from 0 to 3
 * fires (0, 3); a repeated call with 3 does nothing.
 */
void setSelectedClassType(int classType, boolean fireEvent) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL,
								"setSelectedClassType(int, boolean): "
								+classType+", "+fireEvent);
	}
	if (selectedClassType != classType) {
		int oldClassType = selectedClassType;
		selectedClassType = classType;
		if (fireEvent) {
			firePanelPropertyChange(SELECTED_CLASS_TYPE_CHANGED,
								new Integer(oldClassType), new Integer(selectedClassType));
		}
	}
}
	
/**
 * Loads the rule for the new type and re-enables the panel if needed. It then re-applies limits,
 * keyword enablement and every checkbox under that rule: an editable checkbox keeps its shown
 * state, and a locked one shows the rule default. With no type or no rules, rule becomes null,
 * every checkbox is disabled, and the whole panel is disabled last.
 */
void selectedClassTypeChanged() {
	if (selectedClassType >= 0 && rules != null) {
		rule = rules.getRule(selectedClassType);
		if (!isEnabled()) {
			setEnabled(true);
		}
	}else{
		rule = null;
	}
	setMaxPriority();
	setMaxMaxJobsPerClass();
	// Re-sets the keyword from its own text, so only its enabled and editable state changes with
	// the rule.
	setKeywordPhrase(keywordPhraseField.getText());
	setActive(selectedClassType);
	setCompression(selectedClassType);
	setFollowNFS(selectedClassType);
	setCrossMountPoints(selectedClassType);
	setTrueImageRecovery(selectedClassType);
	setIFRFR(selectedClassType);
	setEncryption(selectedClassType);
	setDisasterRecovery(selectedClassType);
	setBlockLevelIncr(selectedClassType);
	setConcurrentDataStreams(selectedClassType);
	if (rule == null) {
		setEnabled(false);
	}
}
	
/**
 * Runs the superclass handling first, then copies the node into the widgets. The class type is set
 * without firing, so loading a node never passes through selectedClassTypeChanged. Each setter
 * disables its control when the node is null.
 */
void classNodeChanged() {
	super.classNodeChanged();
	if (attributesNode != null) {
		setClassType(attributesNode.getClassType(), false);
		setStorageUnit(attributesNode.getStorageUnit());
		setVolumePool(attributesNode.getVolumePool());
	}
	setMaxPriority();
	setMaxMaxJobsPerClass();
	setPriority(attributesNode);
	setMaxJobsPerClass(attributesNode);
	setKeywordPhrase(attributesNode);
	setActive(attributesNode);
	setCompression(attributesNode);
	setFollowNFS(attributesNode);
	setCrossMountPoints(attributesNode);
	setTrueImageRecovery(attributesNode);
	setIFRFR(attributesNode);
	setEncryption(attributesNode);
	setDisasterRecovery(attributesNode);
	setBlockLevelIncr(attributesNode);
	setConcurrentDataStreams(attributesNode);
}

/**
 * Acts only when a control's enabled state actually changes. The label is switched before the box
 * on purpose: setVolumePool checks the label, so on re-enable the saved pool goes into the box
 * rather than back into saveVolumePool.
 */
void setEnabledVolumePool(boolean enabled) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL,
								"setEnabledVolumePool(): "+enabled);
	}
	if (classVolumePoolLabel.isEnabled() != enabled) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
									"setEnabledVolumePool(): "+"set label = "+enabled);
		}
		classVolumePoolLabel.setEnabled(enabled);
	}
	if (classVolumePoolOptionBox.isEnabled() != enabled) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
									"setEnabledVolumePool(): "+"set combo box = "+enabled);
		}
		if (!enabled) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL,
										"setEnabledVolumePool(): "
										+"set selected item blank");
			}
			// The current choice is remembered before the box is blanked, so re-enabling can
			// restore it.
			saveVolumePool = classVolumePoolOptionBox.getSelectedItem();
			classVolumePoolOptionBox.setSelectedItem(BLANK_STRING);
		}else{
			setVolumePool(saveVolumePool);
		}
		classVolumePoolOptionBox.setEnabled(enabled);
	}
}

/**
 * Stores the node before the superclass call, so attributesNode is already current when the
 * superclass handles the ClassNode. A null node passes a null ClassNode.
 */
public void setClassVariables(AttributesNode node) {
	attributesNode = node;
	ClassNode classNode = null;
	if (node != null) {
		classNode = node.getClassNode();
	}
	super.setClassVariables(classNode);
}

/**
 * The class-type list is rebuilt after the superclass call because initializeClassTypes reads
 * rules.
 */
public void setRules(ClassAttributeRules rules) {
	super.setRules(rules);
	initializeClassTypes();
}

/**
 * Focuses the failed field once and then forgets it, so a second call does nothing.
 */
public void requestLastErrorFocus() {
	if (lastErrorComponent != null) {
		lastErrorComponent.requestFocus();
		lastErrorComponent = null;
	}
}

/**
 * Returns -1 when no rules are loaded; otherwise rules maps the displayed name to a type number.
 */
public int getClassType() {
	int classType = -1;
	if (rules != null) {
		classType = rules.getClassType(
							classTypeOptionBox.getSelectedItem());
	}
	return classType;
}

public void setClassType(int classType) {
	setClassType(classType, true);
}

/**
 * Selects the type's name unless it maps to ClassTypeStrings.UNUSED. selectedClassType is updated
 * either way, and fireEvent decides whether listeners hear of it.
 */
void setClassType(int classType, boolean fireEvent) {
	String classTypeName = ClassTypeStrings.getClassTypeString(classType);
	if (!classTypeName.equals(ClassTypeStrings.UNUSED)) {
		classTypeOptionBox.setSelectedItem(classTypeName);
	}
	setSelectedClassType(classType, fireEvent);
}
	
/**
 * Maps the "any available" entry to null, the inverse of setStorageUnit.
 */
public String getStorageUnit() {
	String storageUnit = classStorageUnitOptionBox.getSelectedItem();
	if (storageUnit != null &&
				storageUnit.equals(ANY_AVAILABLE_STRING)) {
		storageUnit = null;
	}
	return storageUnit;
}

/**
 * A null unit becomes "any available". The superclass is given that string, not null.
 */
public void setStorageUnit(String storageUnit) {
	if (storageUnit == null) {
		storageUnit = ANY_AVAILABLE_STRING;
	}
	classStorageUnitOptionBox.setSelectedItem(storageUnit);
	setSelectedStorageUnit(storageUnit);
}

/**
 * "Any available" is always the first entry, followed by the command's units in order. A null
 * command leaves that entry alone in the list.
 */
public void setStorageUnitList(ListStorageUnitsCommand listStorageUnitsCommand)
													throws CommandOutputException {
	super.setStorageUnitList(listStorageUnitsCommand);
	classStorageUnitOptionBox.removeAllItems();
	classStorageUnitOptionBox.addItem(ANY_AVAILABLE_STRING);
	if (listStorageUnitsCommand != null) {
		Vector storageUnits = listStorageUnitsCommand.getStorageUnitList();
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
									"setStorageUnitList(): storage units = "
									+storageUnits);
		}
		for (int i = 0; i < storageUnits.size(); i++) {
    		classStorageUnitOptionBox.addItem((String) storageUnits.elementAt(i));
		}
	}
}

/**
 * While the pool is enabled, returns the box selection, with a blank choice read as null. While it
 * is disabled, returns the node's pool rather than saveVolumePool, or null when there is no node.
 */
public String getVolumePool() {
	String volumePool = null;
	if (classVolumePoolLabel.isEnabled()) {
		volumePool = classVolumePoolOptionBox.getSelectedItem();
		if (volumePool != null && volumePool.trim().length() == 0) {
			volumePool = null;
		}
	}else if(attributesNode != null) {
		volumePool = attributesNode.getVolumePool();
	}
	return volumePool;
}

/**
 * Null becomes the blank entry. While the pool is disabled, the value is only remembered, and it
 * is shown once setEnabledVolumePool re-enables the box.
 */
public void setVolumePool(String volumePool) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL,
								"setVolumePool(): "+volumePool);
	}
	if (volumePool == null) {
		volumePool = BLANK_STRING;
	}
	if (!classVolumePoolLabel.isEnabled()) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
									"setVolumePool(): "+"volume pool not enabled");
		}
		saveVolumePool = volumePool;
	}else{
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
									"setVolumePool(): "+"setting"+" to "+volumePool);
		}
		classVolumePoolOptionBox.setSelectedItem(volumePool);
	}
}

/**
 * Replaces every entry but does not choose a selection; the array must not be null.
 */
void setVolumePoolList(String[] volumePools) {
	classVolumePoolOptionBox.removeAllItems();
	for (int i = 0; i < volumePools.length; i++) {
		classVolumePoolOptionBox.addItem(volumePools[i]);
	}
}

/**
 * Uses rule.priorityMax, or 99999 without a rule. The limit is applied by NumberField.keyPressed
 * as the user types.
 */
void setMaxPriority() {
	int maxPriority = PRIORITY_MAX_DEFAULT;
	if (rule != null) {
		maxPriority = rule.priorityMax;
	}
	jobPriorityField.setMaximum(maxPriority);
}

/**
 * Empty text throws with a range message when a rule exists and sets lastErrorComponent.
 * Non-numeric text throws straight from parseInt without setting it. The parsed number is returned
 * without comparing it to the rule's limits; for example "50" returns 50.
 */
public int getPriority() throws NumberFormatException {
	String priorityString = jobPriorityField.getText();
	int priority = 0;
	if (priorityString != null && priorityString.length() != 0) {
		priority = Integer.parseInt(priorityString);
	}else{
		String errorMessage;
		if (rule != null) {
			String[] args = { String.valueOf(rule.priorityMin),
							String.valueOf(rule.priorityMax) };
			errorMessage = format(INVALID_PRIORITY_RANGE_MSG, args);
		}else{
			errorMessage = INVALID_PRIORITY_MSG;
		}
		lastErrorComponent = jobPriorityField;
		throw new NumberFormatException(errorMessage);
	}
	return priority;
}

/**
 * A null node disables the field, and NumberField.setEnabled(false) also clears its text.
 */
private void setPriority(AttributesNode attributesNode) {
	if (attributesNode != null) {
		jobPriorityField.setEnabled(true);
		jobPriorityField.setText(String.
								valueOf(attributesNode.getPriority()));
	}else{
		jobPriorityField.setEnabled(false);
	}
}

void setMaxMaxJobsPerClass() {
    maxJobsLimiter.setMaximum();
}

public int getMaxJobsPerClass() throws NumberFormatException {
    return maxJobsLimiter.getMaxJobsPerClass();
}

private void setMaxJobsPerClass(AttributesNode attributesNode) {
    maxJobsLimiter.setMaxJobsPerClass(attributesNode);
}

/**
 * Returns null when the field is not editable, even if it shows text, and also when the text is
 * only whitespace.
 */
public String getKeywordPhrase() {
	String keywordPhrase = null;
	if (keywordPhraseField.isEditable()) {
		keywordPhrase = keywordPhraseField.getText();
		if (keywordPhrase != null && keywordPhrase.trim().length() == 0) {
			keywordPhrase = null;
		}
	}
	return keywordPhrase;
}

/**
 * A null node yields an empty phrase.
 */
void setKeywordPhrase(AttributesNode attributesNode) {
	String keywordPhrase = null;
	if (attributesNode != null) {
		keywordPhrase = attributesNode.getKeywordPhrase();
	}
	setKeywordPhrase(keywordPhrase);
}

/**
 * Enabled and editable both follow rule.keywordEditable. Without a rule, the field's current
 * enablement is left as it was.
 */
void setKeywordPhrase(String keywordPhrase) {
	if (keywordPhrase == null) {
		keywordPhrase = "";
	}
	keywordPhraseField.setText(keywordPhrase);
	if (rule != null) {
		keywordPhraseField.setEnabled(rule.keywordEditable);
		keywordPhraseField.setEditable(rule.keywordEditable);
	}
}

/**
 * Each listener clears the other checkbox when its own becomes checked, so both may be unchecked
 * but a click never leaves both checked. AWT's setState fires no item event, so values loaded by
 * the setters below bypass this.
 */
private void addToggleListeners(Checkbox optionCheckbox,
								Checkbox converseCheckbox) {
	optionCheckbox.addItemListener(new ToggleListener(converseCheckbox));
	converseCheckbox.addItemListener(new ToggleListener(optionCheckbox));
}

/**
 * Applies enablement and state directly, with no rule lookup.
 */
private void initializeCheckbox(Checkbox checkbox, boolean enabled,
																boolean state) {
	checkbox.setEnabled(enabled);
	checkbox.setState(state);
}

/**
 * An editable checkbox shows the current value; a locked one shows the rule default and is
 * disabled. For example, with activeEditable false and activeDefault true, the checkbox appears
 * checked and greyed.
 */
private void initializeCheckbox(Checkbox checkbox, boolean editable,
								boolean defaultValue, boolean currentValue) {
	if (editable) {
		initializeCheckbox(checkbox, editable, currentValue);
	}else{
		initializeCheckbox(checkbox, editable, defaultValue);
	}
}

/**
 * Unchecks before disabling, so a cleared control never shows a stale check.
 */
private void disableCheckbox(Checkbox checkbox) {
	checkbox.setState(false);
	checkbox.setEnabled(false);
}

/**
 * A disabled checkbox reports the supplied default rather than its shown state. A greyed,
 * unchecked box whose rule default is true therefore returns true.
 */
private boolean getCheckboxState(Checkbox checkbox, 
									boolean defaultValue) {
	boolean sense = defaultValue;
	if (checkbox.isEnabled()) {
		sense = checkbox.getState();
	}
	return sense;
}

/**
 * Without a rule the default is false.
 */
public boolean getActive() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.activeDefault;
	}
	return getCheckboxState(activeCheckbox, defaultValue);
}

/**
 * Uses the node's value even when the rule makes the checkbox read-only; the same pattern repeats
 * for each option below.
 */
private void setActive(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(activeCheckbox);
	}else{
		initializeCheckbox(activeCheckbox, rule.activeEditable, 
									attributesNode.getActive());
	}
}

/**
 * Uses the state already shown when the option is editable, and the rule default otherwise. A
 * negative type or no rule disables the checkbox.
 */
private void setActive(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(activeCheckbox);
	}else{
		initializeCheckbox(activeCheckbox, rule.activeEditable, 
									rule.activeDefault, 
									activeCheckbox.getState());
	}
}

public boolean getCompression() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.compressionDefault;
	}
	return getCheckboxState(compressionCheckbox, defaultValue);
}

private void setCompression(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(compressionCheckbox);
	}else{
		initializeCheckbox(compressionCheckbox, rule.compressionEditable, 
									attributesNode.getCompression());
	}
}

private void setCompression(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(compressionCheckbox);
	}else{
		initializeCheckbox(compressionCheckbox, rule.compressionEditable, 
									rule.compressionDefault, 
									compressionCheckbox.getState());
	}
}

public boolean getFollowNFS() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.followNFSDefault;
	}
	return getCheckboxState(followNFSCheckbox, defaultValue);
}

private void setFollowNFS(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(followNFSCheckbox);
	}else{
		setNFSString();
		initializeCheckbox(followNFSCheckbox, rule.followNFSEditable, 
									attributesNode.getFollowNFSMounts());
	}
}

private void setFollowNFS(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(followNFSCheckbox);
	}else{
		setNFSString();
		initializeCheckbox(followNFSCheckbox, rule.followNFSEditable, 
									rule.followNFSDefault, 
									followNFSCheckbox.getState());
	}
}

/**
 * Shows the network-drives label when the rule says NFS is unsupported, and the NFS label
 * otherwise or without a rule. Invalidating and re-validating lets the panel re-measure the new
 * label's width.
 */
private void setNFSString() {
	String NFSstring;
	if (rule == null || rule.nfsSupported) {
		NFSstring = FOLLOW_NFS_LABEL;
	}else{
		NFSstring = BACKUP_NETWORK_DRIVES_LABEL;
	}
	followNFSCheckbox.setLabel(NFSstring);
	followNFSCheckbox.invalidate();
	innerRightPanel.validate();
}

public boolean getCrossMountPoints() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.crossMountPtDefault;
	}
	return getCheckboxState(crossMountPointsCheckbox, defaultValue);
}

private void setCrossMountPoints(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(crossMountPointsCheckbox);
	}else{
		initializeCheckbox(crossMountPointsCheckbox, rule.crossMountPtEditable, 
									attributesNode.getCrossMountPoints());
	}
}

private void setCrossMountPoints(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(crossMountPointsCheckbox);
	}else{
		initializeCheckbox(crossMountPointsCheckbox, rule.crossMountPtEditable, 
									rule.crossMountPtDefault, 
									crossMountPointsCheckbox.getState());
	}
}

public boolean getTrueImageRecovery() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.tirDefault;
	}
	return getCheckboxState(tirCheckbox, defaultValue);
}

public boolean getTIRMoveDetection() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.tirMoveDetectionDefault;
	}
	return getCheckboxState(tirMoveDetectionCheckbox, defaultValue);
}

private void setTrueImageRecovery(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(tirCheckbox);
		disableCheckbox(tirMoveDetectionCheckbox);
	}else{
		initializeCheckbox(tirCheckbox, rule.tirEditable, 
									attributesNode.getTrueImageRecovery());
		// Called explicitly because the setState above fires no item event, so the TIR listener
		// does not run during a load.
		setTIRMoveDetection(attributesNode);
	}
}

/**
 * Move detection is enabled only when TIR is enabled, checked, and allowed by the rule; its value
 * then comes from the node, and otherwise it is unchecked. When TIR is enabled, both rule and
 * attributesNode must be non-null.
 */
private void setTIRMoveDetection(AttributesNode attributesNode) {
	boolean enabled = tirCheckbox.isEnabled() &&
								tirCheckbox.getState() &&
										rule.tirMoveDetectionEditable;
	initializeCheckbox(tirMoveDetectionCheckbox, enabled,
							enabled? attributesNode.getTIRMoveDetection(): false);
}

/**
 * Mirrors the node-based setter, but keeps the states already shown where they remain editable.
 */
private void setTrueImageRecovery(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(tirCheckbox);
		disableCheckbox(tirMoveDetectionCheckbox);
	}else{
		initializeCheckbox(tirCheckbox, rule.tirEditable, 
									rule.tirDefault, 
									tirCheckbox.getState());
		boolean enabled = tirCheckbox.isEnabled() &&
									tirCheckbox.getState() &&
										rule.tirMoveDetectionEditable;
		initializeCheckbox(tirMoveDetectionCheckbox, enabled,
									rule.tirMoveDetectionDefault,
									enabled? tirMoveDetectionCheckbox.getState(): false);
	}
}

public boolean getIFRFR() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.ifrfrDefault;
	}
	return getCheckboxState(ifrfrCheckbox, defaultValue);
}

private void setIFRFR(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(ifrfrCheckbox);
	}else{
		initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, 
									attributesNode.getIfrfr());
	}
}

private void setIFRFR(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(ifrfrCheckbox);
	}else{
		initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, 
									rule.ifrfrDefault, 
									ifrfrCheckbox.getState());
	}
}

public boolean getEncryption() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.encryptionDefault;
	}
	return getCheckboxState(encryptionCheckbox, defaultValue);
}

private void setEncryption(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(encryptionCheckbox);
	}else{
		initializeCheckbox(encryptionCheckbox, rule.encryptionEditable, 
									attributesNode.getEncryption());
	}
}

private void setEncryption(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(encryptionCheckbox);
	}else{
		initializeCheckbox(encryptionCheckbox, rule.encryptionEditable, 
									rule.encryptionDefault, 
									encryptionCheckbox.getState());
	}
}

public boolean getBlockLevelIncr() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.bliDefault;
	}
	return getCheckboxState(blockLevelIncrCheckbox, defaultValue);
}

private void setBlockLevelIncr(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(blockLevelIncrCheckbox);
	}else{
		initializeCheckbox(blockLevelIncrCheckbox, rule.bliEditable, 
									attributesNode.getBlockLevelIncr());
	}
}

private void setBlockLevelIncr(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(blockLevelIncrCheckbox);
	}else{
		initializeCheckbox(blockLevelIncrCheckbox, rule.bliEditable, 
									rule.bliDefault, 
									blockLevelIncrCheckbox.getState());
	}
}

public boolean getConcurrentDataStreams() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.concurrentDSDefault;
	}
	return getCheckboxState(concurrentDSCheckbox, defaultValue);
}

private void setConcurrentDataStreams(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(concurrentDSCheckbox);
	}else{
		initializeCheckbox(concurrentDSCheckbox, rule.concurrentDSEditable, 
									attributesNode.getConcurrentDataStreams());
	}
}

private void setConcurrentDataStreams(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(concurrentDSCheckbox);
	}else{
		initializeCheckbox(concurrentDSCheckbox, rule.concurrentDSEditable, 
									rule.concurrentDSDefault, 
									concurrentDSCheckbox.getState());
	}
}

public boolean getDisasterRecovery() {
	boolean defaultValue = false;
	if (rule != null) {
		defaultValue = rule.disasterRecoveryDefault;
	}
	return getCheckboxState(disasterRecoveryCheckbox, defaultValue);
}

private void setDisasterRecovery(AttributesNode attributesNode) {
	if (attributesNode == null || rule == null) {
		disableCheckbox(disasterRecoveryCheckbox);
	}else{
		initializeCheckbox(disasterRecoveryCheckbox, rule.disasterRecoveryEditable, 
									attributesNode.getDisasterRecovery());
	}
}

private void setDisasterRecovery(int classType) {
	if (classType < 0 || rule == null) {
		disableCheckbox(disasterRecoveryCheckbox);
	}else{
		initializeCheckbox(disasterRecoveryCheckbox, rule.disasterRecoveryEditable, 
									rule.disasterRecoveryDefault, 
									disasterRecoveryCheckbox.getState());
	}
}

/**
 * Consumes only the class-type property and passes every other name to the superclass.
 */
public void propertyChange(PropertyChangeEvent e) {
	if (e.getPropertyName().equals(SELECTED_CLASS_TYPE_CHANGED)) {
		selectedClassTypeChanged();
	}else{
		super.propertyChange(e);
	}
}

/**
 * Reads the current selection and ignores the event's values.
 */
void storageUnitChanged(PropertyChangeEvent e) {
	// Disk storage units take no volume pool.
	setEnabledVolumePool(!storageUnitIsDisk(getStorageUnit()));
}

/**
 * Item listener that unchecks the paired checkbox when its source becomes checked; unchecking does
 * nothing to the partner.
 */
class ToggleListener implements ItemListener {
	Checkbox alternate;

	public ToggleListener(Checkbox checkbox) {
		super();
		alternate = checkbox;
	}
	
	public void itemStateChanged(ItemEvent e) {
		Checkbox checkbox = (Checkbox) e.getSource();
		if (checkbox.getState()) {
   			alternate.setState(false);
		}
	}
}

/**
 * Caps the keyword phrase, using the owner's field, which is reachable because this nested class
 * shares its package-private access.
 */
static class KeywordKeyListener extends KeyAdapter {
	private EditAttributesPanel owner;

	public void keyPressed(KeyEvent e)
	{
		int keycode = e.getKeyCode();

		//
		// If the key isn't going to add a character, then return.
		//
		switch (keycode)
		{
		// Editing, caret and shift keys always pass, so the user can still shorten the text at the
		// limit.
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
		case KeyEvent.VK_END:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_SHIFT:
			return;

		default:
		}

		//
		// Get current string in text field.  If the length of that +
		// the length of this text would be over 128 characters,
		// then reject this input.
		//
		String s = owner.keywordPhraseField.getText();
		if (s != null)
		{
			// Leading and trailing spaces are not counted.
			s = s.trim();

			String sel = owner.keywordPhraseField.getSelectedText();

			//
			// Selected text gets replaced by the typed character,
			// so it doesn't count toward the length.
			//
			if (sel == null)
			{
				sel = "";
			}
			// With 129 trimmed characters and nothing selected, 129 - 0 > 128, so the key is
			// consumed. At 128 characters the key still passes.
			if (s.length() - sel.length() > 128)
			{
			    e.consume();

			    try
			    {
				// The beep is only feedback; any Exception or Error it raises is swallowed, so the
				// key is still consumed.
				Toolkit.getDefaultToolkit().beep();
			    }
			    catch (Exception beepException)
			    {
				// A failed beep is ignored.
			    }
			    catch (Error error)
			    {
				// A failed beep is ignored.
			    }
			    return;
			}
		}
	}

	KeywordKeyListener(EditAttributesPanel owner)
	{
		super();
		this.owner = owner;
	}
}

/**
 * Numeric text field that vets each key press against a minimum and maximum by predicting the text
 * after the key replaces the current selection. The minimum starts at 0 unless setMinimum is
 * called.
 */
static class NumberField extends CommonTextField {
	private EditAttributesPanel owner;
	private int minimum;
	private int maximum;

    public NumberField(EditAttributesPanel owner) {
        super();
		this.owner = owner;
		maximum = PRIORITY_MAX_DEFAULT;
		allowNumericOnly(true);
    }

    /**
     * Ties editability to enablement and clears the text when disabling, so a caller must save the
     * value before disabling, as MaxJobsLimiter does.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        super.setEditable(enabled);
		if (!enabled) {
			setText("");
		}
    }
    
    public void setMinimum(int value) {
    	minimum = value;
    }
    
    public void setMaximum(int value) {
    	maximum = value;
    }
    
	public void keyTyped(KeyEvent e) {
		super.keyTyped(e);
    }

	public void keyPressed(KeyEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            owner.debugPrintln(DEBUG_LEVEL,
								"keyPressed(): "+e);
        }
            
        //
        // If it's a special key, just accept it and don't
        // go through all of the below processing.
        //
        int keycode = e.getKeyCode();
        // Caret keys skip the range check.
        switch (keycode) {
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_END:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
            break;

        default:
			String text = getText();
			String newText;
			if (text != null && text.length() > 0) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    owner.debugPrintln(DEBUG_LEVEL,
            						"keyPressed(): "+"selection start = "+getSelectionStart()
											+", selection end = "+getSelectionEnd()
											+", caret position = "+getCaretPosition());
                }

                // For example, with "12" shown, caret at the end and no selection, typing '3'
                // predicts "123". With "99" fully selected, typing '5' predicts "5".
                String sub1 = text.substring(0, getSelectionStart());
				sub1 += e.getKeyChar();
				newText = sub1+text.substring(getSelectionEnd());
			}else{
				newText = String.valueOf(e.getKeyChar());
			}
            if (Debug.doDebug(DEBUG_LEVEL)) {
                owner.debugPrintln(DEBUG_LEVEL,
            						"keyPressed(): "+"new value = "+newText);
            }
            try {
    			// A key that does not form a number, such as backspace's control character, fails
    			// to parse and is passed on unchanged.
    			int priority = Integer.parseInt(newText);
    			if (priority > maximum || priority < minimum) {
                    // An out-of-range result swaps the key character for a non-digit before the
                    // superclass sees it. For example, with a maximum of 99999, typing '9' after
                    // "99999" predicts 999999, so 'a' is passed on instead.
                    e.setKeyChar('a');
                }
            }catch (NumberFormatException nfe) {
            }
        }
        super.keyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
    }


}

/**
 * Checkbox and number-field pair: checked means a numeric limit applies, and unchecked means
 * unlimited, reported as Integer.MAX_VALUE. saveMaxJobsString keeps the typed text across toggles,
 * because disabling the field clears it.
 */
static class MaxJobsLimiter extends CommonPanel {
	private EditAttributesPanel owner;
	Checkbox limitMaxJobsCheckbox;
	NumberField maxJobsPerClassField;
	String saveMaxJobsString;
	
	MaxJobsLimiter(EditAttributesPanel owner) {
		this.owner = owner;
		limitMaxJobsCheckbox = new Checkbox(MAX_JOBS_PER_CLASS_LABEL);
		maxJobsPerClassField = new NumberField(owner);
		setLayout(new GridBagLayout());
		Insets noInsets = new Insets(0, 0, 0, 0);
		owner.addTo(this, limitMaxJobsCheckbox, 0, 0, 3, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, noInsets, 0);
		
		maxJobsPerClassField.setColumns(5);
		owner.addTo(this, maxJobsPerClassField, 0, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, noInsets, 35);

		// An empty label in columns 1 and 2 with weight 10 takes the spare width, keeping the
		// field at the left.
		owner.addTo(this, new Label(""), 1, 1, 2, 1, 10.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, noInsets, 0);

		// Only user clicks reach this listener, because setState fires no item event.
		limitMaxJobsCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	processOptionStateChange();
            }
        });
	}
	
	/**
	 * Unchecking saves the text before setEnabled(false) clears it. Checking restores the saved
	 * text, or the rule's maximum when nothing was saved. For example, with an empty save and
	 * maxJobsPerClassMax of 8, the field shows "8" and takes focus.
	 */
	private void processOptionStateChange() {
    	boolean limitMaxJobsPerClient = limitMaxJobsCheckbox.getState();
		if (!limitMaxJobsPerClient) {
			saveMaxJobsString = maxJobsPerClassField.getText();
		}else{
			if (saveMaxJobsString == null || saveMaxJobsString.trim().length() == 0) {
				if (owner.rule != null) {
					saveMaxJobsString = String.valueOf(owner.rule.
														maxJobsPerClassMax);
				}else{
					saveMaxJobsString = "";
				}
			}
			maxJobsPerClassField.setText(saveMaxJobsString);
		}
		maxJobsPerClassField.setEnabled(limitMaxJobsPerClient);
		if (limitMaxJobsPerClient) {
			maxJobsPerClassField.requestFocus();
		}
	}
	
	/**
	 * Uses the rule's maximum, or 999 without a rule.
	 */
	void setMaximum() {
		int maximum = MAX_JOBS_PER_CLIENT_MAX_DEFAULT;
		if (owner.rule != null) {
			maximum = owner.rule.maxJobsPerClassMax;
		}
		maxJobsPerClassField.setMaximum(maximum);
	}

	/**
	 * Returns 0 without a rule and defaults[0] when the rule locks the value. When editable, an
	 * unchecked box gives Integer.MAX_VALUE and a checked box gives the validated entry.
	 */
	int getMaxJobsPerClass() throws NumberFormatException {
		int maxJobsPerClass = 0;
		if (owner.rule != null) {
			if (owner.rule.maxJobsPerClassEditable) {
				if (limitMaxJobsCheckbox.getState()) {
					//
					// Get the actual number entered.
					//
					maxJobsPerClass = getMaxJobsValue();
				}else{
					//
					// Max jobs disabled means max allowed.
					//
					maxJobsPerClass = Integer.MAX_VALUE;
				}
			}else{
				//
				// We can't edit it, so we set it equal to
				// the default, which has been stored in 
				// the first element of the defaults array.
				//
				maxJobsPerClass = owner.rule.maxJobsPerClassDefaults[0];
			}
		}
		return maxJobsPerClass;
	}

	/**
	 * Treats every value as invalid without a rule; otherwise the allowed range includes both
	 * ends.
	 */
	private boolean isInvalid(int maxJobsValue)
	{
		boolean invalid = true;
		if (owner.rule != null)
		{
		    invalid = (maxJobsValue < owner.rule.maxJobsPerClassMin ||
			       maxJobsValue > owner.rule.maxJobsPerClassMax);
		}
		return invalid;
	}
	
	/**
	 * Empty or out-of-range text throws with the rule's range and sets lastErrorComponent; for
	 * example, with min 1 and max 8, "9" is rejected with "1" and "8" in the message. Non-numeric
	 * text throws straight from parseInt without setting it.
	 */
	private int getMaxJobsValue() throws NumberFormatException {
		String maxJobsString = maxJobsPerClassField.getText();
		int maxJobsValue = 0;

		if (maxJobsString != null && maxJobsString.length() > 0)
		{
		    maxJobsValue = Integer.parseInt(maxJobsString);
		}

		if (maxJobsString == null ||
		    maxJobsString.length() == 0 ||
		    isInvalid(maxJobsValue))
		{
		    String errorMessage;

		    if (owner.rule != null)
		    {
			String args[] ={String.valueOf(owner.rule.maxJobsPerClassMin),
					String.valueOf(owner.rule.maxJobsPerClassMax)};
			errorMessage = owner.format(INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG, args);
		    }
		    else
		    {
			errorMessage = INVALID_MAX_JOBS_PER_CLASS_MSG;
		    }

		    owner.lastErrorComponent = maxJobsPerClassField;
		    throw new NumberFormatException(errorMessage);
		}

		return maxJobsValue;
	}

	/**
	 * Disabling also unchecks the box and clears the field's text, so a later enable starts
	 * unlimited and empty.
	 */
	public void setEnabled(boolean enable) {
		limitMaxJobsCheckbox.setEnabled(enable);
		maxJobsPerClassField.setEnabled(enable);
		if(!enable) {
			limitMaxJobsCheckbox.setState(false);
		}
		super.setEnabled(enable);
	}
	
    /**
     * Integer.MAX_VALUE from the node means unlimited: the box is unchecked and the field disabled
     * and empty. The field's enablement is set directly because setState fires no item event.
     */
    void setMaxJobsPerClass(AttributesNode attributesNode) {
		if (attributesNode == null) {
			setEnabled(false);
		}else{
			if (owner.rule == null || !owner.rule.maxJobsPerClassEditable) {
				setEnabled(false);
			}else{
				int maxJobsPerClient = attributesNode.getMaxJobsPerClass();
				boolean isUnlimited = (maxJobsPerClient == Integer.MAX_VALUE);
				setEnabled(true);
				limitMaxJobsCheckbox.setState(!isUnlimited);
				// Overrides the enable from setEnabled(true) just above, which would otherwise
				// leave the unlimited case with an active field.
				maxJobsPerClassField.setEnabled(!isUnlimited);
				if (!isUnlimited) {
					maxJobsPerClassField.setText(String.
													valueOf(maxJobsPerClient));
				}
			}
		}
        // Records the loaded text, so unchecking and rechecking the box restores the node's value
        // rather than the rule's maximum.
        saveMaxJobsString = maxJobsPerClassField.getText();
    }
}

}
