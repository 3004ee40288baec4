/*
 * Picks which text encodings to use when turning strings into bytes and back, with a mode that can
 * follow the default locale. setMode resets the charset, the encoding and the list of options
 * together; encode reads only the encoding, and decode reads only the charset.
 */
package app.text;

import java.util.Locale;
import java.util.Vector;

public class EncodingSelector extends Base64Codec {
public int mode;
public static Vector encodingNames;

static    {
	encodingNames=new Vector();
	encodingNames.addElement("");
	encodingNames.addElement(ENCODING_TAG);
     }
public Vector options=new Vector();
public String charset;
public String encoding;

/**
 * When autoDetect is false, setMode is not called, so mode stays 0, charset and encoding stay
 * null, and options stays empty.
 */
public EncodingSelector(boolean autoDetect)   
	{ if (autoDetect)   {   Locale loc=Locale.getDefault();
	if (loc.equals(Locale.JAPAN)||loc.equals(Locale.JAPANESE))
	   setMode(1); else
	   setMode(0);   }
	}

public void setMode(int mode)
    { if (mode < 0 || mode >= 2) mode=0; this.mode=mode;
    options=new Vector();
    switch (mode)
    { case 0: default:
    charset=null;
    encoding=null;
    options.addElement("");
    options.addElement(ENCODING_TAG);
    break;

    case 1:
    // Japanese locale
    encoding=Base64Codec.MARKER_TEXT;
    charset="";
    options.addElement("");
    options.addElement(ENCODING_TAG);
    options.addElement(MARKER_TEXT);
    break;
    }

    }
    
    public byte[] encode(String s) throws CodecException
	    { // use the encoding when one is set
		// A null or empty encoding falls back to the platform default charset of String.getBytes.
		if (encoding!=null && encoding.length()>0)
		return getBytesWithCharset(s,encoding); 

		else return s.getBytes();
		}

    public String getCharset()     { if (charset==null) return ""; return charset; }
    
    // accepts "charset/encoding"; without a '/' both get the whole value
    public void setCharset(String charset)     
    {
       if (charset==null) 
       charset="";
       int n=charset.indexOf("/");
       this.charset=(n==-1)? charset :charset.substring(0,n);
       // The parameter is reused for the part after the slash, so "a/b" gives charset "a" and
       // encoding "b".
       if (n!=-1) charset=charset.substring(n+1);
       this.encoding=charset;

    }
    public String decode(byte[] sb)            { 
    if (charset!=null && charset.length()>0)
    return newStringSafe(sb,0,sb.length,charset);
    else{ 
    return newStringDefault(sb); }}
    } // end of class
