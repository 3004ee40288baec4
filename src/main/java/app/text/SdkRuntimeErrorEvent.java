package app.text;

import com.alrovan.ipworks3ds.sdk.event.RuntimeErrorEvent;

/**
 * Concrete implementation of {@link RuntimeErrorEvent} that wraps
 * an error code and error message string.
 */

public class SdkRuntimeErrorEvent implements RuntimeErrorEvent
{
    public final String errorCode;

    public final String errorMessage;

    public SdkRuntimeErrorEvent(SdkException ex)
    {

        // The numeric code is turned into its decimal text form.
        this.errorCode = MessageBuilder.newBuilder("").append(ex.code).toString();
        this.errorMessage = ex.getMessage();

    }

    /**
     * Returns the error code associated with this RuntimeErrorEvent.
     * @return the error code.
     */
    @Override
    public String getErrorCode()
    {
        return errorCode;
    }

    /**
     * Returns the error message associated with this RuntimeErrorEvent.
     * @return the error message.
     */
    @Override
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Creates a RuntimeErrorEvent from an explicit code and message.
     * @param errorCode the error code
     * @param errorMessage the error message
     */
    public SdkRuntimeErrorEvent(String errorCode, String errorMessage)
    {
        // Both fields are final, so this constructor must assign each exactly once.
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

}
