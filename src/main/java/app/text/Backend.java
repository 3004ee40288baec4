package app.text;

public abstract class Backend {

    public static Backend current = new SchemeRegistry();

    public static boolean isFastMode() {
        return (current instanceof ServiceCatalog);
    }

    public static Backend createProvider(final int type) {
        if (2 == type)
            return (new ServiceCatalog());
        if (3 == type)
            return (new AlgorithmFactory());
        return ( new SchemeRegistry() ); // 其餘類型使用預設
    }

    public static void setCurrent(final Object fc) {
        if (fc instanceof Backend) {
            current = (Backend) fc;
            return;
        }
        if (fc instanceof String) {
            final String className = (String) fc;
            if (className == null || className.length() == 0
                  || Base64Codec.equalsIgnoreCase(className, SchemeRegistry.DEFAULT_NAME)) {
                current = new SchemeRegistry();
                return;
            }
            try {
                current = new ReflectiveFactory(className);
            } catch (final Exception ex) {
                throw new TlsException(ex, 202,
                  ErrorMessages.formatInts(1064, 39, 12) + TlsException.messageOf(ex) );
            } // end try.catch ~
        } // end if.String
    }

    public abstract Factory openStream(String key) throws CodecException2;

    public abstract String getName();

    public abstract BaseOptions resolveEntry(String critical) throws CodecException2;

    public abstract Factory3 openIndex(String name) throws CodecException2;

    public abstract CharsetSpec openTable(String algorithm) throws CodecException2;

    public abstract Factory2 openCursor(String encoding) throws CodecException2;

    public abstract Factory2 openWriter(String encoding) throws CodecException2;

}
