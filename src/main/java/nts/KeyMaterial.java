package nts;

public class KeyMaterial {
}
