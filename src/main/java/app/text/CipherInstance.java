package app.text;

public class CipherInstance {
}
