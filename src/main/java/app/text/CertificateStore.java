/*
 * Declares what a key and certificate store offers: keys, chains and algorithm names looked up by
 * alias, signing and unwrapping with a stored key, storing key entries and a certificate, and
 * handling a session alert.
 */
package app.text;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public interface CertificateStore {

    int getEntryCount();

    X509Certificate getLeafCertificate();

    PublicKey getPublicKey(String alias, byte[] data);

    Certificate[] getCertificateChain(String alias);

    CertificateInfo unwrapKey(String alias, byte[] data);

    boolean containsAlias(String alias);

    void processAlert(CertSession session) throws Exception;

    void setKeyEntry(int index, byte[] data, String alias);

    void setCertificate(X509Certificate certificate);

    String signData(String alias, byte[] data);

    Source[] getEntries(String alias);

    String getAlgorithmName(String alias);

    PrivateKey getPrivateKey(String alias);
}
