package nts;

public class CipherBase {
}
