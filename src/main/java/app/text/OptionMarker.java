package app.text;

public
interface
  OptionMarker
//marker interface
 {
}
