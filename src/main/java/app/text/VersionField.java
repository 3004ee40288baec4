package app.text;

public class VersionField extends AsnInteger {
}
