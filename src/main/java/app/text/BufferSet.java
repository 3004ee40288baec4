/*
 * Groups four ParameterSet instances as public fields, each allocated when the BufferSet is
 * created.
 */
package app.text;

public class BufferSet {

    public ParameterSet primary = new ParameterSet();
    public ParameterSet secondary = new ParameterSet();
    public ParameterSet tertiary = new ParameterSet();
    public ParameterSet quaternary = new ParameterSet();

    public BufferSet() {

    }
}
