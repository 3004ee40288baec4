/*
 * Mutable holder of ten ints, left at zero by the no-argument constructor or set in order by the
 * other one.
 */
package app.text;

public class ParameterSet {
	public int p0, p1, p2, p3, p4, p5, p6, p7, p8, p9;
	
	public ParameterSet()
	{}
	
	public ParameterSet(int p0, int p1, int p2, int p3, int p4,
			int p5, int p6, int p7, int p8, int p9)
	{
		this.p0 = p0;
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
		this.p5 = p5;
		this.p6 = p6;
		this.p7 = p7;
		this.p8 = p8;
		this.p9 = p9;
		
	}
}
