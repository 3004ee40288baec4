package app.text;

public class HttpsScheme {
}
