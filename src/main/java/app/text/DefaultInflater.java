package app.text;

/**
 * Element whose content is a nested {@link SpecHolder2} with its
 * own header OID.
 */
public class DefaultInflater extends DerPolymorphicElement {

    /** Nested element used as the content. */
    public SpecHolder2 inner;

    /**
     * Create a new element with the nested content in place.
     */
    public DefaultInflater() {
        this.inner = new SpecHolder2();
        this.headerElement.oid = Strings.OID_OUTER_HEADER;
        this.contentElement = inner;
        this.inner.contentElement.expectEnd = false;
        this.inner.headerElement.oid = Strings.OID_INNER_HEADER;
    }
}
