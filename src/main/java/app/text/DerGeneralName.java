/*
 * Converts one context-tagged name between its DER form and a text value. writeTo takes the name
 * type from the low four bits of tagValue and writes types 1, 2 and 6 as the text's bytes and type
 * 7 as four address octets. parseValue picks an element class from the first byte's type, lets
 * that element parse, and turns its content back into text, using dotted decimal for type 7.
 */
package app.text;

import nts.RecordWriter;

public class DerGeneralName extends RecordBase {
   public String textValue = "";
   public int nameType = 0;

   public DerGeneralName() {
      this.tagValue = 160;
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();
      body.headerTag = this.tagValue;
      this.nameType = this.tagValue & 15;
      if (this.nameType != 1 && this.nameType != 2 && this.nameType != 6) {
         if (this.nameType == 7) {
            String[] parts = Base64Codec.split(this.textValue, ".");
            if (parts.length != 4) {
               throw new CodecException(this.textValue + Messages.formatTripleR(801, 14, 77));
            }

            body.appendRaw(new byte[]{(byte)(Integer.parseInt(parts[0]) & 255), (byte)(Integer.parseInt(parts[1]) & 255), (byte)(Integer.parseInt(parts[2]) & 255), (byte)(Integer.parseInt(parts[3]) & 255)});
         } else {
            throw new CodecException(Messages.formatTripleR(815, 15, 105) + this.tagValue + Messages.formatTripleR(830, 15, 16));
         }
      } else {
         // getBytes uses the platform default charset.
         body.appendRaw(this.textValue.getBytes());
      }

      out.appendRaw(body.encode());
   }

   @Override
   public int parseValue(byte[] data, int offset) {
      if (offset >= data.length) {
         return offset;
      } else {
         // The name type comes from the low four bits of the first tag byte; types 3 to 5 and 8 to
         // 15 are read as raw blocks.
         this.nameType = data[offset] & 255 & 15;
         Object element;
         switch(this.nameType) {
         case 0:
            element = new TypedBlock();
            break;
         case 1:
            element = new KeySizeSpec();
            break;
         case 2:
            element = new KeySizeSpec();
            break;
         case 3:
         case 4:
         case 5:
         default:
            element = new RawBlock();
            break;
         case 6:
            element = new KeySizeSpec();
            break;
         case 7:
            element = new RawBlock();
         }

         // The stored tag is rebuilt as 128 plus the type, while the element keeps the exact byte
         // that was read.
         this.tagValue = 128 | this.nameType;
         ((RecordBase)element).tagValue = data[offset] & 255;
         int next = ((RecordBase)element).parseValue(data, offset);
         if (!((RecordBase)element).complete) {
            // An incomplete element returns the starting offset, so the whole name is parsed again
            // from its tag when more data arrives.
            return offset;
         } else {
            int length;
            if (this.nameType == 0) {
               TypedBlock typedBlock = (TypedBlock)element;
               // For type 0 with the root identifier, the payload text ends at the first zero byte
               // or at the end of the content, whichever comes first.
               if (typedBlock.header.oid.equals(Strings.OID_ROOT)) {
                  byte[] content = typedBlock.payload.header.content;

                  // the text ends at the first zero byte
                  for(length = 0; length < content.length && content[length] != 0; ++length) {
                  }

                  this.textValue = Base64Codec.toStringRange(content, 0, length);
               } else {
                  this.textValue = Base64Codec.newStringDefault(((RecordBase)element).content);
               }
            } else if (this.nameType == 7) {
               // Type 7 content must be exactly four bytes, and each byte is printed unsigned, so
               // a byte of 0xC0 reads as 192.
               if (((RecordBase)element).content.length != 4) {
                  throw new CodecException(446, Messages.formatTripleR(845, 15, 24));
               }

               this.textValue = (((RecordBase)element).content[0] & 255) + "." + (((RecordBase)element).content[1] & 255) + "." + (((RecordBase)element).content[2] & 255) + "." + (((RecordBase)element).content[3] & 255);
            } else {
               this.textValue = Base64Codec.newStringDefault(((RecordBase)element).content);
            }

            // Length fields are copied from the element so the caller advances past the whole
            // name.
            this.lengthBytes = ((RecordBase)element).lengthBytes;
            this.contentLength = ((RecordBase)element).contentLength;
            return this.skipEndOfContents(data, next);
         }
      }
   }
}
