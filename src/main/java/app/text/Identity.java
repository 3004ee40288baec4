/*
 * Plain holder of four strings. The one-argument constructor copies the name into alias, and every
 * field not given starts as an empty string rather than null.
 */
package app.text;

public class Identity {
	public String name, group, label, alias;

	public Identity() {
		this.name = this.group = this.alias = this.label = "";
	}
	public Identity(String name) {
		this.name = name;
		this.group = this.label = ""; 
		this.alias = name;
	}

	public Identity(String group, String name, String label, String alias) {
		this.name = name;
		this.group = group; 
		this.label = label;
		this.alias = alias;
	}
}
