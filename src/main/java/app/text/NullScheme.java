package app.text;

public class NullScheme {
}
