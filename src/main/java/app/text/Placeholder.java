package app.text;

// Base of the hidden-string holder classes.
public abstract class Placeholder {
}
