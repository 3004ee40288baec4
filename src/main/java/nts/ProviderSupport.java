package nts;

import java.security.Security;

public class ProviderSupport {

    /** 1 when the security provider named is installed, else 0. */
    public static int check(String name, boolean providerEnabled) {
        return Security.getProvider(name) != null ? 1 : 0;
    }
}
