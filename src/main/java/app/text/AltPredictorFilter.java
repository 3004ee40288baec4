package app.text;

public class AltPredictorFilter extends RawBlock {
}
