package app.text;

import java.util.List;
import java.util.Vector;

/**
 * The built-in back end. Its name and the algorithm names it knows are hidden strings that are
 * absent here, so the name lists stay empty and each lookup throws.
 */
public class SchemeRegistry extends FactoryBase {
    public static final String DEFAULT_NAME = null;

    public List extensions = new Vector();
    public List prefixes = new Vector();
    public List ports = new Vector();
    public List suffixes = new Vector();
    public List keywords = new Vector();

    public static CodecException2 absent(String name) {
        return new CodecException2("algorithm name table absent: " + name);
    }

    @Override
    public String getName() {
        throw new CodecException("back end name absent");
    }

    @Override
    public Factory openStream(String name) throws CodecException2 {
        throw absent(name);
    }

    @Override
    public BaseOptions resolveEntry(String name) throws CodecException2 {
        throw absent(name);
    }

    @Override
    public Factory3 openIndex(String name) throws CodecException2 {
        throw absent(name);
    }

    @Override
    public CharsetSpec openTable(String name) throws CodecException2 {
        throw absent(name);
    }

    @Override
    public Factory2 openCursor(String name) throws CodecException2 {
        throw absent(name);
    }

    @Override
    public Factory2 openWriter(String name) throws CodecException2 {
        return openCursor(name);
    }
}
