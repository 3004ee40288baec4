package app.text;

// TaggedText holds a head, a body and a tail text together with an enabled flag

	public class TaggedText extends Model
		{ public ByteSink headText = new ByteSink ();    // first part text 
		public ByteSink bodyText = new ByteSink ();    // middle part text
		public ByteSink tailText = new ByteSink ();   // last part text
		public boolean enabled=false;

 	public TaggedText()
		{


		}

	public String getBodyText()		{ return bodyText.getText(); }

	public String getTailText()		{ return tailText.getText(); }

	public String getHeadText()		{ return headText.getText(); }

	public boolean isEnabled()		{ return enabled; }

 	/**
 	 * The argument order is head, body, enabled flag, tail; null texts become empty.
 	 */
 	public TaggedText(String headText,String midText,boolean isActive,String tailText)
		{ this.headText.setText(headText);
		bodyText.setText(midText);
		this.tailText.setText(tailText);
		this.enabled=isActive;


		}
	
	} // end of class
