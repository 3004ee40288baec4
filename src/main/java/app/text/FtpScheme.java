package app.text;

public class FtpScheme {
}
