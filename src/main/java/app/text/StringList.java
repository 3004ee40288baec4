package app.text;

public class StringList extends CharConsumer {
}
