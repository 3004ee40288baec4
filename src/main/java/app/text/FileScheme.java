package app.text;

public class FileScheme {
}
