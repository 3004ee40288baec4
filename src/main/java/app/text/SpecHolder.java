package app.text;

/**
 * {@link Cloneable} wrapper around an {@link AddressEntry}.
 */
public class SpecHolder implements Cloneable {
    public AddressEntry spec;

    /**
     * Creates a holder with a new, default spec.
     */
    public SpecHolder() {
        this.spec = new AddressEntry();
    }

    /**
     * Convenience constructor: builds a spec from its components.
     */
    public SpecHolder(String host, String proto, int port, int sizeLimit) {
        this.spec = new AddressEntry(host, proto, port, sizeLimit);
    }

    /**
     * Wraps an existing spec.
     */
    public SpecHolder(AddressEntry spec) {
        this.spec = spec;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new SpecHolder((AddressEntry) this.spec.clone());
    }
}
