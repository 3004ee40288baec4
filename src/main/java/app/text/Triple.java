/*
 * Groups three ParameterSet values. The no-argument constructor fills each slot with a new
 * ParameterSet, while the other stores the given ones as they are.
 */
package app.text;

public class Triple {
    public ParameterSet first;
    public ParameterSet second;
    public ParameterSet third;

    public Triple(ParameterSet x, ParameterSet y, ParameterSet z) {
        this.first = x;
        this.second = y;
        this.third = z;
    }

    public Triple() {
        this.first = new ParameterSet();
        this.second = new ParameterSet();
        this.third = new ParameterSet();
    }
}
