package app.text;

/** Base of DataScheme; its callers use no member of it. */
public class SchemeBase {
}
