package app.text;

/**
 * A signed token in parts: the header, the payload and the signature.
 */
public class ParamSet {
    public AuthMechanismSelector algorithm = new AuthMechanismSelector();
    public ByteSink primary = new ByteSink();
    public ByteSink secondary = new ByteSink();
}
