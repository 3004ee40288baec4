/*
 * Groups three ParameterSet instances, head, body and tail, each created when the holder is built.
 */
package app.text;

public
class
  TokenBuffers
 {
 public app.text.ParameterSet headBuffer = new app.text.ParameterSet();
 public app.text.ParameterSet bodyBuffer = new app.text.ParameterSet();
 public app.text.ParameterSet tailBuffer = new app.text.ParameterSet();

 public TokenBuffers()
   {
   }

 }
