/*
 * Holds a count that starts at 0 and a limit of 3 for type 1, or 1 for any other type.
 */
package app.text;

public
class
  CodeLengthState
{
    public int count;
    public int limit;

    public CodeLengthState( int type ) {
        this.count = 0;
        this.limit = 1;
        if (type == 1)
            this.limit = 3;
    }
}
