package app.text;

public class CipherSpec3 {
}
