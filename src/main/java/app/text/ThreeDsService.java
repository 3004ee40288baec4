/*
 * Exposes the SDK service interface with SdkInstance.INSTANCE as shared default.
 */
package app.text;

import com.alrovan.ipworks3ds.sdk.ThreeDS2Service;

public interface ThreeDsService extends ThreeDS2Service {
   ThreeDsService DEFAULT = SdkInstance.INSTANCE;
}
