/*
 * Checked exception that carries only a message string.
 */
package app.text;

public
class
 CodecException2
   extends Exception
{

  public CodecException2( String message )
    {
	  super(message);
    }

}
