/*
 * Model holding a local name and a prefix, both empty by default. equals also accepts a String,
 * which is compared with the name. toString assembles decoded text together with the prefix and
 * the local name.
 */
package app.text;

public
class
  NameValuePair
    extends app.text.Model
 {
 public String localName = "";
 public String prefix = "";

 public NameValuePair()
   {
   }

 public Object clone() throws CloneNotSupportedException
   {
     return super.clone();
   }

 public boolean equals( Object obj )
   {
    if (obj instanceof String)
      {
          String t = (String) obj;
          if (t.indexOf("")>0)
             return
                (this.prefix + "" + t).equals( this.prefix + "" + this.localName );
          else
             return t.equals( this.localName );
      }
    else
      return super.equals(obj);
   }

 public int hashCode()
   {
      return super.hashCode();
   }

 public String toString()
   {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append( nts.ErrorText.xorDecode( "", 0, 5, 106 ) );
      // The prefix is appended only when it differs from the decoded text it is compared against.
      if (!this.prefix.equals(nts.ErrorText.xorDecode( "", 5, 5, 16 )))
         stringBuffer.append( app.text.MessageBuilder.newBuilder("").append(this.prefix).toString() );
      stringBuffer.append( app.text.MessageBuilder.newBuilder("").append(this.localName).append("").toString() );
      return stringBuffer.toString();
   }

 public NameValuePair( String localName, String prefix )
   {
      this.localName = localName;
      this.prefix = prefix;
   }

 }
