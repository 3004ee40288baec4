package app.text;

public class BlockDecryptor {
}
