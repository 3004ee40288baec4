package app.text;

import java.util.Vector;

/**
* Represents a cookie parsed from a cookie line.
*/
public class Cookie extends Model
  {
   public String name;
   public String value;
   public String expires;
   public String path;
   public String domain;
   public boolean secure;

/** 
 *  Indicates whether the cookie is version one.
 */
   public boolean versionOne;

/** 
 * default initializer
 */
   public Cookie( )
     {
	     this( "","","","","",false,true );
     }

/** 
 * cookie parameter initializer.
 * 
 * @param name The name of the cookie.
 * @param value The value of the cookie.
 * @param expires The date/time at which the cookie is no longer valid.
 * @param path The document path in which the cookie is valid.
 * @param domain The domain to which the information contained in the cookie is made available.
 * @param secure True when the cookie must be sent over a secure connection.
 * @param versionOne True if the cookie is version one.
 */
   public Cookie( String name, String value, String expires, String path, String domain, boolean secure, boolean versionOne )
     {
        this.name = name;
        this.value = value;
        this.expires = expires;
        this.path = path;
        this.domain = domain;
        this.secure = secure;
        this.versionOne = versionOne;
     }

/** 
 * parser initializer
 * 
 * @param str The cookie line to parse.
 * @return A Cookie object for the specified cookie line, or null when it holds no pair.
 */
	public static Cookie parse( String str )
	  {
		  Vector eles = new Vector();
		  char [] chars = new char[0];
		  if (str!=null && str.length() > 0)
		     chars = str.toCharArray();
		  int len = chars.length; 
		  int pos=0, last=0;
		  String name="";//name of the current element
		  boolean dqStart = false; 

		  //state machine variables
		  final int en_START = 0;
		  final int en_ELE_NAME = 1;
		  int state = en_START;
		  while (pos<len)
		    {
			  char ch = chars[pos];
			  switch (state)
			    {
			    case en_START:
				    if (ch==';')
				      {
				          //a flag-only attribute such as secure becomes a pair with no value
				          if (eles.size() > 0 && pos > last)
				              eles.addElement( new CookiePair( app.text.CookiePair.extractToken(chars,last,pos,true,false), "" ) );
				          last = pos + 1;
				      }
				    else if (ch=='=')
				      {
				          state = en_ELE_NAME;
				          name = app.text.CookiePair.extractToken(chars,last,pos,true,false);
				          last = pos + 1;
				      }
			        break;
			    case en_ELE_NAME:
			        if (ch=='"')
			            dqStart = !dqStart;
				    else if (ch==';' && !dqStart)
				      {
				          state = en_START;
				          String value = app.text.CookiePair.extractToken(chars,last,pos,true,true);
				          CookiePair cp = new CookiePair( name, value );
				          eles.addElement( cp );
				          last = pos + 1;
				      }
			        break;
			    } 
		      pos += 1;
		    }

		  //account for last element, which will not be terminated by ';' character
		  if ( state == en_ELE_NAME )
		    {
		        String value = app.text.CookiePair.extractToken(chars,last,pos,true,true);
		        CookiePair cp = new CookiePair( name, value );
		        eles.addElement( cp );
		    }
		  else if (eles.size() > 0 && pos > last)
		        eles.addElement( new CookiePair( app.text.CookiePair.extractToken(chars,last,pos,true,false), "" ) );
		
		  //the next step is to reassemble any part names with * on the end, like name*0*

		  CookiePair prev = null;
		  String prevName = "";
          int index0;

		  for (int i=0; i<eles.size(); i++)
		     {
		   	   CookiePair ele = (CookiePair)eles.elementAt(i);
		   	   String eleName = ele.name;
		   	   String eleValue = ele.value;

		       //if name matches pattern 'name*0' then keep
		       //as possible candidate for the first part
		       index0 = eleName.indexOf("*0");
		       if (index0 > 0)
		         {
		            prevName = eleName.substring(0,index0 + 1);
		            ele.name = eleName.substring(0,index0);
		            prev = ele;
		         }
		     
		       if (eleName.endsWith("*"))//starred and encoded symbol
		         {
	               //strip ending '*'
		           if ( index0 < 0)
	                  ele.name = eleName.substring(0,eleName.length()-1);

		           int quote = eleValue.indexOf( '\'', 0 );
		       	   int quote2 = eleValue.indexOf( '\'', quote+1 );

		       	   if (quote > 0 && quote2 > quote)
		       	     {
	                   String charset = eleValue.substring(0, quote);
	                   String eleValue2 = eleValue.substring(quote2+1);
	                   ele.charset = charset;
	                   ele.language = eleValue.substring(quote+1, quote2);
	                   eleValue = eleValue2;
		       	     }

		           ele.encoded = true;
		           ele.value = eleValue;
		         }

		       //if we have found a possible first part
		       //then next elements should match pattern 'name*1', 'name*2' ...
		       if (prev!=null && index0<0)
		         {
		           if (eleName.startsWith(prevName)) //continuation part, append to the first part
		             {
		                    prev.value = prev.value + eleValue;
		                    eles.removeElementAt(i);
		             }
		           else //not a continuation part
		             {
		                    prev = null;
		                    prevName = "";
		             }
		           i = i - 1;
		         }
		     }

		  //percent-decode starred values
		  for (int i=0; i<eles.size(); i++)
		    {
		   	     CookiePair ele = (CookiePair)eles.elementAt(i);
		   	     if (ele.encoded==false)
		   	       continue;

		         String escaped = ele.value;
		         String charset = ele.charset;

		         byte [] utf8Escaped = app.text.Base64Codec.getBytesUtf8(escaped);
		         app.text.BufferHolder wfv = new app.text.BufferHolder();
		         wfv.charset = charset;
		         int index = 0;
		         while (index < utf8Escaped.length)
		           {
		           	   byte octet = utf8Escaped[index];
		           	   index += 1;
		               if (octet == '%')
		                 {
		                 	byte [] hex = new byte[1];
		                 	app.text.ByteCodec.decodeHex( utf8Escaped, index, hex, 0, 2 );
		                 	octet = hex[0];
		                 	index += 2;
		                 }
		               wfv.appendInt( octet );
		           }
		         ele.value = wfv.toText();
		    }

		//the first pair holds the cookie's name and value
		   if (eles.size()>0)
		     {
		        CookiePair pctPair = (CookiePair)eles.elementAt(0);
		        String eleName = pctPair.name;
		        String eleValue = pctPair.value;
		        String expires = "";
		        String path = "";
		        String domain = "";
		        boolean secure = false;
		        boolean isV1 = false;

		        expires = app.text.CookiePair.findValue( eles, app.text.StringDecoder.joinThreeIntsAlt( 0, 7, 121 ) );
		        path = app.text.CookiePair.findValue( eles, app.text.StringDecoder.joinThreeIntsAlt( 7, 6, 33 ) );
		        domain = app.text.CookiePair.findValue( eles, app.text.StringDecoder.joinThreeIntsAlt( 13, 4, 108 ) );
		        String wd = app.text.StringDecoder.joinThreeIntsAlt( 17, 6, 23 );
		        for (int i=0; i<eles.size(); i++)
		           {
		             pctPair = (CookiePair)eles.elementAt(i);
		             if (wd.equalsIgnoreCase(pctPair.name))
		                { secure = true; break; }
		           }

		        Cookie cookie = new Cookie( eleName, eleValue, expires, path, domain, secure, isV1 );
		        return cookie;
		     }
		   else  //no cookie found
		     {
		        return null;
		     }
	  }

/** 
 * clone routine
 */
  public Object clone() throws CloneNotSupportedException
    {
       return super.clone();
    }

/** 
 * equals operator
 * 
 * @param obj A cookie object to compare with "this" one.
 */
   public boolean equals( Object obj )
     {
        if (obj instanceof String)
           return name.equals(obj);
        else if (obj instanceof Cookie)
          {
              Cookie cook =  (Cookie) obj;
	          return ((name.equals(cook.name)) &&
		         (path.equals(cook.path)) &&
		         (domain.equals(cook.domain)));
          }
        else 
            return super.equals(obj);
     }

/** 
 * hash code returns super implementation.
 */
   public int hashCode()
     {
        return super.hashCode();
     }

/** 
 * @return The name=value pair of this cookie.
 */
   public String toString()
     {
        return this.name + "=" + this.value;
     }

}
