package app.text;

public class ChaChaEngine {
}
