/*
 * Event carrying a byte array, null until set. `ChallengeRequest` forwards it to
 * `fireDataPacketOut`.
 */
package app.text;

import java.util.EventObject;

public class StateEvent extends EventObject {

    public byte[] data = null;

    public StateEvent(Object source) {
        super(source);
    }
}
