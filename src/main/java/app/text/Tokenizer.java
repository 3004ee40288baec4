/*
 * Splits source into tokens separated by the characters in delimiters, with optional quoted
 * sections and an option to return delimiters as tokens. hasMoreTokens skips delimiters and caches
 * the start in peekPosition, and nextToken reuses that cache unless positionStale is set, then
 * advances position past the token. The caller sets source, length and the option fields directly
 * before tokenizing.
 */
package app.text;
import nts.ErrorText;

import java.util.Enumeration;

public class Tokenizer implements Enumeration {
  /**
   * Only characters at or below this value are tested against delimiters, so it must be at least
   * the largest delimiter character; at its default of zero almost nothing counts as a delimiter.
   */
  public char maxDelimiter;
  public boolean trimDelimiter;
  public String source;
  public int position;
  public int peekPosition;
  public boolean positionStale;
  /**
   * This is the scan limit and is not derived from source, so it must be set together with source
   * and must not exceed its length.
   */
  public int length;
  public String delimiters;
  public boolean returnDelimiters;
  public boolean handleQuotes;

  public Tokenizer() {
    this.trimDelimiter = true;
    this.source = "";
    this.position = 0;
    this.peekPosition = -1;
    this.positionStale = false;
    this.length = 0;
    this.delimiters = ErrorText.xorDecode("", 0, 5, 6);
    this.returnDelimiters = false;
    this.trimDelimiter = true;
    this.handleQuotes = false;
  }

  @Override
  public boolean hasMoreElements() {
    return hasMoreTokens();
  }

  @Override
  public Object nextElement() {
    return nextToken();
  }

  /**
   * Returns start unchanged when trimDelimiter is off or returnDelimiters is on, so in those modes
   * every delimiter reaches nextToken.
   */
  public final int skipDelimiters(int start) {
    if (this.delimiters == null) this.delimiters = "";
    if (!this.trimDelimiter) return start;
    while (!this.returnDelimiters && start < this.length) {
      char c = this.source.charAt(start);
      if (c > this.maxDelimiter || this.delimiters.indexOf(c) < 0) break;
      start++;
    }
    return start;
  }

  public String nextToken() {
    // The start that hasMoreTokens found is reused unless positionStale is set, which forces a
    // fresh skip from position.
    int start = this.peekPosition >= 0 && !this.positionStale ? this.peekPosition : skipDelimiters(this.position);
    this.position = start;
    this.positionStale = false;
    this.peekPosition = -1;
    int end;
    if (start >= this.length) return "";
    scan:
    for (end = start; end < this.length; end++) {
      char c = this.source.charAt(end);
      // A quoted section may contain delimiters, and a backslash skips the next character; an
      // unclosed quote makes the token run to length.
      if (this.handleQuotes && (c == '"' || c == '\'')) {
        char q = this.source.charAt(end);
        // Skip to the matching closing quote, honouring backslash escapes.
        while (true) {
          end++;
          if (end < this.length) {
            char inner = this.source.charAt(end);
            if (inner == '\\') {
              end++;
              continue;
            }
            if (inner != q) {
              continue;
            }
          }
          if (end >= this.length) {
            end = this.length;
            break scan;
          }
          break;
        }
      }
      if (c <= this.maxDelimiter && this.delimiters.indexOf(c) >= 0) break;
    }
    // With returnDelimiters, a token that begins on a delimiter is that one character, so "a,b"
    // yields "a", "," and "b".
    if (this.returnDelimiters && start == end) {
      char c = this.source.charAt(end);
      if (c <= this.maxDelimiter && this.delimiters.indexOf(c) >= 0) end++;
    }
    this.position = end;
    // Without trimming, the one delimiter after the token is consumed but left out of it, so
    // "a,,b" yields "a", "" and "b".
    if (!this.trimDelimiter) {
      end++;
      this.position = end;
      return this.source.substring(start, end - 1);
    }
    return this.source.substring(start, end);
  }

  public boolean hasMoreTokens() {
    this.peekPosition = skipDelimiters(this.position);
    return this.peekPosition < this.length;
  }
}
