package app.text;

import nts.EcKeyMaterial;
import nts.NamedCurve;

/**
 * The signer's key record: the nts key material, with the curve handed out as the signer's
 * CryptoProfile.
 */
public class KeyContainer extends EcKeyMaterial {

    @Override
    public CryptoProfile getCurve() {
        NamedCurve named = super.getCurve();
        if (named == null || named instanceof CryptoProfile) {
            return (CryptoProfile) named;
        }
        CryptoProfile profile = new CryptoProfile();
        profile.data = named.data;
        profile.header = named.header;
        profile.trailer = named.trailer;
        profile.keyBytes = named.keyBytes;
        profile.saltBytes = named.saltBytes;
        profile.labelBytes = named.labelBytes;
        profile.checkBytes = named.checkBytes;
        profile.profileId = named.profileId;
        profile.state = named.state;
        profile.mode = named.mode;
        return profile;
    }
}
