package app.text;

public class XmlAttribute {
    public String localName;
    public String prefix;
    public String namespaceUri;
    public String value;

    public XmlAttribute(String localName, String prefix, String namespaceUri, String value) {
        this.localName = localName;
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.value = value;
    }
}
