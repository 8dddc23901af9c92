/*
 * Holds one filter per job-list column and decides which job items pass those filters. The column
 * count, labels and field codes are computed once from JOB_ITEM_FIELD_CODES_TO_COLUMNS. Each
 * instance keeps parallel per-column arrays for filter type, filter text, compiled regex and hide
 * flags. set_filter validates and stores a filter, and apply_filter_string tests one cell against
 * its column's filter. apply_filter_jobItems and filteredOut_jobItem combine those tests over the
 * active columns, so an item passes only if every active mapped column passes. The type, text and
 * hide arrays are saved and restored through PersistenceService, and the regex patterns are
 * recompiled on restore.
 */
package vrts.nbu.admin.amtr;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.PersistenceClient;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.PersistenceStateException;
import vrts.nbu.MOM;

public class AmtrFilters implements AmtrConstants, PersistenceClient {

    private  boolean			registered = false;
    private  PersistenceHash    amtrFiltersHash;

    /**
     * Compiled Perl5 patterns indexed by column, filled by set_filter only for REGEXPR filters;
     * they are not persisted, so registerPersistence rebuilds them from the saved text.
     */
    Pattern 	re[];
    /**
     * One matcher and one compiler serve every column's regex filter.
     */
    PatternMatcher  matcher = new Perl5Matcher();
    PatternCompiler compiler = new Perl5Compiler();
    /**
     * Filter text per column; it is set to null when a filter is cleared with an empty string, and
     * it keeps the new text even when validation of that text fails.
     */
    String      re_String[];
    /**
     * Filter kind per column, one of the constants below; this array is persisted, so saved
     * settings store the numeric values of those constants.
     */
    int			filterType[];
    static String labels[];
    int	filterCount;
    /**
     * Per-column hide flags, taken from the filter dialog by set_filter or set through
     * hideColsStateSet.
     */
    boolean hideColsState[];
    /**
     * Field code per column, or -1 where no table row maps to that column; the job-item filters
     * skip such columns.
     */
    static int[] fieldCodes;
    static { 
        // Sizes the per-column arrays to one past the highest column number in the table; rows
        // naming columns "0" and "3" give four columns, and columns 1 and 2 then get field code -1
        // and an empty label.
        int maxColumn = 0;
        for ( int i=0;i<JOB_ITEM_FIELD_CODES_TO_COLUMNS.length;++i ) {
            String columnString = JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][1];
            Integer columnInteger = new Integer(columnString);
            int column = columnInteger.intValue();
            if (column+1 > maxColumn) {
                maxColumn = column+1;
            }
        }
        labels = new String[maxColumn];
        fieldCodes = new int[maxColumn];
        for (int i=0;i<maxColumn;++i) {
            String label = "";
            int fieldCode = AmtrFilters.getFieldCodeForColumn(i);
            fieldCodes[i] = fieldCode;
            if ( fieldCode != -1 ) {
                label = AmtrLocalizer.localizeJobFieldColumnHeader(fieldCode);
            }
            labels[i] = label;
        }
    }
    /**
     * AFTER and BEFORE compare MM/dd/yyyy HH:mm:ss timestamps, LONGER and SHORTER compare HH:mm:ss
     * durations, and GREATER and LESS compare integers.
     */
    static final int UNFILTERED = 0;
    static final int	STRINGIS = 1;
    static final int	NOT_STRINGIS = 2;
    static final int	STRINGISIN = 3;
    static final int	NOT_STRINGISIN = 4;
    static final int	AFTER = 6;
    static final int	BEFORE = 7;
    static final int	LONGER = 8;
    static final int	SHORTER = 9;
    static final int	GREATER = 10;
    static final int	LESS = 11;
    static final int	REGEXPR = 5;

    public Amtr amtr;

    /**
     * Allocates each per-column array at the width fixed by the static table and starts every
     * column unfiltered and visible, then lets registerPersistence overwrite the type, text and
     * hide arrays with saved values. amtr is assigned first because restoring can call set_filter
     * and displayErrorMessage.
     */
    public AmtrFilters(Amtr amtr) {
        int	i;

        this.amtr = amtr;
        re = new Pattern[labels.length];
        re_String = new String [labels.length];
        filterType = new int [labels.length];
        hideColsState = new boolean[labels.length];

        for(i=0;i<labels.length;i++) {
            re_String[i] = "";
            filterType [i] = UNFILTERED;
            hideColsState[i] = false;
        }

        registerPersistence();
    }


    public boolean
    get_activated(int colno) {
        if(filterType[colno]==UNFILTERED) {
            return false;
        } else {
            return true;
        }
    }

    public int[]
    getArray_activated() {
        int	i,counter = 0;
        int filterCount = getFilterCount();
        int[] array_values = new int[filterCount];
        for(i=0;i<filterCount;i++) {
            if(filterType[i]!=UNFILTERED) {
                array_values[counter++] = i;
            }
        }
        int[] array_return = new int[counter];
        System.arraycopy(array_values,0,array_return,0,counter);
        return array_return;
    }


    public String
    get_re_String(int colno) {
        return re_String[colno];
    }

    public int
    get_re_Type(int colno) {
        return filterType[colno];
    }



    public synchronized boolean
    set_filter(String s,int colno,int type) {
        String[]	args;

        if(s.equals("")) {
            re_String[colno] = null;
            filterType[colno] = UNFILTERED;
        } else {
            re_String[colno] = s;

            /**
             * Check Validity
             */
            if (type == REGEXPR) {
                try {
                    re[colno] = compiler.compile(s);
                } catch (MalformedPatternException e) {
                    args = new String[4];
                    args[0] = labels[colno];
                    args[1] = s;
                    args[2] = e.getMessage();
                    args[3] = "";

                    AttentionDialog attn = new AttentionDialog(
                        amtr.amtrFilterDialog, AmtrLocalizer.localizeMessageText(
                                "malformed-re", args));
                    AttentionDialog.resizeDialog(attn);
                    attn.setVisible(true);
                    filterType[colno] = UNFILTERED;
                    return false;
                }
            }

            // The input must be a MM/dd/yyyy date, a space, then H:M:S, with hours 0-23 and
            // minutes and seconds 0-59; for example "12/31/2004 13:05:09" passes, while
            // "12/31/2004 24:00:00" fails on the hour.
            if ( (type == BEFORE) || (type == AFTER)) {
                DateFormat dF;
                dF = new SimpleDateFormat("MM/dd/yyyy");
                dF.setLenient(false);
                try {
                    int ndx_1, ndx_2, ndx_3;
                    int hours, minutes, seconds;
                    // ndx_1 is the space and ndx_2 and ndx_3 are the two colons; in "01/02/2005
                    // 7:30:00" they are 10, 12 and 15, which gives the hour text " 7", the minutes
                    // "30" and the seconds "00".
                    ndx_1 = s.indexOf(" ");
                    // With no space, ndx_1 is -1 and the date part is empty, so the non-lenient
                    // parse throws ParseException.
                    dF.parse(s.substring(0, Math.max(0,ndx_1)));
                    ndx_2 = s.indexOf(":", ndx_1);
                    ndx_3 = s.indexOf(":", ndx_2+1);

                    // A missing colon, or a second colon directly after the first, means the
                    // minutes part is absent or empty, and it is reported as an invalid time.
                    if ((ndx_2 < 0) || (ndx_3 < 0) ||
                        (ndx_3 <= ndx_2+1)) {
                        throw new ParseException(AmtrLocalizer.
                            localizeMessageText("invalid-time",
                                new String[]{ s.substring(ndx_1)}), 0);
                    }

                    // Non-numeric hour, minute or second text raises NumberFormatException, which
                    // the second catch reports with its own message arguments.
                    hours = (new Integer(s.substring(ndx_1,
                        Math.max(0,ndx_2)).trim())).intValue();
                    if ((hours < 0) || (hours > 23)) {
                        throw new ParseException(AmtrLocalizer.
                            localizeMessageText("invalid-time",
                                new String[]{ s.substring(ndx_1,
                                Math.max(0,ndx_2))}), 0);
                    }

                    minutes = (new Integer(s.substring(ndx_2+1,
                        Math.max(ndx_2 + 1,ndx_3)).trim())).intValue();
                    if ((minutes < 0) || (minutes > 59)) {
                        throw new ParseException(AmtrLocalizer.
                            localizeMessageText("invalid-time",
                                new String[]{ s.substring(ndx_2+1,
                                Math.max(ndx_2 + 1,ndx_3))}), 0);
                    }

                    seconds = (new Integer(s.substring(ndx_3+1).trim())).intValue();
                    if ((seconds < 0) || (seconds > 59)) {
                        throw new ParseException(AmtrLocalizer.
                            localizeMessageText("invalid-time",
                                new String[]{ s.substring(ndx_3+1)}), 0);
                    }
                } catch (ParseException e) {
                    args = new String[4];
                    args[0] = labels[colno];
                    args[1] = e.getMessage();
                    args[2] = "";
                    args[3] = "";

                    AttentionDialog attn = new AttentionDialog(
                        amtr.amtrFilterDialog, AmtrLocalizer.localizeMessageText(
                                "malformed-date-time", args));
                    AttentionDialog.resizeDialog(attn);
                    attn.setVisible(true);
                    filterType[colno] = UNFILTERED;
                    return false;
                } catch (NumberFormatException e) {
                    args = new String[4];
                    args[0] = labels[colno];
                    args[1] = s;
                    args[2] = AmtrLocalizer.localizeMessageText("invalid-time",
                        new String[]{ "" });
                    args[3] = e.getMessage();

                    AttentionDialog attn = new AttentionDialog(
                        amtr.amtrFilterDialog, AmtrLocalizer.localizeMessageText(
                                "malformed-date-time", args));
                    AttentionDialog.resizeDialog(attn);
                    attn.setVisible(true);
                    filterType[colno] = UNFILTERED;
                    return false;
                }
            }

            if ( (type == GREATER) || (type == LESS)) {
                try {
                    // Only checks that the text parses; the number itself is parsed again on each
                    // apply_filter_string call.
                    Integer.valueOf(s);
                } catch (NumberFormatException e) {
                    args = new String[2];
                    args[0] = labels[colno];
                    args[1] = e.getMessage();

                    AttentionDialog attn = new AttentionDialog(
                        amtr.amtrFilterDialog, AmtrLocalizer.localizeMessageText(
                                "malformed-int", args));
                    AttentionDialog.resizeDialog(attn);
                    attn.setVisible(true);
                    filterType[colno] = UNFILTERED;
                    return false;
                }
            }

            // The type is recorded only after validation passes, so a rejected filter never takes
            // effect.
            filterType[colno] = type;
        }

        // When no filter dialog is attached, the current hide flags stay as they are.
        if (amtr.amtrFilterDialog != null) {
            hideColsState = amtr.amtrFilterDialog.getHideColsDisplay();
        }

        if (!MOM.isMOM() && (amtr.serverGroup != null)) {
            amtr.serverGroup.getMasterServer().mv_sync = false;
        }

        return true;
    }


    public boolean
    apply_filter_string(String s,int colno) {
        boolean ret_val = false;
        if (s==null) {
            s = "";
        }
        switch (filterType[colno]) {
        case UNFILTERED:
            ret_val = true;
            break;
        case STRINGIS:
            ret_val = re_String[colno].equals(s);
            break;
        case NOT_STRINGIS:
            ret_val = !re_String[colno].equals(s);
            break;
        case STRINGISIN:
            ret_val = (s.indexOf(re_String[colno])>-1);
            break;
        case NOT_STRINGISIN:
            ret_val = (s.indexOf(re_String[colno])<=-1);
            break;
        case REGEXPR:
            // matches requires the whole value to fit the pattern, not just part of it.
            ret_val = matcher.matches(s,re[colno]);
            break;
        case AFTER:
        case BEFORE:
            SimpleDateFormat	dF = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            ParsePosition		pos = new ParsePosition(0);
            Date				d1,d2;

            // Both values are read with the fixed "MM/dd/yyyy HH:mm:ss" pattern that set_filter
            // checks the filter date against; a value that fails to parse here never passes.
            d1 = dF.parse(re_String[colno],pos);
            // The first parse advanced the shared ParsePosition, so it is reset here; otherwise
            // the second parse would start partway into the value.
            pos.setIndex(0);
            d2 = dF.parse(s,pos);
            if((d1==null)||(d2==null)) {
                ret_val = false;
            } else {
                // AFTER passes when the filter time is earlier than the value, that is, when the
                // value is later; equal times fail both AFTER and BEFORE.
                ret_val = ((filterType[colno]==AFTER)?d1.before(d2):d1.after(d2));
            }
            break;

        case LONGER:
        case SHORTER:
            // Durations are parsed as times of day, so comparing the two Dates orders them by
            // length; with the filter "00:10:00", the value "00:15:00" passes LONGER and fails
            // SHORTER.
            SimpleDateFormat	dF2 = new SimpleDateFormat("HH:mm:ss");
            ParsePosition		pos2 = new ParsePosition(0);
            Date				d12,d22;

            d12 = dF2.parse(re_String[colno],pos2);
            pos2.setIndex(0);
            d22 = dF2.parse(s,pos2);
            if((d12==null)||(d22==null)) {
                ret_val = false;
            } else {
                ret_val = ((filterType[colno]==LONGER)?d12.before(d22):d12.after(d22));
            }
            break;
        case GREATER:
            try {
                // The cell value is compared against the filter value; a cell that is not an
                // integer fails instead of throwing.
                int a = Integer.valueOf(s).intValue();
                int b = Integer.valueOf(re_String[colno]).intValue();
                ret_val = (a>b);
            } catch (NumberFormatException e) {
                ret_val = false;
            }
            break;
        case LESS:
            try {
                int a = Integer.valueOf(s).intValue();
                int b = Integer.valueOf(re_String[colno]).intValue();
                ret_val = (a<b);
            } catch (NumberFormatException e) {
                ret_val = false;
            }
            break;
        default:
            // An unknown type leaves ret_val false, so the value is rejected.
            System.out.println("Screwed up FilterType "+filterType[colno]);
            System.out.flush();
            break;
        };

        return ret_val;
    }

	/**
	 * Returns the field code of the first table row that names this column, or -1 when no row does
	 * or its code is not numeric.
	 */
	private static int getFieldCodeForColumn(int col) {
		int fieldCode = -1;
		for ( int i=0;i<JOB_ITEM_FIELD_CODES_TO_COLUMNS.length;++i ) {
			if ( String.valueOf(col).equals(JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][1])) {
				try {
					fieldCode = Integer.parseInt(JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][0]);
				} catch ( NumberFormatException e ) {
					/* oops, the table is bogus.  Ignore, return -1 */
				}
				break;
			}
		}
		return fieldCode;
    }

    public String[] getLabels() {
        return labels;
    }

    /**
     * Equals the column count fixed by the static initializer, not the number of active filters.
     */
    public int getFilterCount() {
        return AmtrFilters.labels.length;
    }

    /**
     * Builds a new list of the items that pass every active filter, in their original order.
     * Checks on an item stop at its first failing column, and active columns whose field code is
     * -1 are ignored.
     */
    public AmtrJobItemList apply_filter_jobItems(AmtrJobItemList jobItemList) {
        AmtrJobItemList passingList = new AmtrJobItemList();
        AmtrJobItem jobItem = null;
        int numberOfJobItems = jobItemList.size();
        int[] filteredColumnIDs = this.getArray_activated();
        for ( int i=0;i<numberOfJobItems;++i ) {
            jobItem = jobItemList.getJobItemAt(i);
            boolean shouldFilterOut = false;
            for ( int j=0;j<filteredColumnIDs.length;++j ) {
                int fieldCode = AmtrFilters.fieldCodes[filteredColumnIDs[j]];
                if (fieldCode == -1) {
                    continue;
                }
                boolean passed = this.apply_filter_string(jobItem.getDisplayString(fieldCode),filteredColumnIDs[j]);
                if ( passed==false ) {
                    shouldFilterOut = true;
					break;
				}
			}
			if ( shouldFilterOut == false ) {
				passingList.addJobItem(jobItem);
				jobItem = null;
			}
		}
		return passingList;
	}

    /**
     * Single-item form of apply_filter_jobItems: returns true when the item fails any active
     * mapped column.
     */
    public boolean filteredOut_jobItem(AmtrJobItem jobItem) {
		boolean shouldFilterOut = false;
        int[] filteredColumnIDs = this.getArray_activated();
		for ( int j=0;j<filteredColumnIDs.length;++j ) {
			int fieldCode = AmtrFilters.fieldCodes[filteredColumnIDs[j]];
            if (fieldCode == -1) {
              continue;
            }
			boolean passed = this.apply_filter_string(jobItem.getDisplayString(fieldCode),filteredColumnIDs[j]);
			if ( passed==false ) {
				shouldFilterOut = true;
				break;
			}
		}
		return shouldFilterOut;
	}

    /**
     * Copies hideColsState.length flags, so val must be at least that long, then asks the filter
     * dialog to redisplay; amtr.amtrFilterDialog must be set.
     */
    public void hideColsStateSet(boolean val[]) {
        System.arraycopy(val, 0, hideColsState, 0, hideColsState.length);
        amtr.amtrFilterDialog.displaySync();
    }

    /**
     * Returns a copy, so callers cannot change the stored flags.
     */
    public boolean[] hideColsStatesGet() {
        boolean val[] = new boolean[labels.length];
        System.arraycopy(this.hideColsState, 0, val, 0, this.hideColsState.length);
        return val;
    }

    /**
     * Snapshots the three persisted arrays into fresh copies under the keys that
     * registerPersistence reads back; the compiled patterns are left out.
     */
    public PersistenceHash getPersistentObjects() {
        PersistenceHash ph = new PersistenceHash();
        boolean val_hide[] = new boolean[labels.length];
        System.arraycopy(this.hideColsState, 0, val_hide, 0, this.hideColsState.length);
        int val_type[] = new int[labels.length];
        System.arraycopy(this.filterType, 0, val_type, 0, this.filterType.length);
        String val_string[] = new String[labels.length];
        System.arraycopy(this.re_String, 0, val_string, 0, this.re_String.length);

        ph.put("hideColsState", val_hide);
        ph.put("filterType", val_type);
        ph.put("re_String", val_string);
        return ph;
    }

    /**
     * Runs once per instance, guarded by registered. If saved data exists, its arrays replace the
     * ones built in the constructor, regex filters are recompiled through set_filter, and a
     * stale-filters message is shown when any column was restored as filtered or hidden. A
     * PersistenceStateException is printed and leaves the constructor defaults in place.
     */
    private void registerPersistence() {
        if (!registered) {
            try {
                PersistenceService.register(this, "AmtrFilters");
                amtrFiltersHash = PersistenceService.getClientData(this);
            } catch (PersistenceStateException e) {
                System.out.println(" PersistenceStateException"+e.toString());
                System.out.flush();
            }
            if (amtrFiltersHash != null) {
                hideColsState = (boolean[])amtrFiltersHash.get("hideColsState");
                filterType = (int[])amtrFiltersHash.get("filterType");
                re_String = (String[])amtrFiltersHash.get("re_String");

                // Re-compile the regex
                boolean filters = false;
                for (int ndx=0;ndx<labels.length;ndx++) {
                    if ((filterType[ndx] == REGEXPR) &&
                        (re_String[ndx] != null)) {
                        set_filter(re_String[ndx], ndx, REGEXPR);
                    }
                    if ((filterType[ndx] != UNFILTERED) || (hideColsState[ndx])) {
                        filters = true;
                    }
                }

                if (filters) {
                    amtr.displayErrorMessage(AmtrLocalizer.
                        localizeMessageText("stale-filters"));
                }
            }

            registered = true;
        }
    }
}
