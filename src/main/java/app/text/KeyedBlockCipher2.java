package app.text;

public class KeyedBlockCipher2 {
}
