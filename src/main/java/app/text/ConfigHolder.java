package app.text;

/**
 * A certificate or key setting: the text it was given as and the {@link Source} made from it.
 */
public class ConfigHolder implements Cloneable {
    public Source config;
    public String value;

    public ConfigHolder(Source config) {
        this.config = config;
    }

    public ConfigHolder(int storeKind, String value, String subject, String keyPassword) {
        this(new Source(storeKind, value, subject, keyPassword));
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
