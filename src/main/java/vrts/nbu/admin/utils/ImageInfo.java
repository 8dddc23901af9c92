/*
 * Holds one backup image's row data for the image tables, built either from a server line or from
 * given field values. The parsing constructor sets valid only after every field is read, so
 * callers such as DuplicateEventHandler check isValid before keeping an instance.
 */
package vrts.nbu.admin.utils;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;

class ImageInfo implements Serializable {
	String imageID;
	String date;
	String time;
	String masterServer;
	String classname;
	String schedule;
	String mediaServer;
	String mediaID;
	boolean valid;

	public final static int MIN_EXPECTED_TOKENS = 6;

	public ImageInfo() 
	{
		init();
	}

	public ImageInfo(String str, String server) {
		init();
		if (str == null) {
			errorPrint("DeviceInfo(string): CONSTRUCTOR ERROR - null string");
			return;
		}

		StringTokenizer st = new StringTokenizer(str);
		// Fewer than six whitespace-separated tokens leaves the instance invalid with empty
		// fields; any tokens beyond six are ignored.
		if(st.countTokens() < MIN_EXPECTED_TOKENS) {
			errorPrint("CONSTRUCTOR ERROR - wrong number of tokens in str=" + str);
			return;
		}

		StringTokenizer tokenizer = new StringTokenizer(str);
		try {
			String next = tokenizer.nextToken();
			// The first token is seconds since the epoch, scaled to milliseconds for Date, so 1000
			// becomes 1000000 ms. A non-numeric token ends parsing and leaves the instance
			// invalid.
			Date backupDate = new Date((Long.parseLong(next))*1000);
			date = ResourceTranslator.formatDate(backupDate, false);
			time = ResourceTranslator.formatTime(backupDate);

			masterServer = server;

			// a token of "*NULL*" stands for a missing value
			classname = nullToNull(tokenizer.nextToken());
			schedule = nullToNull(tokenizer.nextToken());
			imageID = nullToNull(tokenizer.nextToken());
			mediaServer = nullToNull(tokenizer.nextToken());
			mediaID = nullToNull(tokenizer.nextToken());
		} catch (NumberFormatException e) {
			return;
		}
		valid = true;
	}

	public ImageInfo(String masterServer, String imageID, String date, String time, String classname,
			 String schedule, String mediaServer, String mediaID) {
		init();
		valid = true;
		this.imageID = imageID;
		this.date = date;
		this.time = time;
		this.classname = classname;
		this.schedule = schedule;
		this.mediaServer = mediaServer;
		this.mediaID = mediaID;
		this.masterServer = masterServer;
	}

	/**
	 * The defaults are empty strings, not null, so a field from a parsed line is null only when
	 * its token was "*NULL*".
	 */
	private void init() {
		valid = false;
		imageID = "";
		date = "";
		time = "";
		classname = "";
		schedule = "";
		mediaServer = "";
		mediaID = "";
		masterServer = "";
	}
	
	public boolean isValid() {
		return valid;
	}

	private String nullToNull(String input) {
		if(input.equals("*NULL*"))
			return null;
		else
			return input;
	}
	
	private void errorPrint(String str) {
	}
}
