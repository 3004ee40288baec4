package app.text;

// Almost all of the functions in this file map each byte to a single char
// in the range 0-255 and back, so that 8 bit binary data can be kept,
// compared and handled as text.
public class ByteSink {
// this class is used to hold hex dumps and byte sequences as text
	public StringBuffer buffer = new StringBuffer();

	/**
	 * A String argument is compared by text, so a sink can equal a String, though the String never
	 * equals the sink back.
	 */
	@Override
	public boolean equals(Object obj) { if (obj instanceof String) return this.contentEquals((String)obj); return super.equals(obj); };

	@Override
	public String toString() {return getText(); };

	public ByteSink()
		{
		};

	public int appendInt(int n)
		{ buffer.append(""+n);
		return 0;
		};

		public int appendLong(long n)
		{ buffer.append(""+n);
		return 0;
		};


	/**
	 * Writing past the end first pads with spaces up to pos, so setByte(5, b) on an empty sink
	 * gives five spaces then the char.
	 */
	public int setByte(int pos, byte ch)
		{ int ix = pos;
		if (this.length() <= ix)
			{ this.setLength(ix+1);
			};
		buffer.setCharAt(ix, byteToChar(ch));
		return 0;
		};

	public int appendChar(char ch)
		{ buffer.append(ch);
		return 0;
		};

	public int appendByte(byte b)
		{ buffer.append(byteToChar(b));
		return 0;
		};

	public int appendBytes(byte[] a, int len)
		{ if (len > 0)
			{ buffer.append(bytesToString(a, 0, len));
			};
		return 0;
		};

	/**
	 * Unlike the other appendBytes overloads this appends an encoded form of the range, not one
	 * char per byte.
	 */
	public int appendBytes(byte[] a, int start, int len)
		{ this.append3(Base64Codec.newStringDefault(Base64Codec.encodeBase64Full(8, a, start, len, true)));
		return 0;
		};

	// replace the content with the given bytes, or clear it on null
	public int setBytes(byte[] a)
		{ if (a == null)
			{ clear();
			} else
			{ setText(bytesToString(a, 0, a.length));
			};
		return 0;
		};

	/**
	 * A negative len leaves the content unchanged rather than clearing it.
	 */
	public int setBytesPrefix(byte[] a, int len)
		{ if (a == null)
			{ clear();
			} else
			{ if (len < 0)
					{ return 0; };
			setText(bytesToString(a, 0, len));
			};
		return 0;
		};

	public int appendBytes(byte[] a)
		{ if (a != null)
			{ buffer.append(bytesToString(a, 0, a.length));
			};
		return 0;
		};

	public int setText(String value)
		{ String t = value;
		if (t == null)
			{ t = ""; };
		buffer.setLength(0);
		buffer.append(t);
		return 0;
		};

	/**
	 * A negative len leaves the content unchanged; len past the end of value throws from
	 * substring.
	 */
	public int setPrefix(String value, int len)
		{ String t = value;
		if (t == null)
			{ t = ""; };
		if (len < 0)
			{ return 0; };
		setText(t.substring(0, len));
		return 0;
		};

	/**
	 * A null value with len above zero throws; len of zero or less appends nothing.
	 */
	public int appendPrefix(String value, int len)
		{ if (len <= 0)
			{ return 0; };
		buffer.append(value.substring(0, len));
		return 0;
		};

	public boolean contentEquals(String value)
		{ String t = value;
		if (t == null)
			{ t = ""; };
		return (this.getText().equals(t));
		};

	public boolean matches(String value)
		{ String t = value;
		if (t == null)
			{ t = ""; };
		return Base64Codec.textMatches(this.getText(), t);
		};

	/**
	 * A null array equals an empty sink; a non-empty sink is compared against null by
	 * BufferHolder.
	 */
	public boolean equalsBytes(byte[] other)
		{ if (other == null)
			{ if (this.length() == 0)
					{ return true; };
			};
		byte[] b1 = this.toBytes();
		byte[] b2 = other;
		return BufferHolder.contentEquals(b1, b2);
		};

