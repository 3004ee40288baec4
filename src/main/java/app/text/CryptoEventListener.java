/*
 * Callback interface with one method per event kind: close, data, error, log, progress and state.
 * An implementer receives each event object as it is raised.
 */
package app.text;

import java.util.EventListener;

public interface CryptoEventListener extends EventListener
{
    void onCloseEvent(CloseEvent param1);
    void onDataEvent(DataEvent param1);
    void onErrorEvent(ErrorEvent param1);
    void onLogEvent(LogEvent param1);
    void onProgressEvent(ProgressEvent param1);
    void onStateEvent(StateEvent param1);
}
