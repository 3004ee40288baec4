/*
 * Subclass of DerCertificate that adds nothing and inherits its encoding and parsing unchanged.
 */
package app.text;

public class DerCertificateAlternate extends DerCertificate {
}
