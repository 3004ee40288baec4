package app.text;

/**
 * Point buffer handed to the FieldOps steps.
 */
public class ExtendedPoint {
}
