package app.text;

/** {@link Cloneable} box of one certificate {@link Source}, as CloneableItemList stores its elements. */
public class ConfigHolder implements Cloneable {
    public Source config;

    public ConfigHolder(Source config) {
        this.config = config;
    }

    public ConfigHolder(int storeKind, String storeName, String subject, String keyPassword) {
        this.config = new Source(storeKind, storeName, subject, keyPassword);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ConfigHolder((Source) this.config.clone());
    }
}
