package app.text;

import android.content.Context;

import java.util.List;

/**
 * Collects the device parameters into {@link SpecHolder} entries, except those whose lower-cased
 * names are in allowedKeys. The parameter names are hidden strings of the SDK, absent here.
 */
public class DeviceInfoCollector {
    public static final String NAMES_ABSENT = "device parameter name table absent";

    public Context context;
    public ProtectionConfig sink;
    public String instanceId;
    public String version;
    public List<String> allowedKeys;

    public DeviceInfoCollector(Context context, ProtectionConfig sink, String instanceId, String version) {
        this.context = context;
        this.sink = sink;
        this.instanceId = instanceId;
        this.version = version;
    }

    public void collectDeviceInfo(List<SpecHolder> entries) {
        // every entry is keyed by a parameter name, and the name table is absent
        throw new CodecException(NAMES_ABSENT);
    }
}
