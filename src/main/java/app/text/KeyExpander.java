package app.text;

public class KeyExpander {
}
