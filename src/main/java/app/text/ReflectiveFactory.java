/*
 * Loads a class by name, creates one instance with its no-argument constructor, and forwards each
 * open or resolve request to a method on that instance. Each method is found by reflection and
 * called with the single String name. Method names and message parts come from
 * IntFormats.formatTripleR. A failed lookup or call becomes a CryptoException naming the entry,
 * and openWriter falls back to openCursor when its call fails.
 */
package app.text;

public class ReflectiveFactory extends FactoryBase
{
	public String className = "";
	public Object instance = null;

	public ReflectiveFactory( String className) throws Exception
	{
		this.instance = Class.forName( className).newInstance();
		this.className = className;
	}
	
	
	@Override
	public Factory openStream( String name) throws CryptoException
	{
		// The cast sits outside invokeStringMethod, so a result of the wrong type throws
		// ClassCastException rather than CryptoException.
		return (Factory) invokeStringMethod( instance,
				IntFormats.formatTripleR(3567, 21, 105),
				name, IntFormats.formatTripleR(3588, 19, 113));
	}

	@Override
	public Factory3 openIndex( String name) throws CryptoException
	{
		return (Factory3) invokeStringMethod( instance,
				IntFormats.formatTripleR(3479, 21, 45), name,
				IntFormats.formatTripleR(3500, 20, 18));
	}

	@Override
	public CharsetSpec openTable( String name) throws CryptoException
	{
		return (CharsetSpec) invokeStringMethod( instance,
				IntFormats.formatTripleR(3520, 24, 110), name,
				IntFormats.formatTripleR(3544, 23, 67));
	}

	@Override
	public Factory2 openCursor( String name) throws CryptoException
	{
		return (Factory2) invokeStringMethod( instance,
				IntFormats.formatTripleR(3415, 16, 22), name,
				IntFormats.formatTripleR(3431, 14, 80));
	}

	@Override
	public Factory2 openWriter( String name) throws CryptoException
	{
		try{
			return (Factory2) invokeStringMethod( instance,
					IntFormats.formatTripleR(3445, 16, 101), name,
					IntFormats.formatTripleR(3461, 18, 68));
		}catch(CryptoException e){
			// Any CryptoException from the writer call retries with the cursor method, so a target
			// without a writer method still yields a Factory2.
			return openCursor( name);
		}
	}

	public static Object invokeMethod( Object instance,
	        String functionName,
			Object[] args) throws CryptoException {
			try {
				Class argClasses[] = new Class[0];
				if (args != null) {
					argClasses = new Class[args.length];
					for (int i = 0; i < args.length; i++) {
						// Parameter types come from the arguments' runtime classes, so getMethod
						// finds only a public method declared with exactly those types. A null
						// argument throws here and is reported like any other failure.
						argClasses[i] = args[i].getClass();
					}
				}
				return (instance.getClass()
						.getMethod(functionName, argClasses))
						.invoke(instance, args);
			} catch (Exception e) {
				// Any exception from lookup or invocation, including one thrown inside the target
				// method, is replaced by a CryptoException built from text that includes
				// functionName.
				throw new CryptoException(
						TextBuilders.appendFormatted(3188, 25, 11,
		                        TextBuilders.appendFormattedThen(3165, 23, 10, new StringBuilder(), functionName)  ));
			}
	}
	
	public static Object invokeStringMethod( Object thiz,
	        String function,
			String name, String create) throws CryptoException {
		try {
			return invokeMethod(thiz, function, new Object[]{name} );
		} catch (Exception e) {
			// Wraps the failure again, adding the create label, the quoted name and the inner
			// exception's message.
			throw new CryptoException(
					IntFormats.formatTripleR(3213, 29, 13) +
							create + " \""
							+ name + IntFormats.formatTripleR(3242, 3, 80) +
							TlsException.messageOf(e));
		}
	}


	@Override
	public String getName()
	{
		return className;
	}


	@Override
	public BaseOptions resolveEntry(String arg)
			throws CryptoException {
		return (BaseOptions) invokeStringMethod( instance,
				IntFormats.formatTripleR(3374, 22, 83), arg,
				IntFormats.formatTripleR(3396, 19, 67));
	}
	
}
