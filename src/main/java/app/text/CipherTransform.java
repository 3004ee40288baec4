package app.text;

public class CipherTransform {
}