	public boolean equalsBytes(byte[] a, int len)
		{ if (a == null)
			{ if (this.length() == 0)
					{ return true; };
			return false;
			};
		int i1 = this.length();
		int i2 = len;
		if (i1 != i2)
			{ return false; // early out if length not equal              
			};
		// Checked after the length test.
		if (a.length < len)
			{ return false; // must have enough bytes                      
			};
		byte[] b1 = this.toBytes();
		byte[] b2 = Base64Codec.copyRange(a, 0, len);
		return BufferHolder.contentEquals(b1, b2);
		};

	public int slice(int start, int end)
		{ this.setText(buffer.substring(start, end));
		return 0;
		};

	public int keepFrom(int pos)
		{ this.setText(buffer.substring(pos));
		return 0;
		};

	public String substringFrom(int pos)
		{ int k = pos;
		if (k < 0)
			{ return ""; };
		if (k >= this.length())
			{ return ""; };
		return buffer.substring(k);
		};

	/**
	 * Out of range positions give null, not an empty array.
	 */
	public byte[] bytesFrom(int pos)
		{ int k = pos;
		if (k < 0)
			{ return null; };
		if (k >= this.length())
			{ return null; };
		return toByteArray(this.substringFrom(k));
		};

	// each char is truncated to its low byte
	public static byte[] toByteArray(String s)
		{ byte[] result = new byte[s.length()];
		for (int i = 0;
		i < s.length();
		i++)
			{ result[i] = (byte)(s.charAt(i));
			};
		return result;
		};

	public boolean startsWith2(String value)
		{ String pattern = value;
		if (pattern == null)
			{ pattern = ""; };
		return this.getText().startsWith(pattern);
		}

	public byte[] toBytes()
		{ return toByteArray(this.getText());
		};

	/**
	 * Past the end this returns char 0 instead of throwing, which lets trim scan without bounds
	 * checks.
	 */
	public char charAt2(int pos)
		{ if (pos >= this.length())
			{ return 0;
			} else
			{ return this.getText().charAt(pos);
			}
		}

	
	/**
	 * Growing pads with spaces; shrinking cuts the tail off.
	 */
	public int setLength(int newlen)
		{ int n = newlen;
		if (this.length() == n)
			{ return 0; // already right
		}	; if (this.length() > n)
			{ this.slice(0, n);
			return 0;
			};
		for (int i1 = this.length();
		i1 < n;
		i1++)
			{ this.appendChar(' ');
			};
		return 0;
		};

	public int clear()
		{ buffer.setLength(0);
		return 0;
		};

	public int append3(String s)
		{ if (s != null)
			{ buffer.append(s);
			}
		return 0;
		}

	/**
	 * This replaces the content with bs rather than appending to it.
	 */
	public int append2(ByteSink bs)
		{ this.setPrefix(bs.getText(), bs.length());
		return 0;
		}

	public int appendRepeated(int count, char ch)
		{ int i = count;
		while (i > 0)
			{ buffer.append(ch);
			--i;
			}
		return 0;
		};

	public int appendRepeated(int count, byte ch)
		{ char ch2 = byteToChar(ch);
		int i = count;
		while (i > 0)
			{ buffer.append(ch2);
			--i;
			}
		return 0;
		};

	public int replaceAll(String s, String r)
		{ String pattern = s;
		String replacement = r;
		if (pattern == null)
			{ return 0; };
		if (pattern.length() == 0)
			{ return 0; };
		if (replacement == null)
			{ replacement = ""; };
		int start = 0;
		// The search resumes after the inserted replacement, so a replacement that contains the
		// pattern is not rescanned and the loop ends.
		while (start >= 0)
			{ start = buffer.indexOf(pattern, start);
			if (start >= 0)
				{ buffer.replace(start, start + pattern.length(), replacement);
				start += replacement.length();
				}
			}
		return 0;
		}

	public int length()
		{ return buffer.length();
		};

	public String getText()
		{ return buffer.toString();
		};

