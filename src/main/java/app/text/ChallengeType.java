package app.text;

/**
 * The challenge screen kinds that the ACS's UI type selects, in the order that
 * {@link nts.ErrorText#createChallengeIntent} maps to the screens.
 */
public enum ChallengeType {
    INVALID, TEXT, SINGLE_SELECT, MULTI_SELECT, OOB, HTML
}
