package app.text;

public class KeyStoreLookup {
}
