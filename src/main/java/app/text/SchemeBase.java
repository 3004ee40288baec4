package app.text;

/** Base of XteaCore; its callers use no member of it. */
public class SchemeBase {
}
