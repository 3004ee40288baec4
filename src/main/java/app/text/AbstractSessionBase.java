/*
 * Abstract subclass of BaseOptions that declares no members, so it only adds an abstract level.
 */
package app.text;

public abstract class AbstractSessionBase extends BaseOptions {
}
