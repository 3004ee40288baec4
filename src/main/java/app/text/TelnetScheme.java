package app.text;

public class TelnetScheme {
}
