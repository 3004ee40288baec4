package app.text;

/**
 * The algorithm back end: the current one hands out ciphers, digests, key handlers and random
 * sources by name.
 */
public abstract class FactoryBase extends Backend {

    public static FactoryBase current = new SchemeRegistry();

    public static boolean isFastMode() {
        return current instanceof ServiceCatalog;
    }

    public static FactoryBase createProvider(int type) {
        if (type == 2)
            return new ServiceCatalog();
        if (type == 3)
            return new AlgorithmFactory();
        return new SchemeRegistry();
    }

    public static void setCurrent(Object fc) {
        if (fc instanceof FactoryBase) {
            current = (FactoryBase) fc;
            return;
        }
        if (fc instanceof String) {
            String className = (String) fc;
            if (className.length() == 0 || Base64Codec.equalsIgnoreCase(className, SchemeRegistry.DEFAULT_NAME)) {
                current = new SchemeRegistry();
                return;
            }
            try {
                current = new ReflectiveFactory(className);
            } catch (Exception ex) {
                throw new TlsException(ex, 202, ErrorMessages.formatInts(1064, 39, 12) + TlsException.messageOf(ex));
            }
        }
    }

    public abstract String getName();

    public abstract Factory openStream(String name) throws CodecException2;

    public abstract BaseOptions resolveEntry(String name) throws CodecException2;

    public abstract Factory3 openIndex(String name) throws CodecException2;

    public abstract CharsetSpec openTable(String name) throws CodecException2;

    public abstract Factory2 openCursor(String name) throws CodecException2;

    public abstract Factory2 openWriter(String name) throws CodecException2;
}
