package app.text;

public class RoundCipher {
}
