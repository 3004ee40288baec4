package nts;

public class ByteUtil extends app.text.Base64Codec {
}
