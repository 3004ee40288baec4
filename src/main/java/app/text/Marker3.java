package app.text;

public interface Marker3 {
}
