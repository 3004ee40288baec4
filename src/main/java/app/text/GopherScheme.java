package app.text;

public class GopherScheme {
}
