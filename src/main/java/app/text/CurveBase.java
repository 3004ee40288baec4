/*
 * Abstract base holding a private key, a public key and a bit size, with a shared KeyFactory
 * lookup. Subclasses report their key type through getKeyType.
 */
package app.text;

public
abstract
class
  CurveBase
 {
 public java.security.PrivateKey privateKey = null;
 public java.security.PublicKey publicKey = null;
 public int keyBits = 0;

 public static java.security.KeyFactory getKeyFactory( String kt, String provider ) throws Exception
   {
     String useProvider = provider;
     // When BufferPool.providerEnabled is set, the caller's provider is replaced by
     // ServiceCatalog.PROVIDER. A null or empty provider name falls back to the default
     // getInstance lookup.
     if (app.text.BufferPool.providerEnabled)
    	 useProvider = app.text.ServiceCatalog.PROVIDER;
     return ( (useProvider==null || useProvider.length() <= 0) ?
     java.security.KeyFactory.getInstance( kt ) :
     java.security.KeyFactory.getInstance( kt, useProvider ) );
   }

 public abstract int getKeyType();

 } // CurveBase
