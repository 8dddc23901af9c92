/*
 * Wraps a mutable string and adds text and path helpers: tokenizing, padded formatting, trimming
 * of spaces and separators, wildcard matching and DOS-to-Unix path conversion. All instances share
 * one static path separator, which the first constructor to run sets. stripName is the cleanup
 * step that getToken, specialString and validFilename pass text through.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.SystemStrings;

public class StringPlus
{

	/**
	 * Bits for stripName: 1 drops trailing separators, 32 keeps repeated leading separators, 64
	 * returns right after the space and leading-separator trimming.
	 */
	public static final int REM_TRAIL_BS = 1;
	public static final int REM_DOUBLE_FS = 16;
	public static final int DONT_REM_DOUBLE_FS = 32;
	public static final int DONT_REM_DOUBLE_EFS = 64;

	private String string;
	private static String file_separator = "";
	/**
	 * Same codes as format(int, int, int) takes: type 1 pads with zeros, just 1 centers, just 2
	 * right-aligns, any other left-aligns.
	 */
	private static final int USE_LEAD_SP = 0;
	private static final int USE_LEAD_0 = 1;
	private static final int JUST_LEFT = 0;
	private static final int JUST_CENT = 1;
	private static final int JUST_RIGHT = 2;

	public StringPlus()
	{
		string = new String();
		setFileSeparator();
	}

	public StringPlus(String s)
	{
		string = s;
		setFileSeparator();
	}

	public StringPlus(int i)
	{
		string = Integer.toString(i);
		setFileSeparator();
	}

	public StringPlus(long l)
	{
		string = Long.toString(l);
		setFileSeparator();
	}

	public StringPlus(float f)
	{
		string = Float.toString(f);
		setFileSeparator();
	}

	/**
	 * Acts only while the shared separator is still the initial empty literal, so the first
	 * instance sets it for all: "/" when getPC reports false, a backslash otherwise.
	 */
	private void setFileSeparator()
	{
		if(file_separator == "")
			if(!(new SystemStrings(false)).getPC())
				file_separator = "/";
			else
				file_separator = "\\";
	}

	public void set(String str)
	{
		string = str;
	}

	public void set(int i)
	{
		string = Integer.toString(i);
	}

	public void set(long l)
	{
		string = Long.toString(l);
	}

	public void set(float f)
	{
		string = Float.toString(f);
	}

	public int length()
	{
		return string.length();
	}

	public boolean equals(String str)
	{
		return string.equals(str);
	}

	public boolean regionMatches(boolean ignorecase, int toffset, String other, int ooffset, int len)
	{
		return string.regionMatches(ignorecase, toffset, other, ooffset, len);
	}

	public int indexOf(String str)
	{
		return string.indexOf(str);
	}

	public String substring(int beginIndex)
	{
		return string.substring(beginIndex);
	}

	public String substring(int beginIndex, int endIndex)
	{
		return string.substring(beginIndex, endIndex);
	}

	public String val()
	{
		return string;
	}

	public void setText(String str)
	{
		string = str;
	}

	public String getText()
	{
		return string;
	}

	public String toString()
	{
		return string;
	}

	public String getToken(int pos)
	{
		return getToken(pos, ",");
	}

	/**
	 * Compares each single character with the whole separator, so a longer separator never splits
	 * and position 0 then yields the whole string. Copying starts after separator pos-1 and stops
	 * at separator pos: "a, b,c" with pos 1 collects " b", which stripName(97) trims to "b".
	 */
	public String getToken(int pos, String separator)
	{
		String tmpString = "";

		if(separator.length() < 1)
			return string;

		int i = 0;
		int pLen = string.length();
		int present_pos = 0;
		boolean done = false;
		String tStr;
		boolean copy = false;

		if(pos == 0)
			copy = true;

		while(i < pLen && done == false)
		{
			tStr = string.substring(i, i + 1);
			if(tStr.equals(separator))
			{
				if(present_pos == pos)
					done = true;
				else
				if(present_pos == pos - 1)
					copy = true;

				present_pos++;
			} else
			if(copy)
				tmpString = tmpString + tStr;

			i++;
		}

		return stripName(97, tmpString);
	}

	public String format(int width)
	{
		return format(width, 0, 0);
	}

	public String rFormat(int width)
	{
		return format(width, 0, 2);
	}

	public String cFormat(int width)
	{
		return format(width, 0, 1);
	}

	public String format(int width, int type, int just)
	{
		if(type == 1)
			return format(width, just, "0");
		else
			return format(width, just, " ");
	}

	/**
	 * A width at or below the length returns the string untouched, never truncated. Centering pads
	 * both sides by half and puts an odd extra fill after the string: "ab" at width 7 has cnt 2
	 * and flen 5, giving "  ab" plus three fills.
	 */
	public String format(int width, int just, String fChar)
	{
		String retVal = "";
		String fString = "";
		int strLen = 0;
		int cnt = width - string.length();
		int flen = width - string.length();
		if(just == 1)
			cnt /= 2;
		for(int i = 0; i < cnt; i++)
			fString = fString + fChar;

		if(cnt <= 0)
			retVal = string;
		else
		if(just == 1)
		{
			retVal = fString + string;
			if(cnt * 2 != flen)
				retVal += fChar;
			retVal += fString;
		} else
		if(just == 2)
			retVal = fString + string;
		else
			retVal = string + fString;
		return retVal;
	}

	/**
	 * Flag 0 keeps the text after the last separator and flag 1 the text before it; any other
	 * value returns only the stripName(1) result. Example: "/a/b/" cleans to "/a/b", then gives
	 * "b" or "/a".
	 */
	public String specialString(int flags)
	{
		String retVal = stripName(1);
		if(flags == 0 || flags == 1)
		{
			int ls = retVal.lastIndexOf(file_separator);
			if(ls != -1)
			{
				String tStr = "";
				if(flags == 0)
					retVal = retVal.substring(ls + 1, retVal.length());
				else
					retVal = retVal.substring(0, ls);
			}
		}

		return retVal;
	}

	/**
	 * After cleanup every run of separators shrinks to one, so "a//b/" becomes "a/b".
	 */
	public String validFilename()
	{
		String retVal = stripName(1);
		String filtered = "";
		int i = 0;
		String last = "";
		String tStr = "";
		for(int len = retVal.length(); i < len; i++)
		{
			boolean test = true;
			tStr = retVal.substring(i, i + 1);
			if(tStr.equals(file_separator) && tStr.equals(last))
				test = false;
			if(test)
				filtered = filtered + tStr;
			last = tStr;
		}

		return filtered;
	}

	public String stripName(int flags)
	{
		return stripName(flags, string);
	}

	/**
	 * Spaces are trimmed before any separator work. The leading-separator loop keeps one
	 * separator, turning "//x" into "/x".
	 */
	public String stripName(int flags, String string)
	{
		String retVal = string;
		int len = retVal.length();
		boolean done = false;
		do
		{
			if(done || len <= 0)
				break;
			if(retVal.substring(len - 1, len).equals(" "))
			{
				retVal = retVal.substring(0, len - 1);
				len--;
			} else
			{
				done = true;
			}
		} while(true);
		done = false;
		do
		{
			if(done || len <= 0)
				break;
			if(retVal.substring(0, 1).equals(" "))
			{
				retVal = retVal.substring(1, len);
				len--;
			} else
			{
				done = true;
			}
		} while(true);
		if((flags & 0x20) != 32)
		{
			done = false;
			do
			{
				if(done || len <= 1)
					break;
				if(retVal.substring(0, 1).equals(file_separator))
					if(retVal.substring(1, 2).equals(file_separator))
					{
						retVal = retVal.substring(1, len);
						len--;
					} else
					{
						done = true;
					}
				else
					done = true;
			} while(true);
		}
		if((flags & 0x40) == 64)
			return retVal;
		if((flags & 1) == 1)
		{
			done = false;
			do
			{
				if(done || len <= 0)
					break;
				if(retVal.substring(len - 1, len).equals(file_separator))
				{
					retVal = retVal.substring(0, len - 1);
					len--;
				} else
				{
					done = true;
				}
			} while(true);
		}
		return retVal;
	}

	/**
	 * "*" may only open or close the pattern, and a leading "!" negates the result; an empty or
	 * "*" pattern always matches.
	 */
	public boolean findString(String matchStr, boolean ignorecase)
	{
		if(matchStr.equals("*"))
			return true;
		if(matchStr.length() == 0)
			return true;
		String s0;
		String s1;
		String s2;
		String s3;
		if(ignorecase)
		{
			s0 = matchStr.toUpperCase();
			s1 = val().toUpperCase();
		} else
		{
			s0 = matchStr;
			s1 = val();
		}
		boolean bNot = false;
		if(s0.regionMatches(0, "!", 0, 1))
		{
			bNot = true;
			s0 = s0.substring(1);
		}
		boolean result = false;
		s2 = s1;
		s3 = s0;
		int l1 = s2.length();
		int l2 = s3.length();
		int i = 0;
		int j = 0;
		boolean bLead = false;
		boolean bTrail = false;
		String replace = "*";
		do
		{
			if(j >= l2)
				break;
			// A star anywhere else returns false at once, before any negation.
			if(s3.regionMatches(j, replace, 0, replace.length()))
				if(j == 0)
					bLead = true;
				else
				if(j == l2 - 1)
					bTrail = true;
				else
					return false;
			j++;
		} while(true);
		if(bLead)
		{
			s3 = s3.substring(1);
			l2 = s3.length();
		}
		if(bTrail)
		{
			s3 = s3.substring(0, l2 - 1);
			l2 = s3.length();
		}
		if(l2 == 0)
			result = true;
		// Leading star alone tests the suffix, trailing star alone the prefix, both search every
		// offset, neither requires equality. Example: "*log" leaves "log" and matches "sys.log" at
		// offset 4; "**" strips to empty and matches anything.
		if(!bLead || !bTrail)
		{
			if(bLead)
			{
				if(s2.regionMatches(l1 - l2, s3, 0, l2))
					result = true;
			} else
			if(bTrail)
			{
				if(s2.regionMatches(0, s3, 0, l2))
					result = true;
			} else
			if(s2.equals(s3))
				result = true;
		}
		else
		{
			for(; !result && i <= l1 - l2; i++)
				if(s2.regionMatches(i, s3, 0, l2))
					result = true;

		}
		if(bNot)
			result = !result;
		return result;
	}

	/**
	 * Both sides are upper-cased only when ignoreCase is set; the result is the sign-bearing
	 * compareTo value.
	 */
	public int compare(String s, boolean ignoreCase)
	{
		String str = new String(string);
		String o = new String(s);
		if(ignoreCase)
		{
			str = str.toUpperCase();
			o = o.toUpperCase();
		} else
		{
			str = new String(string);
			o = new String(s);
		}
		return str.compareTo(o);
	}

	/**
	 * Adds a leading backslash, drops a colon just before the next backslash, then turns
	 * backslashes into "/": "C:\dir\f" becomes "\C:\dir\f", loses the colon at index 2, and ends
	 * as "/C/dir/f".
	 */
	public static String dosToUnix(String dosPath)
	{
		String retVal = "";
		if(!dosPath.startsWith("\\"))
			dosPath = "\\" + dosPath;
		int index = 1;
		if((index = dosPath.indexOf('\\', 1)) > 0)
			index--;
		// With no second backslash index is -1, so charAt throws and the caught exception keeps
		// the colon: "C:" becomes "/C:".
		try
		{
			if(dosPath.charAt(index) == ':')
				dosPath = dosPath.substring(0, index) + dosPath.substring(index + 1);
		}
		catch(StringIndexOutOfBoundsException _ex) { }
		int _pf = 0;
		String srchStr = "\\";
		String repStr = "/";
		int pf;
		while((pf = dosPath.indexOf(srchStr, _pf)) >= 0) 
		{
			retVal = retVal + dosPath.substring(_pf, pf) + repStr;
			_pf = pf + 1;
		}
		if(_pf < dosPath.length())
			retVal = retVal + dosPath.substring(_pf);
		return retVal;
	}




}
