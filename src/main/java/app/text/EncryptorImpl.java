package app.text;

public class EncryptorImpl {
}
