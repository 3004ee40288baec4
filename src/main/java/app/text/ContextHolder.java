/*
 * Groups six references to session, cipher-stream, key-store, certificate-chain, settings and
 * document objects. Each starts as null until a caller assigns it.
 */
package app.text;

public
class
  ContextHolder
   {
   public app.text.SessionState sourceChannel = null;
   public app.text.CipherStreamWrapper cursorState = null;
   public app.text.Pkcs12KeyStore sessionStore = null;
   public app.text.CertChainHolder transportLayer = null;
   public app.text.SettingsLoader protocolHandler = null;
   public app.text.DocumentLoader statusReporter = null;

   public ContextHolder()
     {
     byte[] t = app.text.BufferPool.emptyBytes;
     }

   }
