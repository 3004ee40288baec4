package app.text;

import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

/**
 * <p>
 * Provides a wrapper to the {@link SdkException} which allows it to be added
 * to methods which do not throw {@link SdkException}
 */
public class WrappedSdkException extends SDKRuntimeException {
    public WrappedSdkException(final SdkException exception) {
        super(new RuntimeException(
                MessageBuilder.appendTwo(
                        new StringBuilder().append(exception.getMessage()).append(" [")
                        , String.valueOf(exception.code), "]")
                , exception.getCause()));
    }

    public WrappedSdkException(final String message, final SdkException exception) {
        super(new RuntimeException(
                MessageBuilder.appendTwo(MessageBuilder.concatBuilder(message, "\t").append(exception.getMessage()).append(" [")
                        , String.valueOf(exception.code), "]")
                , exception.getCause()));
    }
}
