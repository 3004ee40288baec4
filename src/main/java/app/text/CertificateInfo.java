package app.text;

import java.util.Vector;

/**
 * The properties of a certificate or key entry that a store reports.
 */
public class CertificateInfo {
    public byte[] encoded = BufferPool.emptyBytes;
    public String alias = "";
    public String type = "";
    public String ecType = "";
    public String issuer = "";
    public String issuerEc = "";
    public String keyType = "";
    public String serialHex = "";
    public String sigAlgName = "";
    public String validFrom = "";
    public String validTo = "";
    public String fingerprintSha1 = "";
    public String fingerprintMd5 = "";
    public Vector extensions = null;
    public Vector attributes = null;
    public String user = "";
    public boolean connected = false;
    public boolean valid = false;

    public void setEncoded(byte[] data) {
        encoded = data;
    }
}
