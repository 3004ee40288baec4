package nts;

/**
 * One header line: its name and value; a continuation line is appended to the value.
 */
public class NamedEntry {
    public String title;
    public String value;

    public NamedEntry(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public void appendText(String text) {
        this.value = this.value + " " + text;
    }
}
