/*
 * Breaks a count of seconds into years, months, weeks, days, hours, minutes and seconds, and
 * renders durations as text. Each secondsToX method divides by its own unit and hands the
 * remainder to the next smaller one, in the chain Years, Months, Weeks, Days, Hours, Minutes. The
 * result is a fresh NBUTimeUtil whose public fields hold the parts. The string methods read such a
 * breakdown to choose a unit, then pass the total count in that unit to formatTimeString with one
 * of the localized patterns.
 */
package vrts.nbu;

import java.text.MessageFormat;

public class NBUTimeUtil implements NBUConstants, LocalizedConstants {

	/**
	 * Each conversion fills only the fields from its own unit downward; the larger fields keep
	 * their default 0, so callers read only the fields their chosen method sets.
	 */
	public long seconds;
	public long minutes;
	public long hours;
	public long days;
	public long weeks;
	public long months;
	public long years;
	private static NBUTimeUtil translatorObject = new NBUTimeUtil();

    /**
     * These are MessageFormat patterns, and formatTimeString fills them with the count.
     */
    public final static String SECOND_FORMAT = vrts.LocalizedConstants.FMT_seconds;
    public final static String MINUTE_FORMAT = vrts.LocalizedConstants.FMT_minutes;
    public final static String HOUR_FORMAT = vrts.LocalizedConstants.FMT_hours;
    public final static String DAY_FORMAT = vrts.LocalizedConstants.FMT_days;
    public final static String WEEK_FORMAT = vrts.LocalizedConstants.FMT_weeks;
    public final static String MONTH_FORMAT = vrts.LocalizedConstants.FMT_months;
    public final static String YEAR_FORMAT = vrts.LocalizedConstants.FMT_years;

	/**
	 * Default constructor is private.  All methods are static.
	 */
	private NBUTimeUtil () {
	};

        // Formats the duration in hours, or in days or weeks when it has no hour part
        public static String secondsToHoursDaysOrWeeks (long sec) {
            String ans = "";
            Long argument;
            String format = null;
            NBUTimeUtil result = secondsToWeeks(sec);
            // A non-zero hour part, or a total under one week-breakdown day, makes it show total
            // hours, with minutes and seconds dropped; 90000 gives weeks 0, days 1, hours 1, so it
            // shows 25 hours.
            if ( sec == 0 || result.hours > 0 || 
                    ( result.days==0 && result.weeks==0 ) ) {
                result = secondsToHours(sec);
                argument = new Long(result.hours);
                format = HOUR_FORMAT;
            }
            else {
                // Here hours is 0, so the value is whole days plus possibly minutes and seconds,
                // which are dropped; 86460 shows 1 day, 172800 shows 2 days, and 1209600 (no day
                // part) falls through to 2 weeks.
                if ( result.days > 0 ) {
                    result = secondsToDays(sec);
                    argument = new Long(result.days);
                    format = DAY_FORMAT;
                }
                else {
                    argument = new Long(result.weeks);
                    format = WEEK_FORMAT;
                }
            }
            if ( format != null ) {
                ans = formatTimeString ( format, argument.longValue() );
            }
            return ans;
        }

