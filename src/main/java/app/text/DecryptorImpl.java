package app.text;

public class DecryptorImpl {
}
