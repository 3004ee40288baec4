/*
 * Mutable holder of two strings defaulting to empty, plus a codec and certificate that start null.
 */
package app.text;

public class Options {
   public String primaryText = "";
   public String secondaryText = "";
   public CompressedPacketCodec codec = null;
   public DerCertificateAlternate certificate = null;
}