	// Formats the duration in the largest unit that divides it exactly
	public static  String secondsToString (long sec) {
		String ans="";
                Long argument;
		String format=null;
		NBUTimeUtil result = secondsToWeeks(sec);
		// The branches try seconds, then minutes, then hours, and the first unit with a non-zero
		// remainder wins, with the total shown in that unit; 3725 has 5 leftover seconds, so it
		// shows 3725 seconds, while 7200 shows 2 hours.
		if (sec==0 || result.seconds>0) { 
			format = SECOND_FORMAT;
			argument = new Long(sec);
                } else if(result.minutes>0){	
			result = secondsToMinutes(sec);			
			format = MINUTE_FORMAT;
			argument = new Long(result.minutes);
		} else if(result.hours>0){		     
			result = secondsToHours(sec);
			format = HOUR_FORMAT;
			argument = new Long (result.hours);
		} else {	
			// By this point sec is a whole multiple of 86400, and every larger divisor is also a
			// multiple of 86400, so only the month, week and day parts can break an exact year
			// count.
			result = secondsToYears(sec);  
			if( (result.days != 0)||( result.weeks != 0 )  || (result.months != 0))
			{
				result = secondsToMonths(sec);
				// It shows months only when the month breakdown leaves no weeks or days; 2678400
				// gives months 1, weeks 0, days 0, so it shows 1 month.
				if( (result.days == 0)&&( result.weeks == 0 ))
				{
					format = MONTH_FORMAT;
					argument = new Long (result.months);
				}
				else 
				{
					// This is not a whole number of months, so it falls back to weeks, or to total
					// days when a day remainder exists; 1209600 shows 2 weeks and 1296000 shows 15
					// days.
					result = secondsToWeeks(sec);
					if(result.days>0){
						result = secondsToDays(sec);
						format = DAY_FORMAT;
						argument = new Long (result.days);
					} else {
						format = WEEK_FORMAT;
						argument = new Long (result.weeks);
					}
				}
			}
			else
			{
				// Every part below years is zero, so 31536000 shows 1 year.
				format = YEAR_FORMAT;
				argument = new Long (result.years);	
			}
		}
		if ( format != null ) {
			ans = formatTimeString ( format, argument.longValue() );
		}
		return ans;
	}	
	
    /**
     * Use MessageFormat.format to construct the correct NBU output string
     * for a variety of languages.
     * @param format String The formatting string for the output
     * @param showVal long The number to output
     * @return String The formatted string
     */
    private static String formatTimeString ( String format, long showVal ) {
	MessageFormat mf = new MessageFormat ( format );
	Object[] arguments = new Object[2];
	arguments[0] = new Long ( showVal );	
	// The count fills both argument slots, so a pattern can refer to it as either {0} or {1}.
	arguments[1] = arguments[0];
	return mf.format ( arguments, new StringBuffer(), null ).toString();
    }

	/**
	 * Lists every non-zero part from largest to smallest, joined by ", " and using fixed English
	 * unit words rather than the localized patterns; 90061 gives "1 days, 1 hours, 1 minutes, 1
	 * seconds", and 0 gives "".
	 */
	public static String secondsToFullString ( long seconds ) {
		String ans = "";
		NBUTimeUtil result = secondsToYears(seconds);
		
		if( result.years > 0 )
		{
			ans += result.years + " years";
		}
		if( result.months > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.months + " months";
		}		
		if( result.weeks > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.weeks + " weeks";
		}
		if( result.days > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.days + " days";
		}
		if( result.hours > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.hours + " hours";
		}
		if( result.minutes > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.minutes + " minutes";
		}
		if( result.seconds > 0 )
		{
			if( ans.length() > 0 )
				ans += ", ";
			ans += result.seconds + " seconds";
		}
		
		return ans;
	}


	public static NBUTimeUtil minutesToDays (long longval) {
		// NOTE: we round lower.  Don't forget remainder minutes

		NBUTimeUtil ans = new NBUTimeUtil();
		// The input is in minutes, so the leftover minutes are turned into seconds before
		// secondsToHours; 1500 gives 1 day and 60 leftover minutes, which is 3600 seconds, so 1
		// hour, and seconds always ends up 0.
		ans.days = longval / 1440; // 1440 = 24*60  minutes per day
		long remainsec = (longval%1440)*60;  //1440=24*60  minutes per day
		if(remainsec>0){
			NBUTimeUtil remain = secondsToHours(remainsec);
			ans.hours = remain.hours;
			ans.minutes = remain.minutes;
			ans.seconds = remain.seconds;
		}
		return ans;
	}

	public static NBUTimeUtil secondsToMinutes (long longval) {
		NBUTimeUtil ans = new NBUTimeUtil();
		ans.minutes = longval/60;
		ans.seconds = longval % 60;
		return ans;
	}

