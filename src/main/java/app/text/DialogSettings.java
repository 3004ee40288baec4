package app.text;

/**
 * The settings of the SDK's progress dialogs (LoadingDialog): the spinner colour, whether the
 * minimum display time applies, and the AReq dialog's dimmed background and white box. No code
 * sets them, so the dialogs keep LoadingDialog's own defaults.
 */
public class DialogSettings {
    public String themeColor;
    public boolean delayEnabled;
    public boolean primaryFlag = true;
    public boolean secondaryFlag;
}
