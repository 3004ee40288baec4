/*
 * Implements the imported Warning interface with the fixed identifier ErrorIds.BUILD_TAG, a
 * message built from stored text, and medium severity.
 */
package app.text;

import com.alrovan.ipworks3ds.sdk.Warning;

public
 final
  class
    ProductWarning
      implements
        Warning
   {

   public String getID()
     {
       return ErrorIds.BUILD_TAG;
     }//End of getID

   public String getMessage()
     {
	return nts.ErrorText.textFromIndexesB( 125, 34, 124 );
     }

   public Severity getSeverity()
     {
	return Severity.MEDIUM;
     }//End of getSeverity 
 
   }
