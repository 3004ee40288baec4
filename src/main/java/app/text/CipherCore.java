package app.text;

public class CipherCore {
}
