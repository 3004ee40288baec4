package app.text;

public class AccessMarker {
}
