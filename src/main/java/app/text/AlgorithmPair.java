package app.text;

public class AlgorithmPair extends BlockIntegerSequence {
}
