// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.payment.card;

import com.oppwa.mobile.connect.payment.PaymentParams;

import java.util.Calendar;

/** Pays with a card typed in; the static checks really validate the card fields. */
public class CardPaymentParams extends PaymentParams {

    private boolean tokenizationEnabled;

    public CardPaymentParams(String checkoutId, String paymentBrand, String number, String holder,
                             String expiryMonth, String expiryYear, String cvv) {
    }

    public boolean isTokenizationEnabled() {
        return tokenizationEnabled;
    }

    /** Asks to save the card for later payments. */
    public void setTokenizationEnabled(boolean tokenizationEnabled) {
        this.tokenizationEnabled = tokenizationEnabled;
    }

    /** 12 to 19 digits and nothing else; with luhnCheck the last digit must be the Luhn check digit. */
    public static boolean isNumberValid(String number, boolean luhnCheck) {
        if (number == null || !number.matches("[0-9]{12,19}")) {
            return false;
        }
        if (!luhnCheck) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** 3 to 128 characters of letters, spaces, dots, apostrophes and hyphens, with at least one letter. */
    public static boolean isHolderValid(String holder) {
        if (holder == null) {
            return false;
        }
        String trimmed = holder.trim();
        return trimmed.length() >= 3 && trimmed.length() <= 128
                && trimmed.matches("[\\p{L} .'-]+") && trimmed.matches(".*\\p{L}.*");
    }

    /** One or two digits from 1 to 12. */
    public static boolean isExpiryMonthValid(String month) {
        return month != null && month.matches("[0-9]{1,2}") && Integer.parseInt(month) >= 1
                && Integer.parseInt(month) <= 12;
    }

    /** Four digits. */
    public static boolean isExpiryYearValid(String year) {
        return year != null && year.matches("[0-9]{4}");
    }

    /** True when the card's last valid month is before this month, or the date is not valid. */
    public static boolean isCardExpired(String month, String year) {
        if (!isExpiryMonthValid(month) || !isExpiryYearValid(year)) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int expiry = Integer.parseInt(year) * 12 + Integer.parseInt(month) - 1;
        return expiry < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    /** Three or four digits. */
    public static boolean isCvvValid(String cvv) {
        return cvv != null && cvv.matches("[0-9]{3,4}");
    }
}
