package obvatia.webportal.validator;

/**
 * Base of the ID code validators: whether a scanned code belongs to a unique id configuration.
 */
public abstract class IDCodeValidatorAbstract {
	/** Format 1: the number after the prefix is decimal; format 2: it is hexadecimal. */
	public static final int FORMAT_DECIMAL = 1;

	/**
	 * A code matches when it starts with the configuration's prefix and the rest is a number, in the given format,
	 * within the configuration's range.
	 */
	public static boolean doesMatchConfiguration(obvatia.bl.applicationaccess.UniqueIdConfiguration configuration, String code, int format) {
		String prefix = configuration.getPrefix() == null ? "" : configuration.getPrefix();
		if (code == null || !code.toUpperCase().startsWith(prefix.toUpperCase()) || code.length() == prefix.length())
			return false;
		long number;
		try {
			number = Long.parseLong(code.substring(prefix.length()), format == FORMAT_DECIMAL ? 10 : 16);
		} catch (NumberFormatException e) {
			return false;
		}
		return number >= configuration.getRangeFrom() && number <= configuration.getRangeTo();
	}
}
