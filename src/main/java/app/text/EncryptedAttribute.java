package app.text;

public class EncryptedAttribute extends RecordBase {
    public EncryptedDataInfo values = new EncryptedDataInfo();
}
