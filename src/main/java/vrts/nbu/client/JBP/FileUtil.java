/*
 * Static helpers for the restore client's names: an icon code guessed from a file extension,
 * conversion between Windows-style paths and a slash-rooted form, and escaping of ~, / and \ in
 * Exchange names. Both path directions swap / with \ inside the name, so C:\a becomes /C/a and
 * back, and \\srv\share becomes /\\srv/share and back. ExchangeToUnixName decodes the ~0, ~1 and
 * ~2 escapes that UnixToExchangeName writes.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

/**
 * Few file related utility functions
 */
public class FileUtil implements ClientConstants
{
    private FileUtil()
    {
    }
    static int getFileType(String name)
    {
        int type = DEFAULT_IMAGE;
        // Only the text after the last dot counts, cut to three characters and compared
        // case-insensitively: "page.html" gives "htm" and HTML_IMAGE, "Main.java" gives "jav" and
        // JAVA_IMAGE. Names with no dot or an unlisted extension return DEFAULT_IMAGE.
        int indexDot = name.lastIndexOf('.');
        if ( indexDot != -1 )
        {
            String extension = name.substring(indexDot+ 1);
            if (extension.length() > 3)
            {
                extension = extension.substring(0, 3);
            }
            if ( extension.equalsIgnoreCase("txt"))
            {
                type = FILE_IMAGE;
            }
            else if ( extension.equalsIgnoreCase("exe")||
                extension.equalsIgnoreCase("com")||
                extension.equalsIgnoreCase("bat"))
            {
                type = PROG_IMAGE;
            }
            else if ( extension.equalsIgnoreCase("gif")||
                extension.equalsIgnoreCase("ico")||
                extension.equalsIgnoreCase("bmp"))
            {
                type = ICON_IMAGE;
            }
            else if ( extension.equalsIgnoreCase("jav"))
            {
                type = JAVA_IMAGE;
            }
            else if ( extension.equalsIgnoreCase("htm"))
            {
                type = HTML_IMAGE;
            }
            else if ( extension.equalsIgnoreCase("cla"))
            {
                type = CLASS_IMAGE;
            }
        }
        return type;
    }
    static synchronized String getPCPath(String name)
    {
        // Only names starting with "/" are converted; any other name returns null.
        if ( name.startsWith("/") )
        {
            StringBuffer result = new StringBuffer(256);
            StringTokenizer tokens  = new StringTokenizer(name, "/\\", true);
            tokens.nextToken(); // eat the leading '/'
            // Network form: the delimiter tokens keep the two backslashes after the leading slash,
            // so "/\\srv/share" becomes "\\srv\share".
            if (name.startsWith("/\\\\"))// Network path
            {
                result.append(tokens.nextToken());// keep the two leading '\'s
                result.append(tokens.nextToken());
                while (tokens.hasMoreTokens())
                {
                    String token = tokens.nextToken();
                    if ( token.equals("/"))
                    {
                        result.append("\\");
                    }
                    else if ( token.equals("\\"))
                    {
                        result.append("/");
                    }
                    else result.append(token);
                }
            }
            else
            {
                // The first "/" after the drive letter becomes ":\", later ones become "\", and a
                // "\" inside a name becomes "/"; "/C/dir/f" gives "C:\dir\f".
                boolean colonNotSet = true;
                while ( tokens.hasMoreTokens())
                {
                    String token = tokens.nextToken();
                    if ( token.equals("/"))
                    {
                        if ( colonNotSet )
                        {
                            colonNotSet = false;
                            result.append(":");
                        }
                        result.append("\\");
                    }
                    else if ( token.equals("\\"))
                    {
                        result.append("/");
                    }
                    else result.append(token);
                }
            }
            return result.toString();
        }
        return null;
    }
    static synchronized String getUnixPath(String name)
    {
        StringBuffer result;

        // A drive path needs ":\" after at least one character. The colon is dropped and "/" is
        // prefixed, so "D:\x\y" gives "/D/x/y"; a second colon returns null.
        if ( name.indexOf(":\\") > 0)
        {
            boolean colonNotSet = true;
            result = new StringBuffer(256);
            StringTokenizer tokens  = new StringTokenizer(name, ":\\/", true);
            result.append("/");
            while ( tokens.hasMoreTokens())
            {
                String token = tokens.nextToken();
                if ( token.equals(":"))
                {
                    if ( colonNotSet )
                    {
                        colonNotSet = false;
                    }
                    else return null; // this is an error case
                }
                else if ( token.equals("/"))
                {
                    result.append("\\");
                }
                else if ( token.equals("\\"))
                {
                    result.append("/");
                }
                else result.append(token);
            }
            return result.toString();
        }
        else if ( name.startsWith("\\\\"))
        {
            result = new StringBuffer(256);
            result.append("/\\\\");// add the two leading '\'s
            StringTokenizer tokens  = new StringTokenizer(name.substring(2), "/\\", true);
            while ( tokens.hasMoreTokens())
            {
                String token = tokens.nextToken();
                if ( token.equals("/"))
                {
                    result.append("\\");
                }
                else if ( token.equals("\\"))
                {
                    result.append("/");
                }
                else result.append(token);
            }
            return result.toString();
        }
        // Names that are neither drive nor UNC paths return null.
        return null;
    }
    static synchronized String ExchangeToUnixName(String name)
    {
        int startIndex= 0, index = 0;
        int iLen = name.length();
        StringBuffer result = new StringBuffer(iLen);
        // Each ~ consumes the next character as its code: "a~1b~0" gives "a/b~". A code other than
        // 0, 1 or 2 drops both characters, and a trailing ~ with nothing after it makes substring
        // throw StringIndexOutOfBoundsException.
        while ( index >= 0)
        {
            index = name.indexOf("~", startIndex);
            if ( index >= 0 )
            {
                result.append(name.substring(startIndex, index));
                startIndex = index+ 1;
                String temp = name.substring(startIndex, startIndex+1);
                startIndex++;
                if (temp.equals("0"))
                    result.append("~");
                else if (temp.equals("1"))
                    result.append("/");
                else if (temp.equals("2"))
                    result.append("\\");
            }
        }
        // Appends whatever follows the last escape, or the whole name when it has no ~.
        if ( startIndex < iLen)
            result.append(name.substring(startIndex));
        return result.toString();
    }
    static synchronized String UnixToExchangeName(String name)
    {
        StringBuffer result;

        result = new StringBuffer(name.length());
        // Returning delimiters as tokens lets each ~, / and \ be replaced on its own: "a/b~" gives
        // "a~1b~0".
        StringTokenizer tokens  = new StringTokenizer(name, "~/\\", true);
        while ( tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            if ( token.equals("~"))
            {
                result.append("~0");
            }
            else if ( token.equals("/"))
            {
                result.append("~1");
            }
            else if ( token.equals("\\"))
            {
                result.append("~2");
            }
            else result.append((token));
        }
        return result.toString();
    }
}
