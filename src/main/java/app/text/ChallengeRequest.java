/*
 * Wraps one SslConnection engine for an SDK client. Construction builds the engine, sends
 * configured commands around a session command, and then checks a stored instance id. That id is a
 * lowercase random UUID kept in private shared preferences together with the app version, the
 * engine-reported version and a checksum computed by the engine. It is regenerated when either
 * version changes and rejected when the checksum no longer matches. Most getters return an empty
 * string after close(), while ensureEngine() rebuilds the engine on demand, and engine events
 * arriving here as a CryptoEventListener are forwarded to the ClientEventListener.
 */
package app.text;
import nts.ErrorText;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovan.ipworks3ds.sdk.ClientEventListener;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.List;
import java.util.TooManyListenersException;
import java.util.UUID;

public class ChallengeRequest implements CryptoEventListener {

    public static final String SESSION_TAG = ErrorText.decodeStringD(0, 29, 107);
    public static final String PREFS_FILE = ErrorText.decodeStringD(29, 23, 123);
    public static final String KEY_UUID = ErrorText.decodeStringD(52, 19, 0);
    public static final String KEY_HOST_ID = ErrorText.decodeStringD(71, 21, 80);
    public static final String KEY_APP_VERSION = ErrorText.decodeStringD(92, 21, 27);
    public static final String KEY_CHECKSUM = ErrorText.decodeStringD(113, 21, 55);

    public SslConnection engine;
    public Context context;

    public ServerResolver packetFactory;
    public ProtectionConfig settings;
    public List<SpecHolder> connections;
    public String instanceId;
    /**
     * Upper bound for log(): only messages whose level is at most this value reach the listener.
     * It keeps its previous value (0 on the first build) when the engine reply is not a number.
     */
    public int logLevel;
    public final ClientEventListener listener;

    public ChallengeRequest(Context ctx, ClientEventListener listener, ProtectionConfig settings) {
        this.context = ctx;
        this.listener = listener;
        this.settings = settings;
        this.packetFactory = new ServerResolver(settings);
        // The engine must exist at this point because the device id below is read from it and the
        // checksum is computed through it.
        initEngine(ctx, settings.runtimeLicense);

        String appVersion = "";
        // If the package lookup fails, appVersion stays empty, and that empty string is what gets
        // stored and hashed.
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
        }

