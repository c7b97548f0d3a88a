/*
 * Static checks and conversions on user-entered text. Phone handling funnels through digitsOnly:
 * cleanPhone also drops a leading 1 from eleven digits, hasValidPhoneDigits builds on cleanPhone,
 * and formatPhone hands the digits to AppUtils. Email checks share one compiled pattern through
 * EmailValidator, which trims the address before matching.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import java.util.regex.Pattern;

/**
 * Null-safe string checks and the phone/email/year formats used by the login and profile screens.
 * Phone numbers are ten-digit North American numbers: "(555) 123-4567" for display and the API,
 * plain digits while editing.
 */
public final class StringUtils {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+\\-']+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    /** Validator for email addresses, for callers that hold it as a value. */
    public static final EmailValidator EMAIL_VALIDATOR = new EmailValidator();

    private StringUtils() {
    }

    public static final class EmailValidator {
        private EmailValidator() {
        }

        public static boolean isValid(String email) {
            return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the text is a valid email address. */
    public static boolean isValid(String email) {
        return EmailValidator.isValid(email);
    }

    /** Keeps the digits only: "(555) 123-4567" gives "5551234567". */
    public static String digitsOnly(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** Removes the display formatting of a phone number, leaving its digits. */
    public static String stripPhoneFormatting(String phone) {
        return digitsOnly(phone);
    }

    /** The phone number as the user edits it: digits only, without a leading country code 1. */
    public static String cleanPhone(String phone) {
        String digits = digitsOnly(phone);
        // Only an eleven-digit number starting with 1 loses its first digit: "1 (555) 123-4567"
        // gives "5551234567", while ten digits starting with 1 stay as they are.
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    /** True when the text holds a ten-digit phone number (formatting allowed). */
    public static boolean isValidPhone(String phone) {
        if (phone == null) return false;
        // Both tests must hold: only digits and ( ) - . space + may appear, and there must be
        // exactly ten digits; "555.123.4567" passes, "555-123-456" has nine digits, and
        // "555x1234567" has a letter.
        return phone.matches("^[0-9()\\-. +]*$") && digitsOnly(phone).length() == 10;
    }

    /** True when the number's area code and exchange do not start with 0 or 1. */
    public static boolean hasValidPhoneDigits(String phone) {
        String digits = cleanPhone(phone);
        // Index 0 is the first digit of the area code and index 3 the first digit of the exchange:
        // "2125551234" passes, while "5551234567" fails because its exchange is 123.
        return digits.length() == 10
                && digits.charAt(0) >= '2'
                && digits.charAt(3) >= '2';
    }

    /** "5551234567" gives "(555) 123-4567"; other lengths are returned as their digits. */
    public static String formatPhone(String phone) {
        return AppUtils.formatPhoneNumber(digitsOnly(phone));
    }

    /** The form the API takes phone numbers in, "(555) 123-4567". */
    public static String formatPhoneForApi(String phone) {
        return formatPhone(phone);
    }

    /** A four-digit year between 1900 and the current year. */
    public static boolean isValidYear(String year) {
        if (year == null || !year.matches("^[0-9]{4}$")) return false;
        int value = Integer.parseInt(year);
        // The upper bound is read from Calendar on each call; "0999" fits the pattern but fails
        // the range.
        return value >= 1900 && value <= java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }
}