	public int indexOf(String s)
		{ return buffer.indexOf(s);
		}

	public int indexOf(char ch)
		{ return buffer.indexOf("" + ch);
		}

	public int setFormat(String s, Object... args)
		{ this.setText(format(s, args));
		return 0;
		}

	public int appendFormat(String s, Object... args)
		{ this.append3(format(s, args));
		return 0;
		}

	/**
	 * Each line is a 4 digit offset, two spaces, 16 hex pairs three columns apart, a gap, then 16
	 * display chars; 20 bytes give two lines, offsets 0000 and 0010.
	 */
	public int dumpHex(byte[] a)
		{ byte[] bytes = a;
		if (bytes == null)
			{ return 0; };
		int displayWidth = 16;
		int byteGap = 3;
		long startAddr = 0;
		long endAddr = bytes.length;
		if (bytes.length == 0)
			{ return 0;
			};
		byte[] hexChars = new byte[]
			{48,49
			,50,51
			,52,53
			,54,55
			,56,57
			,65,66
			,67,68
			,69,70
			};
		byte[] afterHex = Base64Codec.getBytesUtf8(ErrorMessages.renderTriple(0, 67, 60));
		byte[] line = Base64Codec.copyRange(afterHex, 0, afterHex.length);
		// write rounded up chunk lines
		long chunkStart = 0;
		long len = endAddr - startAddr;
		// Rounded up to whole lines, for example 20 bytes give 32 steps.
		long lim = ((long)((len + (displayWidth - 1)) / displayWidth)) * displayWidth;
		long colNum = 0;
		while (chunkStart < lim)
			{ // switch to next line                                        
			colNum = 0;
			// fill in the hex digits and the display char for each byte in the line
			long lineLim = displayWidth;
			while (colNum < lineLim)
				{ byte elem = 0;
				// Steps past the data leave the template blank for that column.
				if (chunkStart < len)
					{ elem = bytes[((int)(chunkStart + startAddr))];
					int pos2 = (int)(colNum * byteGap);
					int temp = hexChars[((elem & 255) >> 4)];
					line[((int)(pos2 + 0))] = (byte)temp;
					pos2++;
					temp = hexChars[(15 & elem)];
					line[((int)(pos2 + 0))] = (byte)temp;

					// the text column starts after the hex columns and one gap
					int temp2 = (int)(colNum + ((3 * displayWidth) + byteGap));
					// note for display; if byte is ctrl code or ctrl char make it a '.'
					if (elem < 32 || elem > 126)
						{ elem = (byte)'.';
						};
					line[((int)(0 + temp2))] = elem;
					};
				chunkStart++;
				colNum++;
				}
			// write the currently built line                                
			String prefix = "";
			if (!Base64Codec.isNullOrEmpty(prefix))
				{ this.append3(prefix);
				}
			// chunkStart is already past the line here, so subtracting the width gives the offset
			// of its first byte.
			this.append3(Base64Codec.longToEncodedString((int)(chunkStart - displayWidth), 4, true));
			this.append3("  ");
			this.append3(Base64Codec.toStringUtf8(line));
			// next write an eol, but NOT at the end of the set of dumped lines
			if (chunkStart < len)
				{ this.append3("\r\n");
				}
			// after every line we must reset the line back to its base state            
			line = Base64Codec.copyRange(afterHex, 0, afterHex.length);
			};
		return 0;
		};

