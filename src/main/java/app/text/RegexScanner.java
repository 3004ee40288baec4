/*
 * Steps through the matches of a supplied Matcher. The constructor resets it and looks for the
 * first match, storing the outcome in hasMatch. Each advance call moves to the next match and
 * records its end offset, and group reads a capture group of the current match.
 */
package app.text;

import java.util.regex.Matcher;

/**
 * Matcher-ээр олдсон утгуудыг дараалан гүйлгэнэ.
 */
public class RegexScanner {

  public boolean hasMatch = false;
  public int end = 0;
  public Matcher matcher;

  public RegexScanner(String scanner, Matcher matcher) {
    this.matcher = matcher;

    // A null matcher is accepted: advance then reports no match, while group throws
    // NullPointerException.
    if( matcher != null )
      matcher.reset();

    this.end = 0;
    this.hasMatch = advance();
  }

  /**
   * Дараагийн олдцыг хайж, олдвол төгсгөлийн байрлалыг хадгална
   */
  public boolean advance() {
    boolean retVal = false;
    if( matcher != null ) {
      // When find fails, end keeps the offset of the previous match.
      retVal = matcher.find();
      if( retVal == true ) {
        int sectionStart = matcher.start();
        end = matcher.end();
      }
    }
    return retVal;
  } // advance


  public String group(int sectionIdx) {
    // Valid only after a successful find; Matcher.group throws IllegalStateException otherwise.
    String matchedValue = matcher.group(sectionIdx);
    return matchedValue;
  }

}
