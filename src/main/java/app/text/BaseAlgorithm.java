package app.text;

public abstract class BaseAlgorithm extends Factory {
}