	public static NBUTimeUtil secondsToHours (long longval) {
		NBUTimeUtil ans = new NBUTimeUtil();
		// For 3725, this gives 1 hour and a remainder of 125, which becomes 2 minutes and 5
		// seconds. With negative input Java's % gives a negative remainder, which fails the > 0
		// test, so -3725 yields hours -1 with the smaller fields left at 0.
		ans.hours = longval/3600; 
		long remainsec = longval % 3600;
		if(remainsec>0){
			NBUTimeUtil remain = secondsToMinutes(remainsec);
			ans.minutes = remain.minutes;
			ans.seconds = remain.seconds;
		}
		return ans;
	}

	public static NBUTimeUtil secondsToDays (long longval) {
		NBUTimeUtil ans = new NBUTimeUtil();
		// The day remainder flows through secondsToHours, so 90061 gives 1 day, 1 hour, 1 minute,
		// 1 second.
		ans.days = longval/86400; 
		long remainsec = longval % 86400;
		if(remainsec>0){
			NBUTimeUtil remain = secondsToHours(remainsec);
			ans.hours = remain.hours;
			ans.minutes = remain.minutes;
			ans.seconds = remain.seconds;
		}
		return ans;
	}


	public static NBUTimeUtil secondsToWeeks (long longval) {
		NBUTimeUtil ans = new NBUTimeUtil();
		// Weeks are the unit below months in this chain, so a month remainder of 1296000 comes
		// back as 2 weeks and 1 day.
		ans.weeks = longval/604800;
		long remainsec = longval % 604800;
		NBUTimeUtil remain = null;
		if(remainsec>0){
			remain = secondsToDays(remainsec);
			ans.days = remain.days;
			ans.hours = remain.hours;
			ans.minutes = remain.minutes;
			ans.seconds = remain.seconds;
		}
		return ans;
	}

	 public static NBUTimeUtil secondsToMonths (long longval) {
                NBUTimeUtil ans = new NBUTimeUtil();
                // The month divisor is the fixed 2678400 used throughout this class, and
                // monthsToSeconds uses the same value, so months convert back and forth exactly.
                ans.months = longval/2678400;
                long remainsec = longval % 2678400;
                NBUTimeUtil remain = null;
                if(remainsec>0){
                        remain = secondsToWeeks(remainsec);
                        ans.weeks = remain.weeks;
                        ans.days = remain.days;
                        ans.hours = remain.hours;
                        ans.minutes = remain.minutes;
                        ans.seconds = remain.seconds;
                }
                return ans;
        }

	public static NBUTimeUtil secondsToYears (long longval) {
                NBUTimeUtil ans = new NBUTimeUtil();
                // The year divisor is the fixed 31536000, and its remainder is split by
                // secondsToMonths, so every field from months down can be filled.
                ans.years = longval/31536000;
                long remainsec = longval % 31536000;
                NBUTimeUtil remain = null;
                if(remainsec>0){
                        remain = secondsToMonths(remainsec);
                        ans.months = remain.months;
                        ans.weeks = remain.weeks;
                        ans.days = remain.days;
                        ans.hours = remain.hours;
                        ans.minutes = remain.minutes;
                        ans.seconds = remain.seconds;
                }
                return ans;
        }


	/*******************************************
	* Conversions of time units to seconds
	********************************************/
    public static long minutesToSeconds (long minutes) {
		// These multiply the plain long, so a very large input wraps around silently instead of
		// raising an error.
		return minutes*60;
    }
    public static long hoursToSeconds (long hours) {
		return hours*60*60;
    }
    public static long daysToSeconds (long days) {
		return days*86400;
    }
	public static long weeksToSeconds (long weeks) {
		return weeks*604800;
    }
	public static long monthsToSeconds (long months) {
		return months*2678400;
    }
	public static long yearsToSeconds (long years) {
		return years*31536000;
    }
}
