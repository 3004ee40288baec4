package app.text;

public class Algorithms {
}
