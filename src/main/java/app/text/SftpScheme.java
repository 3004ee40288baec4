package app.text;

public class SftpScheme {
}
