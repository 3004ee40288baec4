package app.text;

public class BlowfishCore {
}
