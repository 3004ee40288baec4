package app.text;

public class Holder {
}
