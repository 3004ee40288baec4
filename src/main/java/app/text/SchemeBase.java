package app.text;

public class SchemeBase {
}
