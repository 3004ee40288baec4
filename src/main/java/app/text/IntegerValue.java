package app.text;

public class IntegerValue {
    public int number;
}
