/*
 * Wraps a ConnectionHandler as an SSL connection object. Setters push values into the handler's
 * buffers and fields. connect, startHandshake, getSessionInfo, sendCommand and send first run
 * initialize once and then delegate to the handler. The handler's callbacks
 * fireSSLServerAuthentication and fireSSLStatus are forwarded as events to the single registered
 * CryptoEventListener. The setters and operations turn a CodecException into an SdkException.
 */
package app.text;
import nts.ErrorText;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class SslConnection implements SslEventListener, Serializable {

    /**
     * The handler that does the work. The constructor creates it, and nearly every method
     * dereferences it.
     */
    public ConnectionHandler core = null;
    /**
     * Only one listener is kept. It is transient, so it is not serialized with the object.
     */
    public transient CryptoEventListener listener = null;
    public String hostName = null;
    /**
     * Used as the log tag and as the first line of the error dialog text. sendCommand can replace
     * it.
     */
    public String tag = ErrorText.textFromIndexesD(0, 25, 105);
    /**
     * The closing text of the error dialog. sendCommand can replace it.
     */
    public String footer = ErrorText.textFromIndexesD(25, 17, 73);
    /**
     * Used only by the error dialog. initialize clears it in its finally block, so only the first
     * initialize attempt can show a dialog.
     */
    public Context context;
    /**
     * Ensures initialize runs once per object. It is also set when initialize showed a dialog
     * instead of throwing.
     */
    public boolean initialized = false;

    public SslConnection() {
        this(null, null);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (this.core != null) {
                this.core.dispose();
            }
        } catch (CodecException ex) {
            throw new SdkException(ex);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certHostNames, String certFingerprint, boolean[] accepted) {
        CryptoEventListener cryptoEventListener = this.listener;
        if (cryptoEventListener != null) {
            ProgressEvent e = new ProgressEvent(this);
            e.data = certEncoded;
            e.name = certSubject;
            e.type = certHostNames;
            e.value = certFingerprint;
            e.complete = accepted[0];
            try {
                cryptoEventListener.onProgressEvent(e);
            } catch (Throwable t) {
                // A listener failure is reported through onErrorEvent with code -1 and recorded on
                // the handler. The decision is still copied back afterwards.
                CodecException ee = new CodecException(t, -1, ErrorText.textFromIndexesD(554, 74, 6) + t.getMessage());
                ErrorEvent ee2 = new ErrorEvent(this);
                ee2.code = ee.errorCode;
                ee2.message = ee.getMessage();
                this.listener.onErrorEvent(ee2);
                this.core.recordException(ee);
            }
            accepted[0] = e.complete;
        }
    }

    @Override
    public void fireSSLStatus(String message) {
        CryptoEventListener cryptoEventListener = this.listener;
        if (cryptoEventListener != null) {
            DataEvent e = new DataEvent(this);
            e.name = message;
            try {
                cryptoEventListener.onDataEvent(e);
            } catch (Throwable t) {
                CodecException ee = new CodecException(t, -1, ErrorText.textFromIndexesD(628, 60, 68) + t.getMessage());
                ErrorEvent ee2 = new ErrorEvent(this);
                ee2.code = ee.errorCode;
                ee2.message = ee.getMessage();
                this.listener.onErrorEvent(ee2);
                this.core.recordException(ee);
            }
        }
    }

    public CloneableOptionList getInputStream() {
        // The boolean is true here but false for the output and session streams.
        return new CloneableOptionList(this.core.listEntries, true);
    }

    public void connect() throws SdkException {
        try {
            // If initialize throws, initialized stays false. Because the context is already
            // cleared, a later failed check throws instead of showing a dialog.
            if (!this.initialized) {
                initialize();
                this.initialized = true;
            }
            this.core.handshake();
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public void setSettings(ConfigHolder newValue) throws SdkException {
        try {
            // A null ConfigHolder clears sourceConfig.
            this.core.sourceConfig = newValue != null ? newValue.value : null;
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public String getVersion() {
        return StaticStrings.getText();
    }

    public void startHandshake() throws SdkException {
        try {
            if (!this.initialized) {
                initialize();
                this.initialized = true;
            }
            // Differs from connect only in calling runHandshake instead of handshake.
            this.core.runHandshake();
            return;
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public void setCipherList(String newValue) throws SdkException {
        try {
            this.core.cipherListBuffer.setText(newValue);
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public void setEnabled(boolean newValue) throws SdkException {
        try {
            this.core.enabled = newValue;
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public CloneableItemList getOutputStream() {
        return new CloneableItemList(this.core.itemList, false);
    }

    public CloneableList getSessionStream() {
        return new CloneableList(this.core.pendingList, false);
    }

    public SslConnection(Context context, String hostName) {
        this.hostName = hostName;
        this.context = context;
        try {
            // The handler receives this object for both of its constructor arguments. Defaults are
            // applied while started is true, and started is reset afterwards.
            this.core = new ConnectionHandler(this, this);
            this.core.started = true;
            if (this.core.needsLooper) {
                // When the handler asks for it, use of a Looper depends on whether the creating
                // thread has one.
                this.core.setUseLooper(Looper.myLooper() != null);
            }
            this.core.hostBuffer.setText("");
            this.core.serverNameBuffer.setText("");
            this.core.cipherListBuffer.setText("");
            this.core.debug = false;
            this.core.keyPasswordBuffer.setText("");
            this.core.certPathBuffer.setText("");
            this.core.setTimeout(30);
            this.core.enabled = false;
            this.core.commandBuffer.setText("");
        } catch (CodecException ex) {
        }
        this.core.started = false;
    }

    public void setServerName(String newValue) throws SdkException {
        try {
            this.core.serverNameBuffer.setText(newValue);
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public void setKeyPassword(String newValue) throws SdkException {
        try {
            this.core.keyPasswordBuffer.setText(newValue);
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public String getSessionInfo() throws SdkException {
        try {
            if (!this.initialized) {
                initialize();
                this.initialized = true;
            }
            return this.core.negotiateSession();
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    // Shows the message; without a looper on this thread one is run until the dialog is dismissed.
    public final void showErrorDialog(final String message) {
        boolean isAlone = Looper.myLooper() == null;
        if (isAlone) {
            // A thread without a looper needs one before a Handler or dialog can be created on it.
            Looper.prepare();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        final Handler handler = new Handler();
        final boolean ownsLooper = isAlone;
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Only a looper prepared here is quit, which ends the Looper.loop() call below so
                // the method can return.
                if (ownsLooper) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Looper.myLooper().quit();
                        }
                    });
                }
            }
        };
        // The dialog is not cancelable, so its positive button, which has an empty label, is the
        // only way to close it.
        builder.setMessage(message).setCancelable(false).setPositiveButton("", dialogClickListener);
        if (isAlone) {
            // Showing through the handler makes the dialog appear inside the loop started next.
            // Looper.loop() blocks until the button quits it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
            Looper.loop();
            Log.d(ErrorText.textFromIndexesD(266, 3, 40), ErrorText.textFromIndexesD(269, 14, 22));
            return;
        }
        builder.show();
    }

    public void setDebug(boolean newValue) throws SdkException {
        try {
            this.core.debug = newValue;
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    public String sendCommand(String commandText) throws SdkException {
        try {
            if (commandText != null) {
                // Commands starting with either marker are handled locally. The text, with a
                // marker string removed by replace, becomes the tag or footer, and an empty string
                // is returned without initializing or reaching the handler.
                if (commandText.startsWith(ErrorText.textFromIndexesD(283, 9, 70))) {
                    this.tag = commandText.replace(ErrorText.textFromIndexesD(292, 9, 116), "");
                    return "";
                } else if (commandText.startsWith(ErrorText.textFromIndexesD(301, 8, 102))) {
                    this.footer = commandText.replace(ErrorText.textFromIndexesD(309, 8, 101), "");
                    return "";
                }
            }
            if (!this.initialized) {
                initialize();
                this.initialized = true;
            }
            return this.core.execute(commandText);
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    /**
     * Runs the license check for this class and hostName, and logs any failure under tag. A
     * failure is rethrown when there is no context or its message contains either of two marker
     * texts. Otherwise it is shown in a dialog built from tag, fixed text and footer, initialized
     * is set, and the call returns normally.
     */
    public final void initialize() {
        try {
            LicenseChecker.enforceLicense(14, SslConnection.class, this.hostName);
        } catch (RuntimeException error) {
            Log.e(this.tag, error.getMessage());
            if (this.context == null) {
                throw error;
            } else if (error.getMessage().contains(ErrorText.textFromIndexesD(42, 6, 91) + "") || error.getMessage().contains(ErrorText.textFromIndexesD(48, 6, 112) + "")) {
                throw error;
            } else {
                String text = (((this.tag + "\r\n") + ErrorText.textFromIndexesD(54, 62, 24)) + ErrorText.textFromIndexesD(116, 70, 50)) + ErrorText.textFromIndexesD(186, 67, 68);
                showErrorDialog((text + ErrorText.textFromIndexesD(253, 13, 58) + this.footer) + ".");
                this.initialized = true;
            }
        } finally {
            // The context is dropped after the first attempt whatever the outcome, so every later
            // failure throws.
            this.context = null;
        }
    }

    public void send(String commType) throws SdkException {
        try {
            if (!this.initialized) {
                initialize();
                this.initialized = true;
            }
            this.core.sendRequest(commType);
        } catch (CodecException ex) {
            throw new SdkException(ex);
        }
    }

    /**
     * Synchronized. It replaces any previous listener rather than adding another, and the shown
     * body never throws TooManyListenersException.
     */
    public synchronized void addListener(CryptoEventListener listener) throws TooManyListenersException {
        this.listener = listener;
    }
}
