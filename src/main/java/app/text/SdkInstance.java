/*
 * Provides a single shared 3-D Secure service whose `initialize` builds the config, the
 * `ChallengeRequest` session, the warning list and the device-info entries, and only then sets
 * `initialized`. `cleanup`, `createTransaction`, `getSDKVersion`, `getWarnings` and `getSession`
 * all call `checkInitialized` first, so they throw until `initialize` succeeds. State flows
 * through the session: `initialize` stores collected entries in `session.connections`,
 * `createTransaction` copies them into the engine's session stream, and `cleanup` closes and drops
 * them. The logging helpers and `raiseSecurityAlarm` work without that check; they simply do
 * nothing while the session or security listener is null.
 */
package app.text;
import nts.ErrorText;

import android.content.Context;
import android.os.Looper;

import com.alrovan.ipworks3ds.sdk.ClientEventListener;
import com.alrovan.ipworks3ds.sdk.ConfigParameters;
import com.alrovan.ipworks3ds.sdk.SecurityEventListener;
import com.alrovan.ipworks3ds.sdk.Transaction;
import com.alrovan.ipworks3ds.sdk.Warning;
import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKAlreadyInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SdkInstance implements ThreeDsService {
    public static final String LOG_TAG_INFO;
    public static final String LOG_TAG_ERROR;
    public static final String LOG_TAG_WARNING;
    /**
     * Shared instance; `initialize` raises its alarms through `INSTANCE`, so they reach the
     * security listener stored on this object.
     */
    public static final SdkInstance INSTANCE = new SdkInstance();
    public static final Charset UTF_8;
    public ProtectionConfig config;
    public Context appContext;
    public ChallengeRequest session;
    public UiCustomization uiCustomization;
    /**
     * Set by `initialize` from `ErrorIds.create` and nulled by `cleanup`; `getWarnings` hands out
     * copies only.
     */
    public List<Warning> warnings;
    /**
     * Guard flag: `true` only between a fully completed `initialize` and the next `cleanup`.
     */
    public boolean initialized = false;
    public SecurityEventListener securityListener;
    /**
     * Created lazily by `getErrorHandler`; `reportError` always goes through that getter, so it
     * never sees `null`.
     */
    public ChallengeStatusForwarder errorHandler;
    public DialogSettings dialogSettings = new DialogSettings();

    @Override
    public void cleanup(Context context) throws SDKNotInitializedException {
        // Cleanup needs a live session, so calling it twice in a row throws
        // `SDKNotInitializedException` the second time.
        checkInitialized();
        ChallengeActivity.imageCache.clear();
        this.uiCustomization = null;
        this.warnings = null;
        ChallengeRequest session = this.session;
        // The engine command is best-effort: its `SdkException` is swallowed so the connection
        // close and field reset below still run.
        if (session.engine != null) {
            try {
                String decodedStatusD = ErrorText.decodeStringD(152, 19, 80);
                session.engine.sendCommand(decodedStatusD);
            } catch (SdkException ignored) {
            }
        }
        session.close();
        // Each collected entry is closed before the list is cleared and nulled, so the next
        // `initialize` builds a fresh list.
        if (session.connections != null) {
            int size = session.connections.size();
            for (int i = 0; i < size; i++) {
                SessionCloser.closeSession(session.connections.get(i));
            }
            session.connections.clear();
            session.connections = null;
        }
        session.packetFactory = null;
        session.settings = null;
        session.instanceId = null;
        session.context = null;
        // Clearing the flag lets `initialize` be called again; `this.session` itself stays set, so
        // the log helpers keep writing to it.
        this.initialized = false;
        this.appContext = null;
    }

    @Override
    public Transaction createTransaction(String sdkTransactionId, String sdkReferenceId) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
        checkInitialized();
        ChallengeRequest session = this.session;
        // The engine may not exist yet; `ensureEngine` must run before any `session.engine` call.
        session.ensureEngine();
        try {
            session.engine.connect();
            // Replaces whatever the engine's stream holds with the entries gathered during
            // `initialize`; with none collected, the stream is left untouched.
            if (session.connections != null && session.connections.size() > 0) {
                CloneableList stream = session.engine.getSessionStream();
                stream.clear();
                stream.addAll(session.connections);
            }
            session.engine.setKeyPassword(session.instanceId);
        } catch (SdkException exception) {
            // Engine failures surface to callers as `WrappedSdkException` rather than the internal
            // `SdkException`.
            throw new WrappedSdkException(exception);
        }
        return new ChallengeTransaction(sdkTransactionId, sdkReferenceId);
    }

    @Override
    public String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException {
        checkInitialized();
        ChallengeRequest session = this.session;
        session.ensureEngine();
        return session.engine.getVersion();
    }

    @Override
    public List<Warning> getWarnings() {
        checkInitialized();
        // Returns a new list each time, empty when no warnings were stored, so callers cannot
        // alter the internal list.
        return this.warnings == null ? new ArrayList<>() : new ArrayList<>(this.warnings);
    }

    @Override
    public void initialize(Context context, ConfigParameters configParameters, String locale, UiCustomization uiCustomization, ClientEventListener eventListener, SecurityEventListener securityListener) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException {

        // A second `initialize` without `cleanup` in between throws here.
        if (this.initialized) {
            throw new SDKAlreadyInitializedException();
        }
        // `configParameters` is checked before `context`, so when both are `null` the config error
        // is the one reported.
        if (configParameters == null) {
            throw new InvalidInputException(ErrorText.decodeStringA(25, 35, 38));
        } else if (context == null) {
            throw new InvalidInputException(ErrorText.decodeStringA(60, 37, 51));
        } else {
            // Fields are assigned before the later steps, which can still throw; in that case they
            // stay set but `initialized` remains `false`.
            this.appContext = context;
            this.securityListener = securityListener;
            this.config = new ProtectionConfig(configParameters);
            this.uiCustomization = uiCustomization;
            this.session = new ChallengeRequest(context, eventListener, this.config);
            List<Warning> detectedWarnings = ErrorIds.create(context, this.config).warnings;
            this.warnings = detectedWarnings;
            if (detectedWarnings != null) {
                int size = detectedWarnings.size();
                // Each known warning id becomes an alarm through `raiseSecurityAlarm`'s tables,
                // e.g. `PACKAGE_TAG` passes (3, 1), giving `HIGH` and `ROOT`; ids matching none of
                // the four tags raise nothing.
                for (int i = 0; i < size; i++) {
                    String id = this.warnings.get(i).getID();
                    if (ErrorIds.PACKAGE_TAG.equals(id)) {
                        INSTANCE.raiseSecurityAlarm(3, 1);
                    } else if (ErrorIds.SIGNATURE_TAG.equals(id)) {
                        INSTANCE.raiseSecurityAlarm(3, 2);
                    } else if (ErrorIds.INSTALLER_TAG.equals(id)) {
                        INSTANCE.raiseSecurityAlarm(3, 5);
                    } else if (ErrorIds.BUILD_TAG.equals(id)) {
                        INSTANCE.raiseSecurityAlarm(2, 7);
                    }
                }
            }
            ChallengeRequest challengeRequest = this.session;
            List<Warning> list = this.warnings;
            challengeRequest.ensureEngine();
            // The collector is built from the session's settings, instance id and engine version,
            // which is why `ensureEngine` runs just before.
            DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector(context, challengeRequest.settings, challengeRequest.instanceId, challengeRequest.engine.getVersion());
            List<SpecHolder> connections = new ArrayList<>();
            if (deviceInfoCollector.context == null) {
                throw new InvalidInputException(ErrorText.textFromIndexesC(0, 26, 95));
            }
            // The lowercased key list is built only once, and only when a sink exists; a list that
            // was already set is kept as is.
            if (deviceInfoCollector.allowedKeys == null && deviceInfoCollector.sink != null) {
                List<String> allowedKeys = deviceInfoCollector.sink.deviceBlackList;
                deviceInfoCollector.allowedKeys = new ArrayList<>();
                for (String key : allowedKeys) {
                    deviceInfoCollector.allowedKeys.add(key.toLowerCase());
                }
            }
            // `collectDeviceInfo` appends its entries into `connections`; each stored warning is
            // then added after them as a further entry.
            deviceInfoCollector.collectDeviceInfo(connections);
            if (list != null) {
                for (Warning warning : list) {
                    connections.add(new SpecHolder(warning.getID(), null, 2, 3));
                }
            }
            challengeRequest.connections = connections;
            // With `flagD` set, a process-wide default handler is installed, replacing any handler
            // set earlier for all threads.
            if (this.config.flagD) {
                // Logs uncaught exceptions with their stack trace and ends the process when on the main thread
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        String report = ErrorText.decodeStringA(97, 26, 112) + throwable.getLocalizedMessage()
                                + ErrorText.decodeStringA(123, 14, 93);
                        StackTraceElement[] stackTrace = throwable.getStackTrace();
                        for (int i = 0; i < stackTrace.length; i++) {
                            // One line per stack frame is appended to the message text before it
                            // is logged.
                            report = MessageBuilder.newBuilder(report).append(stackTrace[i].toString()).append("\n").toString();
                        }
                        SdkInstance.this.logError(report);
                        // Only a crash on the main thread ends the process, with status 2; on
                        // other threads the handler just logs.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            System.exit(2);
                        }
                    }
                });
            }
            // Set last, so any exception above leaves the service uninitialized.
            this.initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new SDKNotInitializedException(ErrorText.decodeStringA(137, 31, 21));
        }
    }

    public ChallengeRequest getSession() {
        checkInitialized();
        return this.session;
    }

    /**
     * Lazily creates a forwarder constructed with `null` the first time it is needed.
     */
    public ChallengeStatusForwarder getErrorHandler() {
        if (this.errorHandler == null) {
            this.errorHandler = new ChallengeStatusForwarder(null);
        }
        return this.errorHandler;
    }

    public void reportError(SdkException exception) {
        // The numeric `code` becomes its decimal text by appending it to an empty builder.
        String string = MessageBuilder.newBuilder("").append(exception.code).toString();
        String message = exception.getMessage();
        this.getErrorHandler().runtimeError(new SdkRuntimeErrorEvent(string, message));
    }

    /**
     * Before the first `initialize` there is no session, and the message is dropped.
     */
    public void logInfo(String message) {
        ChallengeRequest session = this.session;
        if (session != null) {
            session.log(1, message, LOG_TAG_INFO);
        }
    }

    public void logWarning(String message) {
        ChallengeRequest session = this.session;
        if (session != null) {
            session.log(2, message, LOG_TAG_WARNING);
        }
    }

    public void logError(String message) {
        ChallengeRequest session = this.session;
        if (session != null) {
            session.log(1, message, LOG_TAG_ERROR);
        }
    }

    /**
     * Does nothing without a listener. Severity 1 maps to `LOW`, 2 to `MEDIUM`, and anything else
     * to `HIGH`. Event ids 1–7 map to the listed events, and any other id falls back to
     * `DEBUG_ENABLED`; for example, (2, 7) yields `MEDIUM` and `DEBUG_ENABLED`.
     */
    public void raiseSecurityAlarm(int severity, int eventId) {
        if (this.securityListener != null) {
            SecurityEventListener.Severity enumSeverity;
            SecurityEventListener.SecurityEvent enumEventID;
            switch (severity) {
                case 1:
                    enumSeverity = SecurityEventListener.Severity.LOW;
                    break;
                case 2:
                    enumSeverity = SecurityEventListener.Severity.MEDIUM;
                    break;
                default:
                    enumSeverity = SecurityEventListener.Severity.HIGH;
                    break;
            }
            switch (eventId) {
                case 1:
                    enumEventID = SecurityEventListener.SecurityEvent.ROOT;
                    break;
                case 2:
                    enumEventID = SecurityEventListener.SecurityEvent.TAMPERED;
                    break;
                case 3:
                    enumEventID = SecurityEventListener.SecurityEvent.INSTALLED_FROM_UNTRUSTED_STORE;
                    break;
                case 4:
                    enumEventID = SecurityEventListener.SecurityEvent.HOOK;
                    break;
                case 5:
                    enumEventID = SecurityEventListener.SecurityEvent.EMULATOR;
                    break;
                case 6:
                    enumEventID = SecurityEventListener.SecurityEvent.DEBUGGING;
                    break;
                case 7:
                    enumEventID = SecurityEventListener.SecurityEvent.DEBUG_ENABLED;
                    break;
                default:
                    enumEventID = SecurityEventListener.SecurityEvent.DEBUG_ENABLED;
                    break;
            }
            this.securityListener.alarm(enumSeverity, enumEventID);
        }
    }

    static {
        // Computed once when the class loads; `INSTANCE` is created earlier, but its constructor
        // does not read these tags.
        UTF_8 = StandardCharsets.UTF_8;
        LOG_TAG_WARNING = ErrorText.decodeStringA(0, 7, 2);
        LOG_TAG_INFO = ErrorText.decodeStringA(7, 10, 77);
        LOG_TAG_ERROR = ErrorText.decodeStringA(17, 8, 110);
    }
}
