/*
 * Builds and runs a native challenge screen for every challenge type except HTML, reading its
 * text, images and flags from the session in SdkInstance.INSTANCE and styling each view from the
 * shared UiCustomization. Button presses start background threads that send the user's input, a
 * resend or a cancel to the session, run verifyChallenge, and then report completion, cancellation
 * or errors to the error handler, or open a further ChallengeActivity for the next round. A
 * progress dialog covers each round trip, and DismissHandler closes it on the handler's thread
 * when messages are posted from those workers. A Timer started after the view is built, and a
 * check in onResume, cancel the challenge once the session's timeout reaches zero, unless a dialog
 * is already showing.
 */
package app.text;
import nts.ErrorText;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alrovan.ipworks3ds.sdk.R;
import com.alrovan.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.SDKToolbarLayout;
import com.alrovan.ipworks3ds.sdk.customization.LabelCustomization;
import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.event.CompletionEvent;
import com.alrovan.ipworks3ds.sdk.event.ProtocolErrorEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class creates the native user interface
 * for the challenge flow.
 */
public class ChallengeActivity extends AppCompatActivity
  implements ComponentCallbacks2 {

  /***********************************************************************
   * Static/class fields
   */
  public static LinearLayout.LayoutParams wrapParams =
      new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
  /**
   * Static, so every ChallengeActivity shares it; each ImageLoadTask gets it for the logo images,
   * and onTrimMemory empties it.
   */
  public static final Map<String, Bitmap> imageCache =
      new HashMap<String, Bitmap>();
  /**
   * Each radio button's id is radioIdBase plus its index, so the third option gets 5002 and a
   * checked id maps back to an index by subtraction.
   */
  public static int radioIdBase = 5000;
  /**
   * Holds the system property whose key is decoded here; fixNewlines and the info label code put
   * it in place of each literal backslash-n sequence.
   */
  public static final String newline = System.getProperty(ErrorText.decodeStringC(378, 14, 76));
  
  /***********************************************************************
   * Instance Fields
   */
  public LoadingDialog progressDialog;

  /**
   * Stays true until a submit or cancel starts, so the background toast in onPause only appears
   * when the user leaves without acting.
   */
  public boolean showBackgroundToast=true;
  /**
   * Null means no timer is running; scheduleTimeout checks this so each activity runs at most one
   * timer, and onDestroy cancels it and sets it back to null.
   */
  public Timer timeoutTimer=null;
  /**
   * Created with the activity, so it uses the looper of the thread that built the activity;
   * postDismissMessage and verifyChallenge send empty messages here to close the progress dialog.
   */
  public final Handler handler = new DismissHandler(this);

  /***********************************************************************
   * Public Member Methods
   */

  @Override
  public void onBackPressed() {
    // Back is treated exactly like the toolbar cancel button, so it notifies the server rather
    // than just closing the screen.
    cancelChallenge(this);
  }
  
  @Override
  public void onPause() {
    // The toast text comes from the app context's resources; if SdkInstance holds no app context,
    // nothing is shown.
    if(showBackgroundToast) {
      Context context=SdkInstance.INSTANCE.appContext;
      if(context!=null) {
        String moveToBackground=context.getResources().getString(R.string.app_moved_to_background);
        // An empty string resource turns the toast off.
        if(moveToBackground.length()>0) {
          Toast.makeText(ChallengeActivity.this, moveToBackground, Toast.LENGTH_LONG).show();
        }
      }
    }
    super.onPause();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Checks the timeout again on return, so a challenge that ran out while the app was in the
    // background is cancelled as soon as it comes back.
    handleTimeout(this, SdkInstance.INSTANCE.getSession());
  }
  
  @Override
  public void onDestroy() {
    // Stops the timer before the activity goes, so handleTimeout cannot run against a destroyed
    // activity.
    if(timeoutTimer!=null) {
      timeoutTimer.cancel();
      timeoutTimer=null;
    }
    // Resets the static toolbar field る to null before the superclass teardown.
    SDKToolbarLayout.る=null;
    super.onDestroy();
  }
  
  @Override
  public void onTrimMemory(int level) {
    // The cache is emptied at every trim level, not just severe ones; images are fetched again on
    // the next build.
    imageCache.clear();
    super.onTrimMemory(level);
  }

  /*
   * show a progress dialog
   */
  public final void showProgress(AppCompatActivity act) {
    // Dismisses any earlier dialog first, so only one dialog is tracked and the previous one is
    // not left open.
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    LoadingDialog progressDialog = new LoadingDialog(act);
    // A delay of one second is set on the dialog before it is shown.
    progressDialog.setDelaySeconds(1);
    this.progressDialog = progressDialog;
    this.progressDialog.show();
  }
  
  /**
   * The callback for the resend button
   */
  public void resend(AppCompatActivity act) {
    // Resending uses the submit path with no input and resend set to true, which sends a command
    // instead of filling in the server name.
    submitChallenge(null,act,true);
  }
  
  /**
   * Set the OnClickListener for the cancel button
   */
  public void setupCancelButton(final AppCompatActivity act) {
    // The cancel button belongs to the toolbar layout, so this only works after setContentView has
    // inflated it.
    SDKToolbarLayout.getCancelButton()
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          cancelChallenge(act);
        }
      });
  }
  
  /**
   * The first check runs after getTimeout() seconds and then once every 1000 ms on the Timer's own
   * thread; a timeout of 300 gives a first check at 300000 ms. Does nothing if a timer already
   * exists.
   */
  public void scheduleTimeout(final AppCompatActivity act, final ChallengeRequest currentChallenge) {
    //Start the timer that checks every second whether the challenge timed out
    if(timeoutTimer==null){
      timeoutTimer = new Timer();
      timeoutTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          // Runs off the main thread; handleTimeout moves the cancel onto the UI thread itself.
          handleTimeout(act, currentChallenge);
        }
      }, 1000L*currentChallenge.getTimeout(), 1000);
    }
  }
  
  /**
   * Fills the inflated layout for the current challenge: logos, info header, text and label, one
   * input area chosen by challenge type (text box, radio group, check boxes or out-of-band text),
   * submit and resend buttons, the whitelist checkbox, and two collapsible info sections, then
   * starts the timeout timer. Any exception thrown during this, including a failed listener cast
   * or a null selection list, is caught at the end and reported as a runtime error, which can
   * leave the screen partly built.
   */
  public void buildChallengeView(
      final AppCompatActivity act, 
      Context appContext, 
      View.OnClickListener submitInputListener )
  {
    try
    {
      ChallengeRequest currentChallenge=SdkInstance.INSTANCE.getSession();
      // The UI type decides both which input controls are built and which button customization
      // applies.
      ChallengeType type = ChallengeTransaction.getUiType();

      // no HTML challenges here:
      if( type == ChallengeType.HTML )
        return;
      
      {
        SdkInstance sdkInstance = SdkInstance.INSTANCE; 
        // A default UiCustomization is stored when none was set, so the getters below never work
        // on a null customization.
        if( sdkInstance.uiCustomization == null){
          sdkInstance.uiCustomization = new UiCustomization();
        }
      }
      
      UiCustomization uiCustomization = SdkInstance.INSTANCE.uiCustomization;
      LabelCustomization labelCustomization = uiCustomization.getLabelCustomization();
      
      //Prevent Screenshots, Recent Apps content display, etc.
      act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, 
                               WindowManager.LayoutParams.FLAG_SECURE);
      // The layout must be in place before any findViewById call below; FLAG_SECURE is set before
      // it.
      act.setContentView(R.layout.activity_nsoftwaresdk_listener);
      //apply the toolbar customization passed via the intent
      ErrorText.applyToolbarCustomization(act.getWindow(), act.getIntent());
      // Run after setContentView because the cancel button lives in the inflated toolbar.
      setupCancelButton(act);
      {
        String analogueColor = uiCustomization.getBackground();
        // The background colour is applied only when the string is present and parseHexColor
        // returns a value; otherwise the layout's own background stays.
        if(analogueColor != null){
          Integer backgroundColor = ErrorText.parseHexColor(analogueColor);
          if (null != backgroundColor) {
            final View bcgView = act.findViewById(R.id.checkoutView);
            bcgView.setBackgroundColor( backgroundColor );
          }
        }
      }

      // Fill payment system logo image
      final ImageView psImage = (ImageView) act.findViewById(R.id.psImage);
      // The string from getDeviceName is loaded into psImage through ImageLoadTask; an empty
      // string skips the load and the view keeps its layout content.
      final String psImageUrl = currentChallenge.getDeviceName();
      
      if(psImageUrl.length()>0) {
        new ImageLoadTask(psImage, imageCache).execute(psImageUrl);
      }
    
      // Fill issuer logo image
      final ImageView issuerImage = (ImageView) act.findViewById(R.id.issuerImage);
      // Same pattern for the issuer image, using getDeviceLabel.
      final String issuerImageUrl = currentChallenge.getDeviceLabel();

      if(issuerImageUrl.length()>0) {
        new ImageLoadTask(issuerImage, imageCache).execute(issuerImageUrl);
      }

      // get challenge layout
      final LinearLayout challengeLayout = 
             (LinearLayout) act.findViewById(R.id.challengeLayout);

      // set info header
      final TextView infoHeader = (TextView) challengeLayout.findViewById(R.id.infoHeader);
      // With no engine, each engine-backed text on this screen falls back to an empty string; this
      // pattern repeats below.
      infoHeader.setText(currentChallenge.engine==null
          ?""
          :currentChallenge.engine.core.challengeInfoHeader.getValue());
      // The info header uses the heading text alignment, while the other labels go through
      // applyLabelCustomization.
      ErrorText.applyViewStyle(
          infoHeader,
          ErrorText.getLabelTextColor(
              labelCustomization,UiCustomization.LabelType.INFO_HEADER),
          labelCustomization.getBackgroundColor(
              UiCustomization.LabelType.INFO_HEADER),
          ErrorText.getLabelFontName(labelCustomization,UiCustomization.LabelType.INFO_HEADER), 
          ErrorText.getLabelFontSize(labelCustomization,UiCustomization.LabelType.INFO_HEADER), 
          labelCustomization.getHeadingTextAlignment(),
          labelCustomization.getPadding(UiCustomization.LabelType.INFO_HEADER)
      );
      
      final LinearLayout infoTextLayout = 
                 (LinearLayout) act.findViewById(R.id.infoTextLayout);
      final TextView infoText = (TextView) infoTextLayout.findViewById(R.id.infoText);
      // fixNewlines turns each literal backslash-n from the message into the value of newline.
      infoText.setText(fixNewlines(currentChallenge.engine==null
          ?""
          :currentChallenge.engine.core.challengeInfoText.getValue()));
      ErrorText.applyLabelCustomization(labelCustomization, infoText, UiCustomization.LabelType.INFO_TEXT);
    
      // if the warning indicator is not "Y", then remove the warning image
      if(!(currentChallenge.engine==null
          ?""
          :currentChallenge.engine.core.challengeInfoTextIndicator.getValue()).equals("Y")) {
         // The warning image stays only when the indicator equals exactly "Y"; any other value,
         // including an empty one with no engine, removes it.
         infoTextLayout.removeView((ImageView)act.findViewById(R.id.warningImage));
      }

      // set the challenge label
      final TextView infoLabel = (TextView) challengeLayout.findViewById(R.id.infoLabel);
      String infoLbl = currentChallenge.engine==null
          ?""
          :currentChallenge.engine.core.challengeInfoLabel.getValue();

      // A null or empty label removes the view entirely instead of leaving an empty gap.
      if (infoLbl == null || infoLbl.length() == 0) {
        challengeLayout.removeView(infoLabel);
      } else { 
        // Same replacement as fixNewlines, done inline.
        infoLbl = infoLbl.replace("\\n", newline);
        infoLabel.setText(infoLbl);
        ErrorText.applyLabelCustomization(labelCustomization, infoLabel, UiCustomization.LabelType.INFO_LABEL);
      }

      // create challenge data view
      final LinearLayout challengeDataLayout = 
             (LinearLayout) act.findViewById(R.id.challengeDataLayout);
    
      // Only one of these branches builds input controls; OOB builds none and may only change the
      // info text.
      if(type == ChallengeType.TEXT) {

        // Create text box and add to challenge data layout
        EditText e = new EditText(appContext);
        e.setText("");
        e.setMaxLines(1);
        e.setSingleLine();
        // Only the left padding changes, to 20 pixels; the other sides keep the EditText's
        // defaults.
        e.setPadding(20, e.getPaddingTop(), e.getPaddingRight(), e.getPaddingBottom());
        e.setBackground(ContextCompat.getDrawable(appContext, R.drawable.edittext_background));
        e.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
        // Customization is applied after the defaults above, so its settings win.
        ErrorText.applyTextBoxCustomization(uiCustomization.getTextBoxCustomization(), e);

        challengeDataLayout.addView(e);

      } else if(type == ChallengeType.SINGLE_SELECT ) {
        // The activity must implement this listener; if it does not, the cast throws, and the
        // outer catch reports it as a runtime error.
        final ClientSingleSelectorChallengeListener inputStream=(ClientSingleSelectorChallengeListener)act;
        // ᇁ receives the engine's input stream, or null when there is no engine.
        inputStream.ᇁ(currentChallenge.engine==null?null:currentChallenge.engine.getInputStream());
        final String[] selections = inputStream.る();
        // A null selection array aborts the build with a runtime error, reported by the outer
        // catch.
        if(selections==null) {
          throw new RuntimeException(ErrorText.decodeStringC(0, 55, 37));
        }
        // The RadioGroup makes the options mutually exclusive; each button gets an id from
        // radioIdBase.
        RadioGroup group = new RadioGroup(appContext);
        group.setLayoutParams(wrapParams);

        // The selection-list background colour goes on the whole data layout, not on each button.
        Integer listColor = ErrorText.parseHexColor(labelCustomization.getBackgroundColor(
                UiCustomization.LabelType.SELECTION_LIST));
        if(null!=listColor){
          challengeDataLayout.setBackgroundColor(listColor);
        }
        for(int i=0; i<selections.length; i++) {

          // Create radio button and add to the group
          RadioButton radio_button = new RadioButton(appContext);
          radio_button.setLayoutParams(wrapParams);
          radio_button.setText(selections[i]);
          radio_button.setId(radioIdBase+i);
          ErrorText.applyLabelCustomization(labelCustomization, radio_button, UiCustomization.LabelType.SELECTION_LIST);

          group.addView(radio_button);
        }

        challengeDataLayout.addView(group);

      } else if(type == ChallengeType.MULTI_SELECT ) {
        // For multi-select the check boxes are added straight to the data layout with no group, so
        // any number of them can be checked.
        final ClientMultiSelectChallengeListener inputStream=(ClientMultiSelectChallengeListener)act;
        inputStream.ᇁ(currentChallenge.engine==null?null:currentChallenge.engine.getInputStream());

        final String[] selections = inputStream.る();
        if(selections==null) {
          throw new RuntimeException(ErrorText.decodeStringC(55, 55, 75));
        }
        // The cb array holds the boxes in option order, index i matching selections[i].
        final CheckBox[] cb = new CheckBox[selections.length];
        for(int i=0; i<cb.length; i++) {

          // Create checkbox and add to challenge data layout
          CheckBox checkbox_button = new CheckBox(appContext);
          checkbox_button.setLayoutParams(wrapParams);
          checkbox_button.setText(selections[i]);
          cb[i] = checkbox_button;

          ErrorText.applyLabelCustomization(labelCustomization, checkbox_button, UiCustomization.LabelType.SELECTION_LIST);

          challengeDataLayout.addView(checkbox_button);
        }

        Integer listColor = ErrorText.parseHexColor(labelCustomization.getBackgroundColor(
                UiCustomization.LabelType.SELECTION_LIST));
        if(null!=listColor){
          challengeDataLayout.setBackgroundColor(listColor);
        }
      }else if(type==ChallengeType.OOB
          &&((ClientOutOfBandChallengeListener)act).ᇁ()
          &&currentChallenge.getOsName().length()>0) {
        infoText.setText(fixNewlines(currentChallenge.getOsName()));
        // The warning image may already have been removed by the indicator check above, so it is
        // looked up first.
        if( infoTextLayout.findViewById(R.id.warningImage) != null ){
          infoTextLayout.removeView((ImageView)act.findViewById(R.id.warningImage));
        }
      }
      
      // set submit button label
      final Button submit = (Button) challengeLayout.findViewById(R.id.submit);
      // OOB challenges get the continue label and CONTINUE style; every other type gets the submit
      // label and SUBMIT style.
      if(type==ChallengeType.OOB) {
        submit.setText(currentChallenge.engine==null
            ?""
            :currentChallenge.engine.core.oobContinueLabel.getValue());
        ErrorText.applyButtonCustomization(
            uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CONTINUE),
            submit);
      } else { 
        submit.setText(currentChallenge.engine==null
            ?""
            :currentChallenge.engine.core.submitAuthenticationLabel.getValue());
        ErrorText.applyButtonCustomization(
            uiCustomization.getButtonCustomization(UiCustomization.ButtonType.SUBMIT),
            submit);
      }
      
      // The caller supplies the submit listener, so reading the entered value is done outside this
      // method.
      submit.setOnClickListener(submitInputListener);
      final Button resend = (Button) challengeLayout.findViewById(R.id.resend);

      final String resendLabel;
      resendLabel = currentChallenge.engine==null
          ?""
          :currentChallenge.engine.core.resendInformationLabel.getValue();

      // The resend button is kept only for text challenges with a non-empty label; in every other
      // case it is removed from the button row.
      if(type==ChallengeType.TEXT&&resendLabel.length()>0) {

        resend.setText(resendLabel);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Landscape means width greater than height; a 1920x1080 display counts as landscape and
        // adds 20 pixels to the resend left margin and the submit right margin.
        boolean landscape=width>height;
      
        if(landscape) {
          
          ((ViewGroup.MarginLayoutParams) resend.getLayoutParams()).leftMargin += 20;
          ((ViewGroup.MarginLayoutParams) submit.getLayoutParams()).rightMargin += 20;
        }
        
      } else {
        
        ((LinearLayout)act.findViewById(R.id.content_submit_buttons)).removeView(resend);
      }
      resend.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          resend(act);
        }
      });
      ErrorText.applyButtonCustomization(
           uiCustomization.getButtonCustomization(UiCustomization.ButtonType.RESEND),
           resend);
      
      // set add to whitelist checkbox
      final CheckBox whitelist = (CheckBox) challengeLayout.findViewById(R.id.addWhitelist);
      // The whitelist checkbox text comes from getProductName; an empty value removes the
      // checkbox.
      final String whitelistLabel = currentChallenge.getProductName().length()>0
        ?currentChallenge.getProductName()
        :"";
      if (whitelistLabel.length() > 0) {
        whitelist.setText(whitelistLabel);
        
        // Each toggle goes straight to the engine through setEnabled; an SdkException is only
        // printed, and the box stays in its new state.
        whitelist.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
              if(currentChallenge.engine!=null) {
                currentChallenge.engine.setEnabled(isChecked);
              }
            } catch(SdkException e) {
              e.printStackTrace();
            }
          }
        });
        ErrorText.applyLabelCustomization(
            labelCustomization,
            whitelist,
            UiCustomization.LabelType.WHITELIST);
      } else {
        challengeLayout.removeView(whitelist);
      }
      final LinearLayout whyInfoLayout = (LinearLayout) act.findViewById(R.id.whyInfoLayout);
      final TextView whyInfoLabel = (TextView) whyInfoLayout.findViewById(R.id.whyInfoLabel);
      final TextView whyInfoText = (TextView) whyInfoLayout.findViewById(R.id.whyInfoText);
      final Drawable collapse;
      final Drawable expand;
      // setCompoundDrawable reads 1 as left, 0 as right, and any other value as no icon.
      final int whyInfoIconPosition = uiCustomization.getInformationZoneIconPosition();
      // The 30 by 30 defaults are used when a drawable is not a BitmapDrawable, such as a vector
      // drawable.
      int colpWidth = 30;
      int colpHeight = 30;
      int expWidth = 30;
      int expHeight = 30;
      collapse=appContext.getResources().getDrawable(R.drawable.ipworks3ds_collapse_section_indicator);
      expand=appContext.getResources().getDrawable(R.drawable.ipworks3ds_expand_section_indicator);
      if (collapse instanceof BitmapDrawable) { 
        Bitmap col = ((BitmapDrawable)collapse).getBitmap();
        colpWidth= col.getWidth();
        colpHeight = col.getHeight();
      }
      if (expand instanceof BitmapDrawable) { 
        Bitmap exp = ((BitmapDrawable)expand).getBitmap();
        expWidth= exp.getWidth();
        expHeight = exp.getHeight();
      }
      
      // setCompoundDrawables uses each drawable's own bounds, so bounds must be set before the
      // drawables are attached, or the icons would not show.
      collapse.setBounds(0, 0, colpWidth, colpHeight);
      expand.setBounds(0, 0, expWidth, expHeight);
      // The why-info section appears only when getHostName is not empty; it starts collapsed, with
      // the collapse icon on the label.
      if (currentChallenge.getHostName().length()>0){
        setCompoundDrawable(whyInfoLabel, collapse, whyInfoIconPosition);
        whyInfoLabel.setText(currentChallenge.getHostName());
        whyInfoLabel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // A click switches between VISIBLE and GONE and swaps the icon; any other
              // visibility, such as INVISIBLE, is left unchanged.
              if (whyInfoText.getVisibility() == View.VISIBLE) {
                  applyCompoundDrawable(ChallengeActivity.this, whyInfoLabel, collapse, whyInfoIconPosition);
                  whyInfoText.setVisibility(View.GONE);
              } else if (whyInfoText.getVisibility() == View.GONE) {
                  applyCompoundDrawable(ChallengeActivity.this, whyInfoLabel, expand, whyInfoIconPosition);
                  whyInfoText.setVisibility(View.VISIBLE);                     
              }
          }
        });
        whyInfoText.setText(fixNewlines(currentChallenge.engine==null
            ?""
            :currentChallenge.engine.core.whyInfoText.getValue()));
        whyInfoText.setVisibility(View.GONE);
      } else {
        whyInfoLayout.removeView(whyInfoLabel);
        whyInfoLayout.removeView(whyInfoText);
      }
      final TextView expandableInfoLabel = (TextView) whyInfoLayout.findViewById(R.id.expandableInfoLabel);
      final TextView expandableInfoText = (TextView) whyInfoLayout.findViewById(R.id.expandableInfoText);
      // The second collapsible section follows the same pattern, keyed on getVersion and filled
      // from expandInfoText.
      if (currentChallenge.getVersion().length()>0){
        setCompoundDrawable(expandableInfoLabel, collapse, whyInfoIconPosition);
        expandableInfoLabel.setText(currentChallenge.getVersion());
        expandableInfoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandableInfoText.getVisibility() == View.VISIBLE) {
                    applyCompoundDrawable(ChallengeActivity.this, expandableInfoLabel, collapse, whyInfoIconPosition);
                    expandableInfoText.setVisibility(View.GONE);
                } else if (expandableInfoText.getVisibility() == View.GONE) {
                    applyCompoundDrawable(ChallengeActivity.this, expandableInfoLabel, expand, whyInfoIconPosition);
                    expandableInfoText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Gravity and 20-pixel icon padding for both labels are only set in this branch, when the
        // second section exists.
        whyInfoLabel.setGravity(Gravity.CENTER_VERTICAL);
        expandableInfoLabel.setGravity(Gravity.CENTER_VERTICAL);
        whyInfoLabel.setCompoundDrawablePadding(20);
        expandableInfoLabel.setCompoundDrawablePadding(20);
        expandableInfoText.setText(fixNewlines(currentChallenge.engine==null
            ?""
            :currentChallenge.engine.core.expandInfoText.getValue()));
        expandableInfoText.setVisibility(View.GONE);
      } else {
          whyInfoLayout.removeView(expandableInfoLabel);
          whyInfoLayout.removeView(expandableInfoText);
      }
      // Customization is applied to all four views even if they were removed above, because the
      // references were taken before removal.
      ErrorText.applyLabelCustomization(
           labelCustomization, 
           whyInfoLabel, 
           UiCustomization.LabelType.WHY_INFO);
      ErrorText.applyLabelCustomization(
          labelCustomization, 
          whyInfoText, 
          UiCustomization.LabelType.WHY_INFO_TEXT);
      ErrorText.applyLabelCustomization(
          labelCustomization, 
          expandableInfoLabel, 
          UiCustomization.LabelType.EXPANDABLE_INFO);
      ErrorText.applyLabelCustomization(
          labelCustomization, 
          expandableInfoText, 
          UiCustomization.LabelType.EXPANDABLE_INFO_TEXT);
      
      {
        Window window = act.getWindow();
        // The keyboard starts hidden even when the layout holds a text box.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
      }

      //Start the timer to close the activity window on timeout here...
      scheduleTimeout(act, currentChallenge);
      

    } catch(Exception e) {
      // The message text is decoded here, and the exception's stack trace goes with it in the
      // runtime error event.
      SdkInstance.INSTANCE.getErrorHandler().runtimeError(new SdkRuntimeErrorEvent(ErrorText.decodeStringC(110, 4, 116),ErrorText.stackTraceOf(e)));
    }
  }
  
  /**
   * Called before each submit so the user cannot start a second round trip while one is running.
   */
  public void disableButtons(AppCompatActivity act)
  {
    final LinearLayout challengeLayout = (LinearLayout) act.findViewById(R.id.challengeLayout);
    // Returns quietly if the layout is gone, for example after the activity has finished.
    if(challengeLayout==null) return;
    
    // Disable submit button
    final Button submit = (Button) challengeLayout.findViewById(R.id.submit);
    if (submit != null){
      submit.setEnabled(false);  
      submit.setClickable(false);
    }
    // Disable resend button
    if (ChallengeType.TEXT == ChallengeTransaction.getUiType()){
      final Button resend = (Button) challengeLayout.findViewById(R.id.resend);     
      if (resend != null){
        resend.setEnabled(false);  
        resend.setClickable(false);
      }
    }
  }
  
  public void submitInput(String input, AppCompatActivity act) {
    submitChallenge(input, act, false);
  }
  
  /**
   * The main-thread part turns off the background toast, disables the buttons and shows progress;
   * the worker thread then prepares the request by type, runs verifyChallenge, and either finishes
   * the flow, reports completion, or opens the next challenge screen.
   */
  public void submitChallenge(final String input, final AppCompatActivity act, final boolean resend) {

    final ChallengeRequest challenge=SdkInstance.INSTANCE.getSession();
    showBackgroundToast=false;

    // disable buttons
    disableButtons(act);

    // show progress spinner
    showProgress(act);
        
    // Verify
    new Thread() {
      @Override
      public void run() {
        try {

          final boolean isOob=(ChallengeType.OOB==ChallengeTransaction.getUiType());
          try {


            // OOB calls setDebug(true), resend sends a decoded command, and otherwise the input
            // goes to the engine through setServerName.
            if(isOob) {
              
              challenge.setDebug(true);
              
            } else if (resend){
              challenge.sendCommand(ErrorText.decodeStringC(114, 21, 118));
            } else if(challenge.engine!=null) {
              challenge.engine.setServerName(input);
            }
          } catch(SdkException e) {
            // On failure here the error is reported and the dialog closed, but the buttons stay
            // disabled and the activity stays open.
            SdkInstance.INSTANCE.reportError(e);
            postDismissMessage(ChallengeActivity.this);
            return;
          }

          boolean success;
          try {
            // On failure verifyChallenge has already reported the error and sent the dismiss
            // message, so only finish is needed here.
            success = verifyChallenge(handler);
            if (!success) {
              act.finish();
            }
          }finally {
            if (resend){
              try{
                challenge.sendCommand(ErrorText.decodeStringC(135, 20, 13));
              }catch(Exception ex){
                //dont care
              }
            }
            challenge.setDebug(false);
          }
          if(!success) {
            return;
          }

          postDismissMessage(ChallengeActivity.this);
          // With no engine, or once the engine marks the challenge completed, completion is
          // reported with the session state and transStatus; otherwise a new challenge screen is
          // opened for the next round.
          if(challenge.engine==null||challenge.engine.core.challengeCompleted) {
            notifyCompleted(challenge.getState(), 
                            challenge.engine==null
                              ?""
                              :challenge.engine.core.transStatus.getValue());
          } else {
            Intent intent = ErrorText.createChallengeIntent(act);
            if(isOob) {
              
              // The next screen receives a boolean extra, set only when this round was
              // out-of-band.
              intent.putExtra(ErrorText.decodeStringC(155, 21, 10), true);
            }
            act.startActivityForResult(intent, 1); 
          }
          // The current screen is finished in both cases, so only the new screen, if any, stays on
          // the stack.
          act.finish();
          
        } catch(Exception e) {
          // Any unexpected exception on the worker is reported as a runtime error.
          SdkInstance.INSTANCE.getErrorHandler().runtimeError(new SdkRuntimeErrorEvent(ErrorText.decodeStringC(176, 4, 21),ErrorText.stackTraceOf(e)));
        }
      }
    }.start();
    
  }
  
  /**
   * Sends a cancel command and then runs verifyChallenge; cancelled() is reported only when both
   * succeed. The finally block dismisses the dialog and finishes the activity on every path,
   * including the early returns.
   */
  public void cancelChallenge(final AppCompatActivity act) {
    showBackgroundToast=false;
    showProgress(act);
    // Verify
    new Thread() {
        @Override
        public void run() {
            
            try {
              ChallengeRequest request=SdkInstance.INSTANCE.getSession();
              
              try {
                request.sendCommand(ErrorText.decodeStringC(180, 33, 56));
              } catch(SdkException e) {
                // On a command failure the error is reported and cancelled() is skipped; the
                // finally block still closes the screen.
                SdkInstance.INSTANCE.reportError(e);
                return;
              }
              // verifyChallenge has already reported this failure, so it is only logged here.
              if (!verifyChallenge(handler)) {
                SdkInstance.INSTANCE.logInfo(ErrorText.decodeStringC(213, 50, 85));
                return;
              }
              SdkInstance.INSTANCE.getErrorHandler().cancelled();
            } finally {
              postDismissMessage(ChallengeActivity.this);
              act.finish();
            }
        }
    }.start();
  }
  
  public final void handleTimeout(final AppCompatActivity act, final ChallengeRequest currentChallenge) {
    // A showing dialog means a submit or cancel is already running, so the timeout is ignored to
    // avoid a second cancel.
    final boolean dialogLoading = progressDialog != null && progressDialog.isShowing();
    // Nothing happens while getTimeout() is above zero.
    if (!dialogLoading && currentChallenge.getTimeout() <= 0) {
       String timeoutMessage = ErrorText.decodeStringC(263, 54, 66);
       // The warning is logged through the session field only when it is not null.
       ChallengeRequest activeChallenge = SdkInstance.INSTANCE.session;
       if (activeChallenge != null) {
         activeChallenge.log(1, timeoutMessage, SdkInstance.LOG_TAG_WARNING);
       }
       // cancelChallenge shows a dialog, so it must run on the UI thread even when called from the
       // Timer thread.
       act.runOnUiThread(
         new Runnable() {
            @Override
            public void run() {
              cancelChallenge(act);
            }
         }
       );
       // The timer is cancelled so later ticks do not trigger more cancels; the field keeps its
       // value, so scheduleTimeout will not start another timer.
       if (timeoutTimer != null) {
         timeoutTimer.cancel();
       }
     }
  }
  
  public static String fixNewlines(String theString){
    // turn escaped "\n" sequences into the value held in newline
    return theString.replace("\\n", newline);
  }
  
  /**
   * Any thread can call this; the message is handled on the handler's looper, where DismissHandler
   * closes the dialog.
   */
  public static void postDismissMessage(ChallengeActivity act){
    act.handler.sendEmptyMessage(0);
  }
  
  /**
   * The drawable is shown as it is, so its bounds must already be set; any position other than 0
   * or 1 clears all four compound drawables.
   */
  public final void setCompoundDrawable(TextView textView, Drawable compoundDrawable, int whyInfoIconPosition) {
    if (whyInfoIconPosition == 1) { //Left
        textView.setCompoundDrawables(compoundDrawable, null, null, null);
    } else if (whyInfoIconPosition == 0) { //Right
        textView.setCompoundDrawables(null, null, compoundDrawable, null);
    } else { //Hide
        textView.setCompoundDrawables(null, null, null, null);
    }
  }
  
  /**
   * Runs the challenge handshake; on failure the error is reported to the
   * status forwarder and false is returned.
   */
  public static boolean verifyChallenge(Handler handler) {
    // With no engine there is no handshake, and the method returns true.
    ChallengeRequest challenge=SdkInstance.INSTANCE.getSession();
    try {

      if(challenge.engine!=null) {
        challenge.engine.startHandshake();
      }
    } catch(SdkException e) {
      // The stack trace is logged, then the dismiss message is sent before any error is reported.
      SdkInstance.INSTANCE.logError(ErrorText.stackTraceOf(e));
      if(handler!=null) {
        handler.sendEmptyMessage(0);
      }
      ChallengeStatusForwarder forwarder = SdkInstance.INSTANCE.getErrorHandler();
      
        // Without a forwarder the failure is only logged, and the method returns false.
        if(forwarder == null) return false;
        // call protocolError if the error code is greater than 1000
        if(e.code > 1000) {
          // Starts at 1, so if the timeout query fails the error is reported as a protocol error,
          // even for code 1402; only a parsed value of zero or less together with code 1402 counts
          // as timed out.
          int timeout=1;
          try
          {
            timeout=Integer.parseInt(challenge.sendCommand(ErrorText.decodeStringC(317, 22, 48)));
          }catch(SdkException ex){
            //dontcare
          }
          if(timeout<=0&&e.code==1402) {
            forwarder.timedout();
          } else {
            // Each field starts empty and is filled by a decoded command; if one command fails, it
            // and the ones after it stay empty.
            String code="",detail="",message="";
            try
            {
              code=challenge.sendCommand(ErrorText.decodeStringC(339, 9, 86));
              detail = challenge.sendCommand(ErrorText.decodeStringC(348, 16, 103));
              message = challenge.sendCommand(ErrorText.decodeStringC(364, 11, 26));
            }catch(SdkException ex){
              //dontcare
            }
            // With no server code, the exception's own code is used, so code 1203 becomes "1203",
            // and the stack trace is added to the message.
            if(code.length()==0){
              code=MessageBuilder.newBuilder("").append(e.code).toString();
              message=MessageBuilder.newBuilder(message).append(ErrorText.stackTraceOf(e)).toString();
            }
            ErrorInfo errorInfo=new ErrorInfo(
                challenge.getState(), 
                  code,
                  detail,
                  message);
            forwarder.protocolError(new ProtocolErrorEvent(challenge.getState(), errorInfo));
          }
        } else {
          // Codes of 1000 and below are reported as runtime errors instead of protocol errors.
          forwarder.runtimeError(new SdkRuntimeErrorEvent(e));
        }
      
      return false;
    }
    return true;
  }
  
  /**
   * submitChallenge passes the session state as the first argument and the engine's transStatus
   * value as the second.
   */
  public void notifyCompleted(String transStatus, String challengeCancel) {
    SdkInstance.INSTANCE.getErrorHandler().completed(new CompletionEvent(transStatus, challengeCancel));
  }
  
  /**
   * Static helper so the anonymous click listeners can reach setCompoundDrawable through an
   * explicit activity.
   */
  public static void applyCompoundDrawable(ChallengeActivity act, TextView textView, Drawable compoundDrawable, int whyInfoIconPosition) {
    act.setCompoundDrawable(textView, compoundDrawable, whyInfoIconPosition);
  }
  
  /**
   * Holds the activity weakly, so queued dismiss messages do not keep a finished activity in
   * memory; if the activity is gone, the message is ignored.
   */
  public static class DismissHandler extends Handler{
    public WeakReference<ChallengeActivity> activityRef;

    public DismissHandler(ChallengeActivity act)
    {
      this.activityRef= new WeakReference<ChallengeActivity>(act);
    }
    
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      
      if(activityRef != null && activityRef.get() != null) {
        ChallengeActivity act = activityRef.get();
        
        // Dismissing happens only if the dialog is showing, and any exception from it is ignored;
        // the field is then set to null in both cases, so handleTimeout no longer treats a dialog
        // as loading.
        if (act.progressDialog != null) {
          if (act.progressDialog.isShowing()) {
            try {
            act.progressDialog.dismiss();
            }catch(Exception e){
              //dont care
            }
          }
          act.progressDialog = null;
        }
        
      }
    }
  }
}
