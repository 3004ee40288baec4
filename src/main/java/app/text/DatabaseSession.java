package app.text;

public class DatabaseSession {
}
