package app.text;

public class KeyScheduler32 {
}
