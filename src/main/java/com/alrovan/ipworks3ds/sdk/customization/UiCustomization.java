package com.alrovan.ipworks3ds.sdk.customization;

import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;

import java.util.HashMap;
import java.util.Map;

import nts.ErrorText;
import app.text.MessageBuilder;

/**
 * Holds the screen background color, the per-type button customizations and one label, text box
 * and toolbar customization, keyed by class.
 */
public final class UiCustomization {

    public final Map<ButtonType, ButtonCustomization> buttonCustomizations = new HashMap<>();
    /**
     * Each key is the concrete class of its value; the getters cast on that assumption, so a value
     * stored under the wrong class key would fail the cast.
     */
    public final Map<Class<? extends Customization>, Customization> customizations = new HashMap<>();
    public String background = null;
    public int informationZoneIconPosition = 0;

    /**
     * Returns the background color of the screen. Returns null if no value is set so the default value for that environment will be used
     * @return the background color code in the Hexadecimal format of RRGGBB, e.g, "#000000"
     */
    public String getBackground() {
        return background;
    }

    /**
     * Specifies the hexadecimal RGB value to use as a background color for all screens in the
     * challenge flow.
     *
     * @param background the hexadecimal RGB value in the Hexadecimal format of RRGGBB, e.g, "#000000"
     * @throws InvalidInputException when the color value is null, empty or doesn't start with a #
     */
    public void setBackground(String background) throws InvalidInputException {
        // A value that fails validation throws before assignment, so the previous background is
        // kept.
        Customization.validateColor(background);
        this.background = background;
    }

    /**
     * Returns the ButtonCustomization object for the specified ButtonType, creating it if
     * none is set yet. The possible values are SUBMIT, CONTINUE, NEXT, CANCEL, and RESEND.
     *
     * @param type the ButtonType
     * @return The ButtonCustomization object for the specified ButtonType
     * @throws InvalidInputException when buttonType is null
     */
    public ButtonCustomization getButtonCustomization(final ButtonType type) throws InvalidInputException{
        checkNotNull(ErrorText.decodeSpan(68, 10, 100), type);

        // Lazily creates and stores the customization, so repeated calls for the same type return
        // the same object and changes made to it persist.
        ButtonCustomization customization = buttonCustomizations.get(type);

        if (customization == null) {
            customization = new ButtonCustomization();
            // A non-null type is guaranteed by the check above, so the map never receives a null
            // key from this method.
            buttonCustomizations.put(type, customization);
        }

        return customization;
    }

    /**
     * Returns the position of the information zone icon.
     * @return The position of the information zone icon
     */
    public int getInformationZoneIconPosition() {
        return informationZoneIconPosition;
    }

    /**
     * Returns the LabelCustomization object for the Label type.
     *
     * @return The LabelCustomization object for the Label type
     */
    public LabelCustomization getLabelCustomization() {

        // Creates the entry on first access, so this getter never returns null and later calls
        // return the same instance.
        LabelCustomization customization = (LabelCustomization) customizations.get(LabelCustomization.class);

        if (customization == null) {
            customization = new LabelCustomization();
            customizations.put(LabelCustomization.class, customization);
        }

        return customization;
    }

    /**
     * Returns the TextBoxCustomization object for the TextBox type.
     *
     * @return The TextBoxCustomization object for the TextBox type
     */
    public TextBoxCustomization getTextBoxCustomization() {

        TextBoxCustomization customization = (TextBoxCustomization) customizations.get(TextBoxCustomization.class);

        if (customization == null) {
            customization = new TextBoxCustomization();
            customizations.put(TextBoxCustomization.class, customization);
        }

        return customization;
    }

    /**
     * Returns the ToolbarCustomization object for the ToolBar type.
     *
     * @return The ToolbarCustomization object for the ToolBar type
     */
    public ToolbarCustomization getToolbarCustomization() {

        ToolbarCustomization customization = (ToolbarCustomization) customizations.get(ToolbarCustomization.class);

        if (customization == null) {
            customization = new ToolbarCustomization();
            customizations.put(ToolbarCustomization.class, customization);
        }

        return customization;
    }

