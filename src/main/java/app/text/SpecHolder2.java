package app.text;

/**
 * The class adds nothing to DerPolymorphicElement except a public no-argument constructor.
 */
@SuppressWarnings("all")
public class SpecHolder2 extends DerPolymorphicElement
{
    /**
     * Constructs a new {@code SpecHolder2}.
     */
    public SpecHolder2() {
    }
}