	// minimal printf style formatter: flags, width, precision, length
	// modifiers and the c, s, d, i, x, X, o, f and F conversions
	public static String format(String s, Object... args) throws CodecException
{
String text = s;
StringBuilder out = new StringBuilder();

int fmtStart = 0;
int argIndex = 0;

char fmtSigil = 0;
char ch = 0;
char specifier = 0;

int width = 0;
int prec = 0;
boolean lengthModifier = false;
String specifier2 = null;

boolean cond = false;
int pos = 0;

for (pos=0; pos < text.length(); pos++)
	    { 
	    ch = text.charAt(pos);
	    
	    // if NOT a printf style sequence then just output it as is
	    if (ch != '%' || pos == text.length()-1)
		{ out.append(ch);
		  continue;	
	        }
	        
	    // advance just past '%'		
	    pos++;
					
	    if (text.charAt(pos) == '%')
		{ // case for literal % output
		  out.append('%');
		  continue;
		}
       
        // save start of sequence, the '%' itself
      	fmtStart = pos - 1;

	// check for field alignment
	if (text.charAt(pos) == '-' || text.charAt(pos) == '+' ||
	    text.charAt(pos) == ' ' || text.charAt(pos) == '#' ||
	    text.charAt(pos) == '0')
		{ // consume one character if an alignment flag is present
		  fmtSigil = text.charAt(pos);
		  pos++;
		}
	else{ // no alignment flag
		fmtSigil = 0;
	    }
	    
	// check for any width digits
	if (text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
		{ // consume all leading decimal digits
		  width = text.charAt(pos) - '0';
		  pos++;
		  // handle multiple digits
		  while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
			{ width = (width * 10) + (text.charAt(pos) - '0');
			  pos++;
			}
		}
	else{ // no width digits
		width = -1;
	    }

	// check for a precision specifier
	cond = true;
	// Reading the next char here can throw if the format ends in the middle of a sequence.
	if (text.charAt(pos) == '.')
		{ // consume the dot
		  pos++;
		  // check for precision digits
		  if (text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
			{ // consume all leading decimal digits
			  prec = text.charAt(pos) - '0';
			  pos++;
			  // handle multiple digits
			  while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
				{ // consume a single digit
				  prec = (prec * 10) + (text.charAt(pos) - '0');
				  pos++;
				}
			}
		  else{ // just a dot
			cond = false;
		    } 
		}
	else{ // no precision field
		cond = false;
	    }
	// A dot with no digits counts as no precision.
	if (!cond)
		{ // no precision field
		  prec = -1;
		}

	// read and skip over any length modifiers
	lengthModifier = false;
	specifier2 = "";
	ch = text.charAt(pos);
	if (ch == 'h')
		{ // h or hh
		  pos++;
		  if (text.charAt(pos) == 'h')
			{ lengthModifier = true;
			  specifier2 = "hh";
			  pos++;
			}
		  else{ // only a single h   
		 	lengthModifier = true;
			specifier2 = "h";
		    }
		}
	else if (ch == 'l')
		{ // l or ll
		  pos++;
		  if (text.charAt(pos) == 'l')
			{ lengthModifier = true;
			  specifier2 = "ll";
			  pos++;
			}
		  else{ // only a single l
			lengthModifier = true;
			specifier2 = "l";
		    }
		}
	else if (ch == 'j')
		{ lengthModifier = true;
		  specifier2 = "j";
		  pos++;
		}
	else if (ch == 'z')
		{ lengthModifier = true;
		  specifier2 = "z";
		  pos++;
		}
	else if (ch == 't')
		{ lengthModifier = true;
		  specifier2 = "t";
		  pos++;
		}
	else if (ch == 'L')
		{ lengthModifier = true;
		  specifier2 = "L";
		  pos++;
	}	// read the specifier character
	ch = text.charAt(pos);
	char spec2 = ch;
	// handle multi-char specifiers first
	if (lengthModifier)
		{ // each length modifier allows only its own set of specifiers
		  // The loop steps past the specifier char for every length modifier.
		  specifier = 's';
		  if (specifier2.equals("l"))
			{ if (spec2=='c') {  specifier = 'c'; }
			  else if (spec2=='s') {  specifier = 's'; }
			  else if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("ll"))
			{ if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("h"))
			{ if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("hh"))
			{ if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else { specifier = 0; }
			}	  
		  else if (specifier2.equals("L"))
			{ if (spec2=='F') {  specifier = 'F'; }
			  else if (spec2=='f') {  specifier = 'f'; }
			  else if (spec2=='g') {  specifier = 'g'; }
			  else if (spec2=='G') {  specifier = 'G'; }
			  else if (spec2=='e') {  specifier = 'e'; }
			  else if (spec2=='E') {  specifier = 'E'; }
			  else if (spec2=='a') {  specifier = 'a'; }
			  else if (spec2=='A') {  specifier = 'A'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("j"))
			{ if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("z"))
			{ if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
		  else if (specifier2.equals("t"))
			{ if (spec2=='d') {  specifier = 'd'; }
			  else if (spec2=='i') {  specifier = 'i'; }
			  else if (spec2=='u') {  specifier = 'u'; }
			  else if (spec2=='o') {  specifier = 'o'; }
			  else if (spec2=='x') {  specifier = 'x'; }
			  else if (spec2=='X') {  specifier = 'X'; }
			  else if (spec2=='n') {  specifier = 'n'; }
			  else { specifier = 0; }
			}
	        else { specifier = 0; }
		}
	else{ // validated below
		specifier = ch;
	    }
	
	if (lengthModifier)
		{ // the loop steps past the specifier for every form
		}
	else{ // no length modifier, make sure it is a known specifier
		if (!(specifier == 'd' || specifier == 'i' || specifier == 'u' || specifier == 'o' || specifier == 'x' || specifier == 'X' || specifier == 'n' || specifier == 'f' || specifier == 'F' || specifier == 'e' || specifier == 'E' || specifier == 'g' || specifier == 'G' || specifier == 'a' || specifier == 'A' || specifier == 's' || specifier == 'c' ))
			{ // invalid specifier char
			specifier = 0;
		    }
		}

	// handle end sigil if broken
	if (specifier == 0)
		{ // handle error printing here
		  // Unknown specifiers or disallowed length and specifier pairs abort the whole call.
		  throw new CodecException (0, ( ( ErrorMessages.renderTriple (94,25,10)+text.substring(fmtStart,pos+1)+ErrorMessages.renderTriple (119,19,71) ) ));
		}
	// convert the next argument
	{ String t = "";
        // There is no count check, so too few arguments throw ArrayIndexOutOfBoundsException.
        Object arg = args[argIndex];
        ++argIndex;
        // an empty %s result is simply skipped
        if (specifier == 's')
            { t = ""+arg;
            // continue skips the width handling, so an empty %s adds no padding.
            if (t.length()==0)
                {
                continue;
                }
            }
        else if (specifier == 'c')
            { if (arg instanceof Character)
                { t = ""+arg;
                }
            else if (arg instanceof Integer)
                { int n = (Integer)arg;               
                // Out of range code points leave t empty, which triggers the error below.
                if (n < 0 || n > 65535)
                    {
                    }
                else{ t = ""+((char)(n & 0xFFFF));              
                    };
                };
            }
        else if (specifier == 'd' || specifier == 'i')
            { long n = asLong(arg,false);
              t = "" + n;
              if (t.length() > 0)
                { // ' ' and '+' flags prefix non-negative numbers
                  char radix = fmtSigil;
                  if ( (radix == ' ') || (radix == '+') )
                      { if (t.charAt(0)!='-')
                          { t = radix+t;
                          }
                      }
                  }
              }
        else if (specifier == 'x' || specifier == 'o' || specifier == 'X')
            { long n = asLong(arg,true);
              if (specifier == 'o')
                  { t = Long.toOctalString(n);
                  }
              else{ t = Long.toHexString(n);
                  }
              char radix = fmtSigil;
              if (radix == '#')
                  { t = MessageBuilder.appendTwo(new StringBuilder(),(specifier=='o') ? "0" : "0x",t);
                  }
              if (specifier == 'X')
                  { t = t.toUpperCase();
                  }
            }
        else if (specifier == 'f' || specifier == 'F')
            { double value;
              if (arg instanceof Float)
                  { value = (Float)arg;
                  }
              else if (arg instanceof Double)
                  { value = (Double)arg;
                  }
              else{ throw new CodecException (0, ( ( ErrorMessages.renderTriple (67,27,43)) ));
                }
              // Rounding works on the digits of Double.toString and carries into earlier
              // digits, so 0.996 with precision 2 gives "1.00".
              t = ""+value;
              // round the result as if we did %.nf     
              if (prec > 0)
                  { int dec = t.indexOf(".");
                  if (dec < 0)
                      { // add prec extra 0s after . (ie for 1.0 to 1.000)
                      t = MessageBuilder.concatBuilder(t,".").append(repeat('0',prec)).toString();
                      }
                  else{ // there is a decimal place, make sure not too small or pad it
                        int n2 = (t.length()-dec-1);
                        // 1.5 with precision 3 gains two zeros to become 1.500.
                        if (n2 < prec)
                            { t = MessageBuilder.newBuilder(t).append(repeat('0',prec-n2)).toString();
                            }
                        else if (n2 > prec)
                            { String right = t.substring(dec+prec);
                            String left = t.substring(0,dec+prec);
                            if (right.charAt(1) >= '5')
                                { t = incrementDigits(left + right.charAt(0));
                                }
                            else{ t = MessageBuilder.newBuilder(left).append(right.charAt(0)).toString();
                                }
                            }
                        }
                  }
            }
         else{ // other conversions produce no text
             }
        // handle width format and alignment  
        if (t.length() > 0)
            { if (width > t.length())
                { if (fmtSigil=='-')
                    { // left align the result  
                    t = MessageBuilder.newBuilder(t).append(repeat(' ', (width-t.length()))).toString();
                    }
                else if (fmtSigil=='0')
                    { // pad with leading zeros  
                    t = (t.charAt(0)=='-') ? "-"+repeat('0',(width-t.length()))+t.substring(1) : repeat('0',(width-t.length()))+t;
                    }
                else
                    { // right align the result 
                    t = repeat(' ',(width-t.length()))+t;
                    }
              }
            out.append(t);
        }
        else{ // nothing could be produced for this sequence
            // Conversions that produce no text, such as n, e or g, end up here and throw.
            throw new CodecException (0, ( ( ErrorMessages.renderTriple (94,25,10)+text.substring(fmtStart,pos+1)+ErrorMessages.renderTriple (119,19,71) ) ));
            }
    }

   } // end for-loop

	return out.toString();
}

	public static String bytesToString(byte[] bytes, int offset, int count)
		{ StringBuffer tempbuffer = new StringBuffer();
		// Indexes past the array end are dropped, so a count that is too large is cut short
		// without error.
		int lim = offset + count;
		for (int i=offset; i < lim; i++)
		{ if (i >= bytes.length)
		break;
		 char ch = byteToChar(bytes[(int)i]);
		tempbuffer.append(ch);
		};
		return tempbuffer.toString();
		}

	// get a single character given a byte, using its unsigned value (0-255)
	public static char byteToChar(byte b)
		{ return (char)(b & 0xff);
		}

	// adds one to the last digit of s, carrying into earlier digits
	private static String incrementDigits(String s)
		{ char[] c = s.toCharArray();
		for (int i = c.length - 1; i >= 0; i--)
			{ if (c[i] == '9')
				{ c[i] = '0';
				}
			else if (c[i] >= '0' && c[i] <= '8')
				{ c[i]++;
				return new String(c);
				}
			else if (c[i] != '.')
				{ return s.substring(0, i + 1) + "1" + new String(c, i + 1, c.length - i - 1);
				}
			}
		return "1" + new String(c);
		}

	public static String repeat(char ch, int count)
		{ StringBuilder result = new StringBuilder();
		int i=0;
		while (i < count)
			{ result.append(ch);
			i++;
			}
		return result.toString();
		}

	/**
	 * Parsing stops at the first non-digit, so "12ab" gives 12 and "-" gives 0; overflow wraps
	 * without error.
	 */
	public long toLong()
		{ int pos = 0;
		String zval = this.getText();
		// zero if empty                
		if (zval == null)
			{ return 0; };
		if (zval.length() == 0)
			{ return 0; };
		// handle negative values       
		char fChar = 0;
		fChar = zval.charAt(0);
		boolean neg = false;
		if ((('-')==(fChar)))
			{ neg = true;
			pos++;
			};
		long result = 0L;
		// process while we have number  
		while (pos < zval.length())
			{ // quit on first non-number    
			fChar = zval.charAt(pos);
			if (fChar < '0')
				{ break;
				};
			if (fChar > '9')
				{ break;
				};
			fChar = (char)(fChar-'0');
			// use the current unit to add to the number 
			result = 10*result;
			result += ((long)(long)fChar);
			pos++;
			};
		if (neg)
			{ result = -result;
			};
		return result;
		}

	/**
	 * Like toLong but in int arithmetic, so values past the int range wrap.
	 */
	public int toInt()
		{ int pos = 0;
		String zval = this.getText();
		// zero if empty                
		if (zval == null)
			{ return 0; };
		if (zval.length() == 0)
			{ return 0; };
		// handle negative values       
		char fChar = 0;
		fChar = zval.charAt(0);
		boolean neg = false;
		if ((('-')==(fChar)))
			{ neg = true;
			pos++;
			};
		int result = 0;
		// process while we have number  
		while (pos < zval.length())
			{ // quit on first non-number    
			fChar = zval.charAt(pos);
			if (fChar < '0')
				{ break;
				};
			if (fChar > '9')
				{ break;
				};
			fChar = (char)(fChar-'0');
			// use the current unit to add to the number 
			result = 10*result;
			result += ((int)(int)fChar);
			pos++;
			};
		if (neg)
			{ result = -result;
			};
		return result;
		}

	// converts a boxed integral value to long; when unsigned,
	// the sign bits of int and short values are masked off
	public static long asLong(Object n, boolean unsigned)
		{ long val = 0;
		boolean isUnsigned = unsigned;
		if (n instanceof Integer)
			{ val = (long)(Integer)n;
			if (isUnsigned)
				{ val = ((Integer)n) & 0xFFFFFFFFL;
				}
			else{ val = (long)(Integer)n;
			    }
			}
		else if (n instanceof Short)
			{ val = (long)(Short)n;
			if (isUnsigned)
				{ val = ((Short)n) & 0xFFFFL;
				}
			else{ val = (long)(Short)n;
			    }
			}
		else if (n instanceof Character)
			{ val = (long)((Character)n).charValue();
			if (isUnsigned)
				{ val = 0;
				val = val | ((long)((Character)n).charValue());
				}
			else{ val = (long)((Character)n).charValue();
			    }
			}
		else if (n instanceof Long)
			{ val = (long)(Long)n;
			}
		else if (n instanceof Byte)
			{ val = (long)(((Byte)n).byteValue());
			// Bytes are always masked to 0-255 whatever the unsigned flag is.
			val = 0x000000FF&(byte)(((Byte)n));
			}
		else{ throw new CodecException (0, ( ( ErrorMessages.renderTriple (138,23,30)) + n.toString() + "'" ));
			}
		return val;
	}

	public int trim()
		{ int start = 0;
		// calc seek start              
		start = 0;
		// This stops at the end, since charAt2 returns 0 there.
		while (this.charAt2(start)==' ')
			{ start++;
			};
		if (start > this.length())
			{ start = this.length();
			};
		this.setText(substringFrom(start));
		// calc seek end                
		int finish = this.length();
		while (finish > 0)
			{ if (this.charAt2(finish-1) != ' ')
				{ break;
				};
			finish--;
			};
		this.setLength(finish);
		return 0;
		}

	/**
	 * The chars are zeroed before the delete, so the old text does not stay in the buffer storage.
	 */
	public void wipe()
		{ int n = buffer.length();
		int i = 0;
		while (i < n)
			{ buffer.setCharAt(i, (char)0);
			i++;
			}
		// at this point, all characters are 0  
		buffer.delete(0, n);
		// at this point the buffer is zero len 
		return;
		}
	} // end of class