        ensureEngine();
        String deviceId = engine.getVersion();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String uuid = getPref(prefs, KEY_UUID);
        String sAppVersion = prefs.getString(KEY_APP_VERSION, null);
        String sDeviceId = prefs.getString(KEY_HOST_ID, null);
        String sChecksum = prefs.getString(KEY_CHECKSUM, null);
        String calculatedChecksum;
        // A missing stored version or host id, or a change in either, starts a fresh identity; an
        // update from version 1.0 to 1.1, for example, produces a new UUID and checksum. A missing
        // stored UUID while both versions still match falls to the else branch and fails the check
        // there.
        if (sAppVersion == null || sDeviceId == null || !appVersion.equals(sAppVersion) || !deviceId.equals(sDeviceId)) {
            uuid = UUID.randomUUID().toString().toLowerCase();
            calculatedChecksum = computeHash(uuid, appVersion, deviceId);

            prefs.edit().putString(KEY_UUID, uuid).commit();
            prefs.edit().putString(KEY_APP_VERSION, appVersion).commit();
            prefs.edit().putString(KEY_HOST_ID, deviceId).commit();
            prefs.edit().putString(KEY_CHECKSUM, calculatedChecksum).commit();
        } else {
            // Clearing all four keys before throwing means the next construction finds no stored
            // app version and takes the regeneration branch instead of failing again.
            if (uuid == null || sChecksum == null || !computeHash(uuid, sAppVersion, sDeviceId).equals(sChecksum)) {
                prefs.edit().remove(KEY_UUID).commit();
                prefs.edit().remove(KEY_APP_VERSION).commit();
                prefs.edit().remove(KEY_HOST_ID).commit();
                prefs.edit().remove(KEY_CHECKSUM).commit();
                throw new SDKRuntimeException(ErrorText.decodeStringD(339, 25, 18));
            }
        }
        instanceId = uuid;
    }

    /**
     * The hash is the engine's reply to a command made of a prefix followed by id, app version and
     * device id, concatenated with no separator. It needs engine to be set, and any SdkException
     * becomes an SDKRuntimeException.
     */
    public final String computeHash(String id, String appVersion, String deviceId) {
        String hashCommand = ErrorText.decodeStringD(364, 20, 84) + id + appVersion + deviceId;
        try {
            return engine.sendCommand(hashCommand);
        } catch (SdkException e) {
            throw new SDKRuntimeException(ErrorText.decodeStringD(384, 39, 52));
        }
    }

    public static String getPref(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }

    public String sendCommand(String commandLine) throws SdkException {
        return engine == null ? "" : engine.sendCommand(commandLine);
    }

    public String getVersion() {
        return engine == null ? "" : engine.core.version.getValue();
    }

    public String getProductName() {
        return engine == null ? "" : engine.core.productName.getValue();
    }

    public String getHostName() {
        return engine == null ? "" : engine.core.hostName.getValue();
    }

    /**
     * A failure of the shutdown command is ignored, so engine is always cleared. Later calls that
     * go through ensureEngine() build a new engine, while the plain getters return empty strings.
     */
    public void close() {
        if (engine != null) {
            try {
                engine.sendCommand(ErrorText.decodeStringD(134, 18, 24));
            } catch (SdkException e) {
                //ignoring exception
            }
            engine = null;
        }
    }

    /**
     * Returns the first non-empty of three engine values, so the result is still empty when all
     * three are.
     */
    public String getDeviceName() {
        ensureEngine();
        String value = engine.core.deviceAlias.getValue();
        if (value.length() > 0) {
            return value;
        }
        value = engine.core.deviceNameAlias.getValue();
        if (value.length() > 0) {
            return value;
        }
        value = engine.core.deviceName.getValue();
        return value;
    }

    public String getOsName() {
        return engine == null ? "" : engine.core.osName.getValue();
    }

    public String getState() {
        return engine == null ? "" : engine.core.getSessionId();
    }

    /**
     * Falls back to 300 when the reply is not a number, the command fails or engine is null,
     * because the catch takes every Exception.
     */
    public int getTimeout() {
        int result = 300;

        try {
            result = Integer.parseInt(engine.sendCommand(ErrorText.decodeStringD(196, 22, 117)));
        } catch (Exception e) {
        }
        return result;
    }

    public void ensureEngine() {
        if (engine == null) {
            initEngine(context, settings.runtimeLicense);
        }
    }

    public String getDeviceLabel() {
        ensureEngine();
        String value = engine.core.deviceLabel.getValue();
        if (value.length() > 0) {
            return value;
        }
        value = engine.core.deviceLabelAlias.getValue();
        if (value.length() > 0) {
            return value;
        }

        value = engine.core.deviceLabelFallback.getValue();
        return value;
    }

    /**
     * The cipher list is set on the engine even when it is null or empty, and in that case the
     * server list and settings are left untouched. Otherwise the server collection is cleared and
     * refilled from findServers before findServer supplies the settings, and each step's failure
     * is rethrown with the cipher list appended.
     */
    public void connect(String cipherList) throws SdkException {
        ensureEngine();
        engine.setCipherList(cipherList);
        if (cipherList == null || cipherList.length() == 0) return;

        try {
            engine.getOutputStream().clear();
            for (ConfigHolder impl : packetFactory.findServers(cipherList)) {
                engine.getOutputStream().add(impl);
            }
        } catch (SdkException e) {
            throw new WrappedSdkException(ErrorText.decodeStringD(218, 24, 111) + cipherList, e);
        }

        try {
            engine.setSettings(packetFactory.findServer(cipherList));
        } catch (SdkException e) {
            throw new WrappedSdkException(ErrorText.decodeStringD(242, 33, 76) + cipherList, e);
        }
    }

    public void setDebug(boolean value) throws SdkException {
        if (engine != null) {
            engine.setDebug(value);
        }
    }

    /**
     * Sends the configured names whose prefix test matches the flag: true sends the names starting
     * with the prefix, false sends the rest. initEngine makes both calls, so each name runs either
     * before or after the session command, and a failing name stops the loop with an
     * InvalidInputException.
     */
    public final void applyFilters(boolean clientCommands) {
        if (settings.clientConfigNames == null) return;
        for (String cmdName : settings.clientConfigNames) {
            if (clientCommands == (cmdName.startsWith(ErrorText.decodeStringD(275, 4, 120)))) {
                try {
                    engine.sendCommand(cmdName);
                } catch (SdkException e) {
                    throw new InvalidInputException(ErrorText.decodeStringD(279, 33, 120) + cmdName, e);
                }
            }
        }
    }

    /**
     * Order matters here: prefixed commands go first, then the listener is registered and the
     * session command with SESSION_TAG is sent. The remaining commands follow, and only then is
     * the log level read back from the engine.
     */
    public final void initEngine(Context context, String licenseKey) {
        engine = new SslConnection(context, licenseKey);
        applyFilters(true);
        try {
            // If registration is refused, the engine runs without forwarding its events to this
            // object.
            engine.addListener(this);
        } catch (TooManyListenersException e) {
        }
        try {
            engine.sendCommand(ErrorText.decodeStringD(312, 19, 97) + SESSION_TAG);
        } catch (SdkException e) {
            throw new WrappedSdkException(e);
        }
        applyFilters(false);
        try {
            logLevel = Integer.parseInt(engine.sendCommand(ErrorText.decodeStringD(331, 8, 14)));
        } catch (SdkException e) {
            throw new WrappedSdkException(e);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * With logLevel 2, for example, levels 1 and 2 are forwarded and level 3 is dropped;
     * exceptions thrown by the listener are swallowed.
     */
    public void log(int level, String message, String logType) {
        if (listener != null && logLevel >= level) {
            try {
                listener.fireLog(level, message, logType);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onLogEvent(LogEvent e) {
        if (listener != null) {
            listener.fireDataPacketIn(e.data);
        }
    }

    @Override
    public void onStateEvent(StateEvent e) {
        if (listener != null) {
            listener.fireDataPacketOut(e.data);
        }
    }

    @Override
    public void onErrorEvent(ErrorEvent e) {
        if (listener != null) {
            // Errors are reported at level 1 with the error log tag and do not pass through the
            // logLevel filter in log().
            String message = ErrorText.decodeStringD(423, 15, 78) + e.code + "] " + e.message;
            listener.fireLog(1, message, SdkInstance.LOG_TAG_ERROR);
        }
    }

    @Override
    public void onCloseEvent(CloseEvent e) {
        if (listener != null) {
            listener.fireLog(e.code, e.message, e.detail);
        }
    }

    @Override
    public void onProgressEvent(ProgressEvent e){
        if (listener != null) {
            // The one-element array lets the listener change the completion flag, which is then
            // copied back into the event.
            boolean[] complete = new boolean[]{e.complete};
            listener.fireSSLServerAuthentication(e.data, e.name, e.type, e.value, complete);
            e.complete = complete[0];
        }
    }

    @Override
    public void onDataEvent(DataEvent e){
        if (listener != null) {
            listener.fireSSLStatus(e.name);
        }
    }

}
