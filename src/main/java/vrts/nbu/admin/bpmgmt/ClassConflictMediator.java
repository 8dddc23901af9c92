package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;

/**
 * Checks a class type change in the attributes editor against the class's
 * schedules: a schedule whose type the new class type does not support will
 * be deleted, so the user is asked before the change is taken.
 */
public class ClassConflictMediator extends BackupPolicyObject implements LocalizedString
{
    public static int DEBUG_LEVEL = 8;

    private EditAttributesPanel panel;

    public ClassConflictMediator(EditAttributesPanel panel)
    {
        this.panel = panel;
    }

    /**
     * @return true when the class can take the new type: nothing conflicts,
     * there is no class yet, or the user accepts the listed actions.
     */
    public boolean isChangeAccepted(int newType, ClassNode classNode, ClassAttributeRules rules)
    {
        Vector conflicts = getConflicts(newType, classNode, rules);
        if (conflicts.size() == 0)
            return true;

        // The current type fills the first format argument and the new type the second.
        String[] args = { ClassTypeStrings.getClassTypeString(classNode.getClassType()),
                          ClassTypeStrings.getClassTypeString(newType) };
        StringBuffer msg = new StringBuffer(format(COMPATIBILITY_WARNING_MSG, args));
        for (int i = 0; i < conflicts.size(); i++)
            msg.append("\n\n").append(conflicts.elementAt(i));

        String[] buttons = { OK_BUTTON, CANCEL_BUTTON };
        AttentionDialog dialog = new AttentionDialog(Util.getFrame(panel), msg.toString(), buttons);
        dialog.setTitle(WARNING_TITLE);
        dialog.setVisible(true);
        // OK is index 0 in buttons, so any other selected index rejects the change.
        return dialog.getSelectedButtonIndex() == 0;
    }

    /**
     * One line per schedule that the new type would delete: "name: Will be deleted."
     */
    Vector getConflicts(int newType, ClassNode classNode, ClassAttributeRules rules)
    {
        Vector conflicts = new Vector();
        // A missing node or rules, or an unchanged type, yields no conflicts, so isChangeAccepted
        // returns true without showing a dialog.
        if (classNode == null || rules == null || newType == classNode.getClassType())
            return conflicts;
        ClassAttributeRule newRule = rules.getRule(newType);
        ScheduleCollection schedules = classNode.getSchedules();
        if (newRule == null || schedules == null)
            return conflicts;

        Enumeration e = schedules.children();
        while (e.hasMoreElements())
        {
            ScheduleNode schedule = (ScheduleNode) e.nextElement();
            int type = schedule.getScheduleType();
            // A schedule type outside the bounds of supportedSchedTypes, including a negative one,
            // counts as unsupported rather than throwing.
            if (type < 0 || type >= newRule.supportedSchedTypes.length
                || !newRule.supportedSchedTypes[type])
            {
                conflicts.addElement(schedule.toString() + ": " + DELETE_MSG);
            }
        }
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "getConflicts(): " + conflicts);
        return conflicts;
    }
}
