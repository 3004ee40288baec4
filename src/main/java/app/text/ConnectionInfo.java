/*
 * Plain holder for one connection's strings, decoder handle and connected flag.
 */
package app.text;

public class ConnectionInfo {
   public String host = "";
   public String user = "";
   public String id = "";
   public String token = "";
   public String region = "";
   public TaggedDecoder handle = null;
   public boolean connected = false;
}
