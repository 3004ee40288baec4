package app.text;

public class DigestState {
}
