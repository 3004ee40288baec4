package app.text;

public class HttpScheme {
}
