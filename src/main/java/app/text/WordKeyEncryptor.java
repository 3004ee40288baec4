package app.text;

public class WordKeyEncryptor {
}
