package app.text;

public class ModeCipher {
}
