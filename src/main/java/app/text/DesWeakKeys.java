package app.text;

public class DesWeakKeys {
}
