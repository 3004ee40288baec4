package app.text;

public class DefaultOptions {
}