    /**
     * Sets the ButtonCustomization for a specific ButtonType. This customization will apply to
     * all buttons of this particular type. The ButtonType can be one of the following:
     * SUBMIT, CONTINUE, NEXT, CANCEL, or RESEND.
     *
     * @param buttonCustomization The ButtonCustomization to use for the specific ButtonType
     * @param buttonType The type of button you are customizing
     * @throws InvalidInputException when buttonType is null
     */
    public void setButtonCustomization(final ButtonCustomization buttonCustomization, final ButtonType buttonType) throws InvalidInputException{
        checkNotNull(ErrorText.decodeSpan(0, 10, 38), buttonType);
        // Only the type is checked; a null customization is stored, and getButtonCustomization
        // then replaces it with a new one on the next call.
        buttonCustomizations.put(buttonType, buttonCustomization);
    }

    /**
     * Sets the position of the information zone icon.
     * @param informationZoneIconPosition The position of the icon
     */
    public void setInformationZoneIconPosition(int informationZoneIconPosition) {
        // Any int is accepted; no range is enforced here.
        this.informationZoneIconPosition = informationZoneIconPosition;
    }

    /**
     * Sets the LabelCustomization object to use for labels in the challenge flow.
     *
     * @param labelCustomization The labelCustomization
     * @throws InvalidInputException when labelCustomization is null
     */
    public void setLabelCustomization(final LabelCustomization labelCustomization) throws InvalidInputException{
        checkNotNull(ErrorText.decodeSpan(30, 18, 19), labelCustomization);
        // Replaces any instance created earlier by getLabelCustomization, so references obtained
        // before this call no longer affect the stored settings.
        customizations.put(LabelCustomization.class, labelCustomization);
    }

    /**
     * Sets the TextBoxCustomization object to use for text boxes
     * @param textBoxCustomization the textBoxCustomization
     * @throws InvalidInputException when textBoxCustomization is null
     */
    public void setTextBoxCustomization(final TextBoxCustomization textBoxCustomization) throws InvalidInputException{
        checkNotNull(ErrorText.decodeSpan(48, 20, 67), textBoxCustomization);
        customizations.put(TextBoxCustomization.class, textBoxCustomization);
    }

    /**
     * Sets the ToolbarCustomization for use in any screen that includes a toolbar.
     * @param toolbarCustomization The ToolbarCustomization
     * @throws InvalidInputException when toolbarCustomization is null
     */
    public void setToolbarCustomization(final ToolbarCustomization toolbarCustomization) throws InvalidInputException{
        checkNotNull(ErrorText.decodeSpan(10, 20, 20), toolbarCustomization);
        customizations.put(ToolbarCustomization.class, toolbarCustomization);

    }

    /**
     * Builds the message from the given field name followed by a fixed suffix, and throws only
     * when the object is null.
     */
    public final void checkNotNull(String fieldName, Object object) throws InvalidInputException {
        if (object == null) {
            throw new InvalidInputException(
                    MessageBuilder.newBuilder(fieldName)
                            .append(ErrorText.decodeSpan(78, 18, 68)).toString(), null);
        }
    }

    /**
     * Defines the button types on each challenge screen that may be customized
     */
    public enum ButtonType {
        SUBMIT,
        CONTINUE,
        NEXT,
        CANCEL,
        RESEND
    }

    /**
     * Defines the label types on each challenge screen that may be customized
     */
    public enum LabelType {
        INFO_HEADER,
        INFO_TEXT,
        INFO_LABEL,
        WHITELIST,
        WHY_INFO,
        WHY_INFO_TEXT,
        EXPANDABLE_INFO,
        EXPANDABLE_INFO_TEXT,
        SELECTION_LIST
    }
}
