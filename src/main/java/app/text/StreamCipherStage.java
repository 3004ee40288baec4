package app.text;

public class StreamCipherStage {
}
