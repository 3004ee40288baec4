package app.text;

public class AbstractCipher {
}
