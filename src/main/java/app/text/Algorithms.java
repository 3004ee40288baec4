package app.text;

public class Algorithms {
    /** The key algorithm name is a hidden string that is absent here. */
    public static final String KEY_ALGORITHM = null;
}
