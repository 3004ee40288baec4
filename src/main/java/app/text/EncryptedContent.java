package app.text;

public class EncryptedContent extends TlvParser {
    public EncryptedDataInfo encrypted = new EncryptedDataInfo();
}
