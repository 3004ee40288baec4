/*
 * Holds connection-related values as public fields: host and path start empty, port at 0, hostKey
 * and signature at LineConstants.EMPTY_BYTES, and each instance gets its own two Vectors; clone
 * returns Model's clone result unchanged.
 */
package app.text;

import java.util.Vector;

public class ParametersHolder extends Model { 
  public String host = "";
  public String path = "";
  public int port = 0;
  public byte[] hostKey = LineConstants.EMPTY_BYTES;
  public long lastAccess;

  public Vector pending = new Vector();
  public Vector sent = new Vector();
  public byte[] signature;

  public boolean isValid;
  public int flags;
  public long timestamp;
  public long expiry;
  public byte[] token;
  public long sequence;


  public ParametersHolder() {
    signature = LineConstants.EMPTY_BYTES;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
