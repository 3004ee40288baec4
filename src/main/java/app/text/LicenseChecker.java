package app.text;

import java.util.Arrays;

/**
 * Checks the runtime licence that ConfigParameters carries with LicenseKey. Matching a code to the
 * host (checkKey) needs the product's key, which is not in the tree, so no licence passes; each
 * failure throws and SslConnection.initialize handles it.
 */
public class LicenseChecker {

    public static void enforceLicense(int product, Class<?> caller, String licence) {
        if (licence == null || licence.length() == 0) {
            throw new RuntimeException(caller.getName() + ": no runtime licence");
        }
        // zero-terminated, with room for the date fields checkExpiry reads
        byte[] code = Arrays.copyOf(licence.getBytes(), licence.length() + 32);
        int expiry = LicenseKey.checkExpiry(code);
        if (expiry != 0) {
            throw new RuntimeException(caller.getName() + ": runtime licence out of date (" + expiry + ")");
        }
        throw new RuntimeException(caller.getName() + ": runtime licence not checked for host " + LicenseKey.computeHostCode()
                + ", product " + product + ": the product key is absent");
    }
}
