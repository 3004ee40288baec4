/*
 * Holds three bit counts and an int array exactly as passed in; the array is kept by reference, so
 * later changes by the caller show through words.
 */
package app.text;

public class ScalarParams {
  public int keyBits;
  public int ivBits;
  public int tagBits;
  public int[] words;

  public ScalarParams(int keyBits, int ivBits, int tagBits, int[] words) {
    this.keyBits = keyBits;
    this.ivBits = ivBits;
    this.tagBits = tagBits;
    this.words = words;
  }

}
